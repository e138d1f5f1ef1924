// Stand-in for Forge's PacketDistributor: the host has one client.
package net.minecraftforge.network;

public class PacketDistributor<T> {
    public static final PacketDistributor<net.minecraft.server.level.ServerPlayer> PLAYER = new PacketDistributor<>();

    /**
     * The player is ignored here; Forge targets only that player.
     */
    public PacketTarget with(java.util.function.Supplier<T> player) { return new PacketTarget(); }

    public static class PacketTarget {}
}
