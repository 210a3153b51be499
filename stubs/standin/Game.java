// Stand-in for Minecraft 1.20.1 with Forge 47 (not their code): the host that loads a mod as Forge does and
// holds one server level with its player and the client level with the client's player, connected to it.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Game {
    private static final Set<Class<?>> loaded = new HashSet<>();
    private static Game current;

    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player = new ServerPlayer(level);
    public final ClientLevel clientLevel = new ClientLevel();
    public final LocalPlayer clientPlayer = new LocalPlayer(clientLevel);

    private Game() {
    }

    /** Loads the mod once per run, then starts a fresh world whose client is Minecraft.m_91087_(). */
    public static Game start(Class<?> modClass) {
        load(modClass);
        Game game = new Game();
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91073_ = game.clientLevel;
        minecraft.f_91074_ = game.clientPlayer;
        minecraft.f_91080_ = null;
        current = game;
        return game;
    }

    /** The server's player at the other end of the client's connection. */
    public static ServerPlayer serverPlayer() {
        return current == null ? null : current.player;
    }

    /** As Forge: reads the mod id from mods.toml, constructs the mod, fires the registry events, then setup. */
    private static synchronized void load(Class<?> modClass) {
        if (!loaded.add(modClass)) return;
        Bootstrap.m_135870_();
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null || !modsToml().contains("modId=\"" + mod.value() + "\"")) {
            throw new IllegalStateException(modClass + " is not a mod named in META-INF/mods.toml");
        }
        IEventBus bus = IEventBus.create();
        new FMLJavaModLoadingContext(bus);
        try {
            modClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass, e);
        }
        for (IForgeRegistry<?> registry : List.<IForgeRegistry<?>>of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES)) {
            bus.post(new RegisterEvent(registry));
        }
        for (ParallelDispatchEvent event : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent())) {
            bus.post(event);
            event.runEnqueuedWork();
        }
    }

    private static String modsToml() {
        try (InputStream in = Game.class.getResourceAsStream("/META-INF/mods.toml")) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8).replace(" ", "");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
