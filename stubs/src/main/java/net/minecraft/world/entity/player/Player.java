// Stand-in for Minecraft's Player: a name and one hand.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public abstract class Player {
    private final String name;
    private ItemStack mainHand = ItemStack.f_41583_;

    protected Player(String name) { this.name = name; }

    public Component m_7755_() { return Component.m_237113_(name); }

    /**
     * The hand is ignored; Minecraft also reads the off hand.
     */
    public ItemStack m_21120_(InteractionHand hand) { return mainHand; }

    public void m_21008_(InteractionHand hand, ItemStack stack) { mainHand = stack; }
}
