// Stand-in for Minecraft 1.20.1 (not the game's code): a registry that answers unknown keys and values with its default.
package net.minecraft.core;

public interface DefaultedRegistry<T> extends Registry<T> {
}
