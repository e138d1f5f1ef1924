// Stand-in for Mojang's Window.
package com.mojang.blaze3d.platform;

import net.minecraft.client.Minecraft;

public class Window {
    /**
     * Fixed handle 1, not a GLFW window.
     */
    public long m_85439_() { return 1; }

    public int m_85441_() { return Minecraft.WIDTH; }

    public int m_85442_() { return Minecraft.HEIGHT; }
}
