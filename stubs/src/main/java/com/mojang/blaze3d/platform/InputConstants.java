// Stand-in for Mojang's InputConstants: keeps the cursor mode of the one window.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static int cursorMode = 0x34001;

    /**
     * Records the mode only; Minecraft also applies it to the window through GLFW.
     */
    public static void m_84833_(long window, int cursorMode, double x, double y) { InputConstants.cursorMode = cursorMode; }
}
