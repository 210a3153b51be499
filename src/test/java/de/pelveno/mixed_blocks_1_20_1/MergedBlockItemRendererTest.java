package de.pelveno.mixed_blocks_1_20_1;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource.BufferSource;
import net.minecraft.client.renderer.MultiBufferSource.BufferSource.Vertex;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import standin.Game;

class MergedBlockItemRendererTest {
    private static final int LIGHT = 5 << 20 | 11 << 4;
    private Game game;

    @BeforeEach
    void start() {
        game = Game.start(Mixed_blocks_1_20_1.class);
    }

    @Test
    void mergedItemIsDrawnAsTheTwoBlocksOfItsTags() {
        BufferSource buffers = new BufferSource();
        Minecraft.m_91087_().m_91291_().m_269128_(merged("stone", "dirt", 0), ItemDisplayContext.GUI, LIGHT, 0, new PoseStack(), buffers, game.clientLevel, 0);

        List<String[]> quads = quads(buffers);
        assertHalves(quads, "stone", "dirt", new double[] {1, 0, 0, 0.5});
        assertTrue(quads.stream().allMatch(q -> q[1].equals(String.valueOf(LIGHT))), "light of the item");
    }

    @Test
    void drawsNothingForAnotherItemOrAStackWithoutBothBlockTags() {
        ItemStack stone = new ItemStack(Blocks.f_50069_);
        stone.m_41751_(merged("stone", "dirt", 0).m_41783_());
        ItemStack noBlockB = new ItemStack(Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get());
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
        assertHalves(draw(merged(a, b, variant)), a, b, new double[] {x, y, z, d});
    }

    // --- helpers ---

    private static ItemStack merged(String a, String b, int variant) {
        ItemStack stack = new ItemStack(Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get());
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_("BlockA", "minecraft:" + a);
        tag.m_128359_("BlockB", "minecraft:" + b);
        tag.m_128405_("Variant", variant);
        tag.m_128379_("BIsEmpty", b.equals("air"));
        return stack;
    }

    /** Draws the stack through the merged item's own renderer, as the item model's builtin/entity parent leads to. */
    private static List<String[]> draw(ItemStack stack) {
        BufferSource buffers = new BufferSource();
        IClientItemExtensions.of(Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get()).getCustomRenderer()
                .m_108829_(stack, ItemDisplayContext.GUI, new PoseStack(), buffers, LIGHT, 0);
        return quads(buffers);
    }

    /** Per quad: the block side sprite its uv centre falls in (e.g. "stone_east"), its light, then its 4 positions as "x y z". */
    private static List<String[]> quads(BufferSource buffers) {
        List<Vertex> all = new ArrayList<>();
        buffers.renderTypes().forEach(t -> all.addAll(buffers.vertices(t)));
        List<String[]> quads = new ArrayList<>();
        for (int i = 0; i < all.size(); i += 4) {
            List<Vertex> q = all.subList(i, i + 4);
            float u = 0, v = 0;
            for (Vertex x : q) { u += x.u() / 4; v += x.v() / 4; }
            String[] quad = new String[6];
            quad[0] = "?";
            for (Block block : List.of(Blocks.f_50069_, Blocks.f_50493_, Blocks.f_50058_)) {
                for (Direction d : Direction.values()) {
                    TextureAtlasSprite s = Minecraft.m_91087_().m_91289_().m_110910_(block.m_49966_()).m_213637_(null, d, null).get(0).m_173410_();
                    if (u > s.m_118409_() && u < s.m_118410_() && v > s.m_118411_() && v < s.m_118412_()) quad[0] = s.name().m_135815_().substring(6);
                }
            }
            quad[1] = String.valueOf(q.get(0).light());
            for (int k = 0; k < 4; k++) quad[2 + k] = q.get(k).x() + " " + q.get(k).y() + " " + q.get(k).z();
            quads.add(quad);
        }
        return quads;
    }

    private static void assertHalves(List<String[]> quads, String a, String b, double[] p) {
        for (String[] q : quads) {
            boolean ofA = q[0].startsWith(a + "_");
            assertTrue(ofA || q[0].startsWith(b + "_"), "quad of another sprite: " + q[0]);
            for (int k = 2; k < 6; k++) {
                String[] c = q[k].split(" ");
                double s = p[0] * Double.parseDouble(c[0]) + p[1] * Double.parseDouble(c[1]) + p[2] * Double.parseDouble(c[2]) - p[3];
                assertTrue(ofA ? s > -1e-4 : s < 1e-4, q[0] + " on the wrong side at " + q[k]);
            }
        }
        assertEquals(!a.equals("air"), quads.stream().anyMatch(q -> q[0].startsWith(a + "_")), "A drawn");
        assertEquals(!b.equals("air"), quads.stream().anyMatch(q -> q[0].startsWith(b + "_")), "B drawn");
    }
}
