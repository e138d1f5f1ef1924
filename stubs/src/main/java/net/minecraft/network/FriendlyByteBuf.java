// Stand-in for Minecraft's FriendlyByteBuf, over a Netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public int readInt() { return source.readInt(); }

    public void writeInt(int value) { source.writeInt(value); }

    /**
     * Length as a plain int; Minecraft writes a VarInt.
     */
    public void m_130087_(byte[] bytes) { source.writeInt(bytes.length).writeBytes(bytes); }

    public byte[] m_130052_() {
        byte[] bytes = new byte[source.readInt()];
        source.readBytes(bytes);
        return bytes;
    }
}
