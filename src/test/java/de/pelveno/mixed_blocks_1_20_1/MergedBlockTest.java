/*
 * Checks the merged block and its entity outside rendering. This covers the item's name, what
 * placing takes from stack and placer, the chosen facing, drops and picked items, break speed,
 * shapes, saved and synced keys, and when updates are sent. item builds tagged stacks, and place
 * sets the block and then hands the player and stack to the block as placing an item does. entity
 * sets blocks and variant directly on the entity at POS. state holds the merged block's default
 * state for every test, and updates are counted through the sentUpdates lists of game.level and
 * game.clientLevel.
 */
package de.pelveno.mixed_blocks_1_20_1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.shapes.Shapes;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Game;

class MergedBlockTest {
    private static final BlockPos POS = new BlockPos(1, 64, 1);
    private Game game;
    private BlockState state;

    @BeforeEach
    void start() {
        game = Game.start(Mixed_blocks_1_20_1.class);
        state = Mixed_blocks_1_20_1.MERGED_BLOCK.get().m_49966_();
    }

    /**
     * Writes the four keys the merged item carries, and the block names are passed whole, e.g.
     * "minecraft:stone".
     */
    private static ItemStack item(String a, String b, int variant, boolean bIsEmpty) {
        ItemStack stack = new ItemStack(Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get());
        stack.m_41784_().m_128359_("BlockA", a);
        stack.m_41784_().m_128359_("BlockB", b);
        stack.m_41784_().m_128405_("Variant", variant);
        stack.m_41784_().m_128379_("BIsEmpty", bIsEmpty);
        return stack;
    }

    /** Sets the block as the level does, then lets the block hear who placed it, as placing an item does. */
    private MergedBlockEntity place(ItemStack stack, float yRot, float xRot) {
        // Sets yaw and then pitch on the player, which the block reads when it picks a facing.
        game.player.m_146922_(yRot);
        game.player.m_146926_(xRot);
        game.level.m_7731_(POS, state, 3);
        // Runs after the block is set, so an entity already exists at POS to take the stack's
        // values.
        state.m_60734_().m_6402_(game.level, POS, state, game.player, stack);
        return (MergedBlockEntity) game.level.m_7702_(POS);
    }

    /**
     * Leaves facing and BIsEmpty as the entity has them.
     */
    private MergedBlockEntity entity(Block a, Block b, int variant) {
        game.level.m_7731_(POS, state, 3);
        MergedBlockEntity be = (MergedBlockEntity) game.level.m_7702_(POS);
        be.setBlocks(a, b);
        be.setVariant(variant);
        return be;
    }

    @Test
    void nameComesFromBothTagsElseFromTheItem() {
        ItemStack merged = item("minecraft:stone", "minecraft:dirt", 0, false);
        // Both block names in the text come from the two tags.
        assertEquals("Merged Block (Stone + Dirt)", merged.m_41720_().m_7626_(merged).getString());

        ItemStack plain = new ItemStack(Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get());
        assertEquals("Merged Block", plain.m_41720_().m_7626_(plain).getString());
        plain.m_41784_().m_128359_("BlockA", "minecraft:stone");
        // One tag is not enough, so the plain name is kept.
        assertEquals("Merged Block", plain.m_41720_().m_7626_(plain).getString());
    }

    @Test
    void placingTakesBlocksVariantEmptinessAndFacingFromItemAndPlacer() {
        MergedBlockEntity be = place(item("minecraft:glass", "minecraft:air", 1, true), 0.0f, 0.0f);

        assertSame(Blocks.f_50058_, be.getBlockA());
        assertSame(Blocks.f_50016_, be.getBlockB());
        assertEquals(1, be.getVariant());
        assertEquals(true, be.isBIsEmpty());
        assertEquals(Direction.NORTH, be.getFacing()); // the placer faces south
        // At yaw -90 the placer looks east, so the block faces WEST, again opposite the look.
        assertEquals(Direction.WEST, place(item("minecraft:stone", "minecraft:dirt", 0, false), -90.0f, 0.0f).getFacing());
        // The two most recent sent updates are both for POS, following the two placements.
        assertEquals(List.of(POS, POS), game.level.sentUpdates.subList(game.level.sentUpdates.size() - 2, game.level.sentUpdates.size()));
    }

