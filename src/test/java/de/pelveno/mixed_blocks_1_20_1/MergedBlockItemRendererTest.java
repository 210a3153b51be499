/*
 * Checks that the merged block item is drawn as the two blocks named in its stack tags, split
 * along the plane its variant picks. merged builds the stacks. Each stack is then drawn either
 * through the client's general item drawing call or straight through the item's custom renderer by
 * draw. The vertices caught in a BufferSource are grouped into quads and judged by the helpers of
 * MergedBlockRendererTest. A Game is started before each test, and the first test hands its
 * clientLevel to the drawing call.
 */
package de.pelveno.mixed_blocks_1_20_1;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource.BufferSource;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import standin.Game;

class MergedBlockItemRendererTest {
    /**
     * Packs 5 from bit 20 up and 11 into bits 4 to 7: 5242880 + 176 = 5243056. A vertex carrying
     * this exact value must have taken the light passed in.
     */
    private static final int LIGHT = 5 << 20 | 11 << 4;
    private Game game;

    @BeforeEach
    void start() {
        game = Game.start(Mixed_blocks_1_20_1.class);
    }

    @Test
    void mergedItemIsDrawnAsTheTwoBlocksOfItsTags() {
        BufferSource buffers = new BufferSource();
        // Draws through the general item call rather than the custom renderer, with GUI context,
        // LIGHT and no overlay, so quads appear only if the merged item reaches its own renderer.
        Minecraft.m_91087_().m_91291_().m_269128_(merged("stone", "dirt", 0), ItemDisplayContext.GUI, LIGHT, 0, new PoseStack(), buffers, game.clientLevel, 0);

        List<MergedBlockRendererTest.Quad> quads = MergedBlockRendererTest.quads(buffers);
        // For variant 0 the plane 1,0,0,0.5 puts stone on x >= 0.5 and dirt on x <= 0.5.
        MergedBlockRendererTest.assertHalves(quads, Blocks.f_50069_, Blocks.f_50493_, new double[] {1, 0, 0, 0.5});
        // Only the first vertex of each quad is checked, and every quad must carry LIGHT.
        assertTrue(quads.stream().allMatch(q -> q.v().get(0).light() == LIGHT), "light of the item");
    }

    @Test
    void drawsNothingForAnotherItemOrAStackWithoutBothBlockTags() {
        ItemStack stone = new ItemStack(Blocks.f_50069_);
        // Copies the full merged tag onto a plain stone stack, so only the item type differs.
        stone.m_41751_(merged("stone", "dirt", 0).m_41783_());
        ItemStack noBlockB = new ItemStack(Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get());
        // Sets BlockA only, so the renderer also needs BlockB before it draws anything.
        noBlockB.m_41784_().m_128359_("BlockA", "minecraft:stone");
        assertAll(
                () -> assertEquals(0, draw(stone).size(), "stone item with the tags"),
                () -> assertEquals(0, draw(new ItemStack(Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get())).size(), "no tags"),
                () -> assertEquals(0, draw(noBlockB).size(), "no BlockB"));
    }

    /** Plane a*x + b*y + c*z = d: A's vertices lie on its positive side, B's on its negative side. */
    @ParameterizedTest(name = "variant {0}: {1} + {2}")
    @CsvSource({
            "0, stone, glass, 1, 0, 0, 0.5", "0, air, dirt, 1, 0, 0, 0.5",
            "1, stone, dirt, 0, 1, 0, 0.5", "1, stone, glass, 0, 1, 0, 0.5", "1, stone, air, 0, 1, 0, 0.5",
            "2, stone, dirt, 1, 1, 0, 1", "2, stone, glass, 1, 1, 0, 1", "2, air, dirt, 1, 1, 0, 1"})
    void halvesFollowTheVariant(int variant, String a, String b, double x, double y, double z, double d) {
        // With no facing on the stack, the splits match a placed block facing NORTH: x >= 0.5 for
        // variant 0, y >= 0.5 for variant 1 and x + y >= 1 for variant 2. An air half must draw no
        // quads.
        MergedBlockRendererTest.assertHalves(draw(merged(a, b, variant)), MergedBlockRendererTest.block(a), MergedBlockRendererTest.block(b), new double[] {x, y, z, d});
    }

    // --- helpers ---

    private static ItemStack merged(String a, String b, int variant) {
        ItemStack stack = new ItemStack(Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get());
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_("BlockA", "minecraft:" + a);
        tag.m_128359_("BlockB", "minecraft:" + b);
        tag.m_128405_("Variant", variant);
        // BIsEmpty is true exactly when b is "air".
        tag.m_128379_("BIsEmpty", b.equals("air"));
        return stack;
    }

    /** Draws the stack through the merged item's own renderer, as the item model's builtin/entity parent leads to. */
    private static List<MergedBlockRendererTest.Quad> draw(ItemStack stack) {
        BufferSource buffers = new BufferSource();
        // Calls the renderer directly with the GUI context, LIGHT and no overlay, skipping the
        // dispatch the first test goes through.
        IClientItemExtensions.of(Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get()).getCustomRenderer()
                .m_108829_(stack, ItemDisplayContext.GUI, new PoseStack(), buffers, LIGHT, 0);
        return MergedBlockRendererTest.quads(buffers);
    }
}
