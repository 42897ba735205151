/*
 * Drives the HUD editor through simulated key and mouse input on the test client. Before each test
 * it installs a fresh default client config, clears the screen and presses H; the editor opens on
 * the next client tick. Helpers find a widget by label prefix, click it at a fraction of its width
 * and count sliders. The tests check config values, widget labels and the config file the editor
 * writes.
 */
package de.welvoro.client.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.welvoro.TestGame;
import de.welvoro.client.MobDifficultyClient;
import de.welvoro.client.config.MobDifficultyClientConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_357;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HudEditorScreenTest {
    private final class_310 client = TestGame.start();
    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("mobdifficultyrpg_client.json");
    private MobDifficultyClientConfig config;

    @BeforeEach
    void openTheEditorWithH() {
        // The same new object goes into the static and the field, so the assertions read the
        // config the screen edits.
        config = MobDifficultyClient.CLIENT_CONFIG = new MobDifficultyClientConfig();
        client.method_1507(null);
        client.pressKey(72); // GLFW_KEY_H
        // The key press has no effect until the client ticks.
        assertNull(client.field_1755);
        client.tick();
        assertInstanceOf(HudEditorScreen.class, client.field_1755);
    }

    @AfterEach
    void close() {
        // Closes the editor so no open screen carries into the next test.
        if (client.field_1755 != null) client.field_1755.method_25419();
    }

    private class_339 widget(String label) {
        // Matching by prefix is needed because labels carry the current value, as in "HUD Visible:
        // OFF". orElseThrow fails the test when no widget matches.
        return client.field_1755.method_25396().stream().filter(w -> w.getMessage().getString().startsWith(label)).findFirst().orElseThrow();
    }

    private void click(class_339 widget, double share) {
        // x lies share of the width from the left edge and y at the vertical middle. For a slider,
        // a share of 0.75 picks three quarters of its range.
        double x = widget.getX() + share * widget.getWidth(), y = widget.getY() + widget.getHeight() / 2.0;
        client.mouseClicked(x, y);
        client.mouseReleased(x, y);
    }

    private long sliders() {
        return client.field_1755.method_25396().stream().filter(w -> w instanceof class_357).count();
    }

    @Test
    void buttonsToggleVisibilityAndCycleStyles() throws IOException {
        // One click turns the HUD off, updates the label and writes the file at once.
        click(widget("HUD Visible"), 0.5);
        assertFalse(config.general.showAreaLevelHud);
        assertEquals("HUD Visible: OFF", widget("HUD Visible").getMessage().getString());
        assertTrue(Files.readString(file).contains("\"showAreaLevelHud\": false"));

        // Styles cycle TEXT, STYLE_1, STYLE_2, then back to TEXT. STYLE_2 adds a second slider,
        // for the progress bar scale.
        assertEquals(1, sliders());
        for (String style : new String[] {"STYLE_1", "STYLE_2", "TEXT"}) {
            click(widget("HUD Style"), 0.5);
            assertEquals("HUD Style: " + style, widget("HUD Style").getMessage().getString());
            assertEquals(style, config.general.hudStyle.name());
            assertEquals(style.equals("STYLE_2") ? 2 : 1, sliders());
        }
    }

    @Test
    void slidersSetScalesFromZeroToTwo() {
        // 0.75 of the 0 to 2 range is 1.5, and the label shows it with two decimals.
        click(widget("HUD Scale"), 0.75);
        assertEquals(1.5f, config.commonScale.hudScale);
        assertEquals("HUD Scale: 1.50", widget("HUD Scale").getMessage().getString());

        // Two clicks move from TEXT to STYLE_2, where the progress bar slider appears.
        click(widget("HUD Style"), 0.5);
        click(widget("HUD Style"), 0.5);
        click(widget("Progress Bar Scale"), 0.25);
        assertEquals(0.5f, config.style2.progressBarScale);
        // The progress bar slider at 0.25 gives 0.5, and the main scale keeps its default of 1.0.
        assertEquals(1.0f, config.style2.mainHudScale);
    }

    @Test
    void draggingMovesTheHudInsideTheScreenAndResetRestoresIt() throws IOException {
        // Pressing at (10, 10) grabs the text HUD at its default (5, 5). Dragging by (50, 30)
        // moves it to (55, 35).
        client.mouseClicked(10, 10);
        client.mouseDragged(60, 40, 50, 30);
        assertEquals(55, config.textStyle.hudTextX);
        assertEquals(35, config.textStyle.hudTextY);

        // "Area Level: 999" (90) + 4 by 9 + 4, kept inside the 427x240 screen.
        client.mouseDragged(1000, 1000, 940, 960);
        client.mouseReleased(1000, 1000);
        // Clamped to 427 - 94 = 333 and 240 - 13 = 227.
        assertEquals(427 - 94, config.textStyle.hudTextX);
        assertEquals(240 - 13, config.textStyle.hudTextY);
        // The release writes the clamped position to the file.
        assertTrue(Files.readString(file).contains("\"hudTextX\": 333"));

        // Reset puts the text HUD back at (5, 5).
        click(widget("Reset Positions"), 0.5);
        assertEquals(5, config.textStyle.hudTextX);
        assertEquals(5, config.textStyle.hudTextY);

        // This value is set directly, not through the editor. The close below still writes it, so
        // closing saves the whole config.
        config.style1.hudStyle1X = 99;
        client.field_1755.method_25419();
        assertNull(client.field_1755);
        assertTrue(Files.readString(file).contains("\"hudStyle1X\": 99"));
    }

    @Test
    void style2ProgressBarIsGrabbedAndKeptInsideAsDrawn() {
        // Two clicks switch from TEXT to STYLE_2.
        click(widget("HUD Style"), 0.5);
        click(widget("HUD Style"), 0.5);
        // Title 32 + 3 + bar 16: the bar drawn at y 40 ends at 91.
        client.mouseClicked(50, 92);
        client.mouseDragged(50, 100, 0, 8);
        assertEquals(40, config.style2.progressBarHudY);

        // y 91 is on the bar. The 909-pixel drag is clamped to 240 - 51 = 189, which puts the
        // bar's bottom on the screen's bottom edge.
        client.mouseClicked(50, 91);
        client.mouseDragged(50, 1000, 0, 909);
        assertEquals(240 - 51, config.style2.progressBarHudY);
    }
}
