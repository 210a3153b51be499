/*
 * Tests BlockMixerMenu in a freshly started game for each test. open() uses a mixer on the server
 * so that the player's open menu is a new BlockMixerMenu, and put() copies a click that respects
 * each slot's rule. The asserts pin down the slot layout (grid 0–8, result 9, main inventory
 * 10–36, hotbar 37–45) and how the result is built from the grid: pattern variant, the smaller
 * count, and a lone stack doubled and capped at 64. They also cover how taking or shift-clicking
 * the result consumes its inputs, where shift-clicked stacks go, and what closing drops.
 */
package de.pelveno.mixed_blocks_1_20_1;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import standin.Game;

class BlockMixerMenuTest {
    /**
     * A field initializer, so JUnit's new instance per test gives each test its own game.
     */
    private final Game game = Game.start(Mixed_blocks_1_20_1.class);

    private InteractionResult use(Level level, Player player) {
        BlockState mixer = Mixed_blocks_1_20_1.BLOCK_MIXER.get().m_49966_();
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_7731_(pos, mixer, 3);
        return mixer.m_60734_().m_6227_(mixer, level, pos, player, InteractionHand.MAIN_HAND, null);
    }

    private BlockMixerMenu open() {
        use(game.level, game.player);
        return (BlockMixerMenu) game.player.f_36096_;
    }

    /** As a click with a carried stack does: the slot takes it only if it may. */
    private static void put(BlockMixerMenu menu, int slot, ItemStack stack) {
        Slot s = menu.f_38839_.get(slot);
        if (s.m_5857_(stack)) s.m_269060_(stack);
    }

    private static ItemStack stack(Block block, int count) {
        return new ItemStack(block.m_5456_(), count);
    }

    private static ItemStack at(BlockMixerMenu menu, int slot) {
        return menu.f_38839_.get(slot).m_7993_();
    }

    private static ItemStack merged(String a, String b, int count) {
        ItemStack stack = new ItemStack(Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get(), count);
        stack.m_41784_().m_128359_("BlockA", a);
        stack.m_41784_().m_128359_("BlockB", b);
        return stack;
    }

    private static void assertMerged(ItemStack result, int count, String a, String b, int variant, boolean bIsEmpty) {
        assertSame(Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get(), result.m_41720_());
        assertEquals(count, result.m_41613_());
        CompoundTag tag = result.m_41783_();
        assertNotNull(tag);
        assertEquals(a, tag.m_128461_("BlockA"));
        assertEquals(b, tag.m_128461_("BlockB"));
        assertEquals(variant, tag.m_128451_("Variant"));
        assertEquals(bIsEmpty, tag.m_128471_("BIsEmpty"));
    }

    private static void assertStack(Block block, int count, ItemStack stack) {
        assertSame(block.m_5456_(), stack.m_41720_(), stack.toString());
        assertEquals(count, stack.m_41613_(), stack.toString());
    }

    @Test
    void usingTheMixerOpensAFreshMenuOnTheServerAndNothingOnTheClient() {
        // The client use reports SUCCESS yet opens no menu or screen on either side; only the
        // server use opens them.
        assertEquals(InteractionResult.SUCCESS, use(game.clientLevel, game.clientPlayer));
        assertNull(game.clientPlayer.f_36096_);
        assertNull(game.player.f_36096_);
        assertNull(Minecraft.m_91087_().f_91080_);

        assertEquals(InteractionResult.CONSUME, use(game.level, game.player));
        BlockMixerMenu menu = assertInstanceOf(BlockMixerMenu.class, game.player.f_36096_);
        // 46 slots: nine grid slots, one result slot, then the player's 27 main inventory and 9
        // hotbar slots.
        assertEquals(46, menu.f_38839_.size());
        for (int i = 0; i <= 9; i++) assertTrue(at(menu, i).m_41619_(), "slot " + i);
        BlockMixerGUI screen = assertInstanceOf(BlockMixerGUI.class, Minecraft.m_91087_().f_91080_);
        assertEquals("Block Mixer", screen.m_96636_().getString());
        assertInstanceOf(BlockMixerMenu.class, game.clientPlayer.f_36096_);

        put(menu, 3, stack(Blocks.f_50069_, 5));
        // Opening again gives a new menu with an empty grid, so the grid's contents do not outlive
        // the menu.
        BlockMixerMenu again = open();
        assertNotSame(menu, again);
        assertTrue(at(again, 3).m_41619_());
    }

