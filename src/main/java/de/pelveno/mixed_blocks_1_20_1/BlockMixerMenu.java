package de.pelveno.mixed_blocks_1_20_1;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Grid and result are kept in plain fields, not a Container; the custom slots read and write them
 * directly. Menu slot order is 0-8 grid, 9 result, 10-36 main inventory, 37-45 hotbar, and m_7648_
 * relies on it.
 */
public class BlockMixerMenu extends AbstractContainerMenu {
    private final Inventory playerInventory;

    // Crafting slots (3x3 grid + 1 result slot)
    private final ItemStack[] craftingSlots;
    private ItemStack resultSlot;

    // Constants for crafting grid (3x3)
    private static final int GRID_SIZE = 9;
    private static final int CRAFTING_GRID_START = 0;
    private static final int RESULT_SLOT_INDEX = 9;

    // Crafting patterns for vertical, horizontal, and diagonal recipes
    private static final int[] VERTICAL_SLOTS = {3, 5}; // Left-Middle, Right-Middle
    private static final int[] HORIZONTAL_SLOTS = {1, 7}; // Top-Middle, Bottom-Middle
    private static final int[] DIAGONAL_SLOTS = {0, 8}; // Top-Left, Bottom-Right
    static final int MIDDLE_SLOT = 4; // Center slot for mixed blocks

    /**
     * Extra data from the opening packet is ignored; both constructors build the same menu.
     */
    public BlockMixerMenu(int pContainerId, Inventory pPlayerInventory, FriendlyByteBuf pExtraData) {
        this(pContainerId, pPlayerInventory);
    }

