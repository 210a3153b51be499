// Stand-in for Minecraft 1.20.1 and Forge 47 (not the game's code): an item kind. As Forge does on the client,
// the constructor asks the item for its client extensions.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    public static final Map<Block, Item> f_41373_ = new HashMap<>();
    private Object renderProperties;

    public Item(Item.Properties properties) {
        initializeClient(extensions -> this.renderProperties = extensions);
    }

    @Override
    public Item m_5456_() { return this; }

    /**
     * Fixed at 64 here, while the game returns the stack size set through the item's properties,
     * which this stub ignores.
     */
    public int m_41459_() { return 64; }

    public String m_5524_() {
        ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(this);
        return "item." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
    }

    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(m_5524_());
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) { }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) { }

    public Object getRenderPropertiesInternal() { return renderProperties; }

    @Override
    public String toString() { return BuiltInRegistries.f_257033_.m_7981_(this).m_135815_(); }

    public static class Properties {
    }
}
