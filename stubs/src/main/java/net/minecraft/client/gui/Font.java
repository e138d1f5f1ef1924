// Stand-in for Minecraft's Font: GuiGraphics draws with AWT's.
package net.minecraft.client.gui;

public class Font {
}