    @Test
    void eachPatternMixesTheSmallerCountWithItsVariant() {
        // Row i holds the two grid slots of variant i; its first slot gives BlockA and its second
        // gives BlockB.
        int[][] patterns = {{3, 5}, {1, 7}, {0, 8}};
        for (int variant = 0; variant < 3; variant++) {
            BlockMixerMenu menu = open();
            put(menu, patterns[variant][0], stack(Blocks.f_50069_, 10));
            put(menu, patterns[variant][1], stack(Blocks.f_50493_, 4));
            // 10 stone against 4 dirt gives 4 merged items, the smaller count, with stone as
            // BlockA.
            assertMerged(at(menu, 9), 4, "minecraft:stone", "minecraft:dirt", variant, false);
        }
    }

    @Test
    void aLoneStackPairsWithAirOnItsSideAndDoublesUpTo64() {
        BlockMixerMenu menu = open();
        put(menu, 3, stack(Blocks.f_50069_, 20));
        // A lone stack pairs with air on the other side of its pattern: 20 stone in slot 3, the A
        // side of variant 0, give 40, with BIsEmpty set.
        assertMerged(at(menu, 9), 40, "minecraft:stone", "minecraft:air", 0, true);

        menu = open();
        put(menu, 7, stack(Blocks.f_50493_, 40));
        // 40 dirt in slot 7, the B side of variant 1, would double to 80 but are capped at 64.
        assertMerged(at(menu, 9), 64, "minecraft:air", "minecraft:dirt", 1, true);
    }

    @Test
    void anExtraFilledSlotOrANonBlockItemGivesNoResult() {
        BlockMixerMenu menu = open();
        put(menu, 3, stack(Blocks.f_50069_, 4));
        put(menu, 5, stack(Blocks.f_50493_, 4));
        put(menu, 0, stack(Blocks.f_50058_, 1));
        assertTrue(at(menu, 9).m_41619_(), "third stack");

        menu = open();
        put(menu, 3, stack(Blocks.f_50069_, 4));
        put(menu, 5, new ItemStack(new Item(new Item.Properties()), 4));
        assertTrue(at(menu, 9).m_41619_(), "non-block partner");

        menu = open();
        put(menu, 1, new ItemStack(new Item(new Item.Properties()), 4));
        assertTrue(at(menu, 9).m_41619_(), "lone non-block");

        menu = open();
        put(menu, 3, stack(Blocks.f_50069_, 4));
        // The middle slot does accept a merged item, so this case really reaches the result check,
        // and a merged item beside a grid stack still gives nothing.
        put(menu, 4, merged("minecraft:stone", "minecraft:dirt", 1));
        assertTrue(at(menu, 9).m_41619_(), "merged item in the middle");
    }

    @Test
    void pickingUpTheResultConsumesBothInputsAndTheResultFollowsTheGrid() {
        BlockMixerMenu menu = open();
        put(menu, 3, stack(Blocks.f_50069_, 10));
        put(menu, 5, stack(Blocks.f_50493_, 4));
        Slot result = menu.f_38839_.get(9);
        // Asking for 64 takes the whole result of 4, and the pickup hook then consumes the inputs.
        ItemStack taken = result.m_6201_(64);
        result.m_142406_(game.player, taken);

        assertMerged(taken, 4, "minecraft:stone", "minecraft:dirt", 0, false);
        // Each input loses the result count of 4: stone goes from 10 to 6 and dirt from 4 to
        // empty. The 6 stone left then stand alone and double to 12.
        assertStack(Blocks.f_50069_, 6, at(menu, 3));
        assertTrue(at(menu, 5).m_41619_());
        assertMerged(at(menu, 9), 12, "minecraft:stone", "minecraft:air", 0, true);

        // A right click asks for half, but the result is taken whole, as its inputs are.
        ItemStack rightClicked = result.m_6201_(6);
        result.m_142406_(game.player, rightClicked);
        // 6 were asked for, yet all 12 come out and slot 3's 6 stone are used up.
        assertEquals(12, rightClicked.m_41613_());
        assertTrue(at(menu, 3).m_41619_());
    }

