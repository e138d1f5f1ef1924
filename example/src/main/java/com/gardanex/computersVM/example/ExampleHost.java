package com.gardanex.computersVM.example;

import java.awt.*;
import java.awt.event.*;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import javax.swing.*;

import com.gardanex.computersVM.*;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import org.lwjgl.glfw.GLFW;

import static net.minecraft.world.InteractionHand.MAIN_HAND;

// The example host: plays Minecraft's client and integrated server for the mod, in a window at GUI scale 1.
// Arguments: [player name, default Dev] [a PNG that the server sends as the VM's frame]
public class ExampleHost {
    public static void main(String[] args) throws Exception {
        // 1. Load the mod; the player holds the Computer Controller
        ModLoader.load();
        Minecraft mc = Minecraft.m_91087_();
        String name = args.length > 0 ? args[0] : "Dev";
        // The same name on both sides, so server log lines name this player.
        LocalPlayer player = mc.f_91074_ = new LocalPlayer(name);
        // The target of the server's frame send and the sender of key packets.
        ServerPlayer serverPlayer = SimpleChannel.serverPlayer = new ServerPlayer(name);
        player.m_21008_(MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("computersvm", "computer_controller"))));

        // 2. The integrated server sends the picture, scaled to 224x180 RGBA, as the VM's frame
        if (args.length > 1) {
            BufferedImage picture = new BufferedImage(224, 180, BufferedImage.TYPE_INT_ARGB);
            // drawImage scales the picture to fill 224x180 whatever its size.
            picture.createGraphics().drawImage(ImageIO.read(new File(args[1])), 0, 0, 224, 180, null);
            byte[] rgba = new byte[224 * 180 * 4];
            for (int i = 0; i < rgba.length; i++) {
                // Bytes come out R, G, B, A (shifts 16, 8, 0, then 24): 0xFF112233 gives 11 22 33
                // FF; byte 900 is pixel 225, at x 1, y 1.
                rgba[i] = (byte) (picture.getRGB(i / 4 % 224, i / 4 / 224) >> (i % 4 == 3 ? 24 : 16 - i % 4 * 8));
            }
            // Sent once, before any screen is open; the client keeps it and the terminal shows it
            // when opened.
            ComputersVM.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new VMScreenPacket(rgba));
        }

        // 3. Each frame the window draws the current screen, and a line while the mouse is grabbed
        JPanel panel = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                BufferedImage image = new BufferedImage(Minecraft.WIDTH, Minecraft.HEIGHT, BufferedImage.TYPE_INT_ARGB);
                GuiGraphics graphics = new GuiGraphics(image);
                graphics.m_280509_(0, 0, Minecraft.WIDTH, Minecraft.HEIGHT, 0xFF3F6E2A);
                if (mc.f_91080_ != null) {
                    mc.f_91080_.m_88315_(graphics, 0, 0, 0);
                }
                if (InputConstants.cursorMode == GLFW.GLFW_CURSOR_DISABLED) {
                    graphics.m_280137_(mc.f_91062_, "Mouse captured", Minecraft.WIDTH / 2, 460, 0xFFFF55);
                }
                g.drawImage(image, 0, 0, null);
            }
        };
        panel.setPreferredSize(new Dimension(Minecraft.WIDTH, Minecraft.HEIGHT));

        // 4. Right button with no screen open uses the held item; left button is the screen's click
        panel.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (e.getButton() == MouseEvent.BUTTON3 && mc.f_91080_ == null) {
                    player.m_21120_(MAIN_HAND).m_41720_().m_7203_(new Level(true), player, MAIN_HAND);
                } else if (e.getButton() == MouseEvent.BUTTON1 && mc.f_91080_ != null) {
                    // At GUI scale 1 panel pixels are GUI coordinates, so the click passes
                    // unscaled.
                    mc.f_91080_.m_6375_(e.getX(), e.getY(), 0);
                }
            }
        });

        // 5. Keys, as GLFW codes: the Forge bus, then the screen
        JFrame window = new JFrame("computersVM example");
        window.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // AWT and GLFW codes agree for letters and digits (A is 65 in both), so those pass
                // through; Escape is 27 in AWT but 256 in GLFW.
                int key = switch (e.getKeyCode()) {
                    case KeyEvent.VK_ESCAPE -> GLFW.GLFW_KEY_ESCAPE;
                    case KeyEvent.VK_ENTER -> GLFW.GLFW_KEY_ENTER;
                    case KeyEvent.VK_CONTROL -> e.getKeyLocation() == KeyEvent.KEY_LOCATION_LEFT ? GLFW.GLFW_KEY_LEFT_CONTROL : GLFW.GLFW_KEY_RIGHT_CONTROL;
                    default -> e.getKeyCode();
                };
                // Every key reaches the bus, so with the controller held keys go to the server
                // even while the terminal is open.
                MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key));
                if (mc.f_91080_ != null) {
                    mc.f_91080_.m_7933_(key, e.getKeyCode(), 0);
                }
            }
        });
        window.add(panel);
        window.pack();
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        window.setVisible(true);
        // Repaints about 30 times a second, on the Swing event thread.
        new Timer(33, e -> panel.repaint()).start();
    }
}
