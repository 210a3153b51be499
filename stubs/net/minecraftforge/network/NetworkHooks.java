// Stand-in for Forge 47 (not Forge's code): opens a menu on the server and, as Forge's opening packet does,
// its copy and screen on the client connected to that player.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import standin.Game;

public class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider provider) {
        int windowId = player.nextContainerCounter();
        AbstractContainerMenu menu = provider.m_7208_(windowId, player.m_150109_(), player);
        if (menu == null) return;
        // Unlike Forge, the player's open menu is not closed first and no container-open event is
        // posted; the new menu just replaces it.
        player.f_36096_ = menu;
        Minecraft minecraft = Minecraft.m_91087_();
        if (Game.serverPlayer() == player && minecraft.f_91074_ != null) {
            menu.remote = openOnClient(menu.m_6772_(), minecraft, windowId, provider.m_5446_());
            menu.m_38946_();
        }
    }

    private static <T extends AbstractContainerMenu> AbstractContainerMenu openOnClient(MenuType<T> type, Minecraft minecraft, int windowId, Component title) {
        Inventory inventory = minecraft.f_91074_.m_150109_();
        return MenuScreens.getScreenFactory(type, minecraft, windowId, title).map(factory -> {
            T menu = type.create(windowId, inventory, new FriendlyByteBuf());
            Screen screen = factory.m_96214_(menu, inventory, title);
            minecraft.f_91074_.f_36096_ = menu;
            minecraft.m_91152_(screen);
            return (AbstractContainerMenu) menu;
        }).orElse(null);
    }
}
