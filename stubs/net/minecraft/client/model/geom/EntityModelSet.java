// Stand-in for Minecraft 1.20.1 (not the game's code): the entity model layers (none here).
package net.minecraft.client.model.geom;

public class EntityModelSet {
}
