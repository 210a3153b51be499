/*
 * Checks how a placed merged block entity is drawn. Its two blocks appear as halves split by a
 * plane chosen from variant and facing, and the tests also cover which faces are culled and which
 * light each face takes. place puts the merged block at POS in the client level and sets its
 * entity fields, then draw renders that entity through its block entity renderer into a
 * BufferSource. quads turns the caught vertices into named quads, and assertHalves checks each
 * quad's sprite and which side of the plane its vertices lie on. quads, block and assertHalves are
 * also used by MergedBlockItemRendererTest.
 */
package de.pelveno.mixed_blocks_1_20_1;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource.BufferSource;
import net.minecraft.client.renderer.MultiBufferSource.BufferSource.Vertex;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import standin.Game;

class MergedBlockRendererTest {
    /**
     * Every test draws this one cell, and neighbours are reached from it by direction.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private static final Block STONE = Blocks.f_50069_, DIRT = Blocks.f_50493_, GLASS = Blocks.f_50058_, AIR = Blocks.f_50016_;
    private Game game;

    @BeforeEach
    void start() {
        game = Game.start(Mixed_blocks_1_20_1.class);
    }

    @Test
    void placedBlockIsDrawnAsTwoHalvesWithSideSpritesAndNeighbourLight() {
        // 7 << 20 is 7340032 and 3 << 4 is 48, giving 7340080, which differs from the
        // Level.FULL_BRIGHT that draw passes in.
        int light = 7 << 20 | 3 << 4;
        game.clientLevel.setLight(POS.m_121945_(Direction.EAST), light);
        BufferSource buffers = draw(place(STONE, DIRT, 0, Direction.NORTH));

        // All vertices land in the single render type that m_110463_ gives.
        assertEquals(Set.of(RenderType.m_110463_()), buffers.renderTypes());
        List<Quad> quads = quads(buffers);
        assertHalves(quads, STONE, DIRT, new double[] {1, 0, 0, 0.5});
        Quad east = quads.stream().filter(q -> q.facing() == Direction.EAST).findFirst().orElseThrow();
        assertEquals("stone_east", east.sprite());
        // The east face takes the light set on the east neighbour, not the full-bright value
        // passed to the renderer.
        assertEquals(light, east.v().get(0).light());
    }

    /** Plane a*x + b*y + c*z = d: A's vertices lie on its positive side, B's on its negative side. */
    @ParameterizedTest(name = "variant {0} facing {1}")
    @CsvSource({
            "0, NORTH, 1, 0, 0, 0.5", "0, SOUTH, -1, 0, 0, -0.5", "0, EAST, 0, 0, 1, 0.5", "0, WEST, 0, 0, -1, -0.5",
            "1, NORTH, 0, 1, 0, 0.5", "1, EAST, 0, 1, 0, 0.5",
            "2, NORTH, 1, 1, 0, 1", "2, SOUTH, -1, 1, 0, 0", "2, EAST, 0, 1, 1, 1", "2, WEST, 0, 1, -1, 0"})
    void halvesSplitByVariantAndTurnedByFacing(int variant, Direction facing, double a, double b, double c, double d) {
        // B of glass: the inner face of A is drawn too, and must lie on the split.
        assertHalves(quads(draw(place(STONE, GLASS, variant, facing))), STONE, GLASS, new double[] {a, b, c, d});
    }

    /**
     * One half is air, so only the other half's quads may appear, and with nothing on the far side
     * its inner face on the split plane must be drawn as well.
     */
    @ParameterizedTest(name = "variant {0}: {1} + {2}")
    @CsvSource({
            "0, stone, air, 1, 0, 0, 0.5", "0, air, dirt, 1, 0, 0, 0.5",
            "1, stone, air, 0, 1, 0, 0.5", "1, air, dirt, 0, 1, 0, 0.5",
            "2, stone, air, 1, 1, 0, 1", "2, air, dirt, 1, 1, 0, 1"})
    void airHalfDrawsOnlyTheOtherHalfWithItsInnerFace(int variant, String a, String b, double x, double y, double z, double d) {
        Block blockA = block(a), blockB = block(b);
        List<Quad> quads = quads(draw(place(blockA, blockB, variant, Direction.NORTH)));
        double[] plane = {x, y, z, d};
        assertHalves(quads, blockA, blockB, plane);
        // An inner face has all four vertices within 1e-4 of the plane, so side is near zero at
        // each of them.
        assertTrue(quads.stream().anyMatch(q -> q.v().stream().allMatch(v -> Math.abs(side(plane, v)) < 1e-4)), "inner face");
    }

