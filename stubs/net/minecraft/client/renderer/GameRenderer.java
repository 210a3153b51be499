// Stand-in for Minecraft 1.20.1 (not the game's code): the shaders the mod asks for.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX_SHADER = new ShaderInstance();

    public static ShaderInstance m_172817_() {
        return POSITION_TEX_SHADER;
    }
}
