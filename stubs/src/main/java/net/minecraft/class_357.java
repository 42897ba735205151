// Stand-in for Minecraft 1.20.1's SliderWidget (class_357): a click or drag sets its value (0..1) from the
// mouse x within its width, then it applies the value and updates its message.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753; // value

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        this.field_22753 = value;
    }

    protected abstract void method_25346(); // updateMessage

    protected abstract void method_25344(); // applyValue

    @Override
    protected void onClick(double mouseX, double mouseY) {
        onDrag(mouseX, mouseY);
    }

    @Override
    protected void onDrag(double mouseX, double mouseY) {
        field_22753 = Math.max(0.0, Math.min(1.0, (mouseX - getX()) / getWidth()));
        method_25344();
        method_25346();
    }
}