    @Test
    void shiftClickingALoneResultConsumesHalfTheCappedCount() {
        BlockMixerMenu menu = open();
        put(menu, 1, stack(Blocks.f_50069_, 40));
        // 40 stone alone double to 80, capped at 64. All 64 move to slot 45 and cost half of 64,
        // so 32 stone, which leaves 8; the new result doubles them to 16.
        ItemStack moved = menu.m_7648_(game.player, 9);

        assertMerged(moved, 64, "minecraft:stone", "minecraft:air", 1, true);
        assertMerged(at(menu, 45), 64, "minecraft:stone", "minecraft:air", 1, true);
        assertStack(Blocks.f_50069_, 8, at(menu, 1));
        assertMerged(at(menu, 9), 16, "minecraft:stone", "minecraft:air", 1, true);
    }

    @Test
    void shiftClickingTheResultIntoAFullInventoryConsumesNothing() {
        BlockMixerMenu menu = open();
        for (int i = 0; i < 36; i++) game.player.m_150109_().f_35974_.set(i, stack(Blocks.f_50058_, 64));
        put(menu, 3, stack(Blocks.f_50069_, 10));
        put(menu, 5, stack(Blocks.f_50493_, 4));

        // With all 36 inventory slots full of glass the move returns an empty stack, and the
        // inputs and the result count of 4 stay unchanged.
        assertTrue(menu.m_7648_(game.player, 9).m_41619_());
        assertStack(Blocks.f_50069_, 10, at(menu, 3));
        assertStack(Blocks.f_50493_, 4, at(menu, 5));
        assertEquals(4, at(menu, 9).m_41613_());
    }

    @Test
    void shiftClickingTheResultWithRoomForPartDropsTheRestForThePlayer() {
        BlockMixerMenu menu = open();
        put(menu, 3, stack(Blocks.f_50069_, 10));
        put(menu, 5, stack(Blocks.f_50493_, 4));
        // A copy of the result keeps its tags, so it stacks with the result; 62 leaves room for
        // only 2.
        ItemStack almostFull = at(menu, 9).m_41777_();
        almostFull.m_41764_(62);
        for (int i = 0; i < 36; i++) game.player.m_150109_().f_35974_.set(i, i == 0 ? almostFull : stack(Blocks.f_50058_, 64));
        // 2 of the 4 fill slot 0 up to 64 and the other 2 drop as one item entity, but the inputs
        // pay for all 4, so stone goes from 10 to 6.
        menu.m_7648_(game.player, 9);

        assertEquals(64, almostFull.m_41613_());
        List<ItemStack> drops = game.level.entities().stream().map(e -> ((ItemEntity) e).m_32055_()).toList();
        assertEquals(1, drops.size(), drops.toString());
        assertMerged(drops.get(0), 2, "minecraft:stone", "minecraft:dirt", 0, false);
        assertStack(Blocks.f_50069_, 6, at(menu, 3));
    }

    @Test
    void shiftClickFromMainInventoryGoesToTheGrid() {
        BlockMixerMenu menu = open();
        // Inventory index 9 is the first main inventory slot, menu slot 10.
        game.player.m_150109_().f_35974_.set(9, stack(Blocks.f_50069_, 10));

        // The stack goes into grid slot 0, so the result becomes a lone variant 2 stack, 10
        // doubled to 20.
        assertStack(Blocks.f_50069_, 10, menu.m_7648_(game.player, 10));
        assertStack(Blocks.f_50069_, 10, at(menu, 0));
        assertTrue(at(menu, 10).m_41619_());
        assertMerged(at(menu, 9), 20, "minecraft:stone", "minecraft:air", 2, true);
    }

