/*
 * Decides whether the top or bottom face of a two-part block, given as stateA and stateB, can be
 * skipped by looking at the block directly above or below pos. Three public checks cover the whole
 * face, only stateA's part and only stateB's part. Each rejects side faces and neighbors whose
 * m_60795_ is true, then branches on whether the neighbor is a MergedBlock with a
 * MergedBlockEntity of variant 1 or an ordinary block. Decisions pass through the shared
 * RenderCache, keyed by the three blocks, the face, a marker and a flag, so one result serves
 * every position with the same key; the early returns are never cached.
 */
package de.pelveno.mixed_blocks_1_20_1;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class FaceCuller {
    public static boolean shouldCullHorizontalFace(Level level, BlockPos pos, Direction face,
            BlockState stateA, BlockState stateB, RenderCache cache) {
        // Side faces are never culled here; only UP and DOWN reach the neighbor lookup.
        if (face != Direction.UP && face != Direction.DOWN) return false;

        // Check the block above/below
        BlockPos neighborPos = pos.m_121945_(face);
        // The neighbor is one step from pos in the face's direction, so UP inspects the block
        // above and DOWN the block below.
        BlockState neighborState = level.m_8055_(neighborPos);

        // This exit and the variant check below return before any cache access, so these answers
        // are never stored.
        if (neighborState.m_60795_()) {
            return false; // Don't cull faces against air
        }

        // Special handling for mixed blocks above/below
        if (neighborState.m_60734_() instanceof MergedBlock) {
            // A MergedBlock neighbor whose block entity is not a MergedBlockEntity falls through
            // to the regular-block path below.
            if (level.m_7702_(neighborPos) instanceof MergedBlockEntity neighborMixed) {

                if (neighborMixed.getVariant() != 1) {
                    return false; // Only cull against variant 1
                }

                // The default states of the neighbor's two stored blocks are tested.
                BlockState neighborA = neighborMixed.getBlockA().m_49966_();
                BlockState neighborB = neighborMixed.getBlockB().m_49966_();

                // Marker 1 with flag false marks a full-face decision against a merged neighbor;
                // pos is not in the key, so every position with the same three blocks and face
                // shares the answer.
                RenderCache.CullingKey key = new RenderCache.CullingKey(
                    stateA.m_60734_(), stateB.m_60734_(), neighborState.m_60734_(),
                    face, 1, false);

                Boolean cached = cache.getCachedCullingDecision(key);
                if (cached != null) return cached;

                // The neighbor counts as fully opaque only when both of its halves have m_60815_
                // true and m_60795_ false.
                boolean neighborIsFullyOpaque = neighborA.m_60815_() && neighborB.m_60815_() &&
                                              !neighborA.m_60795_() && !neighborB.m_60795_();

                if (neighborIsFullyOpaque) {
                    boolean result = shouldCullAgainstOpaqueMixedBlock(face, stateA, stateB);
                    cache.cacheCullingDecision(key, result);
                    return result;
                }

                // A non-opaque merged neighbor is cached as false as well, so later calls skip the
                // opacity checks.
                cache.cacheCullingDecision(key, false);
                return false;
            }
        }

        // For regular blocks
        RenderCache.CullingKey key = new RenderCache.CullingKey(
            stateA.m_60734_(), stateB.m_60734_(), neighborState.m_60734_(),
            face, -1, false);

        // Marker -1 keeps ordinary-neighbor decisions apart from the merged-neighbor ones stored
        // under marker 1.
        Boolean cached = cache.getCachedCullingDecision(key);
        if (cached != null) return cached;

        // Only the neighbor's m_60815_ is tested here, since its m_60795_ was ruled out above.
        // Example: face UP, neighbor with m_60815_ true and both halves opaque gives true, cached
        // under (A, B, neighbor block, UP, -1, false).
        if (neighborState.m_60815_()) {
            boolean result = shouldCullAgainstOpaqueBlock(face, stateA, stateB);
            cache.cacheCullingDecision(key, result);
            return result;
        }

        cache.cacheCullingDecision(key, false);
        return false;
    }

    /**
     * Returns true exactly when both halves have m_60815_ true and m_60795_ false; if either half
     * fails, the face stays visible.
     */
    private static boolean shouldCullAgainstOpaqueBlock(Direction face, BlockState stateA, BlockState stateB) {
        boolean isAOpaque = stateA.m_60815_() && !stateA.m_60795_();
        boolean isBOpaque = stateB.m_60815_() && !stateB.m_60795_();

        // Only cull if BOTH blocks are opaque
        if (isAOpaque && isBOpaque) {
            return true;
        }

        return false;
    }

    /**
     * Applies the same per-half test as shouldCullAgainstOpaqueBlock and is reached only from the
     * merged-neighbor path.
     */
    private static boolean shouldCullAgainstOpaqueMixedBlock(Direction face, BlockState stateA, BlockState stateB) {
        boolean isAOpaque = stateA.m_60815_() && !stateA.m_60795_();
        boolean isBOpaque = stateB.m_60815_() && !stateB.m_60795_();

        // We can only cull if BOTH halves are opaque
        if (isAOpaque && isBOpaque) {
            return true;
        }

        return false;
    }

    /**
     * Decides culling for stateA's part of a top or bottom face. It can only return true for UP,
     * against an ordinary neighbor above with m_60815_ true or a merged neighbor whose block A
     * passes the opacity test. Flag true in its keys keeps these decisions apart from full-face
     * ones.
     */
    public static boolean shouldCullTopHalfOfHorizontalFace(Level level, BlockPos pos, Direction face,
                                                            BlockState stateA, BlockState stateB, RenderCache cache) {
        // If stateA itself fails the opacity test, nothing is culled and no cache entry is made.
        if (!stateA.m_60815_() || stateA.m_60795_()) {
            return false;
        }

        // Only top and bottom faces are handled
        if (face != Direction.UP && face != Direction.DOWN) {
            return false;
        }

        // Check the block above/below
        BlockPos neighborPos = pos.m_121945_(face);
        BlockState neighborState = level.m_8055_(neighborPos);

        if (neighborState.m_60795_()) {
            return false;
        }

        // Special handling for mixed blocks above/below
        if (neighborState.m_60734_() instanceof MergedBlock) {
            if (level.m_7702_(neighborPos) instanceof MergedBlockEntity neighborMixed) {

                if (neighborMixed.getVariant() != 1) {
                    return false;
                }

                // Only the neighbor's block A is consulted for this half.
                BlockState neighborA = neighborMixed.getBlockA().m_49966_();

                RenderCache.CullingKey key = new RenderCache.CullingKey(
                    stateA.m_60734_(), stateB.m_60734_(), neighborState.m_60734_(),
                    face, 1, true);

                Boolean cached = cache.getCachedCullingDecision(key);
                if (cached != null) return cached;

                // A DOWN face reaches this point but always caches false. Example: face UP and a
                // variant-1 neighbor whose block A has m_60815_ true and m_60795_ false gives
                // true, cached under marker 1 with flag true.
                if (face == Direction.UP && neighborA.m_60815_() && !neighborA.m_60795_()) {
                    cache.cacheCullingDecision(key, true);
                    return true;
                }

                cache.cacheCullingDecision(key, false);
                return false;
            }
        }

        // For regular blocks
        RenderCache.CullingKey key = new RenderCache.CullingKey(
            stateA.m_60734_(), stateB.m_60734_(), neighborState.m_60734_(),
            face, -1, true);

        Boolean cached = cache.getCachedCullingDecision(key);
        if (cached != null) return cached;

        // For an ordinary neighbor only m_60815_ is checked, and again only for UP.
        if (face == Direction.UP && neighborState.m_60815_()) {
            cache.cacheCullingDecision(key, true);
            return true;
        }

        cache.cacheCullingDecision(key, false);
        return false;
    }

    /**
     * Mirror of shouldCullTopHalfOfHorizontalFace for stateB: only DOWN can return true, against
     * the neighbor below or that neighbor's stored block B.
     */
    public static boolean shouldCullBottomHalfOfHorizontalFace(Level level, BlockPos pos, Direction face,
                                                               BlockState stateA, BlockState stateB, RenderCache cache) {
        // stateB must pass the opacity test before any neighbor lookup.
        if (!stateB.m_60815_() || stateB.m_60795_()) {
            return false;
        }

        // Only top and bottom faces are handled
        if (face != Direction.UP && face != Direction.DOWN) {
            return false;
        }

        // Check the block above/below
        BlockPos neighborPos = pos.m_121945_(face);
        BlockState neighborState = level.m_8055_(neighborPos);

        if (neighborState.m_60795_()) {
            return false;
        }

        // Special handling for mixed blocks above/below
        if (neighborState.m_60734_() instanceof MergedBlock) {
            if (level.m_7702_(neighborPos) instanceof MergedBlockEntity neighborMixed) {

                if (neighborMixed.getVariant() != 1) {
                    return false;
                }

                // Only block B of the neighbor below is consulted.
                BlockState neighborB = neighborMixed.getBlockB().m_49966_();

                // Markers 2 and -2 keep bottom-half decisions apart from full-face ones, which
                // share the false flag.
                RenderCache.CullingKey key = new RenderCache.CullingKey(
                    stateA.m_60734_(), stateB.m_60734_(), neighborState.m_60734_(),
                    face, 2, false);

                Boolean cached = cache.getCachedCullingDecision(key);
                if (cached != null) return cached;

                // An UP face reaches this point but always caches false.
                if (face == Direction.DOWN && neighborB.m_60815_() && !neighborB.m_60795_()) {
                    cache.cacheCullingDecision(key, true);
                    return true;
                }

                cache.cacheCullingDecision(key, false);
                return false;
            }
        }

        // For regular blocks
        RenderCache.CullingKey key = new RenderCache.CullingKey(
            stateA.m_60734_(), stateB.m_60734_(), neighborState.m_60734_(),
            face, -2, false);

        // Marker -2 with flag false keys the bottom-half decision against an ordinary neighbor.
        Boolean cached = cache.getCachedCullingDecision(key);
        if (cached != null) return cached;

        // Example: face DOWN, a neighbor below with m_60815_ true and stateB opaque gives true;
        // the same blocks with face UP cache false under a separate key.
        if (face == Direction.DOWN && neighborState.m_60815_()) {
            cache.cacheCullingDecision(key, true);
            return true;
        }

        cache.cacheCullingDecision(key, false);
        return false;
    }
}
