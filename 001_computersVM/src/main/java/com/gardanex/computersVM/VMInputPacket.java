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
        ctx.get().setPacketHandled(true);
    }
}
