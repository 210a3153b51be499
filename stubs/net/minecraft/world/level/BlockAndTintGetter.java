// Stand-in for Minecraft 1.20.1 (not the game's code): a block getter that also answers light.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
