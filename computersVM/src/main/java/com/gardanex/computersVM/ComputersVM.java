/*
 * Entry point of the mod: when the loader constructs it, it hands the mod event bus to ModItems,
 * then registers the input and screen packets on one network channel, whose static CHANNEL the
 * rest of the code sends through.
 */
package com.gardanex.computersVM;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("computersvm")
public class ComputersVM {
    /**
     * Both sides announce protocol "1" and accept only "1", so a peer with any other version is
     * refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("computersvm", "main"), () -> "1", "1"::equals, "1"::equals);

    public ComputersVM() {
        // 1. Register the item on the mod bus
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.register(modEventBus);

        // 2. Register the packets: key input to the server, VM frames to the client
        CHANNEL.registerMessage(0, VMInputPacket.class, VMInputPacket::encode, VMInputPacket::decode, (msg, ctx) -> VMInputPacket.handle(msg, ctx));
        CHANNEL.registerMessage(1, VMScreenPacket.class, VMScreenPacket::encode, VMScreenPacket::decode, VMScreenPacket::handle);
    }
}
