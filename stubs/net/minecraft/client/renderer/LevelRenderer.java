// Stand-in for Minecraft 1.20.1 (not the game's code): packed light lookup.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.Level;

public class LevelRenderer {
    public static int m_109541_(BlockAndTintGetter getter, BlockPos pos) {
        if (getter instanceof Level level) {
            return level.lightAt(pos);
        }
        return Level.FULL_BRIGHT;
    }
}
