// Stand-in for Forge 47 (not Forge's code): Forge's additions to blocks.
package net.minecraftforge.common.extensions;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;

public interface IForgeBlock {
    default ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter level, BlockPos pos, Player player) {
        // Forge returns the block's own vanilla clone stack; this stub ignores it and gives a
        // stack of the block.
        return new ItemStack((Block) this);
    }
}
