// Stand-in for Minecraft 1.20.1 (not the game's code): en_us names, the game's own few plus each
// namespace's assets/<namespace>/lang/en_us.json on the classpath, read when a key of it is first asked.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Language {
    private static final Language INSTANCE = new Language();
    private static final Pattern ENTRY = Pattern.compile("\"((?:\\\\.|[^\"\\\\])*)\"\\s*:\\s*\"((?:\\\\.|[^\"\\\\])*)\"");
    private final Map<String, String> names = new HashMap<>(Map.of(
            "block.minecraft.air", "Air", "block.minecraft.stone", "Stone", "block.minecraft.dirt", "Dirt",
            "block.minecraft.oak_planks", "Oak Planks", "block.minecraft.glass", "Glass",
            "container.inventory", "Inventory"));
    private final Set<String> loaded = new HashSet<>();

    public static Language m_128107_() {
        return INSTANCE;
    }

    public String m_6834_(String key) {
        int dot = key.indexOf('.');
        int end = key.indexOf('.', dot + 1);
        if (dot >= 0 && end > dot) load(key.substring(dot + 1, end));
        return names.getOrDefault(key, key);
    }

    private void load(String namespace) {
        if (!loaded.add(namespace) || namespace.equals("minecraft")) return;
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            // Escapes like \n or \" are stored exactly as written, where the game's JSON reading
            // decodes them.
            Matcher m = ENTRY.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (m.find()) names.put(m.group(1), m.group(2));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read language of " + namespace, e);
        }
    }
}
