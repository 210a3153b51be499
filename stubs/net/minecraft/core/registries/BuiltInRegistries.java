// Stand-in for Minecraft 1.20.1 (not the game's code): the block and item registries, defaulted to air.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BuiltInRegistries {
    public static final DefaultedRegistry<Block> f_256975_ = new DefaultedMappedRegistry<>(new ResourceLocation("minecraft", "air"));
    public static final DefaultedRegistry<Item> f_257033_ = new DefaultedMappedRegistry<>(new ResourceLocation("minecraft", "air"));
}
