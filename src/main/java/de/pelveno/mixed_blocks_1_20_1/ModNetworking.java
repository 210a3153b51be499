/*
 * A Forge SimpleChannel with a single message, an empty UnmixPacket. On the server's main thread
 * its handler unmixes only when the sender's open menu is a BlockMixerMenu.
 */
package de.pelveno.mixed_blocks_1_20_1;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's channel. The Unmix button sends UnmixPacket, and the server unmixes in the sender's open
 * mixer menu, which holds the grid contents that matter.
 */
public class ModNetworking {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both sides must report the same version string, so a client and server holding different
     * values refuse the channel.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(Mixed_blocks_1_20_1.MODID, "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void register() {
        // Discriminator 0. The packet has no fields, so encode writes nothing and decode just
        // makes a new one.
        INSTANCE.registerMessage(0, UnmixPacket.class, UnmixPacket::encode, UnmixPacket::decode, UnmixPacket::handle);
    }

    public static class UnmixPacket {
        public UnmixPacket() {
        }

        public static void encode(UnmixPacket packet, FriendlyByteBuf buf) {
        }

        public static UnmixPacket decode(FriendlyByteBuf buf) {
            return new UnmixPacket();
        }

        public static void handle(UnmixPacket packet, Supplier<NetworkEvent.Context> context) {
            context.get().enqueueWork(() -> {
                ServerPlayer player = context.get().getSender();
                // A null sender, or an open menu of any other kind or none at all, makes the
                // packet do nothing.
                if (player != null && player.f_36096_ instanceof BlockMixerMenu menu) {
                    menu.performUnmix();
                }
            });
            // Marked handled straight away; the queued work runs later on the main thread.
            context.get().setPacketHandled(true);
        }
    }
}
