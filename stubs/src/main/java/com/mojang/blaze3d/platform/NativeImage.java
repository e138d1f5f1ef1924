// Stand-in for Minecraft's NativeImage: ABGR pixels.
package com.mojang.blaze3d.platform;

public class NativeImage {
    private final int width, height;
    private int[] pixels;

    public NativeImage(int width, int height, boolean useCalloc) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public int m_84982_() { return width; }

    public int m_85084_() { return height; }

    /**
     * No bounds or allocation check, unlike Minecraft's, which throws.
     */
    public int m_84985_(int x, int y) { return pixels[x + y * width]; }

    public void m_84988_(int x, int y, int abgr) {
        if (pixels == null) {
            throw new IllegalStateException("Image is not allocated.");
        }
        pixels[x + y * width] = abgr;
    }

    public void close() { pixels = null; }
}