    @Test
    void placingWithoutTagsOrPlacerKeepsTheEntityDefaults() {
        // At yaw 180 the placer looks north, so the facing is SOUTH. The stack has no tags, so the
        // blocks stay stone and dirt and the variant stays 0.
        MergedBlockEntity be = place(new ItemStack(Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get()), 180.0f, 0.0f);
        assertSame(Blocks.f_50069_, be.getBlockA());
        assertSame(Blocks.f_50493_, be.getBlockB());
        assertEquals(0, be.getVariant());
        assertEquals(Direction.SOUTH, be.getFacing());

        game.level.m_7731_(POS, state, 3);
        // With a null placer the facing falls back to NORTH, while the variant still comes from
        // the stack.
        state.m_60734_().m_6402_(game.level, POS, state, null, item("minecraft:glass", "minecraft:dirt", 2, false));
        MergedBlockEntity unplaced = (MergedBlockEntity) game.level.m_7702_(POS);
        assertEquals(Direction.NORTH, unplaced.getFacing());
        assertEquals(2, unplaced.getVariant());
    }

    @Test
    void diagonalFacingFollowsPitchBeyondFortyFiveDegrees() {
        // Variant 2 follows pitch: looking 60 degrees down gives DOWN, and looking 60 degrees up
        // gives UP.
        assertEquals(Direction.DOWN, place(item("minecraft:stone", "minecraft:dirt", 2, false), 0.0f, 60.0f).getFacing());
        assertEquals(Direction.UP, place(item("minecraft:stone", "minecraft:dirt", 2, false), 0.0f, -60.0f).getFacing());
        // Exactly 45 degrees either way still gives the horizontal facing, so the pitch must go
        // past 45.
        assertEquals(Direction.NORTH, place(item("minecraft:stone", "minecraft:dirt", 2, false), 0.0f, 45.0f).getFacing());
        assertEquals(Direction.NORTH, place(item("minecraft:stone", "minecraft:dirt", 2, false), 0.0f, -45.0f).getFacing());
        // Variant 0 ignores pitch altogether.
        assertEquals(Direction.NORTH, place(item("minecraft:stone", "minecraft:dirt", 0, false), 0.0f, 60.0f).getFacing());
    }

    @Test
    void dropAndPickedItemCarryTheEntityTags() {
        MergedBlockEntity be = entity(Blocks.f_50705_, Blocks.f_50016_, 1);
        // entity leaves BIsEmpty alone, so it is set here by hand.
        be.setBIsEmpty(true);
        // The expected tag has no Facing key, so equality shows that the drop carries blocks,
        // variant and flag but not facing.
        CompoundTag expected = item("minecraft:oak_planks", "minecraft:air", 1, true).m_41783_();

        // Passes the entity as loot parameter f_81462_, the only source the drop's tags could come
        // from.
        LootParams.Builder loot = new LootParams.Builder(game.level).m_287289_(LootContextParams.f_81462_, be);
        List<ItemStack> drops = state.m_60734_().m_49635_(state, loot);
        assertEquals(1, drops.size());
        assertSame(Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get(), drops.get(0).m_41720_());
        assertEquals(expected, drops.get(0).m_41783_());
        // Picking at POS yields the same tag as the drop.
        assertEquals(expected, state.m_60734_().getCloneItemStack(state, null, game.level, POS, game.player).m_41783_());
    }

    @Test
    void withoutEntityDropAndPickedItemHaveNoTags() {
        // Without a block entity parameter there is still exactly one merged item, but it has no
        // tag.
        List<ItemStack> drops = state.m_60734_().m_49635_(state, new LootParams.Builder(game.level));
        assertEquals(1, drops.size());
        assertNull(drops.get(0).m_41783_());
        // No merged block was set at 9,9,9, so there is no entity to copy tags from.
        assertNull(state.m_60734_().getCloneItemStack(state, null, game.level, new BlockPos(9, 9, 9), game.player).m_41783_());
    }

    @Test
    void breakSpeedAveragesTheHalvesAndAnAirHalfUsesTheOther() {
        // Takes each plain block's value at the same cell for the same player, which the merged
        // values are compared against.
        float stone = Blocks.f_50069_.m_49966_().m_60625_(game.player, game.level, POS);
        float dirt = Blocks.f_50493_.m_49966_().m_60625_(game.player, game.level, POS);

        entity(Blocks.f_50069_, Blocks.f_50493_, 0);
        // With values s and d the merged block gives (s + d) / 2, within 1e-6.
        assertEquals((stone + dirt) / 2.0f, state.m_60625_(game.player, game.level, POS), 1e-6f);
        entity(Blocks.f_50016_, Blocks.f_50493_, 0);
        assertEquals(dirt, state.m_60625_(game.player, game.level, POS), 1e-6f);
        entity(Blocks.f_50069_, Blocks.f_50016_, 0);
        assertEquals(stone, state.m_60625_(game.player, game.level, POS), 1e-6f);
    }

