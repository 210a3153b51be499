// Stand-in for Minecraft 1.20.1 (not the game's code): a fixed-width font, nothing is drawn.
package net.minecraft.client.gui;

public class Font {
    public int m_92895_(String text) {
        return 6 * text.length();
    }
}
