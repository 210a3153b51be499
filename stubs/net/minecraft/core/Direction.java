// Stand-in for Minecraft 1.20.1 (not the game's code): the six directions in the game's order.
package net.minecraft.core;

/**
 * Prints its constant name in capitals, such as NORTH, unlike the game's Direction, whose toString
 * gives the lowercase name, so printed values and exception messages read differently here.
 */
public enum Direction {
    DOWN(1, -1, 0, -1, 0),
    UP(0, -1, 0, 1, 0),
    NORTH(3, 2, 0, 0, -1),
    SOUTH(2, 0, 0, 0, 1),
    WEST(5, 1, -1, 0, 0),
    EAST(4, 3, 1, 0, 0);

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    private final int opposite;
    private final int data2d;
    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(int opposite, int data2d, int stepX, int stepY, int stepZ) {
        this.opposite = opposite;
        this.data2d = data2d;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public int m_122411_() { return ordinal(); }
    public int m_122429_() { return stepX; }
    public int m_122430_() { return stepY; }
    public int m_122431_() { return stepZ; }

    public Direction m_122424_() { return values()[opposite]; }

    public Direction m_122427_() {
        if (data2d < 0) throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        return BY_2D[(data2d + 1) % 4];
    }

    public Direction m_122428_() {
        if (data2d < 0) throw new IllegalStateException("Unable to get CCW facing of " + this);
        return BY_2D[(data2d + 3) % 4];
    }

    public static Direction m_122376_(int value) {
        return values()[Math.abs(value % 6)];
    }

    public static Direction m_122364_(double yRot) {
        return BY_2D[(int) Math.floor(yRot / 90.0 + 0.5) & 3];
    }
}
