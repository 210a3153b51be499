// Stand-in for Minecraft 1.20.1 (not the game's code): one cube model per block state, a sprite per side.
package net.minecraft.client.renderer.block;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    private final TextureAtlas atlas;
    private final Map<BlockState, BakedModel> models = new HashMap<>();

    public BlockRenderDispatcher(TextureAtlas atlas) {
        this.atlas = atlas;
    }

    /**
     * In this stub a cube is built on the first request and cached for each state, unlike the
     * game, which looks up models baked from resource pack JSON.
     */
    public synchronized BakedModel m_110910_(BlockState state) {
        return models.computeIfAbsent(state, this::bake);
    }

    // Sprite of side d is "<namespace>:block/<path>_<d>"; the particle sprite ends in "_particle".
    private BakedModel bake(BlockState state) {
        Map<Direction, List<BakedQuad>> quads = new EnumMap<>(Direction.class);
        if (state.m_60795_()) {
            return new CubeModel(quads, atlas.m_118316_(new ResourceLocation("minecraft", "missingno")));
        }
        ResourceLocation key = BuiltInRegistries.f_256975_.m_7981_(state.m_60734_());
        String base = "block/" + key.m_135815_() + "_";
        for (Direction side : Direction.values()) {
            String name = base + side.name().toLowerCase(Locale.ROOT);
            quads.put(side, List.of(new BakedQuad(atlas.m_118316_(new ResourceLocation(key.m_135827_(), name)), side)));
        }
        return new CubeModel(quads, atlas.m_118316_(new ResourceLocation(key.m_135827_(), base + "particle")));
    }

    private record CubeModel(Map<Direction, List<BakedQuad>> quads, TextureAtlasSprite particle) implements BakedModel {
        @Override
        public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) {
            return side == null ? List.of() : quads.getOrDefault(side, List.of());
        }

        @Override
        public TextureAtlasSprite m_6160_() {
            return particle;
        }
    }
}
