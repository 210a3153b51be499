// Stand-in for Minecraft 1.20.1 (not the game's code): the render layer of a block state.
package net.minecraft.client.renderer;

import net.minecraft.world.level.block.state.BlockState;

public class ItemBlockRenderTypes {
    // The game keeps a per-block table; here any non-occluding, non-air block (like glass) is cutout.
    public static RenderType m_109282_(BlockState state) {
        if (!state.m_60815_() && !state.m_60795_()) {
            return RenderType.m_110463_();
        }
        return RenderType.m_110451_();
    }
}
