// Stand-in for Minecraft 1.20.1 (not the game's code): a look or click that landed on a block.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
}
