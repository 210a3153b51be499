// Stand-in for Minecraft 1.20.1 (not the game's code): a positioned GUI widget, drawn as nothing.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry {
    public int f_93620_;
    public int f_93621_;
    public int f_93618_;
    public int f_93619_;
    public boolean f_93623_ = true;
    private Component f_93614_;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.f_93620_ = x;
        this.f_93621_ = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.f_93614_ = message;
    }

    public Component m_6035_() {
        return f_93614_;
    }

    /**
     * In this stub a widget draws nothing, unlike the game, where a visible widget renders itself.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }
}
