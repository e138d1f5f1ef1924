package com.gardanex.computersVM.client.gui;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.NativeImage;
import com.gardanex.computersVM.VMScreenPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.BufferUtils;
import org.lwjgl.PointerBuffer;
import org.lwjgl.system.MemoryUtil;
import org.lwjgl.util.tinyfd.TinyFileDialogs;

@OnlyIn(Dist.CLIENT)
public class VMScreen extends Screen {
    private static final ResourceLocation BACKGROUND_TEXTURE = 
        new ResourceLocation("computersvm", "textures/gui/vm_placeholder.png");
    
    // The area where the VM image appears.
    private static final int DISPLAY_W = 224; 
    /**
     * A full frame is 224 * 180 * 4 = 161,280 bytes.
     */
    private static final int DISPLAY_H = 180;

    private boolean isMouseCaptured = false;
    /**
     * Empty until an ISO is picked; it selects the status text.
     */
    private String selectedIsoPath = "";

    // --- VM Display Variables ---
    private DynamicTexture displayTexture; 
    private ResourceLocation displayTextureLocation; 
    private NativeImage displayImage;

    public VMScreen() {
        super(Component.m_237113_("Virtual Machine Terminal"));
    }

    @Override
    protected void m_7856_() {
        // 1. ISO Picker Button at the top, above the VM display
        this.m_142416_(Button.m_253074_(
            Component.m_237113_("Mount ISO File"), 
            button -> openISOFilePicker()
        ).m_252987_(this.f_96543_ / 2 - 100, 10, 200, 20).m_253136_());

        // 2. Initialize the VM Display Canvas once
        if (this.displayImage == null) {
            // Only when no image exists, so a second init keeps the registered texture.
            this.displayImage = new NativeImage(DISPLAY_W, DISPLAY_H, false);
            this.displayTexture = new DynamicTexture(this.displayImage);
            this.displayTextureLocation = Minecraft.m_91087_().m_91097_().m_118490_("vm_display", this.displayTexture);
        }
    }

