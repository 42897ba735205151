/*
 * Before each test, a player at 30000 blocks sends area level 300 to the client. Each test then
 * renders one frame in a chosen HUD style and compares the recorded draw calls with expected
 * positions, sizes and colours. frame sets the style on the fresh config and fails if any draw
 * used a missing texture.
 */
package de.welvoro.client.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.welvoro.TestGame;
import de.welvoro.client.MobDifficultyClient;
import de.welvoro.client.config.MobDifficultyClientConfig;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The HUD for area level 300 (tier 3, 49 of its 125 levels done), received from the server. */
class ModHudRendererTest {
    private final class_310 client = TestGame.start();
    private MobDifficultyClientConfig config;

    @BeforeEach
    void receiveLevel300() {
        config = MobDifficultyClient.CLIENT_CONFIG = new MobDifficultyClientConfig();
        client.method_1507(null);
        class_3218 world = TestGame.world("overworld");
        class_3222 player = new class_3222(world);
        // 30000 blocks at 100 per level gives 300. The player tick sends the level and the client
        // tick receives it.
        player.setPosition(30000.5, 64.5, 0.5);
        player.method_5773();
        client.tick();
    }

    private List<class_332.Drawn> frame(MobDifficultyClientConfig.HudStyle style) {
        config.general.hudStyle = style;
        List<class_332.Drawn> drawn = client.renderFrame(0, 0).getDrawn();
        // drawn::toString builds the failure message only when the check fails.
        assertTrue(drawn.stream().noneMatch(d -> d.kind().equals("missing texture")), drawn::toString);
        return drawn;
    }

    private static void assertDrawn(class_332.Drawn expected, List<class_332.Drawn> drawn) {
        // contains compares every field of the record, so kind, text, position, size and colour
        // must all match.
        assertTrue(drawn.contains(expected), () -> expected + " not in " + drawn);
    }

    @Test
    void textStyleDrawsTheLevelWhereItIsPlacedAndScaled() {
        config.textStyle.hudTextX = 20;
        config.textStyle.hudTextY = 30;
        // At scale 2, "Area Level: " (12 characters, 72 wide) draws 144 by 18. "300" (18 wide)
        // starts at 20 + 144 = 164 and draws 36 by 18.
        config.commonScale.hudScale = 2.0f;

        List<class_332.Drawn> drawn = frame(MobDifficultyClientConfig.HudStyle.TEXT);

        assertEquals(List.of(new class_332.Drawn("text", "Area Level: ", 20, 30, 144, 18, 0xFFFFFFFF),
                new class_332.Drawn("text", "300", 164, 30, 36, 18, 0xFFFFAA00)), drawn);
    }

    @Test
    void style1DrawsAPanelWithTheTierColourAndProgress() {
        // The panel sits at the default hudStyle1Y of 30. Its size is 101 + 20 by 9 + 20, which
        // gives 121 by 29.
        List<class_332.Drawn> drawn = frame(MobDifficultyClientConfig.HudStyle.STYLE_1);

        // "Area Level: 300" (90) + 5 + the sword (6), with 10 padding; at (hudStyle1X - 10, hudStyle1Y - 10).
        assertDrawn(new class_332.Drawn("fill", "", -5, 20, 121, 29, 0x60000000), drawn);
        assertDrawn(new class_332.Drawn("border", "", -5, 20, 121, 29, 0xFF888888), drawn);
        // Tier 3's 0x44B3E1 blended 49/125 of the way to tier 4's 0xD86DCD.
        assertDrawn(new class_332.Drawn("text", "300", 77, 30, 18, 9, 0xFF7E97D9), drawn);
        // The progress track sits under the text, at y 30 + 9 = 39, and is as wide as the content
        // (101).
        assertDrawn(new class_332.Drawn("fill", "", 5, 39, 101, 4, 0xFF333333), drawn);
        // The filled part is 101 * 49 / 125 = 39.6, cut to 39. It uses the same blended colour as
        // the number.
        assertDrawn(new class_332.Drawn("fill", "", 5, 39, 39, 4, 0xFF7E97D9), drawn);
    }

    @Test
    void style2DrawsTheTexturesAndTheTierBar() {
        List<class_332.Drawn> drawn = frame(MobDifficultyClientConfig.HudStyle.STYLE_2);

        // The main panel is drawn at the default (10, 10). The title is drawn at the progress
        // bar's default Y of 40.
        assertDrawn(new class_332.Drawn("texture", "mobdifficultyrpg:textures/hud/hud_main.png uv 0.0,32.0 of 128x128", 10, 10, 128, 64, -1), drawn);
        assertDrawn(new class_332.Drawn("texture", "mobdifficultyrpg:textures/hud/hud_progress_title.png uv 0.0,48.0 of 128x128", 10, 40, 128, 32, -1), drawn);
        assertTrue(drawn.stream().anyMatch(d -> d.kind().equals("text") && d.what().equals("300")));
        // The empty bar sits at 40 + 32 + 3 = 75, under the title.
        assertDrawn(new class_332.Drawn("texture", "mobdifficultyrpg:textures/hud/progress_bar_empty.png uv 0.0,56.0 of 128x128", 10, 75, 128, 16, -1), drawn);
        // The tier 3 fill covers 128 * 49 / 125 = 50.2 pixels, cut to 50.
        assertDrawn(new class_332.Drawn("texture", "mobdifficultyrpg:textures/hud/progress_bar_t3.png uv 0.0,56.0 of 128x128", 10, 75, 50, 16, -1), drawn);
    }

    @Test
    void aHiddenHudDrawsNothing() {
        config.general.showAreaLevelHud = false;
        // With the HUD hidden, even STYLE_2 draws nothing at all.
        assertEquals(List.of(), frame(MobDifficultyClientConfig.HudStyle.STYLE_2));
    }
}
