// Stand-in for Forge 47 (not Forge's code): the registries a mod registers into; blocks and items are the game's own.
package net.minecraftforge.registries;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = (DefaultedMappedRegistry<Block>) BuiltInRegistries.f_256975_;
    public static final IForgeRegistry<Item> ITEMS = (DefaultedMappedRegistry<Item>) BuiltInRegistries.f_257033_;
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new DefaultedMappedRegistry<>(null);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new DefaultedMappedRegistry<>(null);
}
