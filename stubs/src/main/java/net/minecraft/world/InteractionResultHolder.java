// Stand-in for Minecraft's InteractionResultHolder: no caller reads it.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) { return new InteractionResultHolder<>(); }
}
