package com.gardanex.computersVM;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import com.gardanex.computersVM.client.gui.VMScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The mod as the loader joins it, in a window of 854x480: the display spans x 315-539, y 172-352.
class ComputersVMTest {
    static final Minecraft MC = Minecraft.m_91087_();
    static final LocalPlayer PLAYER = new LocalPlayer("Dev");
    static final ServerPlayer SERVER_PLAYER = new ServerPlayer("Dev");
    static Item controller;

    @BeforeAll
    static void load() throws Exception {
        ModLoader.load();
        MC.f_91074_ = PLAYER;
        SimpleChannel.serverPlayer = SERVER_PLAYER;
        controller = ForgeRegistries.ITEMS.getValue(new ResourceLocation("computersvm", "computer_controller"));
    }

    @BeforeEach
    void reset() {
        MC.m_91152_(null);
        VMScreenPacket.latestFrame = null;
        PLAYER.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(controller));
    }

    static VMScreen open() {
        controller.m_7203_(new Level(true), PLAYER, InteractionHand.MAIN_HAND);
        return (VMScreen) MC.f_91080_;
    }

    static List<String> render(VMScreen screen, BufferedImage image) {
        GuiGraphics graphics = new GuiGraphics(image);
        screen.m_88315_(graphics, 0, 0, 0);
        return graphics.strings;
    }

    static void sendFrame(byte[] frame) {
        ComputersVM.CHANNEL.send(PacketDistributor.PLAYER.with(() -> SERVER_PLAYER), new VMScreenPacket(frame));
    }

    static byte[] frame(int length, int r, int g, int b) {
        byte[] frame = new byte[length];
        for (int i = 0; i < length; i += 4) {
            frame[i] = (byte) r;
            frame[i + 1] = (byte) g;
            frame[i + 2] = (byte) b;
            frame[i + 3] = (byte) 0xFF;
        }
        return frame;
    }

    @Test
    void loadRegistersTheController() {
        assertNotNull(controller);
        assertSame(ModItems.COMPUTER_CONTROLLER.get(), controller);
    }

    @Test
    void useOpensTheTerminalOnTheClientOnly() {
        controller.m_7203_(new Level(false), PLAYER, InteractionHand.MAIN_HAND);
        assertNull(MC.f_91080_);
        assertInstanceOf(VMScreen.class, open());
    }

    @Test
    void terminalShowsReadyStatusButtonAndDarkDisplay() {
        VMScreen screen = open();
        BufferedImage image = new BufferedImage(854, 480, BufferedImage.TYPE_INT_ARGB);
        List<String> strings = render(screen, image);
        assertTrue(strings.containsAll(List.of("Mount ISO File", "CORE SYSTEM READY", "Mount an ISO to start...")), strings::toString);
        assertFalse(strings.contains("VM STATUS: BOOTING..."));
        assertEquals(0xFFC6C6C6, image.getRGB(301, 134)); // background texture
        assertEquals(0xFF0A0F1D, image.getRGB(320, 180)); // dark display
        assertEquals(0xFF00FFCC, image.getRGB(314, 250)); // border
        assertFalse(screen.m_7043_());
    }

    @Test
    void frameFromServerIsShownAndShortFrameIsNotCopied() {
        VMScreen screen = open();
        BufferedImage image = new BufferedImage(854, 480, BufferedImage.TYPE_INT_ARGB);
        sendFrame(frame(224 * 180 * 4, 0x11, 0x22, 0x33));
        render(screen, image);
        assertEquals(0xFF112233, image.getRGB(320, 180));
        assertEquals(0xFF112233, image.getRGB(538, 351));

        sendFrame(frame(224 * 180 * 4 - 4, 0x77, 0x77, 0x77));
        render(screen, image);
        assertEquals(0xFF112233, image.getRGB(320, 180));
    }

    @Test
    void clickInDisplayCapturesMouseAndLeftCtrlFreesIt() {
        VMScreen screen = open();
        assertFalse(screen.m_6375_(10, 470, 0));
        assertFalse(MC.f_91067_.m_91600_());
        assertTrue(screen.m_6375_(320, 180, 0));
        assertTrue(MC.f_91067_.m_91600_());
        assertTrue(screen.m_7933_(341, 0, 0));
        assertFalse(MC.f_91067_.m_91600_());
        assertFalse(screen.m_7933_(341, 0, 0)); // not captured: falls through
    }

    @Test
    void keysReachTheServerOnlyWithTheControllerInHand() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            MinecraftForge.EVENT_BUS.post(new InputEvent.Key(65));
            PLAYER.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            MinecraftForge.EVENT_BUS.post(new InputEvent.Key(66));
        } finally {
            System.setOut(out);
        }
        assertEquals("Server received key input: 65 from Dev", printed.toString().strip());
    }

    @Test
    void escClosesTheScreenAndFreesItsDisplay() {
        VMScreen screen = open();
        sendFrame(frame(224 * 180 * 4, 1, 2, 3));
        assertTrue(screen.m_7933_(256, 0, 0));
        assertNull(MC.f_91080_);
        assertThrows(IllegalStateException.class, () -> render(screen, new BufferedImage(854, 480, BufferedImage.TYPE_INT_ARGB)));
    }
}
