// Stand-in for Minecraft's TextureManager.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, DynamicTexture> byPath = new HashMap<>();

    public ResourceLocation m_118490_(String name, DynamicTexture texture) {
        // Numbered by total count, not per name as Minecraft does.
        ResourceLocation location = new ResourceLocation("minecraft", "dynamic/" + name + "_" + (byPath.size() + 1));
        byPath.put(location, texture);
        return location;
    }

    public DynamicTexture m_118506_(ResourceLocation location) { return byPath.get(location); }
}
