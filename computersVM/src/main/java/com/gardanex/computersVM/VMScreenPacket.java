/*
 * Carries one raw frame of the VM display to the client: encode writes the bytes with their
 * length, decode reads them back, and handle stores them in the static latestFrame, which each new
 * packet overwrites.
 */
package com.gardanex.computersVM;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class VMScreenPacket {
    // The last frame the server sent, read by VMScreen
    public static byte[] latestFrame;

    private final byte[] frame;

    public VMScreenPacket(byte[] frame) {
        this.frame = frame;
    }
    public static VMScreenPacket decode(FriendlyByteBuf buf) {
        return new VMScreenPacket(buf.m_130052_());
    }
    public static void encode(VMScreenPacket msg, FriendlyByteBuf buf) {
        buf.m_130087_(msg.frame);
    }
    public static void handle(VMScreenPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> latestFrame = msg.frame);
        ctx.get().setPacketHandled(true);
    }
}
