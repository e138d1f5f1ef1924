// Stand-in for Minecraft's GuiGraphics: draws into the host's image; keeps the strings drawn.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> strings = new ArrayList<>();
    private final Graphics2D graphics;

    public GuiGraphics(BufferedImage target) { this.graphics = target.createGraphics(); }

    /**
     * Ignores textureWidth and textureHeight, which Minecraft divides u and v by; matches only
     * when the texture has exactly that size.
     */
    public void m_280163_(ResourceLocation location, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        DynamicTexture dynamic = Minecraft.m_91087_().m_91097_().m_118506_(location);
        try {
            BufferedImage image = dynamic != null ? dynamic.uploaded : ImageIO.read(getClass().getResource("/assets/" + location.namespace() + "/" + location.path()));
            graphics.drawImage(image, x, y, x + width, y + height, (int) u, (int) v, (int) u + width, (int) v + height, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    /**
     * Unlike Minecraft, draws no drop shadow.
     */
    public void m_280137_(Font font, String text, int centerX, int y, int color) {
        strings.add(text);
        graphics.setColor(new Color((color & 0xFC000000) == 0 ? color | 0xFF000000 : color, true));
        graphics.drawString(text, centerX - graphics.getFontMetrics().stringWidth(text) / 2, y + graphics.getFontMetrics().getAscent());
    }
}