    @Test
    void gridSlotsFollowTheirRules() {
        BlockMixerMenu menu = open();
        ItemStack stone = stack(Blocks.f_50069_, 1);
        ItemStack mergedItem = merged("minecraft:stone", "minecraft:dirt", 1);
        for (int i = 0; i < 9; i++) {
            Slot slot = menu.f_38839_.get(i);
            // Slots 2 and 6 accept neither item, slot 4 takes only the merged item, and the other
            // grid slots take only the plain block; the result slot takes nothing.
            boolean open = i != 2 && i != 6;
            assertEquals(open && i != 4, slot.m_5857_(stone), "stone in " + i);
            assertEquals(i == 4, slot.m_5857_(mergedItem), "merged in " + i);
        }
        assertFalse(menu.f_38839_.get(9).m_5857_(stone), "result");
    }

    @Test
    void shiftClickedMergedItemsGoOnlyToTheMiddleElseBetweenInventoryAndHotbar() {
        BlockMixerMenu menu = open();
        game.player.m_150109_().f_35974_.set(9, merged("minecraft:stone", "minecraft:dirt", 3));
        menu.m_7648_(game.player, 10);
        // All 3 go to the middle slot; no other grid slot takes a merged item.
        assertEquals(3, at(menu, 4).m_41613_());
        for (int i = 0; i < 9; i++) if (i != 4) assertTrue(at(menu, i).m_41619_(), "slot " + i);

        // A different merged item cannot join the stone + dirt stack already in slot 4, so it has
        // to go elsewhere.
        game.player.m_150109_().f_35974_.set(10, merged("minecraft:glass", "minecraft:dirt", 2));
        menu.m_7648_(game.player, 11);
        assertTrue(at(menu, 11).m_41619_());
        assertEquals(2, at(menu, 37).m_41613_(), "main inventory falls back to the hotbar");

        // From the hotbar it goes back to the first free main inventory slot, 10, and still passes
        // over the occupied middle slot.
        menu.m_7648_(game.player, 37);
        assertTrue(at(menu, 37).m_41619_());
        assertEquals(2, at(menu, 10).m_41613_(), "hotbar falls back to main inventory");
        assertEquals(3, at(menu, 4).m_41613_());
    }

    @Test
    void shiftClickFromTheGridGoesToTheInventoryAndClearsTheResult() {
        BlockMixerMenu menu = open();
        put(menu, 3, stack(Blocks.f_50069_, 10));
        // With the grid empty again, the result slot clears as well.
        menu.m_7648_(game.player, 3);

        assertTrue(at(menu, 3).m_41619_());
        assertStack(Blocks.f_50069_, 10, at(menu, 10));
        assertTrue(at(menu, 9).m_41619_());
    }

    @Test
    void closingOnTheServerDropsTheGridForThePlayer() {
        BlockMixerMenu menu = open();
        put(menu, 3, stack(Blocks.f_50069_, 10));
        put(menu, 5, stack(Blocks.f_50493_, 4));
        // Closing on the server drops each grid stack as an item entity in the server level, in
        // slot order.
        menu.m_6877_(game.player);

        List<ItemStack> drops = game.level.entities().stream().map(e -> ((ItemEntity) e).m_32055_()).toList();
        assertEquals(2, drops.size(), drops.toString());
        assertStack(Blocks.f_50069_, 10, drops.get(0));
        assertStack(Blocks.f_50493_, 4, drops.get(1));
    }

    @Test
    void closingOnTheClientDropsNothing() {
        BlockMixerMenu menu = open();
        put(menu, 3, stack(Blocks.f_50069_, 10));
        // Sends the server menu's contents to the client copy, which then holds the same stone.
        menu.m_38946_();
        BlockMixerMenu client = (BlockMixerMenu) game.clientPlayer.f_36096_;
        assertStack(Blocks.f_50069_, 10, at(client, 3));
        // Closing the client copy leaves both levels without entities, so only the server side
        // drops the grid.
        client.m_6877_(game.clientPlayer);

        assertTrue(game.clientLevel.entities().isEmpty());
        assertTrue(game.level.entities().isEmpty());
    }
}
