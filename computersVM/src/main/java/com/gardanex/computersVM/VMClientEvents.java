/*
 * Client-only listener, registered through the annotation, that turns each key input event into a
 * VMInputPacket for the server. It sends only while a local player exists and holds the
 * computer_controller item in the main hand.
 */
package com.gardanex.computersVM;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "computersvm", value = Dist.CLIENT)
public class VMClientEvents {

    private static final ResourceLocation VM_TEXTURE = 
        new ResourceLocation("computersvm", "textures/gui/vm_placeholder.png");
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // 1. Safely get the local player
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Key events that arrive with no local player are dropped, not sent.
        if (player == null)
            return;

        // 2. Get the item in the player's main hand
        ItemStack mainHand = player.m_21120_(InteractionHand.MAIN_HAND);

        // 3. Check if they are holding OUR item
        if (mainHand.m_41720_() == ModItems.COMPUTER_CONTROLLER.get()) {
            // Only the key code is sent, not the event's action or modifiers, so pressing,
            // repeating and releasing one key all produce identical packets.
            ComputersVM.CHANNEL.sendToServer(new VMInputPacket(event.getKey()));
        }
    }
}
