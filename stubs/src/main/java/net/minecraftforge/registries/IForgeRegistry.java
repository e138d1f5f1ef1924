// Stand-in for Forge's IForgeRegistry (an interface there).
package net.minecraftforge.registries;

public class IForgeRegistry<V> extends java.util.HashMap<net.minecraft.resources.ResourceLocation, V> {
    /**
     * A missing key gives null here; Forge's item registry gives air.
     */
    public V getValue(net.minecraft.resources.ResourceLocation key) { return get(key); }
}
