// Stand-in for Minecraft 1.20.1 (not the game's code): finds the renderer of a block entity.
package net.minecraft.client.renderer.blockentity;

import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    private Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers;

    // The game builds the renderers on resource reload; here on first use, so register before that.
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> m_112265_(E blockEntity) {
        if (renderers == null) {
            renderers = BlockEntityRenderers.m_173598_(new BlockEntityRendererProvider.Context());
        }
        return (BlockEntityRenderer<E>) renderers.get(blockEntity.m_58903_());
    }
}
