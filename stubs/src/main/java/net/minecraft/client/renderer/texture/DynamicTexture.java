// Stand-in for Minecraft's DynamicTexture: keeps what it last uploaded, as the GPU would.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture {
    private final NativeImage pixels;
    public BufferedImage uploaded;

    public DynamicTexture(NativeImage pixels) {
        this.pixels = pixels;
        m_117985_();
    }

    /**
     * The pixels are not uploaded here; Minecraft's bind uploads nothing either, but it binds a
     * GPU texture.
     */
    public void m_117966_() {} // bind: no GPU here; GuiGraphics reads the uploaded image

    public void m_117985_() {
        uploaded = new BufferedImage(pixels.m_84982_(), pixels.m_85084_(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < uploaded.getHeight(); y++) {
            for (int x = 0; x < uploaded.getWidth(); x++) {
                int abgr = pixels.m_84985_(x, y);
                uploaded.setRGB(x, y, abgr & 0xFF00FF00 | (abgr & 0xFF) << 16 | abgr >> 16 & 0xFF);
            }
        }
    }

    public void close() { pixels.close(); }
}
