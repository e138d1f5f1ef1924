package com.gardanex.computersVM;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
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
        context.enqueueWork(() -> {
            System.out.println("Server received network key input: " + keycode + " from player: " + context.getSender().m_7755_().getString());
        });
        return true;
    }
}
