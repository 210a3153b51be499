// Stand-in for Minecraft 1.20.1 (not the game's code): a named-tag map; booleans are kept as bytes, as the game does.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public void m_128359_(String key, String value) { tags.put(key, value); }
    public void m_128405_(String key, int value) { tags.put(key, value); }
    public void m_128379_(String key, boolean value) { tags.put(key, (byte) (value ? 1 : 0)); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public String m_128461_(String key) {
        return tags.get(key) instanceof String s ? s : "";
    }

    public int m_128451_(String key) {
        return tags.get(key) instanceof Number n ? n.intValue() : 0;
    }

    /**
     * Reads the whole int, so an int of 256 gives true here, but false in the game, which takes
     * only its low byte.
     */
    public boolean m_128471_(String key) {
        return m_128451_(key) != 0;
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        copy.tags.putAll(tags);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag t && t.tags.equals(tags);
    }

    @Override
    public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("{");
        tags.forEach((k, v) -> out.append(out.length() > 1 ? "," : "").append(k).append(':')
                .append(v instanceof String ? "\"" + v + "\"" : v instanceof Byte ? v + "b" : v));
        return out.append('}').toString();
    }
}
