/*
 * Tests BlockMixerGUI and the Unmix path. open() uses a mixer on the server and keeps both the
 * server menu and the client screen. tick() syncs the menu, renders a frame and returns the
 * screen's first widget, the Unmix button. Pressing the button has the server turn the middle
 * slot's merged stack back into its two blocks for the player, and only half the other block comes
 * back when one half is air. The drawing test checks the texture blit, the label positions and the
 * button's bounds.
 */
package de.pelveno.mixed_blocks_1_20_1;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import standin.Game;

class BlockMixerScreenTest {
    private final Game game = Game.start(Mixed_blocks_1_20_1.class);
    private final Minecraft minecraft = Minecraft.m_91087_();
    /**
     * Set by open(), which each test calls first.
     */
    private BlockMixerMenu menu;
    private BlockMixerGUI screen;

    private void open() {
        BlockState mixer = Mixed_blocks_1_20_1.BLOCK_MIXER.get().m_49966_();
        BlockPos pos = new BlockPos(0, 64, 0);
        game.level.m_7731_(pos, mixer, 3);
        mixer.m_60734_().m_6227_(mixer, game.level, pos, game.player, InteractionHand.MAIN_HAND, null);
        menu = (BlockMixerMenu) game.player.f_36096_;
        screen = (BlockMixerGUI) minecraft.f_91080_;
    }

    /**
     * Builds the tags a mixed result carries, with Variant fixed at 0.
     */
    private static ItemStack merged(String a, String b, boolean bIsEmpty, int count) {
        ItemStack stack = new ItemStack(Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get(), count);
        stack.m_41784_().m_128359_("BlockA", a);
        stack.m_41784_().m_128359_("BlockB", b);
        stack.m_41784_().m_128405_("Variant", 0);
        stack.m_41784_().m_128379_("BIsEmpty", bIsEmpty);
        return stack;
    }

    /** A click putting the stack into the middle slot, then the server tick and a frame. */
    private Button putInMiddle(ItemStack stack) {
        if (menu.f_38839_.get(4).m_5857_(stack)) menu.f_38839_.get(4).m_269060_(stack);
        return tick();
    }

    /**
     * The active flag is read after the sync and a render, so it follows the middle slot as the
     * client sees it.
     */
    private Button tick() {
        menu.m_38946_();
        render();
        return (Button) screen.m_6702_().get(0);
    }

    private GuiGraphics render() {
        GuiGraphics graphics = new GuiGraphics(minecraft, new MultiBufferSource.BufferSource());
        screen.m_88315_(graphics, 0, 0, 0.0f);
        return graphics;
    }

    /**
     * Sums only the player's 36 inventory stacks, so grid slots never count.
     */
    private int inInventory(Block block) {
        return game.player.m_150109_().f_35974_.stream()
                .filter(s -> s.m_41720_() == block.m_5456_()).mapToInt(ItemStack::m_41613_).sum();
    }

    @Test
    void unmixButtonGivesBothBlocksBackAndIsActiveOnlyWithAMergedItemInTheMiddle() {
        open();
        // With nothing in the middle slot the button is inactive.
        assertFalse(tick().f_93623_, "empty middle slot");
        Button unmix = putInMiddle(merged("minecraft:stone", "minecraft:dirt", false, 5));
        assertTrue(unmix.f_93623_);

        unmix.m_5691_();
        // 5 merged stone + dirt give back 5 of each and empty the middle slot.
        assertEquals(5, inInventory(Blocks.f_50069_));
        assertEquals(5, inInventory(Blocks.f_50493_));
        assertTrue(menu.f_38839_.get(4).m_7993_().m_41619_());
        assertFalse(tick().f_93623_, "after unmixing");
    }

    @Test
    void anAirHalfGivesBackHalfTheOtherRoundedDown() {
        open();
        // 7 with an air half give 7 / 2 = 3 stone, rounded down; 9 give 4 dirt.
        putInMiddle(merged("minecraft:stone", "minecraft:air", true, 7)).m_5691_();
        assertEquals(3, inInventory(Blocks.f_50069_));

        putInMiddle(merged("minecraft:air", "minecraft:dirt", true, 9)).m_5691_();
        assertEquals(4, inInventory(Blocks.f_50493_));
    }

    @Test
    void unmixingIntoAFullInventoryDropsBothBlocksForThePlayer() {
        open();
        // Every inventory slot holds 64 glass, so nothing more fits.
        for (int i = 0; i < 36; i++) game.player.m_150109_().f_35974_.set(i, new ItemStack(Blocks.f_50058_.m_5456_(), 64));
        putInMiddle(merged("minecraft:stone", "minecraft:dirt", false, 5)).m_5691_();

        List<ItemStack> drops = game.level.entities().stream().map(e -> ((ItemEntity) e).m_32055_()).toList();
        // Both blocks drop as item entities in the server level, BlockA's first.
        assertEquals(List.of("5 stone", "5 dirt"), drops.stream().map(ItemStack::toString).toList());
    }

    @Test
    void aStackWithAnUnknownIdStaysInTheMiddle() {
        open();
        // BlockA is not a valid id, so the unmix does nothing: the 5 stay and no stone is given.
        putInMiddle(merged("not a valid id!", "minecraft:stone", false, 5)).m_5691_();
        assertEquals(5, menu.f_38839_.get(4).m_7993_().m_41613_());
        assertEquals(0, inInventory(Blocks.f_50069_));
    }

    @Test
    void anUnmixPacketFromAPlayerWithoutAMixerChangesNothing() {
        open();
        putInMiddle(merged("minecraft:stone", "minecraft:dirt", false, 5));
        // With no open menu, the packet handler's instanceof check fails.
        game.player.f_36096_ = null;
        ModNetworking.INSTANCE.sendToServer(new ModNetworking.UnmixPacket());

        assertEquals(5, menu.f_38839_.get(4).m_7993_().m_41613_());
        assertEquals(0, inInventory(Blocks.f_50069_));
    }

    @Test
    void screenDrawsItsTextureTitleInventoryLabelAndUnmixButton() {
        open();
        // The 176 by 166 texture is centred in the screen.
        int left = (screen.f_96543_ - 176) / 2;
        int top = (screen.f_96544_ - 166) / 2;
        GuiGraphics graphics = render();

        assertEquals(new GuiGraphics.Blit(new ResourceLocation(Mixed_blocks_1_20_1.MODID, "textures/gui/container/block_mixer.png"),
                left, top, 0, 0, 176, 166), graphics.blits.get(0));
        // Both labels sit at offsets from the texture's corner and share the colour 4210752.
        assertTrue(graphics.texts.contains(new GuiGraphics.Text("Block Mixer", 8, 6, 4210752, false)), graphics.texts.toString());
        assertTrue(graphics.texts.contains(new GuiGraphics.Text("Inventory", 8, 72, 4210752, false)), graphics.texts.toString());
        Button unmix = (Button) screen.m_6702_().get(0);
        assertEquals("Unmix", unmix.m_6035_().getString());
        // The button sits 114 to the right of and 60 below the texture's corner, and is 37 wide
        // and 20 high.
        assertArrayEquals(new int[] {left + 114, top + 60, 37, 20},
                new int[] {unmix.f_93620_, unmix.f_93621_, unmix.f_93618_, unmix.f_93619_});
    }
}
