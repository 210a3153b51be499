/*
 * Tests FaceCuller's whole-face and half-face culling decisions, and the RenderCache that stores
 * them, on the client level of a fresh game. As the asserts show, a merged block's top half is its
 * BlockA state and its bottom half its BlockB state. set() places a plain neighbour, and merged()
 * places a merged neighbour and gives its entity halves and a variant. Decisions are stored under
 * CullingKey, which names both halves, the neighbour's block, the face, a variant (-1 for plain
 * neighbours) and a top-half flag. Tests therefore use fresh caches wherever a single key would
 * cover neighbours that differ.
 */
package de.pelveno.mixed_blocks_1_20_1;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Game;

class FaceCullerTest {
    /**
     * OTHER is 8 blocks away, so neighbours set around one position never touch the other.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0), OTHER = new BlockPos(8, 64, 0);
    private static final Block STONE = Blocks.f_50069_, DIRT = Blocks.f_50493_, GLASS = Blocks.f_50058_, AIR = Blocks.f_50016_;
    private Level level;

    @BeforeEach
    void start() {
        level = Game.start(Mixed_blocks_1_20_1.class).clientLevel;
    }

    @Test
    void wholeFaceIsCulledOnlyByAnOpaqueNeighbourOverTwoOpaqueHalves() {
        RenderCache cache = new RenderCache();
        // Asked before any neighbour is set, so the UP face looks at air.
        boolean againstAir = whole(POS, Direction.UP, STONE, DIRT, cache);
        set(POS, Direction.UP, STONE);
        set(POS, Direction.DOWN, GLASS);
        set(POS, Direction.NORTH, STONE);

        // Against air the answer is false and nothing is stored. Stone above culls the UP face,
        // but glass below, a glass half of its own, or a side face does not.
        assertAll(
                () -> assertFalse(againstAir, "air"),
                () -> assertNull(cache.getCachedCullingDecision(key(AIR, Direction.UP, -1, false)), "air is not cached"),
                () -> assertTrue(whole(POS, Direction.UP, STONE, DIRT, cache), "stone"),
                () -> assertFalse(whole(POS, Direction.DOWN, STONE, DIRT, cache), "glass"),
                () -> assertFalse(whole(POS, Direction.UP, STONE, GLASS, cache), "own half of glass"),
                () -> assertFalse(whole(POS, Direction.NORTH, STONE, DIRT, cache), "side face"));
    }

    @Test
    void wholeFaceIsCulledByAMergedNeighbourOnlyOfVariant1WithOpaqueHalves() {
        // Only a variant 1 neighbour with two opaque halves culls; a glass half or variant 0 does
        // not.
        assertAll(
                () -> assertTrue(wholeUnderMerged(STONE, DIRT, 1), "variant 1, stone + dirt"),
                () -> assertFalse(wholeUnderMerged(STONE, GLASS, 1), "variant 1, stone + glass"),
                () -> assertFalse(wholeUnderMerged(STONE, DIRT, 0), "variant 0"));
    }

    @Test
    void eachHalfIsCulledOnlyOnItsOwnFaceByAnOpaqueNeighbour() {
        RenderCache cache = new RenderCache();
        // Stone on all six sides of POS; glass only above and below OTHER.
        for (Direction d : Direction.values()) set(POS, d, STONE);
        set(OTHER, Direction.UP, GLASS);
        set(OTHER, Direction.DOWN, GLASS);
        BlockState stone = STONE.m_49966_(), dirt = DIRT.m_49966_(), glass = GLASS.m_49966_();

        // The top half is checked only on UP and the bottom half only on DOWN. Each also stays
        // when its own half is glass or its neighbour is glass.
        assertAll(
                () -> assertTrue(FaceCuller.shouldCullTopHalfOfHorizontalFace(level, POS, Direction.UP, stone, dirt, cache), "top, up"),
                () -> assertFalse(FaceCuller.shouldCullTopHalfOfHorizontalFace(level, POS, Direction.DOWN, stone, dirt, cache), "top, down"),
                () -> assertFalse(FaceCuller.shouldCullTopHalfOfHorizontalFace(level, POS, Direction.NORTH, stone, dirt, cache), "top, side"),
                () -> assertFalse(FaceCuller.shouldCullTopHalfOfHorizontalFace(level, POS, Direction.UP, glass, dirt, cache), "top of glass"),
                () -> assertFalse(FaceCuller.shouldCullTopHalfOfHorizontalFace(level, OTHER, Direction.UP, stone, dirt, cache), "top under glass"),
                () -> assertTrue(FaceCuller.shouldCullBottomHalfOfHorizontalFace(level, POS, Direction.DOWN, stone, dirt, cache), "bottom, down"),
                () -> assertFalse(FaceCuller.shouldCullBottomHalfOfHorizontalFace(level, POS, Direction.UP, stone, dirt, cache), "bottom, up"),
                () -> assertFalse(FaceCuller.shouldCullBottomHalfOfHorizontalFace(level, POS, Direction.NORTH, stone, dirt, cache), "bottom, side"),
                () -> assertFalse(FaceCuller.shouldCullBottomHalfOfHorizontalFace(level, POS, Direction.DOWN, stone, glass, cache), "bottom of glass"),
                () -> assertFalse(FaceCuller.shouldCullBottomHalfOfHorizontalFace(level, OTHER, Direction.DOWN, stone, dirt, cache), "bottom over glass"));
    }

    @Test
    void eachHalfIsCulledByAMergedNeighbourOnlyOfVariant1WithAnOpaqueHalf() {
        BlockPos third = new BlockPos(16, 64, 0);
        // Above and below POS go stone + stone merged blocks of variant 1, around OTHER the same
        // in glass, and around third stone of variant 0.
        merged(POS.m_121945_(Direction.UP), STONE, STONE, 1);
        merged(POS.m_121945_(Direction.DOWN), STONE, STONE, 1);
        merged(OTHER.m_121945_(Direction.UP), GLASS, GLASS, 1);
        merged(OTHER.m_121945_(Direction.DOWN), GLASS, GLASS, 1);
        merged(third.m_121945_(Direction.UP), STONE, STONE, 0);
        merged(third.m_121945_(Direction.DOWN), STONE, STONE, 0);

        assertAll(
                () -> assertTrue(half(true, POS), "top, stone"),
                () -> assertFalse(half(true, OTHER), "top, glass"),
                () -> assertFalse(half(true, third), "top, variant 0"),
                () -> assertTrue(half(false, POS), "bottom, stone"),
                () -> assertFalse(half(false, OTHER), "bottom, glass"),
                () -> assertFalse(half(false, third), "bottom, variant 0"));
    }

    @Test
    void bottomHalfDecisionsAreKeptApartFromWholeFaceOnes() {
        RenderCache cache = new RenderCache();
        set(POS, Direction.DOWN, STONE);
        merged(OTHER.m_121945_(Direction.DOWN), STONE, STONE, 1);
        BlockState glass = GLASS.m_49966_(), dirt = DIRT.m_49966_();

        // Over stone at POS and over a variant 1 stone merged block at OTHER, the whole DOWN face
        // of glass + dirt stays because of the glass, yet its dirt bottom half is culled. The
        // bottom-half answer does not reuse the whole-face one stored just before in the same
        // cache.
        for (BlockPos pos : List.of(POS, OTHER)) {
            assertFalse(FaceCuller.shouldCullHorizontalFace(level, pos, Direction.DOWN, glass, dirt, cache), "whole face over " + pos);
            assertTrue(FaceCuller.shouldCullBottomHalfOfHorizontalFace(level, pos, Direction.DOWN, glass, dirt, cache), "bottom half over " + pos);
        }
    }

    @Test
    void decisionsAreStoredAndLaterAnsweredFromTheCache() {
        RenderCache cache = new RenderCache();
        set(POS, Direction.UP, STONE);
        set(POS, Direction.DOWN, GLASS);
        merged(OTHER.m_121945_(Direction.UP), STONE, STONE, 1);
        // Stored answers opposite to what the rules would give: only a cache lookup returns them.
        cache.cacheCullingDecision(key(GLASS, Direction.DOWN, -1, false), true);
        // The top half's key sets topHalf, which keeps it apart from the whole-face key.
        cache.cacheCullingDecision(key(STONE, Direction.UP, -1, true), false);
        // A merged neighbour's key holds the merged block and its variant, 1 here, rather than its
        // halves.
        cache.cacheCullingDecision(key(Mixed_blocks_1_20_1.MERGED_BLOCK.get(), Direction.UP, 1, false), false);
        BlockState stone = STONE.m_49966_(), dirt = DIRT.m_49966_();

        // The first call stores TRUE under the whole-face key; each later call returns the planted
        // opposite answer.
        assertAll(
                () -> assertTrue(whole(POS, Direction.UP, STONE, DIRT, cache)),
                () -> assertEquals(Boolean.TRUE, cache.getCachedCullingDecision(key(STONE, Direction.UP, -1, false)), "stored"),
                () -> assertTrue(whole(POS, Direction.DOWN, STONE, DIRT, cache), "regular neighbour"),
                () -> assertFalse(FaceCuller.shouldCullTopHalfOfHorizontalFace(level, POS, Direction.UP, stone, dirt, cache), "top half"),
                () -> assertFalse(whole(OTHER, Direction.UP, STONE, DIRT, cache), "merged neighbour"));
    }

    @Test
    void spriteIsAskedOfTheModelOncePerSideAndFallsBackToTheParticleSprite() {
        TextureAtlasSprite side = sprite("side"), particle = sprite("particle");
        int[] calls = {0};
        // Counts its calls, returns one quad only for NORTH, and offers the particle sprite.
        BakedModel model = new BakedModel() {
            @Override
            public List<BakedQuad> m_213637_(BlockState state, Direction d, RandomSource random) {
                calls[0]++;
                return d == Direction.NORTH ? List.of(new BakedQuad(side, d)) : List.of();
            }

            @Override
            public TextureAtlasSprite m_6160_() {
                return particle;
            }
        };
        RenderCache cache = new RenderCache();
        BlockState stone = STONE.m_49966_();

        // The second NORTH lookup is answered from the cache, so the model is asked only once; UP
        // has no quads and falls back to the particle sprite.
        assertSame(side, cache.getCachedSprite(model, stone, Direction.NORTH, level));
        assertSame(side, cache.getCachedSprite(model, stone, Direction.NORTH, level));
        assertEquals(1, calls[0]);
        assertSame(particle, cache.getCachedSprite(model, stone, Direction.UP, level));
        assertEquals(2, calls[0]);
    }

    // --- helpers ---

    private void set(BlockPos pos, Direction d, Block block) {
        level.m_7731_(pos.m_121945_(d), block.m_49966_(), 3);
    }

    private void merged(BlockPos pos, Block a, Block b, int variant) {
        level.m_7731_(pos, Mixed_blocks_1_20_1.MERGED_BLOCK.get().m_49966_(), 3);
        // Placing the merged block creates its entity, which then gets its halves and variant.
        MergedBlockEntity entity = (MergedBlockEntity) level.m_7702_(pos);
        entity.setBlocks(a, b);
        entity.setVariant(variant);
    }

    private boolean whole(BlockPos pos, Direction face, Block a, Block b, RenderCache cache) {
        return FaceCuller.shouldCullHorizontalFace(level, pos, face, a.m_49966_(), b.m_49966_(), cache);
    }

    /** The top half's UP face or the bottom half's DOWN face of a stone + dirt block, with a fresh cache. */
    private boolean half(boolean top, BlockPos pos) {
        // Each call gets a new cache, so results from different positions never share a key.
        return top ? FaceCuller.shouldCullTopHalfOfHorizontalFace(level, pos, Direction.UP, STONE.m_49966_(), DIRT.m_49966_(), new RenderCache())
                : FaceCuller.shouldCullBottomHalfOfHorizontalFace(level, pos, Direction.DOWN, STONE.m_49966_(), DIRT.m_49966_(), new RenderCache());
    }

    /** A fresh cache each: the key names the neighbour's block, not its halves. */
    private boolean wholeUnderMerged(Block a, Block b, int variant) {
        merged(POS.m_121945_(Direction.UP), a, b, variant);
        return whole(POS, Direction.UP, STONE, DIRT, new RenderCache());
    }

    /** The key FaceCuller files a stone + dirt block's decision under. */
    private static RenderCache.CullingKey key(Block neighbour, Direction face, int variant, boolean topHalf) {
        return new RenderCache.CullingKey(STONE, DIRT, neighbour, face, variant, topHalf);
    }

    private static TextureAtlasSprite sprite(String name) {
        // A 16 by 16 sprite; assertSame only compares identity.
        return new TextureAtlasSprite(new ResourceLocation("test", name), 16, 16, 0, 0, 16, 16);
    }
}