    public BlockMixerMenu(int pContainerId, Inventory pPlayerInventory) {
        super(Mixed_blocks_1_20_1.BLOCK_MIXER_MENU.get(), pContainerId);
        this.playerInventory = pPlayerInventory;

        // Initialize crafting slots
        this.craftingSlots = new ItemStack[GRID_SIZE];
        this.resultSlot = ItemStack.f_41583_;

        for (int i = 0; i < GRID_SIZE; i++) {
            craftingSlots[i] = ItemStack.f_41583_;
        }

        // Add crafting grid slots (3x3) - custom slots that don't use inventory
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Index is col + row * 3, so row 1, col 2 is 5, which matches the pattern
                // constants.
                int index = col + row * 3;
                m_38897_(new CraftingSlot(this, index, 30 + col * 18, 17 + row * 18));
            }
        }

        // Add result slot (custom slot that doesn't use inventory)
        m_38897_(new ResultSlot(this, RESULT_SLOT_INDEX, 124, 35));

        // Player inventory (3x9 grid)
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9-35 are the main rows; here they become menu slots 10-36.
                m_38897_(new Slot(pPlayerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }

        // Player hotbar (1x9 row)
        for (int col = 0; col < 9; col++) {
            // Inventory indices 0-8 become menu slots 37-45.
            m_38897_(new Slot(pPlayerInventory, col, 8 + col * 18, 142));
        }

        // Initialize the result slot
        m_6199_(null);
    }

    @Override
    public void m_6199_(Container pContainer) {
        // The argument is never read; CraftingSlot calls this with null after every change, so the
        // result always follows the grid.
        updateCraftingResult();
    }

    private void updateCraftingResult() {
        MixResult result = checkForValidMix();
        if (result != null) {
            this.resultSlot = createMixedBlock(result.block1, result.block2, result.count, result.variant, result.bIsEmpty);
        } else {
            this.resultSlot = ItemStack.f_41583_;
        }
    }

    // Check for valid mixing patterns
    private MixResult checkForValidMix() {
        // Check vertical pattern (slots 3 and 5)
        MixResult vertical = checkPattern(VERTICAL_SLOTS, 0);
        // Patterns are tried in the order vertical, horizontal, diagonal, and the variant 0, 1 or
        // 2 goes on the item. Each pattern requires every other slot to be empty, so at most one
        // can match.
        if (vertical != null) return vertical;

        // Check horizontal pattern (slots 1 and 7)
        MixResult horizontal = checkPattern(HORIZONTAL_SLOTS, 1);
        if (horizontal != null) return horizontal;

        // Check diagonal pattern (slots 0 and 8)
        MixResult diagonal = checkPattern(DIAGONAL_SLOTS, 2);
        if (diagonal != null) return diagonal;

        return null;
    }

    // Check specific crafting pattern
    private MixResult checkPattern(int[] slots, int variant) {
        if (slots.length != 2) return null;

        ItemStack stack1 = craftingSlots[slots[0]];
        ItemStack stack2 = craftingSlots[slots[1]];

        // Check if at least one slot has a block item (partial recipes allowed)
        boolean slot1Empty = stack1.m_41619_();
        boolean slot2Empty = stack2.m_41619_();

        if (slot1Empty && slot2Empty) return null; // Both empty - no recipe

        Block block1 = null;
        Block block2 = null;
        int count = 0;
        boolean bIsEmpty = false;

        if (!slot1Empty && !slot2Empty) {
            // Both slots filled - normal mixing
            if (!(stack1.m_41720_() instanceof BlockItem) || !(stack2.m_41720_() instanceof BlockItem)) {
                return null; // Not both blocks
            }

            block1 = ((BlockItem) stack1.m_41720_()).m_40614_();
            block2 = ((BlockItem) stack2.m_41720_()).m_40614_();
            // The smaller stack sets the count: 10 stone and 4 dirt give 4.
            count = Math.min(stack1.m_41613_(), stack2.m_41613_());
            bIsEmpty = false;
        } else {
            // One slot filled, one empty - create empty block duplicate
            if (!slot1Empty) {
                // Slot1 has block, slot2 is empty
                if (!(stack1.m_41720_() instanceof BlockItem)) return null;
                block1 = ((BlockItem) stack1.m_41720_()).m_40614_();
                block2 = Blocks.f_50016_; // Empty block (air)
                // A lone block pairs with air and doubles its count: 20 stone give 40, later
                // capped at 64 on the item.
                count = stack1.m_41613_() * 2; // Double count for empty blocks
                bIsEmpty = true;
            } else {
                // Slot2 has block, slot1 is empty
                if (!(stack2.m_41720_() instanceof BlockItem)) return null;
                block1 = Blocks.f_50016_; // Empty block (air)
                block2 = ((BlockItem) stack2.m_41720_()).m_40614_();
                count = stack2.m_41613_() * 2; // Double count for empty blocks
                bIsEmpty = true;
            }
        }

        // Check that all other slots are empty (except the pattern slots)
        for (int i = 0; i < GRID_SIZE; i++) {
            // Any item outside the two pattern slots, including one in slot 4, rules out the
            // recipe.
            if (i != slots[0] && i != slots[1] && !craftingSlots[i].m_41619_()) {
                return null; // Other slots must be empty
            }
        }

        return new MixResult(block1, block2, count, variant, bIsEmpty);
    }

    /**
     * A matched recipe. block1 and block2 follow slot order, so air can be on either side.
     */
    private static class MixResult {
        final Block block1;
        final Block block2;
        final int count;
        final int variant;
        final boolean bIsEmpty;

        MixResult(Block block1, Block block2, int count, int variant, boolean bIsEmpty) {
            this.block1 = block1;
            this.block2 = block2;
            this.count = count;
            this.variant = variant;
            this.bIsEmpty = bIsEmpty;
        }
    }

    // Create a mixed block item carrying both block ids in its NBT
    private ItemStack createMixedBlock(Block block1, Block block2, int count, int variant, boolean bIsEmpty) {
        // Convert count to proper item count (limit to 64)
        int finalCount = Math.min(count, 64);

        // Create the mixed block item
        ItemStack mixedBlock = new ItemStack(Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get(), finalCount);

        // Store the block types and other data in NBT
        ResourceLocation blockAId = ForgeRegistries.BLOCKS.getKey(block1);
        ResourceLocation blockBId = ForgeRegistries.BLOCKS.getKey(block2);

        // Tags are written only when both ids resolve; otherwise the stack has no BlockA or
        // BlockB, and performUnmix leaves such a stack alone.
        if (blockAId != null && blockBId != null) {
            mixedBlock.m_41784_().m_128359_("BlockA", blockAId.toString());
            mixedBlock.m_41784_().m_128359_("BlockB", blockBId.toString());
            mixedBlock.m_41784_().m_128405_("Variant", variant);
            mixedBlock.m_41784_().m_128379_("BIsEmpty", bIsEmpty);
        }

        return mixedBlock;
    }

    // Consume the input items when crafting
    public void consumeInputItems() {
        // The match is recomputed from the current grid, not taken from the displayed result, so
        // inputs are consumed by the grid as it is now.
        MixResult result = checkForValidMix();
        if (result != null) {
            if (result.bIsEmpty) {
                // For empty blocks, consume half of the original block count
                // Find which slot has the block item and consume half count
                for (int i = 0; i < GRID_SIZE; i++) {
                    ItemStack stack = craftingSlots[i];
                    if (!stack.m_41619_() && stack.m_41720_() instanceof BlockItem) {
                        // Half of the count the item carries after the 64 cap: 20 stone give 40
                        // and all 20 are removed, 40 stone give 64 and 32 are removed.
                        int consumeAmount = Math.min(result.count, 64) / 2;
                        stack.m_41774_(consumeAmount);

                        if (stack.m_41619_()) {
                            craftingSlots[i] = ItemStack.f_41583_;
                        }
                        break;
                    }
                }
            } else {
                // For normal mixing, consume matching amounts from both slots
                for (int i = 0; i < GRID_SIZE; i++) {
                    ItemStack stack = craftingSlots[i];
                    if (!stack.m_41619_() && stack.m_41720_() instanceof BlockItem) {
                        // Each pattern stack loses the smaller count, so 10 and 4 become 6 and 0.
                        // Only BlockItem stacks are touched, and a match leaves those in the two
                        // pattern slots alone.
                        stack.m_41774_(result.count);

                        if (stack.m_41619_()) {
                            craftingSlots[i] = ItemStack.f_41583_;
                        }
                    }
                }
            }

            // Update the result slot
            updateCraftingResult();
        }
    }

    // Unmixing method - called from button click
    public void performUnmix() {
        ItemStack middleStack = craftingSlots[MIDDLE_SLOT];
        if (!middleStack.m_41619_() && middleStack.m_41720_() == Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get()) {
            // Extract the block types from NBT
            CompoundTag tag = middleStack.m_41783_();
            if (tag != null && tag.m_128441_("BlockA") && tag.m_128441_("BlockB")) {
                String blockAId = tag.m_128461_("BlockA");
                String blockBId = tag.m_128461_("BlockB");
                boolean bIsEmpty = tag.m_128471_("BIsEmpty");

                // Get the blocks from the registry
                Block blockA = MergedBlockEntity.registeredBlock(blockAId);
                Block blockB = MergedBlockEntity.registeredBlock(blockBId);

                // The middle slot is cleared only after both ids resolve to blocks, so a stack
                // with an unknown id stays in place.
                if (blockA != null && blockB != null) {
                    // Get the amount of mixed blocks
                    int count = middleStack.m_41613_();

                    // Remove the mixed block from the slot
                    craftingSlots[MIDDLE_SLOT] = ItemStack.f_41583_;

                    // With an air partner, half the merged count comes back: 40 merged give 20. An
                    // odd count rounds down, so 7 give 3.
                    if (bIsEmpty) {
                        // For empty blocks, return half the count of each block
                        int actualCount = count / 2; // Original count before doubling

                        // Air is skipped, so only the non-air side is returned, with actualCount
                        // items.
                        if (blockA != Blocks.f_50016_) { // Don't give back empty blocks
                            giveBack(new ItemStack(blockA.m_5456_(), actualCount));
                        }
                        if (blockB != Blocks.f_50016_) { // Don't give back empty blocks
                            giveBack(new ItemStack(blockB.m_5456_(), actualCount));
                        }
                    } else {
                        // For normal mixing, return the full count of each block
                        giveBack(new ItemStack(blockA.m_5456_(), count));
                        giveBack(new ItemStack(blockB.m_5456_(), count));
                    }

                    // Update the GUI
                    updateCraftingResult();
                }
            }
        }
    }

    // What does not fit in the inventory is dropped for the player, so no block is lost.
    private void giveBack(ItemStack stack) {
        if (!playerInventory.f_35978_.m_36356_(stack)) {
            playerInventory.f_35978_.m_36176_(stack, false);
        }
    }

    @Override
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(pIndex);

        if (slot != null && slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            itemstack = slotStack.m_41777_();

            if (pIndex == RESULT_SLOT_INDEX) {
                // Result slot clicked - add to inventory
                if (!this.m_38903_(slotStack, 10, 46, true)) {
                    return ItemStack.f_41583_;
                }
                slot.m_40234_(slotStack, itemstack);
            } else if (pIndex >= 10 && pIndex < 46) {
                // Player inventory to crafting grid
                if (!this.m_38903_(slotStack, CRAFTING_GRID_START, GRID_SIZE, false)) {
                    // A source below index 37 is main inventory and falls back to the hotbar; a
                    // hotbar source falls back to main inventory.
                    if (pIndex < 37) {
                        if (!this.m_38903_(slotStack, 37, 46, false)) {
                            return ItemStack.f_41583_;
                        }
                    } else {
                        if (!this.m_38903_(slotStack, 10, 37, false)) {
                            return ItemStack.f_41583_;
                        }
                    }
                }
            } else {
                // Crafting grid to player inventory
                if (!this.m_38903_(slotStack, 10, 46, false)) {
                    return ItemStack.f_41583_;
                }
            }

            if (slotStack.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // An unchanged count means nothing moved, so the empty stack is returned.
            if (slotStack.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }

            // For the result slot this runs ResultSlot.m_142406_, which consumes the grid inputs;
            // the part of the result that found no room is then dropped for the player.
            slot.m_142406_(pPlayer, slotStack);
            if (pIndex == RESULT_SLOT_INDEX) {
                pPlayer.m_36176_(slotStack, false);
            }
        }

        return itemstack;
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        return true;
    }

    @Override
    public void m_6877_(Player pPlayer) {
        super.m_6877_(pPlayer);

        // Drop crafting items when menu is closed
        if (!pPlayer.m_9236_().f_46443_) {
            for (int i = 0; i < GRID_SIZE; i++) {
                ItemStack stack = craftingSlots[i];
                if (!stack.m_41619_()) {
                    pPlayer.m_36176_(stack, false);
                }
            }
        }
    }

    // Dummy container for slots that don't use the inventory
    private static class DummyContainer extends SimpleContainer {
        public DummyContainer() {
            // Size zero: the slots that use it redirect reads and writes to the menu arrays.
            super(0);
        }

        @Override
        public void m_6596_() {
            // Do nothing
        }
    }

    /**
     * One static instance serves every menu, which works only because it holds no items.
     */
    private static final DummyContainer DUMMY = new DummyContainer();

    // Custom slot for crafting grid
    private class CraftingSlot extends Slot {
        private final BlockMixerMenu menu;
        private final int slotIndex;

        public CraftingSlot(BlockMixerMenu menu, int pSlot, int pX, int pY) {
            super(DUMMY, pSlot, pX, pY);
            this.menu = menu;
            this.slotIndex = pSlot;
        }

        @Override
        public ItemStack m_7993_() {
            return menu.craftingSlots[slotIndex];
        }

        @Override
        public void m_5852_(ItemStack pStack) {
            // The stack object itself is stored, then the result is recomputed.
            menu.craftingSlots[slotIndex] = pStack;
            this.m_6654_();
        }

        @Override
        public void m_6654_() {
            menu.m_6199_(null);
        }

        @Override
        public int m_6641_() {
            return 64;
        }

        @Override
        public boolean m_5857_(ItemStack pStack) {
            // Make slots 2 and 6 non-interactable
            if (slotIndex == 2 || slotIndex == 6) {
                return false;
            }
            // Middle slot (4) only accepts mixed blocks
            else if (slotIndex == MIDDLE_SLOT) {
                // Slot 4 is used only for unmixing. The branch below refuses the merged item in
                // every other slot, so it can never become a mix input.
                return pStack.m_41720_() == Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get();
            }
            // Other slots don't accept mixed blocks
            else if (pStack.m_41720_() == Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get()) {
                return false;
            }
            return true;
        }

        @Override
        public ItemStack m_6201_(int pAmount) {
            ItemStack stack = menu.craftingSlots[slotIndex];
            if (!stack.m_41619_()) {
                // The stored stack is split in place, so the array entry shrinks directly, and the
                // result is then recomputed.
                ItemStack result = stack.m_41620_(pAmount);
                this.m_6654_();
                return result;
            }
            return ItemStack.f_41583_;
        }

        @Override
        public void m_269060_(ItemStack pStack) {
            // Routed through m_5852_ so this path also recomputes the result.
            this.m_5852_(pStack);
        }
    }

    // Custom slot for result
    private class ResultSlot extends Slot {
        private final BlockMixerMenu menu;

        public ResultSlot(BlockMixerMenu menu, int pSlot, int pX, int pY) {
            super(DUMMY, pSlot, pX, pY);
            this.menu = menu;
        }

        @Override
        public ItemStack m_7993_() {
            return menu.resultSlot;
        }

        @Override
        public void m_5852_(ItemStack pStack) {
            menu.resultSlot = pStack;
        }

        @Override
        public void m_6654_() {
            // Result slot doesn't trigger updates
        }

        @Override
        public int m_6641_() {
            return 64;
        }

        @Override
        public boolean m_5857_(ItemStack pStack) {
            return false; // Result slot is take-only
        }

        @Override
        public ItemStack m_6201_(int pAmount) {
            if (menu.resultSlot.m_41619_()) {
                return ItemStack.f_41583_;
            }

            // Clone the result stack
            ItemStack result = menu.resultSlot.m_41777_();

            // The result is taken whole, whatever amount is asked, since m_142406_ consumes the
            // inputs for all of it; only the stack size limits it.
            int takeAmount = Math.min(result.m_41613_(), 64);
            // Only the copy is trimmed; menu.resultSlot is left as it is, and inputs are removed
            // only in m_142406_.
            result.m_41764_(takeAmount);

            return result;
        }

        /**
         * Taking the result consumes the inputs, which in turn recomputes resultSlot from what is
         * left.
         */
        @Override
        public void m_142406_(Player pPlayer, ItemStack pStack) {
            // Consume input items when the result is taken
            menu.consumeInputItems();
            super.m_142406_(pPlayer, pStack);
        }

        @Override
        public void m_269060_(ItemStack pStack) {
            // Stacks set by the player are ignored
        }
    }

    // Getter method for crafting slots (used by the GUI)
    public ItemStack getCraftingSlot(int index) {
        // An index outside 0-8 gives an empty stack instead of an exception.
        if (index >= 0 && index < GRID_SIZE) {
            return craftingSlots[index];
        }
        return ItemStack.f_41583_;
    }
}
