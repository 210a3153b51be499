// Stand-in for Minecraft 1.20.1 (not the game's code): a block's state (the stand-in's blocks have one each).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block block) {
        super(block);
    }

    @Override
    public String toString() { return "Block{" + m_60734_() + "}"; }
}
