// Stand-in for Minecraft 1.20.1 (not the game's code): where an item is being drawn.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    NONE,
    GUI,
    GROUND,
    FIXED
}
