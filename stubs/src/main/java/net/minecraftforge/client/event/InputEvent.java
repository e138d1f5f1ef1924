// Stand-in for Forge's InputEvent.
package net.minecraftforge.client.event;

public class InputEvent {
    public static class Key extends InputEvent {
        private final int key;

        /**
         * Key code only; no scan code, action or modifiers.
         */
        public Key(int key) { this.key = key; }

        public int getKey() { return key; }
    }
}
