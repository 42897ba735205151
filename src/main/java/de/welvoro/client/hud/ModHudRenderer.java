/*
 * Draws an area-level indicator each frame in one of three layouts picked by the client config: a
 * plain text line, a framed panel with a level-coloured number, sword glyph and bar, or a textured
 * two-box layout with a large number and a tiered progress bar. The level is read from
 * MobDifficultyClient.currentClientLevel and floored to 1. Levels 1–999 fall into eight tiers and
 * 1000 and above form a ninth. The two helpers turn a level into a fraction of its tier and into a
 * colour blended between tier colours, while STYLE_2 repeats the tier split inline so it can also
 * choose a bar texture.
 */
package de.welvoro.client.hud;

import de.welvoro.client.MobDifficultyClient;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class ModHudRenderer implements HudRenderCallback {
    private static final class_2960 HUD_ELEMENT_MAIN = new class_2960("mobdifficultyrpg", "textures/hud/hud_main.png");
    private static final class_2960 HUD_ELEMENT_PROGRESS_TITLE = new class_2960("mobdifficultyrpg", "textures/hud/hud_progress_title.png");
    private static final class_2960 PROGRESS_BAR_EMPTY = new class_2960("mobdifficultyrpg", "textures/hud/progress_bar_empty.png");
    /**
     * Indexed by the same tier index (0–8) that STYLE_2 computes, so the order must match the tier
     * thresholds.
     */
    private static final class_2960[] PROGRESS_BARS = {
            new class_2960("mobdifficultyrpg", "textures/hud/progress_bar_t1.png"),
            new class_2960("mobdifficultyrpg", "textures/hud/progress_bar_t2.png"),
            new class_2960("mobdifficultyrpg", "textures/hud/progress_bar_t3.png"),
            new class_2960("mobdifficultyrpg", "textures/hud/progress_bar_t4.png"),
            new class_2960("mobdifficultyrpg", "textures/hud/progress_bar_t5.png"),
            new class_2960("mobdifficultyrpg", "textures/hud/progress_bar_t6.png"),
            new class_2960("mobdifficultyrpg", "textures/hud/progress_bar_t7.png"),
            new class_2960("mobdifficultyrpg", "textures/hud/progress_bar_t8.png"),
            new class_2960("mobdifficultyrpg", "textures/hud/progress_bar_t9.png")
    };

    /**
     * Entry i is the start colour of tier i. getLevelColor blends it toward entry i+1 across the
     * tier, so entry 8 is reached only at level 1000 and serves as the blend target for tier 7.
     */
    private static final int[] RARITY_COLORS = {
            0xD9D9D9, // T1 - 1-125 (Grey)
            0xB5E6A2, // T2 - 126-250
            0x44B3E1, // T3 - 251-375
            0xD86DCD, // T4 - 376-500
            0xE3860B, // T5 - 501-625
            0xD98A67, // T6 - 626-750
            0xFE4448, // T7 - 751-875 (Red)
            0xFFFE40, // T8 - 876-999 (Yellow)
            0x57F7F7  // T9 - 1000 (Teal)
    };

    @Override
    public void onHudRender(class_332 drawContext, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            return;
        }
        // Checked before any layout work, so disabling it skips all three styles.
        if (!MobDifficultyClient.CLIENT_CONFIG.general.showAreaLevelHud) {
            return;
        }

        class_327 textRenderer = client.field_1772;
        int currentLevel = MobDifficultyClient.currentClientLevel;

        // Flooring to 1 keeps the tier math from producing a negative fraction, so the
        // negative-level guards in the helpers are never triggered from here; a level of 0 or
        // below is shown as 1.
        if (currentLevel < 1) currentLevel = 1;

        // load replaces a null hudStyle with TEXT, so a config obtained through it always has a
        // value to switch on.
        switch (MobDifficultyClient.CLIENT_CONFIG.general.hudStyle) {
            case TEXT:
                class_2561 levelText = class_2561.method_43470("Area Level: ")
                        .method_10852(class_2561.method_43470(String.valueOf(currentLevel)).method_27692(class_124.field_1065));

                float scale = MobDifficultyClient.CLIENT_CONFIG.commonScale.hudScale;
                int x = MobDifficultyClient.CLIENT_CONFIG.textStyle.hudTextX;
                int y = MobDifficultyClient.CLIENT_CONFIG.textStyle.hudTextY;

                drawContext.method_51448().method_22903();
                drawContext.method_51448().method_46416(x, y, 0);
                drawContext.method_51448().method_22905(scale, scale, 1.0f);
                // The text is placed at 0,0 because the configured position and scale are applied
                // through the preceding method_51448() calls rather than through these
                // coordinates.
                drawContext.method_27535(textRenderer, levelText, 0, 0, -1);
                drawContext.method_51448().method_22909();
                break;

            case STYLE_1:
                int textColorStyle1 = getLevelColor(currentLevel);

                // Text und Schwert erstellen (ohne Skalierung vor Positionierung)
                class_2561 graphicalLevelTextStyle1 = class_2561.method_43470("Area Level: ")
                        .method_10852(class_2561.method_43470(String.valueOf(currentLevel)).method_27694(s -> s.method_36139(textColorStyle1)));
                // Measured on the full composed text, label plus number, so the sword glyph starts
                // after both.
                int textWidthStyle1 = textRenderer.method_27525(graphicalLevelTextStyle1);

                String iconStyle1 = "⚔"; // Unicode für Schwert-Symbol
                class_2561 iconTextStyle1 = class_2561.method_43470(iconStyle1).method_27694(s -> s.method_36139(textColorStyle1));
                int iconWidthStyle1 = textRenderer.method_27525(iconTextStyle1);
                int paddingBetweenTextAndIconStyle1 = 5;

                // Gesamtbreite und -höhe des Inhalts (unskaliert)
                int contentWidthStyle1 = textWidthStyle1 + paddingBetweenTextAndIconStyle1 + iconWidthStyle1;
                // Panel size is content plus 10 on every side, for example text 70 + 5 + icon 9 =
                // 84 wide content gives a 104 wide panel.
                int panelWidthStyle1 = contentWidthStyle1 + (10 * 2); // 10px Padding auf jeder Seite
                int panelHeightStyle1 = textRenderer.field_2000 + (10 * 2); // Basierend auf dem höheren Element (Text)

                // Skalierung anwenden (use common scale from config)
                scale = MobDifficultyClient.CLIENT_CONFIG.commonScale.hudScale;

                // Position des gesamten HUD-Elements (aus Konfiguration)
                x = MobDifficultyClient.CLIENT_CONFIG.style1.hudStyle1X - 10;
                // Subtracting 10 cancels the 10 inner padding, so at scale 1 the text starts
                // exactly at the configured point; with the defaults 5 and 30 the panel origin is
                // (-5, 20) and the text sits at (5, 30).
                y = MobDifficultyClient.CLIENT_CONFIG.style1.hudStyle1Y - 10;

                  // Matrix speichern und transformieren für Skalierung und Offset
                drawContext.method_51448().method_22903();
                drawContext.method_51448().method_46416(x, y, 0);
                drawContext.method_51448().method_22905(scale, scale, 1.0f);

                // Start der Zeichenkoordinaten innerhalb des transformierten Raums (immer 0,0 relativ zur transformierten Matrix)
                int panelXStyle1 = 0;
                int panelYStyle1 = 0;

                // Hintergrundpanel zeichnen
                drawContext.method_25294(panelXStyle1, panelYStyle1, panelXStyle1 + panelWidthStyle1, panelYStyle1 + panelHeightStyle1, 0x60000000);
                drawContext.method_49601(panelXStyle1, panelYStyle1, panelWidthStyle1, panelHeightStyle1, 0xFF888888);

                // Text und Schwert innerhalb des (skalierten) Panels positionieren
                drawContext.method_27535(textRenderer, graphicalLevelTextStyle1, panelXStyle1 + 10, panelYStyle1 + 10, -1);
                int iconXStyle1 = panelXStyle1 + 10 + textWidthStyle1 + paddingBetweenTextAndIconStyle1;
                int iconYStyle1 = panelYStyle1 + 10;
                // The glyph is passed the tier colour both in its style and as the draw colour,
                // while the label above is drawn with -1 and only its number span carries the
                // colour.
                drawContext.method_27535(textRenderer, iconTextStyle1, iconXStyle1, iconYStyle1, textColorStyle1);

                // Fortschrittsbalken unten mittig im Panel positionieren
                int barWidthStyle1 = panelWidthStyle1 - (10 * 2);
                int barHeightStyle1 = 4;
                int barXStyle1 = panelXStyle1 + 10;
                // If field_2000 is H, the panel is H + 20 tall and the text row ends at 10 + H, so
                // the 4-high bar spans H + 10 to H + 14, directly under the text and 6 above the
                // panel edge.
                int barYStyle1 = panelYStyle1 + panelHeightStyle1 - 10;

                // The dark track is drawn first over the full width so the coloured fill, drawn
                // after it, covers only its left part.
                drawContext.method_25294(barXStyle1, barYStyle1, barXStyle1 + barWidthStyle1, barYStyle1 + barHeightStyle1, 0xFF333333);
                // For level 300 and a bar 84 wide: (300 − 251) / 125 = 0.392 of the tier, and 84 ×
                // 0.392 = 32.9, truncated to 32.
                int filledBarWidthStyle1 = calculateFilledBarWidth(currentLevel, barWidthStyle1);
                drawContext.method_25294(barXStyle1, barYStyle1, barXStyle1 + filledBarWidthStyle1, barYStyle1 + barHeightStyle1, textColorStyle1);

                // Matrix zurücksetzen
                drawContext.method_51448().method_22909();
                break;

            case STYLE_2:
                // Obere Box HUD
                int mainHudUnscaledWidth = 128; // Breite des Main-HUDs
                int mainHudUnscaledHeight = 64; // Höhe des Main-HUDs
                float mainHudScale = MobDifficultyClient.CLIENT_CONFIG.style2.mainHudScale; // Use Style2's main scale
                int mainHudX = MobDifficultyClient.CLIENT_CONFIG.style2.mainHudX; // Use Style2's main X position
                int mainHudY = MobDifficultyClient.CLIENT_CONFIG.style2.mainHudY; // Use Style2's main Y position

                drawContext.method_51448().method_22903();
                drawContext.method_51448().method_46416(mainHudX, mainHudY, 0);
                drawContext.method_51448().method_22905(mainHudScale, mainHudScale, 1.0f);
                // Texture-Quelle: (0, 32), 128x64 Bereich
                drawContext.method_25290(HUD_ELEMENT_MAIN, 0, 0, 0, 32, mainHudUnscaledWidth, mainHudUnscaledHeight, 128, 128);
                drawContext.method_51448().method_22909();

                // Level-Zahl in Box (Main HUD)
                String levelNumberText = String.valueOf(currentLevel);
                int hudLocalX = 22;
                int hudLocalY = 32;
                // The number is drawn in its own transform, so the box's offset and scale are
                // applied here by hand: the local point (22, 32) is scaled and added to the
                // configured box position.
                float hudTextRenderX = mainHudX + hudLocalX * mainHudScale;
                float hudTextRenderY = mainHudY + hudLocalY * mainHudScale;

                float baseTextScale = 3.0f;
                float textScale = baseTextScale * MobDifficultyClient.CLIENT_CONFIG.style2.mainHudScale; // Use Style2's main scale for text
                int textWidth = client.field_1772.method_1727(levelNumberText);
                float scaledTextWidth = textWidth * textScale;
                // Centres the number in an 84-unit wide area scaled by the box. At scale 1 with a
                // 12-wide string, the text scale is 3, the scaled width is 36 and the offset is
                // (84 − 36) / 2 = 24.
                float centerOffsetX = (84 * mainHudScale - scaledTextWidth) / 2.0f;
                float finalX = hudTextRenderX + centerOffsetX;
                // Same centring vertically against 21 units: at scale 1, (21 − 8 × 3) / 2 = −1.5,
                // so the number starts 1.5 above hudLocalY.
                float finalY = hudTextRenderY + (21 * mainHudScale - 8 * textScale) / 2.0f;

                drawContext.method_51448().method_22903();
                drawContext.method_51448().method_46416(finalX, finalY, 0);
                drawContext.method_51448().method_22905(textScale, textScale, 1.0f);
                drawContext.method_27535(client.field_1772, class_2561.method_43470(levelNumberText), 0, 0, -1);
                drawContext.method_51448().method_22909();

                // Untere Box HUD mit Progressbar
                float progressBarScale = MobDifficultyClient.CLIENT_CONFIG.style2.progressBarScale; // Use Style2's progress bar scale
                int progressTitleUnscaledWidth = 128; // Breite der Progress-Box
                int progressTitleUnscaledHeight = 32; // Höhe der Progress-Box
                int progressBarUnscaledHeight = 16;   // Höhe der Progressbar
                int verticalSpacing = 3;              // Abstand zwischen den Boxen
                // The bar sits 35 units below the top of the title box, inside the same translated
                // and scaled space, so both move and scale together.
                int progressBarYOffset = progressTitleUnscaledHeight + verticalSpacing; // Y-Offset der Progressbar.

                int progressBarHudX = MobDifficultyClient.CLIENT_CONFIG.style2.progressBarHudX; // Use Style2's progress bar X position
                int progressBarHudY = MobDifficultyClient.CLIENT_CONFIG.style2.progressBarHudY; // Use Style2's progress bar Y position

                drawContext.method_51448().method_22903();
                drawContext.method_51448().method_46416(progressBarHudX, progressBarHudY, 0);
                drawContext.method_51448().method_22905(progressBarScale, progressBarScale, 1.0f);

                drawContext.method_25290(HUD_ELEMENT_PROGRESS_TITLE, 0, 0, 0, 48, progressTitleUnscaledWidth, progressTitleUnscaledHeight, 128, 128);

                int currentBarTierIndex;
                double progressInCurrentTier;

                // Levels of 1000 and above use the ninth texture at full width; every other level
                // gets its tier's start and end and a fraction of that tier.
                if (currentLevel >= 1000) {
                    currentBarTierIndex = 8;
                    progressInCurrentTier = 1.0;
                } else {
                    int tierStartLevel, tierEndLevel;
                    if (currentLevel >= 876) {
                        currentBarTierIndex = 7;
                        tierStartLevel = 876; tierEndLevel = 999;
                        // This tier holds only 124 levels, so at level 999 the fraction is 123 /
                        // 124 and the bar reaches full width only at 1000.
                        progressInCurrentTier = (double)(currentLevel - tierStartLevel) / (tierEndLevel - tierStartLevel + 1);
                    } else if (currentLevel >= 751) {
                        currentBarTierIndex = 6;
                        tierStartLevel = 751; tierEndLevel = 875;
                        progressInCurrentTier = (double)(currentLevel - tierStartLevel) / (tierEndLevel - tierStartLevel + 1);
                    } else if (currentLevel >= 626) {
                        currentBarTierIndex = 5;
                        tierStartLevel = 626; tierEndLevel = 750;
                        progressInCurrentTier = (double)(currentLevel - tierStartLevel) / (tierEndLevel - tierStartLevel + 1);
                    } else if (currentLevel >= 501) {
                        currentBarTierIndex = 4;
                        tierStartLevel = 501; tierEndLevel = 625;
                        progressInCurrentTier = (double)(currentLevel - tierStartLevel) / (tierEndLevel - tierStartLevel + 1);
                    } else if (currentLevel >= 376) {
                        currentBarTierIndex = 3;
                        tierStartLevel = 376; tierEndLevel = 500;
                        progressInCurrentTier = (double)(currentLevel - tierStartLevel) / (tierEndLevel - tierStartLevel + 1);
                    } else if (currentLevel >= 251) {
                        currentBarTierIndex = 2;
                        tierStartLevel = 251; tierEndLevel = 375;
                        progressInCurrentTier = (double)(currentLevel - tierStartLevel) / (tierEndLevel - tierStartLevel + 1);
                    } else if (currentLevel >= 126) {
                        currentBarTierIndex = 1;
                        tierStartLevel = 126; tierEndLevel = 250;
                        progressInCurrentTier = (double)(currentLevel - tierStartLevel) / (tierEndLevel - tierStartLevel + 1);
                    } else {
                        currentBarTierIndex = 0;
                        tierStartLevel = 1; tierEndLevel = 125;
                        // Level 1 gives 0 / 125 = 0 and level 125 gives 124 / 125, so within a
                        // tier the bar never fills, and it resets to empty at the next tier's
                        // first level.
                        progressInCurrentTier = (double)(currentLevel - tierStartLevel) / (tierEndLevel - tierStartLevel + 1);
                    }
                }
                // The clamp has no effect for levels floored to 1, but it keeps the width within
                // 0..128 if the thresholds are changed.
                progressInCurrentTier = Math.max(0.0, Math.min(progressInCurrentTier, 1.0));

                // The empty bar and the tier bar use the same source offset, so the fill shows the
                // left filledWidth columns of the tier texture over the empty one.
                drawContext.method_25290(PROGRESS_BAR_EMPTY, 0, progressBarYOffset, 0, 56, progressTitleUnscaledWidth, progressBarUnscaledHeight, 128, 128);
                // Level 300 gives 49 / 125 = 0.392, and 128 × 0.392 = 50.18, truncated to 50.
                int filledWidth = (int) (progressTitleUnscaledWidth * progressInCurrentTier);
                drawContext.method_25290(
                        PROGRESS_BARS[currentBarTierIndex],
                        0, progressBarYOffset,
                        0, 56,
                        filledWidth, progressBarUnscaledHeight,
                        128, 128
                );

                drawContext.method_51448().method_22909(); // Matrix zurücksetzen
                break;
        }
    }

    /**
     * Uses the same tier split as STYLE_2 and returns the truncated share of totalWidth; for
     * example level 500 has the fraction (500 − 376) / 125 = 0.992 and, with a width of 100, gives
     * 99.
     */
    private int calculateFilledBarWidth(int currentLevel, int totalWidth) {
        if (currentLevel < 0) currentLevel = 0;
        if (currentLevel >= 1000) {
            // Only levels of 1000 and above give the full width, because every tier below stops
            // short of a fraction of 1.
            return totalWidth;
        }

        int tierStartLevel;
        int tierEndLevel;

        if (currentLevel >= 876) {
            tierStartLevel = 876; tierEndLevel = 999;
        } else if (currentLevel >= 751) {
            tierStartLevel = 751; tierEndLevel = 875;
        } else if (currentLevel >= 626) {
            tierStartLevel = 626; tierEndLevel = 750;
        } else if (currentLevel >= 501) {
            tierStartLevel = 501; tierEndLevel = 625;
        } else if (currentLevel >= 376) {
            tierStartLevel = 376; tierEndLevel = 500;
        } else if (currentLevel >= 251) {
            tierStartLevel = 251; tierEndLevel = 375;
        } else if (currentLevel >= 126) {
            tierStartLevel = 126; tierEndLevel = 250;
        } else {
            tierStartLevel = 1; tierEndLevel = 125;
        }

        int levelsInCurrentSegment = tierEndLevel - tierStartLevel + 1;
        double progress = (double)(currentLevel - tierStartLevel) / levelsInCurrentSegment;
        progress = Math.max(0.0, Math.min(progress, 1.0));

        return (int) (totalWidth * progress);
    }

    /**
     * Blends each RGB channel linearly from the tier's colour toward the next tier's colour by the
     * level's fraction through the tier, then sets the top byte to 0xFF; level 1 returns
     * RARITY_COLORS[0] with that top byte set.
     */
    private int getLevelColor(int level) {
        if (level < 0) level = 0;

        if (level >= 1000) {
            // Above the last tier there is no next colour to blend toward, so the final entry is
            // returned unblended.
            return 0xFF000000 | RARITY_COLORS[8];
        }

        int color1;
        int color2;
        int tierStartLevel;
        int tierEndLevel;

        if (level >= 876) {
            color1 = RARITY_COLORS[7]; color2 = RARITY_COLORS[8];
            tierStartLevel = 876; tierEndLevel = 999;
        } else if (level >= 751) {
            color1 = RARITY_COLORS[6]; color2 = RARITY_COLORS[7];
            tierStartLevel = 751; tierEndLevel = 875;
        } else if (level >= 626) {
            color1 = RARITY_COLORS[5]; color2 = RARITY_COLORS[6];
            tierStartLevel = 626; tierEndLevel = 750;
        } else if (level >= 501) {
            color1 = RARITY_COLORS[4]; color2 = RARITY_COLORS[5];
            tierStartLevel = 501; tierEndLevel = 625;
        } else if (level >= 376) {
            color1 = RARITY_COLORS[3]; color2 = RARITY_COLORS[4];
            tierStartLevel = 376; tierEndLevel = 500;
        } else if (level >= 251) {
            color1 = RARITY_COLORS[2]; color2 = RARITY_COLORS[3];
            tierStartLevel = 251; tierEndLevel = 375;
        } else if (level >= 126) {
            color1 = RARITY_COLORS[1]; color2 = RARITY_COLORS[2];
            tierStartLevel = 126; tierEndLevel = 250;
        } else {
            color1 = RARITY_COLORS[0]; color2 = RARITY_COLORS[1];
            tierStartLevel = 1; tierEndLevel = 125;
        }

        int levelsInCurrentSegment = tierEndLevel - tierStartLevel + 1;
        double segmentProgress = (double)(level - tierStartLevel) / levelsInCurrentSegment;
        segmentProgress = Math.max(0.0, Math.min(segmentProgress, 1.0));

        int r1 = (color1 >> 16) & 0xFF;
        int g1 = (color1 >> 8) & 0xFF;
        int b1 = color1 & 0xFF;

        int r2 = (color2 >> 16) & 0xFF;
        int g2 = (color2 >> 8) & 0xFF;
        int b2 = color2 & 0xFF;

        // Casting truncates. For level 63, the fraction is 62 / 125 = 0.496 and the red channel
        // runs from 217 toward 181, so 217 − 36 × 0.496 = 199.1, which becomes 199.
        int r = (int) (r1 + (r2 - r1) * segmentProgress);
        int g = (int) (g1 + (g2 - g1) * segmentProgress);
        int b = (int) (b1 + (b2 - b1) * segmentProgress);

        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
