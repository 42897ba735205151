// Stand-in for Minecraft 1.20.1's MinecraftClient (class_310), the game as the mod sees it: start() creates
// the one client, in a world with its player, and has Fabric Loader start the mods; tick(), renderFrame(),
// pressKey() and the mouse calls do what the game does each tick, frame and input.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    private static class_310 instance;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final class_1041 window = new class_1041();
    public class_746 field_1724 = new class_746(); // player
    public final class_327 field_1772 = new class_327(); // textRenderer
    public class_437 field_1755; // currentScreen

    public static class_310 start() {
        if (instance == null) {
            instance = new class_310();
            FabricLoader.getInstance().invokeEntrypoints();
        }
        return instance;
    }

    public static class_310 method_1551() { // getInstance
        return instance;
    }

    public class_1041 method_22683() { // getWindow
        return window;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void method_1507(class_437 screen) { // setScreen
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }

    public void tick() {
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public class_332 renderFrame(int mouseX, int mouseY) {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, 0.0f);
        if (field_1755 != null) {
            field_1755.method_25394(context, mouseX, mouseY, 0.0f);
        }
        return context;
    }

    public void pressKey(int code) {
        class_304.onKeyPressed(code);
    }

    public void mouseClicked(double x, double y) {
        if (field_1755 != null) field_1755.method_25402(x, y, 0);
    }

    public void mouseDragged(double x, double y, double deltaX, double deltaY) {
        if (field_1755 != null) field_1755.method_25403(x, y, 0, deltaX, deltaY);
    }

    public void mouseReleased(double x, double y) {
        if (field_1755 != null) field_1755.method_25406(x, y, 0);
    }
}