    @Test
    void diagonalFacingUpSplitsItsTopFaceAsItsWholeFacesDo() {
        // A has the whole NORTH and EAST faces, so its triangle of the top face lies on x >= z.
        List<Quad> top = quads(draw(place(STONE, DIRT, 2, Direction.UP))).stream().filter(q -> q.facing() == Direction.UP).toList();
        // Plane 1,0,-1,0 gives side x - z, so stone's top triangle must have x >= z and dirt's x
        // <= z.
        assertHalves(top, STONE, DIRT, new double[] {1, 0, -1, 0});
    }

    @Test
    void variant1CullsTopAndBottomOnlyAgainstOpaqueNeighbours() {
        // Puts stone above the cell, glass below it and stone to the north, each with flag 3 as
        // place uses.
        game.clientLevel.m_7731_(POS.m_121945_(Direction.UP), STONE.m_49966_(), 3);
        game.clientLevel.m_7731_(POS.m_121945_(Direction.DOWN), GLASS.m_49966_(), 3);
        game.clientLevel.m_7731_(POS.m_121945_(Direction.NORTH), STONE.m_49966_(), 3);
        List<Quad> quads = quads(draw(place(STONE, DIRT, 1, Direction.NORTH)));

        // Stone above removes the top face, glass below leaves dirt's bottom face, and both north
        // half faces stay despite the stone to the north. Only top and bottom are culled here,
        // only by the opaque stone, and the north quads come stone first.
        assertAll(
                () -> assertFalse(quads.stream().anyMatch(q -> q.facing() == Direction.UP), "top face under stone"),
                () -> assertEquals(List.of("dirt_down"), quads.stream().filter(q -> q.facing() == Direction.DOWN).map(Quad::sprite).toList()),
                () -> assertEquals(List.of("stone_north", "dirt_north"), quads.stream().filter(q -> q.facing() == Direction.NORTH).map(Quad::sprite).toList()));
    }

    @Test
    void outerFacesAreLitFromTheirNeighboursAndTheInnerFaceFromTheCell() {
        // Gives each neighbour (ordinal + 1) << 4, so ordinal 0 gets 16 and ordinal 5 gets 96, one
        // distinct value per direction.
        for (Direction d : Direction.values()) game.clientLevel.setLight(POS.m_121945_(d), (d.ordinal() + 1) << 4);
        // 9 << 4 is 144, outside the neighbour values 16 to 96, so a face lit from the cell itself
        // can be told apart.
        game.clientLevel.setLight(POS, 9 << 4);
        List<Quad> quads = quads(draw(place(STONE, GLASS, 1, Direction.NORTH)));

        // Stone's top half gives a top face and four side halves, and glass's bottom half gives a
        // bottom face and four side halves. Glass does not hide stone's inner face at y = 0.5, so
        // the count is 5 + 5 + 1 = 11.
        assertEquals(11, quads.size());
        for (Quad q : quads) {
            // In variant 1 only the inner face has every vertex at y = 0.5, since every other quad
            // reaches y = 0 or y = 1.
            boolean inner = q.v().stream().allMatch(v -> v.y() == 0.5f);
            int expected = inner ? 9 << 4 : (q.facing().ordinal() + 1) << 4;
            assertEquals(expected, q.v().get(0).light(), q.sprite() + " facing " + q.facing());
        }
    }

    // --- helpers ---

    record Quad(String sprite, List<Vertex> v) {
        /**
         * Compares the first vertex's normal with the three values each Direction gives through
         * m_122429_, m_122430_ and m_122431_. The first direction whose summed difference is below
         * 1e-3 wins, and the result is null when none is that close.
         */
        Direction facing() {
            Vertex n = v.get(0);
            for (Direction d : Direction.values()) {
                if (Math.abs(n.nx() - d.m_122429_()) + Math.abs(n.ny() - d.m_122430_()) + Math.abs(n.nz() - d.m_122431_()) < 1e-3) return d;
            }
            return null;
        }
    }

