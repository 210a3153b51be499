// Stand-in for Minecraft 1.20.1 (not the game's code): render state; with no screen to draw on it keeps nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

public final class RenderSystem {
    private RenderSystem() {}

    public static void setShader(Supplier<ShaderInstance> supplier) {
        supplier.get();
    }

    public static void setShaderColor(float r, float g, float b, float a) {
    }
}
