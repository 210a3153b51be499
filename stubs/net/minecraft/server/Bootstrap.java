// Stand-in for Minecraft 1.20.1 (not the game's code): fills the registries with the game's own blocks and items.
package net.minecraft.server;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class Bootstrap {
    public static void m_135870_() {
        Blocks.f_50016_.m_49966_();
        Items.f_41852_.toString();
    }
}
