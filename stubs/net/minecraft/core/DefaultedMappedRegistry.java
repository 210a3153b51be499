// Stand-in for Minecraft 1.20.1 and Forge 47 (not the game's code): one registry serving both the game's and Forge's view.
// With a default key it answers unknown keys with the default value and unregistered values with the default key.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.IForgeRegistry;
import org.jetbrains.annotations.Nullable;

public class DefaultedMappedRegistry<T> implements DefaultedRegistry<T>, IForgeRegistry<T> {
    private final Map<ResourceLocation, T> byKey = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();
    @Nullable
    private final ResourceLocation defaultKey;

    public DefaultedMappedRegistry(@Nullable ResourceLocation defaultKey) {
        this.defaultKey = defaultKey;
    }

    /** Stand-in: adds a value, as the game's registration and Forge's registry events do. */
    public T register(ResourceLocation key, T value) {
        if (byKey.containsKey(key)) throw new IllegalStateException("Duplicate registration " + key);
        byKey.put(key, value);
        byValue.put(value, key);
        if (value instanceof BlockItem blockItem) {
            Item.f_41373_.put(blockItem.m_40614_(), blockItem);
        }
        return value;
    }

    @Override
    public ResourceLocation m_7981_(T value) {
        ResourceLocation key = byValue.get(value);
        return key != null ? key : defaultKey;
    }

    @Override
    public T m_7745_(@Nullable ResourceLocation key) {
        T value = key == null ? null : byKey.get(key);
        return value != null || defaultKey == null ? value : byKey.get(defaultKey);
    }

    @Override
    public T getValue(@Nullable ResourceLocation key) {
        return m_7745_(key);
    }

    @Override
    public ResourceLocation getKey(T value) {
        return m_7981_(value);
    }

    @Override
    public boolean containsKey(@Nullable ResourceLocation key) {
        return byKey.containsKey(key);
    }
}
