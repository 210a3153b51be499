// Stand-in for Minecraft 1.20.1 (not the game's code): tooltip detail setting.
package net.minecraft.world.item;

public interface TooltipFlag {
}
