// Stand-in for Minecraft 1.20.1 (not the game's code): records what a screen draws.
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {}

    public record Text(String text, int x, int y, int color, boolean shadow) {}

    public final List<Blit> blits = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    private final Minecraft minecraft;
    private final MultiBufferSource.BufferSource bufferSource;

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.bufferSource = bufferSource;
    }

    /**
     * Unlike the game, which draws its missing texture in place of one it cannot find, this stub
     * throws when the texture is not on the classpath or cannot be read.
     */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        loadTexture(texture);
        blits.add(new Blit(texture, x, y, u, v, width, height));
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        String s = text.getString();
        texts.add(new Text(s, x, y, color, shadow));
        return x + font.m_92895_(s) + (shadow ? 1 : 0);
    }

    private static BufferedImage loadTexture(ResourceLocation texture) {
        String path = "assets/" + texture.m_135827_() + "/" + texture.m_135815_();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = GuiGraphics.class.getClassLoader();
        }
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("Missing texture " + texture + " (no " + path + " on the classpath)");
            }
            BufferedImage image = ImageIO.read(in);
            if (image == null) {
                throw new IllegalStateException("Texture " + texture + " is not a readable image");
            }
            return image;
        } catch (IOException e) {
            throw new IllegalStateException("Failed to read texture " + texture, e);
        }
    }
}
