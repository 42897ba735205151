// Stand-in for Minecraft 1.20.1's Screen (class_437): widgets as children; a click goes to the child under the
// mouse, which then gets the drags until the mouse is released.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    private final class_2561 title;
    private final List<class_339> children = new ArrayList<>();
    private class_339 dragged;
    protected class_310 field_22787; // client
    public int field_22789; // width
    public int field_22790; // height

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public class_2561 getTitle() {
        return title;
    }

    public void method_25423(class_310 client, int width, int height) { // init
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() { // init
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        for (class_339 child : children) {
            child.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public void method_25420(class_332 context) { // renderBackground
        // This stub makes one flat fill; the game draws a vertical gradient when a world is loaded
        // and a dirt texture when none is.
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    protected <T extends class_339> T method_37063(T child) { // addDrawableChild
        children.add(child);
        return child;
    }

    protected void method_37066(class_339 child) { // remove
        children.remove(child);
    }

    public List<class_339> method_25396() { // children
        return children;
    }

    public boolean method_25402(double mouseX, double mouseY, int button) { // mouseClicked
        for (class_339 child : children) {
            if (child.method_25402(mouseX, mouseY, button)) {
                dragged = child;
                return true;
            }
        }
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) { // mouseDragged
        return dragged != null && dragged.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    /**
     * The release goes to the child that took the click, wherever the mouse is; the game sends it
     * to the child under the mouse.
     */
    public boolean method_25406(double mouseX, double mouseY, int button) { // mouseReleased
        class_339 released = dragged;
        dragged = null;
        return released != null && released.method_25406(mouseX, mouseY, button);
    }

    public boolean method_25422() { // shouldPause
        return true;
    }

    public void method_25419() { // close
        field_22787.method_1507(null);
    }
}