    // --- ISO File Picker Logic ---
    public void openISOFilePicker() {
        // The dialog blocks until answered, so it runs off the game thread, as a daemon.
        Thread pickerThread = new Thread(() -> {
            try {
                PointerBuffer filterPatterns = BufferUtils.createPointerBuffer(1);
                filterPatterns.put(MemoryUtil.memUTF8("*.iso"));
                filterPatterns.flip();

                String resultPath = TinyFileDialogs.tinyfd_openFileDialog(
                    "Select OS ISO", "", filterPatterns, "ISO Files (*.iso)", false
                );

                // Null when the dialog is cancelled.
                if (resultPath != null) {
                    this.selectedIsoPath = resultPath;
                    System.out.println("ISO Mounted Successfully: " + selectedIsoPath);
                    VMHandler.startVirtualMachine(selectedIsoPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        pickerThread.setDaemon(true);
        pickerThread.start();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        
        int x = (this.f_96543_ - 256) / 2;
        // In an 854x480 window: x = 299, y = 132, so the display starts at 315,172.
        int y = (this.f_96544_ - 256) / 2 + 20; 

        // 1. UPDATE LOGIC: Copy the latest received frame into the display image
        updateDisplayFromPacket();

        // 2. RENDER: Draw the background
        guiGraphics.m_280163_(BACKGROUND_TEXTURE, x, y, 0, 0, 256, 256, 256, 256);
        
        // 3. RENDER: Draw the live VM frame
        int innerX = x + 16; 
        // The click test repeats these offsets; change both together.
        int innerY = y + 40; 

        // A frame too short to copy still takes this branch and shows the image as last filled.
        if (displayTexture != null && VMScreenPacket.latestFrame != null) {
            // Bind the texture, then draw it over the full display area
            this.displayTexture.m_117966_(); 
            // Both sizes are 224x180, so pixels map 1:1.
            guiGraphics.m_280163_(this.displayTextureLocation, innerX, innerY, 0, 0, DISPLAY_W, DISPLAY_H, DISPLAY_W, DISPLAY_H);
        } else {
            // Fallback: Solid dark rectangle if no frame data is available
            guiGraphics.m_280509_(innerX, innerY, innerX + DISPLAY_W, innerY + DISPLAY_H, 0xFF0A0F1D);
        }

        // 4. RENDER: Draw a border around the VM display
        int frameColor = 0xFF00FFCC; // Cyan frame
        // Bars are 1 px thick just outside the display; top and bottom run one px further to cover
        // the corners.
        guiGraphics.m_280509_(innerX - 1, innerY - 1, innerX + DISPLAY_W + 1, innerY, frameColor); // Top
        guiGraphics.m_280509_(innerX - 1, innerY + DISPLAY_H, innerX + DISPLAY_W + 1, innerY + DISPLAY_H + 1, frameColor); // Bottom
        guiGraphics.m_280509_(innerX - 1, innerY, innerX, innerY + DISPLAY_H, frameColor); // Left
        guiGraphics.m_280509_(innerX + DISPLAY_W, innerY, innerX + DISPLAY_W + 1, innerY + DISPLAY_H, frameColor); // Right

        // Render the status or info text
        if (!this.selectedIsoPath.isEmpty()) {
            // Colours with no alpha bits draw opaque, so 0x00FFCC shows.
            guiGraphics.m_280137_(this.f_96547_, "VM STATUS: BOOTING...", this.f_96543_ / 2, innerY - 25, 0x00FFCC);
            guiGraphics.m_280137_(this.f_96547_, "[ Click to Capture Mouse | L-CTRL to Free ]", this.f_96543_ / 2, innerY + DISPLAY_H + 8, 0xAAAAAA);
        } else {
            guiGraphics.m_280137_(this.f_96547_, "CORE SYSTEM READY", this.f_96543_ / 2, innerY + 50, 0xFFFFFF);
            guiGraphics.m_280137_(this.f_96547_, "Mount an ISO to start...", this.f_96543_ / 2, innerY + 75, 0xFF5555);
        }

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    // --- STREAM UPDATE LOGIC: Map the received frame payload to the GUI ---
    private void updateDisplayFromPacket() {
        byte[] buffer = VMScreenPacket.latestFrame;
        if (buffer == null || this.displayImage == null) return;

        // Verify the buffer holds at least DISPLAY_W * DISPLAY_H * 4 bytes/pixel
        int expectedSize = DISPLAY_W * DISPLAY_H * 4;
        // Short frames are skipped whole; longer ones are read only up to 161,280 bytes.
        if (buffer.length < expectedSize) return;

        // Convert RGBA frame data to ABGR
        for (int py = 0; py < DISPLAY_H; py++) {
            for (int px = 0; px < DISPLAY_W; px++) {
                // Pixel (10, 2) starts at byte (2 * 224 + 10) * 4 = 1832.
                int index = (py * DISPLAY_W + px) * 4; 

                // The mask keeps a byte like 0xFF from becoming -1 before the shift.
                int r = buffer[index] & 0xFF;      
                int g = buffer[index + 1] & 0xFF;   
                int b = buffer[index + 2] & 0xFF;   
                int a = buffer[index + 3] & 0xFF;   

                // Pack it into Minecraft's expected ABGR format layout
                int abgr = (a << 24) | (b << 16) | (g << 8) | r;
                // Bytes 11 22 33 FF pack to 0xFF332211.
                this.displayImage.m_84988_(px, py, abgr); 
            }
        }
        
        // Upload the changed pixels to the texture
        this.displayTexture.m_117985_(); 
    }

    // --- Input Handling for Mouse/Keyboard Control ---
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int x = (this.f_96543_ - 256) / 2;
        int y = (this.f_96544_ - 256) / 2 + 20;
        int innerX = x + 16; 
        int innerY = y + 40;

        // If clicked inside the VM display, capture the mouse cursor
        if (mouseX >= innerX && mouseX <= innerX + DISPLAY_W && mouseY >= innerY && mouseY <= innerY + DISPLAY_H) {
            // The bounds include innerX + 224 and innerY + 180, so clicks on the right or bottom
            // border capture too.
            this.isMouseCaptured = true;
            if (this.f_96541_ != null) {
                InputConstants.m_84833_(this.f_96541_.m_91268_().m_85439_(), org.lwjgl.glfw.GLFW.GLFW_CURSOR_DISABLED, this.f_96541_.m_91268_().m_85441_() / 2, this.f_96541_.m_91268_().m_85442_() / 2); // Capture mouse; grabMouse closes screens
            }
            // Handled here, so the Mount button never sees the click.
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Press Left Control to release the mouse back to Minecraft
        if (keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_LEFT_CONTROL && this.isMouseCaptured) {
            // Only while captured; otherwise Left Control goes to super.
            this.isMouseCaptured = false;
            if (this.f_96541_ != null) {
                InputConstants.m_84833_(this.f_96541_.m_91268_().m_85439_(), org.lwjgl.glfw.GLFW.GLFW_CURSOR_NORMAL, this.f_96541_.m_91268_().m_85441_() / 2, this.f_96541_.m_91268_().m_85442_() / 2); // Release mouse
            }
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() { return false; }

    /**
     * Image and texture are freed but the fields stay set, so init will not rebuild them; this
     * instance is single-use.
     */
    @Override
    public void m_7379_() {
        // Free the texture and image memory when closing
        if (this.displayTexture != null) {
            this.displayTexture.close();
        }
        if (this.displayImage != null) {
            this.displayImage.close();
        }
        super.m_7379_();
    }
}
