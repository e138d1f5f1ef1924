// Stand-in for Minecraft's Minecraft (the client), 854x480 at GUI scale 1.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {
    public static final int WIDTH = 854, HEIGHT = 480;
    private static final Minecraft f_90981_ = new Minecraft();
    private final TextureManager f_90987_ = new TextureManager();
    private final Window f_90990_ = new Window();
    public final Font f_91062_ = new Font();
    public LocalPlayer f_91074_;
    public Screen f_91080_;

    public static Minecraft m_91087_() { return f_90981_; }

    public TextureManager m_91097_() { return f_90987_; }

    public Window m_91268_() { return f_90990_; }

    /**
     * Unlike Minecraft, skips the old screen's removal hook and never replaces null with another
     * screen.
     */
    public void m_91152_(Screen screen) {
        this.f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, WIDTH, HEIGHT);
        }
    }
}