    @Test
    void onlyAHorizontalSplitWithOneAirHalfIsAHalfSlab() {
        // entity leaves BIsEmpty unset, so these shapes follow the air blocks themselves. With air
        // as A and stone as B in variant 1, only the bottom 8 of 16 is solid.
        entity(Blocks.f_50016_, Blocks.f_50069_, 1);
        assertEquals(Block.m_49796_(0, 0, 0, 16, 8, 16), state.m_60734_().m_5940_(state, game.level, POS, null));
        entity(Blocks.f_50069_, Blocks.f_50016_, 1);
        // Stone over air gives the top half, 8 to 16, checked through m_5939_ instead of m_5940_.
        assertEquals(Block.m_49796_(0, 8, 0, 16, 16, 16), state.m_60734_().m_5939_(state, game.level, POS, null));
        entity(Blocks.f_50069_, Blocks.f_50493_, 1);
        // A full cube results when neither half is air, when the split is vertical (variant 0), or
        // when both halves are air.
        assertEquals(Shapes.m_83144_(), state.m_60734_().m_5940_(state, game.level, POS, null));
        entity(Blocks.f_50069_, Blocks.f_50016_, 0);
        assertEquals(Shapes.m_83144_(), state.m_60734_().m_5940_(state, game.level, POS, null));
        entity(Blocks.f_50016_, Blocks.f_50016_, 1);
        assertEquals(Shapes.m_83144_(), state.m_60734_().m_5940_(state, game.level, POS, null));
    }

    @Test
    void savedKeysLoadBackAndTravelInTheUpdateTagAndPacket() {
        MergedBlockEntity be = entity(Blocks.f_50058_, Blocks.f_50705_, 2);
        be.setFacing(Direction.UP);
        be.setBIsEmpty(true);
        // Blocks are saved as full names and facing as the integer that m_122411_ gives.
        CompoundTag saved = be.m_5995_();
        assertEquals("minecraft:glass", saved.m_128461_("BlockA"));
        assertEquals("minecraft:oak_planks", saved.m_128461_("BlockB"));
        assertEquals(Direction.UP.m_122411_(), saved.m_128451_("Facing"));
        assertEquals(2, saved.m_128451_("Variant"));
        // BIsEmpty is stored as it was set, even though B is oak planks.
        assertEquals(true, saved.m_128471_("BIsEmpty"));
        // The update packet carries exactly the saved tag.
        assertEquals(saved, ((ClientboundBlockEntityDataPacket) be.m_58483_()).m_131708_());

        game.clientLevel.m_7731_(POS, state, 3);
        MergedBlockEntity client = (MergedBlockEntity) game.clientLevel.m_7702_(POS);
        // Loading into an entity on the client level brings back all five values.
        client.m_142466_(saved);
        assertSame(Blocks.f_50058_, client.getBlockA());
        assertSame(Blocks.f_50705_, client.getBlockB());
        assertEquals(Direction.UP, client.getFacing());
        assertEquals(2, client.getVariant());
        assertEquals(true, client.isBIsEmpty());
    }

    @Test
    void aNameThatDoesNotParseLoadsAsStone() {
        game.level.m_7731_(POS, state, 3);
        MergedBlockEntity be = (MergedBlockEntity) game.level.m_7702_(POS);
        CompoundTag tag = new CompoundTag();
        // This does not parse as a name, so A loads as stone, while B still parses as glass.
        tag.m_128359_("BlockA", "Not A Block!");
        tag.m_128359_("BlockB", "minecraft:glass");
        be.m_142466_(tag);
        assertSame(Blocks.f_50069_, be.getBlockA());
        assertSame(Blocks.f_50058_, be.getBlockB());
        // With no Facing key in the tag, the entity ends up facing DOWN.
        assertEquals(Direction.DOWN, be.getFacing());
    }

    @Test
    void settersSendAnUpdateOnlyOnChange() {
        MergedBlockEntity be = entity(Blocks.f_50069_, Blocks.f_50493_, 0);
        // Counts the updates sent before the setters run.
        int sent = game.level.sentUpdates.size();
        // Passing the same blocks and the same variant adds no update.
        be.setBlocks(Blocks.f_50069_, Blocks.f_50493_);
        be.setVariant(0);
        assertEquals(sent, game.level.sentUpdates.size());
        // A different facing adds exactly one update.
        be.setFacing(Direction.EAST);
        assertEquals(sent + 1, game.level.sentUpdates.size());

        // Places a separate entity at POS in the client level to check setters there.
        game.clientLevel.m_7731_(POS, state, 3);
        ((MergedBlockEntity) game.clientLevel.m_7702_(POS)).setFacing(Direction.EAST);
        // Setters on the client level send nothing, even for a changed facing.
        assertEquals(List.of(), game.clientLevel.sentUpdates);
    }
}
