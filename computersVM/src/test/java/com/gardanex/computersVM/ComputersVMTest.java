/*
 * End-to-end tests of the mod on the stub Minecraft and Forge classes: the mod is loaded once,
 * each test resets the shared client state, then drives the controller, the terminal screen, the
 * channel and the VM commands, and checks the strings drawn and the pixels left in one image.
 */
package com.gardanex.computersVM;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.*;
import java.util.List;

import com.gardanex.computersVM.client.gui.*;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.lwjgl.glfw.GLFW.*;

// The mod as the loader joins it, in a window of 854x480: the display spans x 315-539, y 172-352.
class ComputersVMTest {
    static final Minecraft MC = Minecraft.m_91087_();
    static final LocalPlayer PLAYER = new LocalPlayer("Dev");
    /**
     * One full frame: 224 x 180 pixels at 4 bytes each, 161280 bytes.
     */
    static final int FRAME = 224 * 180 * 4;
    /**
     * VBOXMANAGE_LOG must be set, or Path.of(null) throws and the class fails to load; ANSWER
     * holds the path the file dialog returns, and its absence means a cancelled dialog.
     */
    static final Path LOG = Path.of(System.getenv("VBOXMANAGE_LOG")), ANSWER = Path.of("target/zenity-answer");
    static Item controller;
    /**
     * JUnit creates a new instance per test method, so each test starts on a blank image, while
     * renders within one test draw over the same image.
     */
    BufferedImage image = new BufferedImage(Minecraft.WIDTH, Minecraft.HEIGHT, BufferedImage.TYPE_INT_ARGB);

    @BeforeAll
    static void load() throws Exception {
        // Constructs the mod and posts registration, so the controller item exists before it is
        // looked up below.
        ModLoader.load();
        MC.f_91074_ = PLAYER;
        SimpleChannel.serverPlayer = new ServerPlayer("Dev");
        controller = ForgeRegistries.ITEMS.getValue(new ResourceLocation("computersvm", "computer_controller"));
    }

    @BeforeEach
    void reset() {
        // The client is static and shared, so the screen, the last frame and the held item are
        // reset before each test; one test empties the hand.
        MC.m_91152_(null);
        VMScreenPacket.latestFrame = null;
        PLAYER.m_21008_(MAIN_HAND, new ItemStack(controller));
    }

    VMScreen open() {
        // A client-side level; with a server-side one no screen opens, as the use test checks.
        controller.m_7203_(new Level(true), PLAYER, MAIN_HAND);
        return (VMScreen) MC.f_91080_;
    }

    List<String> render(VMScreen screen) {
        GuiGraphics graphics = new GuiGraphics(image);
        // Returns every string drawn, in order, as the stub GuiGraphics records them.
        screen.m_88315_(graphics, 0, 0, 0);
        return graphics.strings;
    }

    static void sendFrame(int length, int rgba) {
        byte[] frame = new byte[length];
        for (int i = 0; i < length; i++) {
            // The shift is 24, 16, 8, 0 as i mod 4 goes 0 to 3, so 0x112233FF gives the bytes 11
            // 22 33 FF for each pixel, red first and alpha last.
            frame[i] = (byte) (rgba >> 24 - i % 4 * 8);
        }
        ComputersVM.CHANNEL.send(PacketDistributor.PLAYER.with(() -> SimpleChannel.serverPlayer), new VMScreenPacket(frame));
    }

    static List<String> awaitLog(int lines) throws Exception {
        // Polls every 100 ms, at most 100 times (about 10 s), until the log exists with at least
        // the given lines; if it never appears, the final read throws.
        for (int i = 0; i < 100 && (!Files.exists(LOG) || Files.readAllLines(LOG).size() < lines); i++) {
            Thread.sleep(100);
        }
        return Files.readAllLines(LOG);
    }

    @Test
    void loadRegistersTheController() {
        assertNotNull(controller);
        assertSame(ModItems.COMPUTER_CONTROLLER.get(), controller);
    }

    @Test
    void useOpensTheTerminalOnTheClientOnly() {
        controller.m_7203_(new Level(false), PLAYER, MAIN_HAND);
        assertNull(MC.f_91080_);
        assertInstanceOf(VMScreen.class, open());
    }

