// Stand-in for Minecraft's MouseHandler.
package net.minecraft.client;

public class MouseHandler {
    private boolean mouseGrabbed;

    public boolean m_91600_() { return mouseGrabbed; }

    public void m_91601_() { mouseGrabbed = true; }

    public void m_91602_() { mouseGrabbed = false; }
}
