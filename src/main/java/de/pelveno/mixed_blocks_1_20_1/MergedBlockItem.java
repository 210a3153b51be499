/*
 * The item form of the merged block: it supplies a MergedBlockItemRenderer for client rendering
 * and names each stack after the two blocks stored in its tag.
 */
package de.pelveno.mixed_blocks_1_20_1;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

public class MergedBlockItem extends BlockItem {
    public MergedBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The renderer is built on first request and reused afterwards by this extensions object.
        consumer.accept(new IClientItemExtensions() {
            private MergedBlockItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new MergedBlockItemRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
    }

    /**
     * When BlockA and BlockB both resolve, the name reads "Merged Block (", then each block's
     * m_7705_ key wrapped by Component.m_237115_ joined by " + ", then ")". A missing tag or key,
     * or an unresolvable name, gives the default name from super.
     */
    @Override
    public Component m_7626_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("BlockA") && tag.m_128441_("BlockB")) {
            Block blockA = MergedBlockEntity.registeredBlock(tag.m_128461_("BlockA"));
            Block blockB = MergedBlockEntity.registeredBlock(tag.m_128461_("BlockB"));

            if (blockA != null && blockB != null) {
                return Component.m_237113_("Merged Block (")
                        .m_7220_(Component.m_237115_(blockA.m_7705_()))
                        .m_130946_(" + ")
                        .m_7220_(Component.m_237115_(blockB.m_7705_()))
                        .m_130946_(")");
            }
        }
        return super.m_7626_(stack);
    }

}
