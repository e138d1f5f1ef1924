// Stand-in for Minecraft's Font: GuiGraphics draws text with AWT's font.
package net.minecraft.client.gui;

public class Font {
}
