// Stand-in for Minecraft 1.20.1 (not the game's code): marker for narratable GUI elements.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