    private MergedBlockEntity place(Block a, Block b, int variant, Direction facing) {
        // Sets the merged block's default state at POS in the client level with flag 3, then casts
        // what m_7702_ returns there to MergedBlockEntity before filling it.
        game.clientLevel.m_7731_(POS, Mixed_blocks_1_20_1.MERGED_BLOCK.get().m_49966_(), 3);
        MergedBlockEntity entity = (MergedBlockEntity) game.clientLevel.m_7702_(POS);
        entity.setBlocks(a, b);
        entity.setVariant(variant);
        entity.setFacing(facing);
        // BIsEmpty follows whether b is AIR.
        entity.setBIsEmpty(b == AIR);
        return entity;
    }

    private static BufferSource draw(MergedBlockEntity entity) {
        BufferSource buffers = new BufferSource();
        // Renders at partial tick 0 with Level.FULL_BRIGHT and no overlay, using a new PoseStack
        // so vertices stay in the block's own coordinates, as the planes with offsets 0.5 and 1
        // expect.
        Minecraft.m_91087_().m_167982_().m_112265_(entity).m_6922_(entity, 0f, new PoseStack(), buffers, Level.FULL_BRIGHT, 0);
        return buffers;
    }

    static Block block(String name) {
        // Looks a block up by path under the minecraft namespace, e.g. "glass".
        return BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation("minecraft", name));
    }

    /** Every drawn quad (four vertices), named by the block side sprite its uv centre falls in, e.g. "stone_east". */
    static List<Quad> quads(BufferSource buffers) {
        // Vertices from every render type go into one list and are then cut into groups of four. A
        // count that is not a multiple of four would make subList throw.
        List<Vertex> all = new ArrayList<>();
        buffers.renderTypes().forEach(t -> all.addAll(buffers.vertices(t)));
        List<Quad> quads = new ArrayList<>();
        for (int i = 0; i < all.size(); i += 4) {
            List<Vertex> q = all.subList(i, i + 4);
            float u = 0, v = 0;
            // Averages the four corners' u and v to get the quad's uv centre.
            for (Vertex x : q) { u += x.u() / 4; v += x.v() / 4; }
            String name = "?";
            // Tries every side sprite of stone, dirt and glass, and a later match overwrites an
            // earlier one. A centre inside none of them keeps "?", which assertHalves then
            // rejects.
            for (Block block : List.of(STONE, DIRT, GLASS)) {
                for (Direction d : Direction.values()) {
                    TextureAtlasSprite s = Minecraft.m_91087_().m_91289_().m_110910_(block.m_49966_()).m_213637_(null, d, null).get(0).m_173410_();
                    // The bounds are strict, so a centre exactly on a sprite edge matches nothing.
                    // substring(6) drops the first six characters of the sprite path.
                    if (u > s.m_118409_() && u < s.m_118410_() && v > s.m_118411_() && v < s.m_118412_()) name = s.name().m_135815_().substring(6);
                }
            }
            quads.add(new Quad(name, q));
        }
        return quads;
    }

    private static double side(double[] p, Vertex v) {
        // Positive on A's side, negative on B's side and zero on the plane.
        return p[0] * v.x() + p[1] * v.y() + p[2] * v.z() - p[3];
    }

    static void assertHalves(List<Quad> quads, Block a, Block b, double[] plane) {
        // Ending each name with "_" keeps a prefix such as "stone" from matching a sprite whose
        // block name merely starts with it.
        String nameA = BuiltInRegistries.f_256975_.m_7981_(a).m_135815_() + "_", nameB = BuiltInRegistries.f_256975_.m_7981_(b).m_135815_() + "_";
        for (Quad q : quads) {
            boolean ofA = q.sprite().startsWith(nameA);
            assertTrue(ofA || q.sprite().startsWith(nameB), "quad of another sprite: " + q.sprite());
            for (Vertex v : q.v()) {
                double s = side(plane, v);
                // The 1e-4 slack lets vertices lying on the plane, such as an inner face's, pass
                // for either half.
                assertTrue(ofA ? s > -1e-4 : s < 1e-4, q.sprite() + " on the wrong side at " + v.x() + "," + v.y() + "," + v.z());
            }
        }
        // A half of AIR must draw nothing and any other half at least one quad. "air_" matches no
        // name, because quads only names sprites of stone, dirt and glass.
        assertEquals(a != AIR, quads.stream().anyMatch(q -> q.sprite().startsWith(nameA)), "A drawn");
        assertEquals(b != AIR, quads.stream().anyMatch(q -> q.sprite().startsWith(nameB)), "B drawn");
    }
}
