// Stand-in for Forge 47 (not Forge's code): an item's client-side extensions, such as its own renderer.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() { };

    static IClientItemExtensions of(ItemStack stack) {
        return of(stack.m_41720_());
    }

    static IClientItemExtensions of(Item item) {
        return item.getRenderPropertiesInternal() instanceof IClientItemExtensions extensions ? extensions : DEFAULT;
    }

    /**
     * Builds a new renderer on each call, unlike Forge, which returns the item renderer's one
     * shared instance.
     */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        Minecraft minecraft = Minecraft.m_91087_();
        return new BlockEntityWithoutLevelRenderer(minecraft.m_167982_(), minecraft.m_167973_());
    }
}
