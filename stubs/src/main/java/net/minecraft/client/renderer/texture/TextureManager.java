// Stand-in for Minecraft's TextureManager: the dynamic textures by location.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, DynamicTexture> byPath = new HashMap<>();
    private final Map<String, Integer> prefixRegister = new HashMap<>();

    public ResourceLocation m_118490_(String name, DynamicTexture texture) {
        ResourceLocation location = new ResourceLocation("minecraft", "dynamic/" + name + "_" + prefixRegister.merge(name, 1, Integer::sum));
        byPath.put(location, texture);
        return location;
    }

    public DynamicTexture m_118506_(ResourceLocation location) { return byPath.get(location); }
}
