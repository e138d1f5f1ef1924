package com.gardanex.computersVM.client.gui;

import java.io.File;

public class VMHandler {
    
    // THE ABSOLUTE PATH TO VIRTUALBOX
    private static final String VBOX_PATH = "C:\\Program Files\\Oracle\\VirtualBox\\VBoxManage.exe";
    private static final String VM_NAME = "Minecraft_VM_Target";

    /**
     * Returns at once, because VBoxManage runs on a daemon thread, so JVM exit does not wait for
     * it. A null or empty isoPath, or one naming no existing file, skips attaching and only starts
     * the VM.
     */
    public static void startVirtualMachine(String isoPath) {
        Thread vmThread = new Thread(() -> {
            try {
                // 1. Mount the ISO if one was provided
                if (isoPath != null && !isoPath.isEmpty()) {
                    File isoFile = new File(isoPath);
                    if (isoFile.exists()) {
                        // Mounts the ISO to the Virtual Optical Disk drive
                        ProcessBuilder attachPb = new ProcessBuilder(VBOX_PATH, "storageattach", VM_NAME, 
                            "--storagectl", "IDE", "--port", "1", "--device", "0", "--type", "dvddrive", "--medium", isoPath);
                        attachPb.redirectErrorStream(true);
                        Process attach = attachPb.start();
                        // Attaching must finish before startvm, so the VM starts with the disc
                        // already in its drive.
                        attach.waitFor(); // Wait for it to finish attaching
                        System.out.println("Attached ISO: " + isoPath);
                    }
                }

                // 2. Start the VM
                ProcessBuilder pb = new ProcessBuilder(VBOX_PATH, "startvm", VM_NAME);
                pb.redirectErrorStream(true); // Merge error output into standard output
                Process process = pb.start();

                // 3. Wait for the start command to finish
                process.waitFor();
                
            } catch (Exception e) {
                // Any failure here, including VBoxManage missing at VBOX_PATH, is only printed,
                // and the thread ends.
                System.out.println("VirtualBox Error. Check that VirtualBox is installed and VM 'Minecraft_VM_Target' exists.");
                e.printStackTrace();
            }
        });
        vmThread.setDaemon(true);
        vmThread.start();
    }
}
