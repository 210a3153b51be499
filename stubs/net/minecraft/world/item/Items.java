// Stand-in for Minecraft 1.20.1 (not the game's code): the game's air item; block items come with their blocks.
package net.minecraft.world.item;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item f_41852_ = ((DefaultedMappedRegistry<Item>) BuiltInRegistries.f_257033_)
            .register(new ResourceLocation("minecraft", "air"), new Item(new Item.Properties()));
}
