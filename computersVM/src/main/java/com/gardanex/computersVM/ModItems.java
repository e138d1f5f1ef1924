/*
 * Registers one item, computer_controller, whose m_7203_ override opens a VMScreen through
 * Minecraft.m_91087_() when level.m_5776_() is true. Entries are only created once register hands
 * the DeferredRegister to an event bus, so COMPUTER_CONTROLLER.get() elsewhere depends on that
 * call having run.
 */
package com.gardanex.computersVM;

import com.gardanex.computersVM.client.gui.VMScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * The "computersvm" namespace here matches the mod id used by VMClientEvents and the texture
     * locations in VMScreen.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "computersvm");

    public static final RegistryObject<Item> COMPUTER_CONTROLLER = ITEMS.register("computer_controller",
            () -> new Item(new Item.Properties()) {
                @Override
                public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
                    if (level.m_5776_()) {
                        // Open the VMScreen on the client
                        Minecraft.m_91087_().m_91152_(new VMScreen());
                    }
                    // The m_5776_() flag that decides whether the screen opens is also passed into
                    // the result, so the returned holder varies with that flag.
                    return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
                }
            });

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
