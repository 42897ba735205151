// Stand-in for Minecraft 1.20.1's ClickableWidget (class_339): a widget with a box and a message that takes
// left clicks, drags and releases inside it.
package net.minecraft;

public abstract class class_339 {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public class_2561 getMessage() { return message; }

    public void method_25355(class_2561 message) { // setMessage
        this.message = message;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        context.method_49601(x, y, width, height, 0xFFFFFFFF);
        context.method_27535(class_310.method_1551().field_1772, message, x + 4, y + (height - 8) / 2, 0xFFFFFF);
    }

    public boolean method_25402(double mouseX, double mouseY, int button) { // mouseClicked
        // This stub takes the click without checking whether the widget is active or visible, and
        // plays no click sound, unlike the game's widget.
        if (button != 0 || mouseX < x || mouseX >= x + width || mouseY < y || mouseY >= y + height) {
            return false;
        }
        onClick(mouseX, mouseY);
        return true;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) { // mouseDragged
        if (button != 0) {
            return false;
        }
        onDrag(mouseX, mouseY);
        return true;
    }

    public boolean method_25406(double mouseX, double mouseY, int button) { // mouseReleased
        return button == 0;
    }

    protected void onClick(double mouseX, double mouseY) {
    }

    protected void onDrag(double mouseX, double mouseY) {
    }
}
