// Stand-in for Forge 47 (not Forge's code): Forge's view of a registry.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

public interface IForgeRegistry<V> {
    @Nullable
    V getValue(@Nullable ResourceLocation key);

    @Nullable
    ResourceLocation getKey(V value);

    boolean containsKey(@Nullable ResourceLocation key);
}
