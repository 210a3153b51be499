// Stand-in for Minecraft 1.20.1 and Forge 47 (not the game's code): draws an item. An item whose model
// (assets/<namespace>/models/item/<path>.json) has the parent builtin/entity is drawn by its own renderer, from
// its client extensions, as the game does; the stand-in draws no other item.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import org.jetbrains.annotations.Nullable;

public class ItemRenderer {
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
            MultiBufferSource buffer, @Nullable Level level, int seed) {
        if (stack.m_41619_() || !isBuiltinEntity(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()))) return;
        IClientItemExtensions.of(stack).getCustomRenderer().m_108829_(stack, context, poseStack, buffer, light, overlay);
    }

    private static boolean isBuiltinEntity(ResourceLocation item) {
        String path = "/assets/" + item.m_135827_() + "/models/item/" + item.m_135815_() + ".json";
        try (InputStream in = ItemRenderer.class.getResourceAsStream(path)) {
            return in != null && new String(in.readAllBytes(), StandardCharsets.UTF_8).replace(" ", "")
                    .matches("(?s).*\"parent\":\"(minecraft:)?builtin/entity\".*");
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
    }
}
