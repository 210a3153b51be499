// Stand-in for Minecraft 1.20.1 (not the game's code): chat text, literal or translated.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, false);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true);
    }

    /** The text as shown, translations resolved through the game's language. */
    String getString();
}
