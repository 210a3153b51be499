// Stand-in for Minecraft 1.20.1 (not the game's code): a registry of keyed values.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

public interface Registry<T> {
    @Nullable
    ResourceLocation m_7981_(T value);

    @Nullable
    T m_7745_(@Nullable ResourceLocation key);
}
