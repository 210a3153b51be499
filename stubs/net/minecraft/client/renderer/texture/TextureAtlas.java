// Stand-in for Minecraft 1.20.1 (not the game's code): a 1024x1024 atlas of 16x16 cells, one per name.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
    private static final int SIZE = 1024;
    private static final int CELL = 16;
    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new HashMap<>();

    // The game stitches known textures up front; here each new name gets the next free cell.
    public synchronized TextureAtlasSprite m_118316_(ResourceLocation name) {
        TextureAtlasSprite sprite = sprites.get(name);
        if (sprite == null) {
            int index = sprites.size();
            int perRow = SIZE / CELL;
            if (index >= perRow * perRow) {
                throw new IllegalStateException("Atlas full, cannot place " + name);
            }
            sprite = new TextureAtlasSprite(name, SIZE, SIZE, index % perRow * CELL, index / perRow * CELL, CELL, CELL);
            sprites.put(name, sprite);
        }
        return sprite;
    }
}
