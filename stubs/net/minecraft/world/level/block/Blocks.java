// Stand-in for Minecraft 1.20.1 (not the game's code): the few game blocks the mod and its runs use, with the
// game's strength, tool need and occlusion, each registered with its block item.
package net.minecraft.world.level.block;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block f_50016_ = register("air", new AirBlock(Properties.m_284310_().m_60955_()));
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_60999_().m_60913_(1.5f, 6.0f)));
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_284310_().m_60978_(0.5f)));
    public static final Block f_50705_ = register("oak_planks", new Block(Properties.m_284310_().m_60913_(2.0f, 3.0f)));
    public static final Block f_50058_ = register("glass", new Block(Properties.m_284310_().m_60978_(0.3f).m_60955_()));

    private static Block register(String name, Block block) {
        ResourceLocation key = new ResourceLocation("minecraft", name);
        ((DefaultedMappedRegistry<Block>) BuiltInRegistries.f_256975_).register(key, block);
        if (!(block instanceof AirBlock)) {
            ((DefaultedMappedRegistry<Item>) BuiltInRegistries.f_257033_).register(key, new BlockItem(block, new Item.Properties()));
        }
        return block;
    }
}
