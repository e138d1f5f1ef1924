// Stand-in for Forge's NetworkEvent.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }

        public void enqueueWork(Runnable work) { work.run(); } // the host runs client and server on one thread

        public ServerPlayer getSender() { return sender; }

        /**
         * Does nothing here, unlike Forge, which records the flag.
         */
        public void setPacketHandled(boolean packetHandled) {}
    }
}
