// The start: does the game's part through the stand-in in stubs/ (not part of the mod jar), printing each step.
package example;

import com.mojang.blaze3d.vertex.PoseStack;
import de.pelveno.mixed_blocks_1_20_1.Mixed_blocks_1_20_1;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Game;

public class Example {
    public static void main(String[] args) {
        Game game = Game.start(Mixed_blocks_1_20_1.class);
        Minecraft minecraft = Minecraft.m_91087_();

        // 1. A Block Mixer in the level, used by the player on the server and on the client.
        BlockState mixer = block("block_mixer").m_49966_();
        BlockPos mixerPos = new BlockPos(0, 64, 0);
        game.level.m_7731_(mixerPos, mixer, 3);
        game.clientLevel.m_7731_(mixerPos, mixer, 3);
        Object serverUse = mixer.m_60734_().m_6227_(mixer, game.level, mixerPos, game.player, InteractionHand.MAIN_HAND, null);
        Object clientUse = mixer.m_60734_().m_6227_(mixer, game.clientLevel, mixerPos, game.clientPlayer, InteractionHand.MAIN_HAND, null);
        AbstractContainerMenu menu = game.player.f_36096_;
        Screen screen = minecraft.f_91080_;
        GuiGraphics graphics = new GuiGraphics(minecraft, new MultiBufferSource.BufferSource());
        screen.m_88315_(graphics, 0, 0, 0.0f);
        System.out.println("1. use on server: " + serverUse + ", on client: " + clientUse + "; server menu "
                + menu.getClass().getSimpleName() + " with " + menu.f_38839_.size() + " slots; screen "
                + screen.getClass().getSimpleName() + " \"" + screen.m_96636_().getString() + "\" drew " + graphics.blits + " and " + graphics.texts);

        // 2. 10 stone into grid slot 3 and 4 dirt into slot 5, then the result taken as a pickup takes it.
        place(menu.f_38839_.get(3), new ItemStack(Blocks.f_50069_, 10));
        place(menu.f_38839_.get(5), new ItemStack(Blocks.f_50493_, 4));
        Slot resultSlot = menu.f_38839_.get(9);
        System.out.print("2. result shows " + resultSlot.m_7993_());
        ItemStack taken = resultSlot.m_6201_(64);
        resultSlot.m_142406_(game.player, taken);
        game.player.m_36356_(taken);
        ItemStack merged = game.player.m_150109_().m_8020_(0);
        System.out.println("; taken " + merged + ", grid slot 3 now " + menu.f_38839_.get(3).m_7993_()
                + ", slot 5 " + menu.f_38839_.get(5).m_7993_() + ", result " + resultSlot.m_7993_());

        // 3. The merged item's name and tags.
        System.out.println("3. name \"" + merged.m_41720_().m_7626_(merged).getString() + "\", tags " + merged.m_41783_());

        // 4. Placed from the hotbar: the level sets the block and its entity, the block hears who placed it,
        // and the stack loses the placed one.
        BlockState mergedState = block("merged_block").m_49966_();
        BlockPos placed = new BlockPos(2, 64, 0);
        game.player.m_146922_(90.0f);
        game.level.m_7731_(placed, mergedState, 3);
        mergedState.m_60734_().m_6402_(game.level, placed, mergedState, game.player, merged);
        merged.m_41774_(1);
        BlockEntity entity = game.level.m_7702_(placed);
        System.out.println("4. placed " + entity.getClass().getSimpleName() + " saved as " + entity.m_5995_());

        // 5. The client gets the block and the entity's update packet, then draws it and the item.
        game.clientLevel.m_7731_(placed, mergedState, 3);
        BlockEntity clientEntity = game.clientLevel.m_7702_(placed);
        clientEntity.m_142466_(((net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket) entity.m_58483_()).m_131708_());
        MultiBufferSource.BufferSource blockBuffers = new MultiBufferSource.BufferSource();
        minecraft.m_167982_().m_112265_(clientEntity).m_6922_(clientEntity, 0.0f, new PoseStack(), blockBuffers, Level.FULL_BRIGHT, 0);
        MultiBufferSource.BufferSource itemBuffers = new MultiBufferSource.BufferSource();
        minecraft.m_91291_().m_269128_(merged, ItemDisplayContext.GUI, Level.FULL_BRIGHT, 0, new PoseStack(), itemBuffers, game.clientLevel, 0);
        System.out.println("5. block renderer drew " + quads(blockBuffers) + " quads, item renderer drew " + quads(itemBuffers) + " quads");

        // 6. Broken: the drops, with the block entity in the loot parameters.
        LootParams.Builder loot = new LootParams.Builder(game.level).m_287289_(LootContextParams.f_81462_, entity);
        List<ItemStack> drops = mergedState.m_60734_().m_49635_(mergedState, loot);
        System.out.println("6. drops " + drops + " with tags " + drops.get(0).m_41783_());

        // 7. The drop is picked up onto the stack in the hotbar, which a click moves into the middle slot;
        // the server's tick sends the menu to the client, and Unmix is pressed.
        game.player.m_36356_(drops.get(0));
        place(menu.f_38839_.get(4), menu.f_38839_.get(37).m_6201_(64));
        menu.m_38946_();
        screen.m_88315_(new GuiGraphics(minecraft, new MultiBufferSource.BufferSource()), 0, 0, 0.0f);
        Button unmix = (Button) screen.m_6702_().get(0);
        boolean active = unmix.f_93623_;
        unmix.m_5691_();
        System.out.println("7. Unmix active: " + active + "; middle slot now " + menu.f_38839_.get(4).m_7993_()
                + "; player inventory " + game.player.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).toList());
    }

    private static Block block(String name) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(Mixed_blocks_1_20_1.MODID, name));
    }

    /** As a click with a carried stack does: the slot takes it only if it may. */
    private static void place(Slot slot, ItemStack stack) {
        if (slot.m_5857_(stack)) slot.m_269060_(stack);
    }

    private static int quads(MultiBufferSource.BufferSource buffers) {
        return buffers.renderTypes().stream().mapToInt(type -> buffers.vertices(type).size()).sum() / 4;
    }
}
