// Stand-in for Minecraft 1.20.1's ButtonWidget (class_4185): runs its action when clicked.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 onPress;
    private final class_7919 tooltip;

    public interface class_4241 { // PressAction
        void onPress(class_4185 button);
    }

    private class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7919 tooltip) {
        super(x, y, width, height, message);
        this.onPress = onPress;
        this.tooltip = tooltip;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { // builder
        return new class_7840(message, onPress);
    }

    public class_7919 getTooltip() {
        return tooltip;
    }

    @Override
    protected void onClick(double mouseX, double mouseY) {
        onPress.onPress(this);
    }

    public static class class_7840 { // Builder
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width;
        private int height;
        private class_7919 tooltip;

        private class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) { // dimensions
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_7840 method_46436(class_7919 tooltip) { // tooltip
            this.tooltip = tooltip;
            return this;
        }

        public class_4185 method_46431() { // build
            // Without dimensions() the box here is 0x0 at 0,0; the game's builder defaults to a
            // width of 150 and a height of 20.
            return new class_4185(x, y, width, height, message, onPress, tooltip);
        }
    }
}
