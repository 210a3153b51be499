/*
 * A block that, when used, opens the Block Mixer screen for a server-side player through
 * NetworkHooks.openScreen, passing an anonymous MenuProvider that supplies the title and builds a
 * BlockMixerMenu on the player's inventory. The other overrides return fixed values that ignore
 * state and position.
 */
package de.pelveno.mixed_blocks_1_20_1;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class BlockMixer extends Block {

    public BlockMixer(BlockBehaviour.Properties pProperties) {
        super(pProperties.m_60955_());
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // The screen is opened only when pLevel.f_46443_ is false and the player is a
        // ServerPlayer; in every other case nothing is sent.
        if (!pLevel.f_46443_ && pPlayer instanceof ServerPlayer player) {
            NetworkHooks.openScreen(player, new MenuProvider() {
                @Override
                public Component m_5446_() {
                    return Component.m_237113_("Block Mixer");
                }

                @Nullable
                @Override
                public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
                    // Each opening builds a new menu whose grid starts empty, and that menu drops
                    // its grid items when closed, so no grid contents persist in the block.
                    return new BlockMixerMenu(containerId, playerInventory);
                }
            });
        }
        // The same flag picks the result, so both sides return matching results.
        return InteractionResult.m_19078_(pLevel.f_46443_);
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    @Override
    public float m_7749_(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        return 1.0f;
    }

    @Override
    public boolean m_7420_(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        return true;
    }
}
