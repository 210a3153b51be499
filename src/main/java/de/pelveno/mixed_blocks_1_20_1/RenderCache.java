package de.pelveno.mixed_blocks_1_20_1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Culling decisions and side sprites kept by one renderer, so each is worked out once.
 */
public class RenderCache {
    private final Map<CullingKey, Boolean> cullingDecisions = new HashMap<>();
    private final Map<BlockState, Map<Direction, TextureAtlasSprite>> sprites = new HashMap<>();

    public record CullingKey(Block blockA, Block blockB, Block neighbor, Direction face, int variant, boolean topHalf) {
    }

    public Boolean getCachedCullingDecision(CullingKey key) {
        return cullingDecisions.get(key);
    }

    public void cacheCullingDecision(CullingKey key, boolean cull) {
        cullingDecisions.put(key, cull);
    }

    /**
     * The sprite of the first quad the model gives for that side, else the model's particle sprite,
     * as MergedBlockItemRenderer picks it.
     */
    public TextureAtlasSprite getCachedSprite(BakedModel model, BlockState state, Direction direction, Level level) {
        return sprites.computeIfAbsent(state, s -> new HashMap<>()).computeIfAbsent(direction, d -> {
            List<BakedQuad> quads = model.m_213637_(state, d, level.f_46441_);
            return quads.isEmpty() ? model.m_6160_() : quads.get(0).m_173410_();
        });
    }
}