    @Test
    void terminalShowsReadyStatusButtonAndDarkDisplay() {
        VMScreen screen = open();
        List<String> strings = render(screen);
        assertTrue(strings.containsAll(List.of("Mount ISO File", "CORE SYSTEM READY", "Mount an ISO to start...")), strings::toString);
        assertFalse(strings.contains("VM STATUS: BOOTING..."));
        // Sample points: 301,134 lies outside the display, 320,180 inside it, and 314,250 one
        // pixel left of its first column, x 315.
        assertEquals(0xFFC6C6C6, image.getRGB(301, 134)); // background texture
        assertEquals(0xFF0A0F1D, image.getRGB(320, 180)); // dark display
        assertEquals(0xFF00FFCC, image.getRGB(314, 250)); // border
        // VMScreen must override the stub Screen's default of true.
        assertFalse(screen.m_7043_());
    }

    @Test
    void mountIsoAttachesItAndStartsTheVm() throws Exception {
        Path iso = Files.writeString(Path.of("target/test.iso").toAbsolutePath(), "iso");
        Files.deleteIfExists(LOG);
        Files.deleteIfExists(ANSWER); // the dialog is cancelled
        VMScreen screen = open();
        // x 427 is the window's centre (854 / 2); the click must be consumed even when the dialog
        // is then cancelled.
        assertTrue(screen.m_6375_(427, 20, 0));
        // Gives any VM command time to be logged; with the dialog cancelled none may appear.
        Thread.sleep(1500);
        assertFalse(Files.exists(LOG));

        Files.writeString(ANSWER, iso.toString());
        screen.m_6375_(427, 20, 0);
        assertEquals(List.of("storageattach Minecraft_VM_Target --storagectl IDE --port 1 --device 0 --type dvddrive --medium " + iso,
                "startvm Minecraft_VM_Target"), awaitLog(2));
        assertTrue(render(screen).contains("VM STATUS: BOOTING..."));

        Files.delete(LOG);
        // An ISO path that does not exist must skip the attach command and only start the VM.
        VMHandler.startVirtualMachine(iso + ".missing");
        assertEquals(List.of("startvm Minecraft_VM_Target"), awaitLog(1));
    }

    @Test
    void frameFromServerIsShownAndShortFrameIsNotCopied() {
        VMScreen screen = open();
        sendFrame(FRAME, 0x112233FF);
        render(screen);
        // 538,351 is the display's last pixel (315 + 223, 172 + 179), so only a full frame reaches
        // it; RGBA 11 22 33 FF reads back as ARGB FF112233.
        assertEquals(0xFF112233, image.getRGB(538, 351));

        // Four bytes short of a full frame: the earlier picture must stay.
        sendFrame(FRAME - 4, 0x777777FF);
        render(screen);
        assertEquals(0xFF112233, image.getRGB(320, 180));
    }

    @Test
    void clickInDisplayCapturesMouseAndLeftCtrlFreesIt() {
        VMScreen screen = open();
        // 10,470 is outside both the display and the button, so the click is not consumed and the
        // cursor stays free.
        assertFalse(screen.m_6375_(10, 470, 0));
        assertEquals(GLFW_CURSOR_NORMAL, InputConstants.cursorMode);
        assertTrue(screen.m_6375_(320, 180, 0));
        assertEquals(GLFW_CURSOR_DISABLED, InputConstants.cursorMode);
        assertSame(screen, MC.f_91080_);
        assertTrue(screen.m_7933_(GLFW_KEY_LEFT_CONTROL, 0, 0));
        assertEquals(GLFW_CURSOR_NORMAL, InputConstants.cursorMode);
        assertFalse(screen.m_7933_(GLFW_KEY_LEFT_CONTROL, 0, 0)); // not captured: falls through
    }

    @Test
    void keysReachTheServerOnlyWithTheControllerInHand() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // Only key 65 is posted with the controller held; the printed line also names the
            // ServerPlayer set up in load.
            MinecraftForge.EVENT_BUS.post(new InputEvent.Key(65));
            // The empty stack, whose item is null.
            PLAYER.m_21008_(MAIN_HAND, ItemStack.f_41583_);
            MinecraftForge.EVENT_BUS.post(new InputEvent.Key(66));
        } finally {
            System.setOut(out);
        }
        assertEquals("Server received key input: 65 from Dev", printed.toString().strip());
    }

    @Test
    void escClosesTheScreenAndFreesItsDisplay() {
        VMScreen screen = open();
        sendFrame(FRAME, 0x010203FF);
        assertTrue(screen.m_7933_(GLFW_KEY_ESCAPE, 0, 0));
        assertNull(MC.f_91080_);
        // The stub NativeImage throws IllegalStateException on a write after close, so this shows
        // ESC released the screen's image.
        assertThrows(IllegalStateException.class, () -> render(screen));
    }
}
