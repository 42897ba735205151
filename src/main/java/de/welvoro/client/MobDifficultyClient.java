/*
 * Client-side setup. It loads the client config, registers a key binding (default H) that opens
 * the HUD editor, adds the HUD renderer, and listens for level-update packets. The packet handler
 * reads the level on the networking thread and hands the assignment to the client thread through
 * execute. That way currentClientLevel is only written on the client thread. saveClientConfig
 * writes CLIENT_CONFIG back through the config class.
 */
package de.welvoro.client;

import de.welvoro.client.config.MobDifficultyClientConfig;
import de.welvoro.client.hud.HudEditorScreen;
import de.welvoro.client.hud.ModHudRenderer;
import de.welvoro.networking.ModPackets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class MobDifficultyClient implements ClientModInitializer {
    public static int currentClientLevel = 1;
    public static int currentProgressTier = 1;
    public static MobDifficultyClientConfig CLIENT_CONFIG;
    /**
     * The binding is registered in a static initializer, so it exists as soon as the class loads,
     * before onInitializeClient runs.
     */
    public static final class_304 OPEN_HUD_EDITOR = KeyBindingHelper.registerKeyBinding(
            new class_304("key.mobdifficultyrpg.open_hud_editor", class_3675.class_307.field_1668,
                    GLFW.GLFW_KEY_H, "category.mobdifficultyrpg")
    );


    @Override
    public void onInitializeClient() {
        CLIENT_CONFIG = MobDifficultyClientConfig.load();

        ClientPlayNetworking.registerGlobalReceiver(ModPackets.LEVEL_UPDATE_PACKET_ID, (client, handler, buf, responseSender) -> {
            // The int must be read from the buffer inside the handler; only the plain value is
            // passed to the client thread.
            int level = buf.readInt();
            client.execute(() -> { currentClientLevel = level; });
        });

        HudRenderCallback.EVENT.register(new ModHudRenderer());

        // Each method_1436 call consumes one queued press, so the loop handles every press from
        // the tick, and each press opens a fresh editor screen.
        ClientTickEvents.END_CLIENT_TICK.register(client -> { while (OPEN_HUD_EDITOR.method_1436()) { client.method_1507(new HudEditorScreen()); } });
    }

    public static void saveClientConfig() {
        MobDifficultyClientConfig.save(CLIENT_CONFIG);
    }
}
