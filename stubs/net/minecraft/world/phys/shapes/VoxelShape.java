// Stand-in for Minecraft 1.20.1 (not the game's code): a block shape, kept as one box in block units.
package net.minecraft.world.phys.shapes;

import java.util.Arrays;

public abstract class VoxelShape {
    private final double[] bounds;

    VoxelShape(double... bounds) {
        this.bounds = bounds;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VoxelShape s && Arrays.equals(s.bounds, bounds);
    }

    @Override
    public int hashCode() { return Arrays.hashCode(bounds); }

    @Override
    public String toString() { return "Box" + Arrays.toString(bounds); }
}
