package de.pelveno.mixed_blocks_1_20_1;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Client screen for BlockMixerMenu; unmixing is sent to the server as a packet, because the
 * server-side menu holds the grid contents that matter.
 */
public class BlockMixerGUI extends AbstractContainerScreen<BlockMixerMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("mixed_blocks_1_20_1", "textures/gui/container/block_mixer.png");

    // Unmix button reference
    private Button unmixButton;

    public BlockMixerGUI(BlockMixerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        // pTitle is ignored; the title is always this fixed literal.
        super(pMenu, pPlayerInventory, Component.m_237113_("Block Mixer"));
        this.f_97727_ = 166; // Proper height for all slots
        // 166 - 94 = 72 puts the inventory label just above the player inventory rows, which the
        // menu places at y 84.
        this.f_97731_ = this.f_97727_ - 94; // Proper inventory label spacing
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Add Unmix button below the result slot
        int buttonX = this.f_97735_ + 114;
        // Offsets are added to f_97735_ and f_97736_ so the button moves with the panel; the
        // button is rebuilt on every m_7856_ call.
        int buttonY = this.f_97736_ + 60;

        unmixButton = Button.m_253074_(Component.m_237113_("Unmix"), button -> {
            // Send packet to server to handle unmixing
            ModNetworking.INSTANCE.sendToServer(new ModNetworking.UnmixPacket());
        }).m_252987_(buttonX, buttonY, 37, 20).m_253136_();

        m_142416_(unmixButton);
    }

    @Override
    protected void m_7286_(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        // Draw the background texture
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        pGuiGraphics.m_280218_(TEXTURE, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        this.m_280273_(pGuiGraphics);
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        this.m_280072_(pGuiGraphics, pMouseX, pMouseY);

        // Update button state based on current slot contents
        updateButtonState();
    }

    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        // Draw the title and inventory labels
        pGuiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 4210752, false); // Container title
        pGuiGraphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 4210752, false); // Inventory label
    }

    private void updateButtonState() {
        // Button is only active while a mixed block sits in the middle slot
        ItemStack middleSlot = this.f_97732_.getCraftingSlot(BlockMixerMenu.MIDDLE_SLOT);
        // The button is enabled only while the merged item sits there.
        boolean hasMixedBlock = !middleSlot.m_41619_() && middleSlot.m_41720_() == Mixed_blocks_1_20_1.MERGED_BLOCK_ITEM.get();
        unmixButton.f_93623_ = hasMixedBlock;
    }
}
