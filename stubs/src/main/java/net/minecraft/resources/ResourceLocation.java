// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

/**
 * Nothing is validated here; Minecraft throws on invalid characters.
 */
public record ResourceLocation(String namespace, String path) {
}
