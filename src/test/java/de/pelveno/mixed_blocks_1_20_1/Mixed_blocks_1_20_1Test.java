/*
 * Starts the mod in a test game and checks that loading it registers the mixer and merged blocks,
 * their items, the merged block entity type and the mixer menu type under the mod's namespace. It
 * then places a merged block and expects a MergedBlockEntity at that spot. Next it builds a mixer
 * menu on the client player's inventory and checks that the screen factory, block entity renderer
 * and item renderer registered for the mod are the mod's own classes.
 */
package de.pelveno.mixed_blocks_1_20_1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Game;

class Mixed_blocks_1_20_1Test {
    private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);

    /**
     * Builds a key in the mod's namespace: for example, id("block_mixer") gives MODID:block_mixer,
     * which is the key each registry lookup below uses.
     */
    private static ResourceLocation id(String path) {
        return new ResourceLocation(Mixed_blocks_1_20_1.MODID, path);
    }

    @Test
    void loadingRegistersBlocksItemsEntityMenuChannelScreenAndRenderers() {
        // The game returned here supplies the level and both players used below, and it is started
        // with the mod's main class before any registry is queried.
        Game game = Game.start(Mixed_blocks_1_20_1.class);

        assertInstanceOf(BlockMixer.class, ForgeRegistries.BLOCKS.getValue(id("block_mixer")));
        assertInstanceOf(MergedBlock.class, ForgeRegistries.BLOCKS.getValue(id("merged_block")));
        assertSame(Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get(), ForgeRegistries.ITEMS.getValue(id("merged_block")));
        assertInstanceOf(MergedBlockItem.class, Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get());
        // Checks the block-item link from the block's side: the item object that m_5456_ returns
        // must be the same one that was registered.
        assertSame(Mixed_blocks_1_20_1.BLOCK_MIXER_ITEM.get(), Mixed_blocks_1_20_1.BLOCK_MIXER.get().m_5456_());
        assertSame(Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get(), Mixed_blocks_1_20_1.MERGED_BLOCK.get().m_5456_());
        assertSame(Mixed_blocks_1_20_1.MERGED_BLOCK_ENTITY.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id("merged_block")));
        assertSame(Mixed_blocks_1_20_1.BLOCK_MIXER_MENU.get(), ForgeRegistries.MENU_TYPES.getValue(id("block_mixer")));
        assertEquals("Block Mixer", Mixed_blocks_1_20_1.BLOCK_MIXER_ITEM.get().m_7626_(ItemStack.f_41583_).getString());

        game.level.m_7731_(ORIGIN, Mixed_blocks_1_20_1.MERGED_BLOCK.get().m_49966_(), 3);
        // The block entity has to exist right after the block is placed, so the merged block's
        // default state must create one.
        assertInstanceOf(MergedBlockEntity.class, game.level.m_7702_(ORIGIN));

        BlockMixerMenu menu = Mixed_blocks_1_20_1.BLOCK_MIXER_MENU.get().m_39985_(1, game.clientPlayer.m_150109_());
        // orElseThrow fails the test if no screen factory is registered for the mixer menu type.
        Object screen = MenuScreens.getScreenFactory(Mixed_blocks_1_20_1.BLOCK_MIXER_MENU.get(), Minecraft.m_91087_(), 1, Component.m_237113_(""))
                .orElseThrow().m_96214_(menu, game.clientPlayer.m_150109_(), Component.m_237113_(""));
        assertInstanceOf(BlockMixerGUI.class, screen);
        // Builds renderers for every registered block entity type from an empty context, and the
        // merged type must map to MergedBlockRenderer.
        Map<?, ?> renderers = BlockEntityRenderers.m_173598_(new BlockEntityRendererProvider.Context());
        assertInstanceOf(MergedBlockRenderer.class, renderers.get(Mixed_blocks_1_20_1.MERGED_BLOCK_ENTITY.get()));
        assertInstanceOf(MergedBlockItemRenderer.class, IClientItemExtensions.of(Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get()).getCustomRenderer());

        // No assertion follows: the test passes only if sending the packet, with the player's
        // f_36096_ cleared, throws nothing.
        game.player.f_36096_ = null;
        ModNetworking.INSTANCE.sendToServer(new ModNetworking.UnmixPacket());
    }
}
