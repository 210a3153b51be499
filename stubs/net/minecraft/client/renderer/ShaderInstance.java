// Stand-in for Minecraft 1.20.1 (not the game's code): a shader handle, nothing is compiled.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
