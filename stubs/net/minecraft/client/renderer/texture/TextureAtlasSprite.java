// Stand-in for Minecraft 1.20.1 (not the game's code): one named 16x16 cell of an atlas.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation name;
    private final float u0;
    private final float u1;
    private final float v0;
    private final float v1;

    public TextureAtlasSprite(ResourceLocation name, int atlasWidth, int atlasHeight, int x, int y, int width, int height) {
        this.name = name;
        this.u0 = (float) x / atlasWidth;
        this.u1 = (float) (x + width) / atlasWidth;
        this.v0 = (float) y / atlasHeight;
        this.v1 = (float) (y + height) / atlasHeight;
    }

    /** Stand-in for contents().name(): the sprite's texture name. */
    public ResourceLocation name() {
        return name;
    }

    public float m_118409_() {
        return u0;
    }

    public float m_118410_() {
        return u1;
    }

    public float m_118411_() {
        return v0;
    }

    public float m_118412_() {
        return v1;
    }

    public float m_118367_(double u) {
        return u0 + (u1 - u0) * (float) u / 16.0F;
    }

    public float m_118393_(double v) {
        return v0 + (v1 - v0) * (float) v / 16.0F;
    }

    /**
     * Prints only the name, u0 and v0; the game's sprite also prints u1 and v1, and shows its
     * contents instead of a name.
     */
    @Override
    public String toString() {
        return "TextureAtlasSprite{name=" + name + ", u0=" + u0 + ", v0=" + v0 + "}";
    }
}
