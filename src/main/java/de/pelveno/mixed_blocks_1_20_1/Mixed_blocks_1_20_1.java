/*
 * Registers, through Forge's deferred registers, the two blocks, their items, the merged block's
 * entity type and the mixer's menu type, then hooks common and client setup on the mod event bus.
 * Each entry is a supplier that only runs when its registry fills, which is why an item or the
 * entity type can call get() on a block entry declared above it. Common setup queues the network
 * channel's registration. Client setup queues the screen for the mixer menu and the renderer for
 * the merged block entity, both found through the registered types.
 */
package de.pelveno.mixed_blocks_1_20_1;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's start: registers the mixer, the merged block with its item and block entity, the mixer
 * menu, and on setup the network channel, the mixer screen and the merged block's renderer.
 */
@Mod(Mixed_blocks_1_20_1.MODID)
public class Mixed_blocks_1_20_1 {
    public static final String MODID = "mixed_blocks_1_20_1";

    /**
     * One deferred register per registry, all under MODID; none of their entries exist until the
     * register is attached to the mod bus in the constructor.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, MODID);

    public static final RegistryObject<Block> BLOCK_MIXER = BLOCKS.register("block_mixer",
            () -> new BlockMixer(BlockBehaviour.Properties.m_284310_().m_60978_(2.5f)));
    // The merged block is drawn by MergedBlockRenderer, so it must not hide its neighbours' faces.
    public static final RegistryObject<Block> MERGED_BLOCK = BLOCKS.register("merged_block",
            () -> new MergedBlock(BlockBehaviour.Properties.m_284310_().m_60978_(1.5f).m_60955_()));

    public static final RegistryObject<Item> BLOCK_MIXER_ITEM = ITEMS.register("block_mixer",
            () -> new BlockItem(BLOCK_MIXER.get(), new Item.Properties()));
    public static final RegistryObject<Item> MERGED_BLOCK_ITEM = ITEMS.register("merged_block",
            () -> new MergedBlockItem(MERGED_BLOCK.get(), new Item.Properties()));

    /**
     * The entity type names the merged block as its only valid block, so only that block can hold
     * a MergedBlockEntity.
     */
    public static final RegistryObject<BlockEntityType<MergedBlockEntity>> MERGED_BLOCK_ENTITY = BLOCK_ENTITIES.register("merged_block",
            () -> BlockEntityType.Builder.m_155273_(MergedBlockEntity::new, MERGED_BLOCK.get()).m_58966_(null));

    /**
     * IForgeMenuType lets the client build its copy of the menu from the extra data buffer that
     * comes with the server's open request.
     */
    public static final RegistryObject<MenuType<BlockMixerMenu>> BLOCK_MIXER_MENU = MENUS.register("block_mixer",
            () -> IForgeMenuType.create(BlockMixerMenu::new));

    public Mixed_blocks_1_20_1() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Each register has to be attached here, before the registry events fire; one left out
        // leaves all of its entries unregistered.
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        MENUS.register(modEventBus);
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork moves the channel setup onto the main thread, after the parallel setup
        // phase.
        event.enqueueWork(ModNetworking::register);
    }

    private void clientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            // Runs on the client only; pairs BLOCK_MIXER_MENU with BlockMixerGUI so that opening
            // that menu shows the screen.
            MenuScreens.m_96206_(BLOCK_MIXER_MENU.get(), BlockMixerGUI::new);
            BlockEntityRenderers.m_173590_(MERGED_BLOCK_ENTITY.get(), MergedBlockRenderer::new);
        });
    }
}
