package com.gardanex.computersVM.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.BufferUtils;
import org.lwjgl.PointerBuffer;
import org.lwjgl.system.MemoryUtil;
import org.lwjgl.util.tinyfd.TinyFileDialogs;

public class VMScreen extends Screen {
    private static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation("computersvm", "textures/gui/vm_placeholder.png");
    private boolean isMouseCaptured = false;
    private String selectedIsoPath = "";

    public VMScreen() {
        super(Component.m_237113_("Virtual Machine Terminal"));
    }

    @Override
    protected void m_7856_() {
        this.m_142416_(Button.m_253074_(Component.m_237113_("Mount ISO File"), button -> {
            openISOFilePicker();
        }).m_252987_(this.f_96543_ / 2 - 100, 40, 200, 20).m_253136_());
    }

    public void openISOFilePicker() {
        // Run the file dialog on a separate thread so Minecraft rendering does not freeze
        Thread pickerThread = new Thread(() -> {
            try {
                // Filter pattern list for the dialog
                PointerBuffer filterPatterns = BufferUtils.createPointerBuffer(1);
                filterPatterns.put(MemoryUtil.memUTF8("*.iso"));
                filterPatterns.flip();

                String resultPath = TinyFileDialogs.tinyfd_openFileDialog(
                        "Select OS Installation ISO",
                        "",
                        filterPatterns,
                        "ISO Files (*.iso)",
                        false
                );

                if (resultPath != null) {
                    selectedIsoPath = resultPath;
                    System.out.println("Loaded ISO: " + selectedIsoPath);

                    // Boot the virtual machine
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
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Clicking inside the terminal area captures the mouse
        if (mouseX >= this.f_96543_ / 2 - 128 && mouseX <= this.f_96543_ / 2 + 128 && mouseY >= 50 && mouseY <= 216) {
            isMouseCaptured = true;
            if (this.f_96541_ != null) {
                this.f_96541_.f_91067_.m_91601_();
            }
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Press Left Control (341) to release the captured mouse cursor
        if (keyCode == 341 && isMouseCaptured) {
            isMouseCaptured = false;
            if (this.f_96541_ != null) {
                this.f_96541_.f_91067_.m_91602_();
            }
            return true;
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);

        int x = (this.f_96543_ - 256) / 2;
        int y = (this.f_96544_ - 166) / 2 + 20;

        // Paint texture image background layer to display the container frame
        guiGraphics.m_280218_(BACKGROUND_TEXTURE, x, y, 0, 0, 256, 166);

        // Status line at the top of the screen
        if (!selectedIsoPath.isEmpty()) {
            guiGraphics.m_280137_(this.f_96547_, "VM Running... [Press L-CTRL to release mouse]", this.f_96543_ / 2, 10, 0x00FF00);
        } else {
            guiGraphics.m_280137_(this.f_96547_, "No Bootable Media Found", this.f_96543_ / 2, 10, 0xFF0000);
        }

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false; // Keeps the game running while this screen is open
    }
}
