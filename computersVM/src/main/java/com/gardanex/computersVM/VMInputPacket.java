/*
 * Carries one int key code from client to server. Both codec pairs, the FriendlyByteBuf
 * constructor with toBytes and the static decode with encode, read or write exactly one int, so
 * either pair can serve the channel. Each handle variant defers its work through enqueueWork and
 * only logs the key and the sender's name.
 */
package com.gardanex.computersVM;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class VMInputPacket {
    private final int keycode;

    public VMInputPacket(int keycode) {
        this.keycode = keycode;
    }

    public VMInputPacket(FriendlyByteBuf buf) {
        this.keycode = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.keycode);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The logging is queued to run later rather than on the thread that delivered the packet.
        context.enqueueWork(() -> {
            System.out.println("Server received network key input: " + keycode + " from player: " + context.getSender().m_7755_().getString());
        });
        return true;
    }
    public static VMInputPacket decode(FriendlyByteBuf buf) {
        return new VMInputPacket(buf.readInt());
    }
    public static void encode(VMInputPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.keycode);
    }
    public static void handle(VMInputPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Get the player who sent this packet
            ServerPlayer player = ctx.get().getSender();
            
            if (player != null) {
                System.out.println("Server received key input: " + msg.keycode + " from " + player.m_7755_().getString());
            }
        });
        // The packet is marked handled at once, before the queued logging has run.
        ctx.get().setPacketHandled(true);
    }
}
