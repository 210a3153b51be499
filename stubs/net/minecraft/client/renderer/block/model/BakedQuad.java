// Stand-in for Minecraft 1.20.1 (not the game's code): a model face (no vertex data here).
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public class BakedQuad {
    private final TextureAtlasSprite sprite;

    public BakedQuad(TextureAtlasSprite sprite, Direction direction) {
        this.sprite = sprite;
    }

    public TextureAtlasSprite m_173410_() {
        return sprite;
    }
}
