package com.gardanex.computersVM.client.gui;

public class VMHandler {
    public static void startVirtualMachine(String isoPath) {
        // Execute asynchronously so the Minecraft client thread is not blocked
        Thread vmThread = new Thread(() -> {
            try {
                System.out.println("Checking for VirtualBox runtime dependencies...");

                // Command to power on the virtual target environment named "Minecraft_VM_Target"
                ProcessBuilder pb = new ProcessBuilder("C:\\Program Files\\Oracle\\VirtualBox\\VBoxManage.exe", "startvm", "Minecraft_VM_Target");
                pb.redirectErrorStream(true);
                Process process = pb.start();

                // Wait for VBoxManage to finish
                process.waitFor();
            } catch (Exception e) {
                System.out.println("VirtualBox Execution Failure. Ensure VirtualBox installation path matches default directory.");
                e.printStackTrace();
            }
        });
        vmThread.setDaemon(true);
        vmThread.start();
    }
}
