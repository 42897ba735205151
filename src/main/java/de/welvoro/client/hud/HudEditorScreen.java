/*
 * Provides an in-game editor where the player previews the area-level HUD in its configured style
 * and drags its pieces to new positions, with buttons and sliders for visibility, style and scale.
 * Every control and drag writes straight into the shared MobDifficultyClient.CLIENT_CONFIG object.
 * The render, click and drag handlers each recompute the same scaled bounding boxes from that
 * config, so the drawn highlight, the hit area and the clamping limits stay in step. A click sets
 * one of two drag flags plus a grab offset, drags move the stored position using that offset, and
 * a release clears the flags and saves the config.
 */
package de.welvoro.client.hud;

import de.welvoro.client.MobDifficultyClient;
import de.welvoro.client.config.MobDifficultyClientConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;

/**
 * Client-only screen that keeps no HUD positions or scales of its own: it holds only drag flags,
 * grab offsets and the show-controls flag, and reads and writes everything else on the global
 * client config.
 */
@Environment(EnvType.CLIENT)
public class HudEditorScreen extends class_437 {

    private boolean draggingMainHud = false; // For Text and Style 1
    private boolean draggingProgressBarHud = false; // Only for Style 2

    private int dragOffsetX; // General drag offset for X position
    private int dragOffsetY; // General drag offset for Y position

    /**
     * Kept in a field so recreateControls can leave this exact instance in place while it removes
     * every other button.
     */
    private class_4185 toggleControlsButton;
    private boolean showControls = true; // State variable to show/hide controls

    // Texture definitions needed for drawing the preview
    private static final class_2960 HUD_ELEMENT_MAIN = new class_2960("mobdifficultyrpg", "textures/hud/hud_main.png");
    private static final class_2960 HUD_ELEMENT_PROGRESS_TITLE = new class_2960("mobdifficultyrpg", "textures/hud/hud_progress_title.png");
    private static final class_2960 PROGRESS_BAR_EMPTY = new class_2960("mobdifficultyrpg", "textures/hud/progress_bar_empty.png");
    /**
     * Nine filled-bar textures, one for each tier from 1 to 9; callers index with tier - 1, so the
     * preview tier 5 uses the fifth entry.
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
     * Reassigned on every rebuild while controls are shown; by then the previous instance has
     * already been removed from the screen.
     */
    private class_4185 resetPositionsButton; // Declare the button field

    public HudEditorScreen() {
        // The screen title is the literal text "HUD Editor".
        super(class_2561.method_43470("HUD Editor"));
    }

    /**
     * Calls the superclass first, then adds the 16 by 16 toggle at (10, 10) before building the
     * other controls, so the toggle already exists when recreateControls filters it out by
     * identity.
     */
    @Override
    protected void method_25426() {
        super.method_25426();

        // Add the toggle button first, so it's always present
        toggleControlsButton = class_4185.method_46430(class_2561.method_43470("⛶"), button -> {
            // Flipping the flag and rebuilding removes or re-adds every other control in one step,
            // while the toggle itself stays where it is.
            showControls = !showControls;
            recreateControls();
        }).method_46434(10, 10, 16, 16)
          .method_46436(class_7919.method_47407(class_2561.method_43470("Show/Hide HUD Controls")))
          .method_46431();
        this.method_37063(toggleControlsButton);

        recreateControls();
    }

    /**
     * Rebuilds the controls from the current config: it removes every button and slider except the
     * toggle, then, if showControls is set, adds the visibility button, the style button, the
     * scale slider or sliders and the reset button. They are stacked at y 30, 51, 72 (and 93 for
     * Style 2), with the reset button 20 px above the bottom edge. It runs on open, on toggle and
     * after a style change, so the slider set always matches the style.
     */
    private void recreateControls() {
        // Remove all existing buttons and sliders except the toggle button
        this.method_25396().stream()
                .filter(widget -> (widget instanceof class_4185 || widget instanceof class_357) && widget != toggleControlsButton)
                .toList()
                .forEach(this::method_37066);

        // With controls hidden nothing is re-added and only the toggle remains; dragging still
        // works because the click handler does not check this flag.
        if (showControls) {
            // Toggle HUD Visibility button
            class_4185 toggleHudButton = class_4185.method_46430(class_2561.method_43470("HUD Visible: " + (MobDifficultyClient.CLIENT_CONFIG.general.showAreaLevelHud ? "ON" : "OFF")), button -> {
                // Flips the shared visibility flag, refreshes the label and saves at once; while
                // it is off, the preview shows a notice and clicks start no drags.
                MobDifficultyClient.CLIENT_CONFIG.general.showAreaLevelHud = !MobDifficultyClient.CLIENT_CONFIG.general.showAreaLevelHud;
                button.method_25355(class_2561.method_43470("HUD Visible: " + (MobDifficultyClient.CLIENT_CONFIG.general.showAreaLevelHud ? "ON" : "OFF")));
                MobDifficultyClient.saveClientConfig();
            }).method_46434(this.field_22789 / 2 - 37, 30, 75, 16)
              .method_46436(class_7919.method_47407(class_2561.method_43470("Toggle visibility of the Area Level HUD.")))
              .method_46431();
            this.method_37063(toggleHudButton);

            // HUD Style Toggle button
            class_4185 toggleHudStyleButton = class_4185.method_46430(class_2561.method_43470("HUD Style: " + MobDifficultyClient.CLIENT_CONFIG.general.hudStyle.name()), button -> {
                MobDifficultyClientConfig.HudStyle currentStyle = MobDifficultyClient.CLIENT_CONFIG.general.hudStyle;
                // Cycles TEXT to STYLE_1 to STYLE_2 and back to TEXT; as a switch expression over
                // the enum it must cover every constant, so a new style needs a case here.
                MobDifficultyClientConfig.HudStyle nextStyle = switch (currentStyle) {
                    case TEXT -> MobDifficultyClientConfig.HudStyle.STYLE_1;
                    case STYLE_1 -> MobDifficultyClientConfig.HudStyle.STYLE_2;
                    case STYLE_2 -> MobDifficultyClientConfig.HudStyle.TEXT;
                };
                MobDifficultyClient.CLIENT_CONFIG.general.hudStyle = nextStyle;
                button.method_25355(class_2561.method_43470("HUD Style: " + MobDifficultyClient.CLIENT_CONFIG.general.hudStyle.name()));
                MobDifficultyClient.saveClientConfig();
                // Rebuilding also replaces this button, so the instance left on screen is a new
                // one whose label already shows the new style.
                recreateControls(); // Recreate to show appropriate scale sliders
            }).method_46434(this.field_22789 / 2 - 37, 51, 75, 16)
            .method_46436(class_7919.method_47407(class_2561.method_43470("Switch between Text, Style 1, and Style 2 HUD styles.")))
            .method_46431();
            this.method_37063(toggleHudStyleButton);


            // Scale sliders based on style
            switch (MobDifficultyClient.CLIENT_CONFIG.general.hudStyle) {
                case TEXT:
                case STYLE_1:
                    // Each slider is an anonymous subclass whose override turns the 0..1 position
                    // back into a 0..2 scale, writes it into its config field and saves; for
                    // example, a position of 0.6 stores 1.2.
                    HudScaleSlider hudScaleSlider = new HudScaleSlider(this.field_22789 / 2 - 45, 72, 90, 16, MobDifficultyClient.CLIENT_CONFIG.commonScale.hudScale, "HUD Scale: ") {
                        @Override
                        protected void method_25344() {
                            MobDifficultyClient.CLIENT_CONFIG.commonScale.hudScale = (float) HudScaleSlider.denormalizeValue(this.field_22753);
                            MobDifficultyClient.saveClientConfig();
                        }
                    };
                    this.method_37063(hudScaleSlider);
                    break;
                case STYLE_2:
                    HudScaleSlider mainHudScaleSlider = new HudScaleSlider(this.field_22789 / 2 - 45, 72, 90, 16, MobDifficultyClient.CLIENT_CONFIG.style2.mainHudScale, "Main HUD Scale: ") {
                        @Override
                        protected void method_25344() {
                            MobDifficultyClient.CLIENT_CONFIG.style2.mainHudScale = (float) HudScaleSlider.denormalizeValue(this.field_22753);
                            MobDifficultyClient.saveClientConfig();
                        }
                    };
                    this.method_37063(mainHudScaleSlider);

                    // Placed 21 px below the main-scale slider, the same step used between the
                    // buttons above it.
                    HudScaleSlider progressBarScaleSlider = new HudScaleSlider(this.field_22789 / 2 - 45, 93, 90, 16, MobDifficultyClient.CLIENT_CONFIG.style2.progressBarScale, "Progress Bar Scale: ") {
                        @Override
                        protected void method_25344() {
                            MobDifficultyClient.CLIENT_CONFIG.style2.progressBarScale = (float) HudScaleSlider.denormalizeValue(this.field_22753);
                            MobDifficultyClient.saveClientConfig();
                        }
                    };
                    this.method_37063(progressBarScaleSlider);
                    break;
            }

            // Resets only the positions of the style selected at click time and saves straight
            // away; scales are left unchanged.
            resetPositionsButton = class_4185.method_46430(class_2561.method_43470("Reset Positions"), button -> {
                resetHudPositions();
                MobDifficultyClient.saveClientConfig(); // Save after reset
            }).method_46434(this.field_22789 / 2 - 45, this.field_22790 - 20, 90, 16)
            .method_46436(class_7919.method_47407(class_2561.method_43470("Sets the HUD element positions to their default values.")))
            .method_46431();
            this.method_37063(resetPositionsButton);
        }
    }

    /**
     * Draws the background and then either a hidden notice or the instruction line plus a preview
     * of the current style at its stored position and scale. Each preview first fills a
     * translucent box 2 px larger on every side than the scaled element; without that margin, this
     * is the same box the click handler tests.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        class_310 client = class_310.method_1551();

        // When the HUD is switched off no preview is drawn, which matches the click handler: it
        // then starts no drags.
        if (!MobDifficultyClient.CLIENT_CONFIG.general.showAreaLevelHud) {
            class_2561 hidden = class_2561.method_43470("HUD is hidden press ALT + H to open the editor");
            int hiddenWidth = client.field_1772.method_27525(hidden);
            // Centred horizontally by taking the measured width from the screen width and halving,
            // and placed 10 px above the vertical middle.
            context.method_27535(client.field_1772, hidden, (this.field_22789 - hiddenWidth) / 2, this.field_22790 / 2 - 10, 0xFFFFFF);
        } else {
            // Render editor instructions
            class_2561 instructionText = class_2561.method_43470("Click and drag HUD elements to move them.");
            int instructionWidth = client.field_1772.method_27525(instructionText);
            // Centred the same way and fixed 20 px from the top.
            context.method_27535(client.field_1772, instructionText, (this.field_22789 - instructionWidth) / 2, 20, 0xFFFFFF);

            // --- Render specific preview for the selected HUD style ---
            switch (MobDifficultyClient.CLIENT_CONFIG.general.hudStyle) {
                case TEXT:
                    // Create a label that matches how the Text style is *actually* rendered in game.
                    String fixedPreviewText = "Area Level: 999"; // Always the same fixed text for preview
                    int fixedTextWidth = client.field_1772.method_1727(fixedPreviewText);
                    
                    // The box is the measured text width plus 4 by the font height value plus 4,
                    // scaled and truncated to int; a width of 80, a height value of 9 and scale
                    // 1.5 give 126 by 19 (19.5 truncated).
                    int previewBoxUnscaledWidth = fixedTextWidth + 4;
                    int previewBoxUnscaledHeight = client.field_1772.field_2000 + 4; // Font height plus padding
                    float scale = MobDifficultyClient.CLIENT_CONFIG.commonScale.hudScale;
                    int previewBoxScaledWidth = (int)(previewBoxUnscaledWidth * scale);
                    int previewBoxScaledHeight = (int)(previewBoxUnscaledHeight * scale);
                    
                    int x = MobDifficultyClient.CLIENT_CONFIG.textStyle.hudTextX;
                    int y = MobDifficultyClient.CLIENT_CONFIG.textStyle.hudTextY;

                    // 0x40FFFFFF is white with a low alpha byte, so the box only tints what lies
                    // behind it.
                    context.method_25294(x - 2, y - 2, x + previewBoxScaledWidth + 2, y + previewBoxScaledHeight + 2, 0x40FFFFFF);
                    
                    // The renderer is moved to (x, y) and scaled before the text is drawn at 0, 0,
                    // so the preview grows from its stored top-left corner, the same anchor the
                    // drag code clamps.
                    context.method_51448().method_22903();
                    context.method_51448().method_46416(x, y, 0);
                    context.method_51448().method_22905(scale, scale, 1.0f);
                    context.method_27535(client.field_1772, class_2561.method_43470(fixedPreviewText), 0, 0, 0xFFFFFFFF);
                    context.method_51448().method_22909();
                    break;

                case STYLE_1:
                    String previewText = "Area Level: 999";
                    int iconWidth = 16;
                    int iconHeight = 16;
                    int spacingIconText = 5;
                    int progressBarWidth = 100;
                    int progressBarHeight = 6;
                    int textPreviewWidth = client.field_1772.method_1727(previewText);
                    // Icon, gap, text, gap and bar sit side by side as 16 + 5 + text + 5 + 100; a
                    // text width of 80 gives 206 unscaled, or 103 wide and 8 high at scale 0.5.
                    int totalUnscaledWidth = iconWidth + spacingIconText + textPreviewWidth + spacingIconText + progressBarWidth;
                    int totalUnscaledHeight = iconHeight; // Assuming text/progress bar fit
                    float style1Scale = MobDifficultyClient.CLIENT_CONFIG.commonScale.hudScale;
                    int scaledStyle1Width = (int)(totalUnscaledWidth * style1Scale);
                    int scaledStyle1Height = (int)(totalUnscaledHeight * style1Scale);

                    int style1X = MobDifficultyClient.CLIENT_CONFIG.style1.hudStyle1X;
                    int style1Y = MobDifficultyClient.CLIENT_CONFIG.style1.hudStyle1Y;

                    context.method_25294(style1X - 2, style1Y - 2, style1X + scaledStyle1Width + 2, style1Y + scaledStyle1Height + 2, 0x40FFFFFF);
                    
                    context.method_51448().method_22903();
                    context.method_51448().method_46416(style1X, style1Y, 0);
                    context.method_51448().method_22905(style1Scale, style1Scale, 1.0f);

                    // Draw Main HUD element (icon) - this is a static image in the game
                    context.method_25302(HUD_ELEMENT_MAIN, 0, 0, 0, 0, iconWidth, iconHeight);
                    
                    // Draw example progress text - dynamic text in the game
                    context.method_27535(client.field_1772, class_2561.method_43470(previewText), iconWidth + spacingIconText, 0, 0xFFFFFFFF);
                    
                    // Draw Progress Bar (simplified, but good enough for preview)
                    int progressBarX = iconWidth + spacingIconText + textPreviewWidth + spacingIconText;
                    // Centres the 6 px bar vertically in the 16 px row: (16 - 6) / 2 = 5.
                    int progressBarY = (iconHeight - progressBarHeight) / 2;
                    // The empty bar is drawn first and the filled tier bar then goes over it at
                    // the same spot.
                    context.method_25302(PROGRESS_BAR_EMPTY, progressBarX, progressBarY, 0, 0, progressBarWidth, progressBarHeight);
                    // Example: draw a filled bar of type 5
                    int previewTier = 5; // For preview
                    // Tier 5 maps to PROGRESS_BARS[4].
                    context.method_25302(PROGRESS_BARS[previewTier-1], progressBarX, progressBarY, 0, 0, progressBarWidth, progressBarHeight);
                    
                    context.method_51448().method_22909();
                    break;

                // Style 2 has two separately placed parts, the main panel and the progress-bar
                // assembly, each with its own stored corner and scale; the level number is placed
                // relative to the panel.
                case STYLE_2:
                    // Main HUD element rendering
                    // Main HUD panel is 128x64 unscaled
                    int mainHudUnscaledWidth = 128;
                    int mainHudUnscaledHeight = 64;
                    // The main panel uses its own style2 scale, not commonScale.
                    float mainHudScale = MobDifficultyClient.CLIENT_CONFIG.style2.mainHudScale;
                    int scaledMainHudWidth = (int)(mainHudUnscaledWidth * mainHudScale);
                    int scaledMainHudHeight = (int)(mainHudUnscaledHeight * mainHudScale);
                    int mainHudX = MobDifficultyClient.CLIENT_CONFIG.style2.mainHudX;
                    int mainHudY = MobDifficultyClient.CLIENT_CONFIG.style2.mainHudY;

                    // Draw preview background for the main HUD element
                    context.method_25294(mainHudX - 2, mainHudY - 2, mainHudX + scaledMainHudWidth + 2, mainHudY + scaledMainHudHeight + 2, 0x40FFFFFF);

                    context.method_51448().method_22903();
                    context.method_51448().method_46416(mainHudX, mainHudY, 0);
                    context.method_51448().method_22905(mainHudScale, mainHudScale, 1.0f);
                    context.method_25290(HUD_ELEMENT_MAIN, 0, 0, 0, 32, mainHudUnscaledWidth, mainHudUnscaledHeight, 128, 128); // Draw the whole main HUD part
                    // The panel transform is undone before the level text, so the text's own
                    // translate and larger scale do not compound with the panel scale.
                    context.method_51448().method_22909();

                    // Draw Example Level Text on the main HUD
                    String levelTextStyle2 = "999"; // Example level
                    // Text offset within the main HUD panel (relative to its top-left corner)
                    int textLocalX_style2 = 22; 
                    int textLocalY_style2 = 32; 

                    // Calculate final absolute screen position for the text
                    // This is based on MainHud's top-left (mainHudX, mainHudY) plus local offset, scaled
                    float finalLevelTextX_style2 = mainHudX + textLocalX_style2 * mainHudScale;
                    float finalLevelTextY_style2 = mainHudY + textLocalY_style2 * mainHudScale;
                    
                    // The number is drawn at three times the panel scale, so it grows with the
                    // panel.
                    float levelTextScale_style2 = 3.0f * MobDifficultyClient.CLIENT_CONFIG.style2.mainHudScale;
                    
                    // Calculate the width of the scaled text block
                    int unscaledTextWidth_style2 = client.field_1772.method_1727(levelTextStyle2);
                    float scaledTextBlockWidth = unscaledTextWidth_style2 * levelTextScale_style2;

                    // Center the text horizontally within an 84px wide area (scaled)
                    float centeringOffsetX_style2 = (84 * mainHudScale - scaledTextBlockWidth) / 2.0f;

                    // Final X for drawing the text (after all scaling and centering)
                    float textDrawX_style2 = finalLevelTextX_style2 + centeringOffsetX_style2;
                    // Uses 8 as the text's unscaled height; at scale 1 this gives (21 - 24) / 2 =
                    // -1.5, so the text top sits 30.5 px below the panel top.
                    float textDrawY_style2 = finalLevelTextY_style2 + (21 * mainHudScale - 8 * levelTextScale_style2) / 2.0f; // Vertically centered in its local 21px height area, then scaled

                    // Draw the scaled text at its calculated absolute screen position, not translated by the main HUD scale push
                    context.method_51448().method_22903();
                    context.method_51448().method_46416(textDrawX_style2, textDrawY_style2, 0); // Absolute screen position
                    context.method_51448().method_22905(levelTextScale_style2, levelTextScale_style2, 1.0f);
                    context.method_27535(client.field_1772, class_2561.method_43470(levelTextStyle2), 0, 0, 0xFFFFFFFF);
                    context.method_51448().method_22909();

                    // --- Progress Bar Preview (Style 2 - Independent) ---
                    float style2ProgressBarScale = MobDifficultyClient.CLIENT_CONFIG.style2.progressBarScale;
                    int progressBarUnscaledWidth = 128; // Title width
                    int progressBarTitleUnscaledHeight = 32; // Title height
                    int progressBarEmptyUnscaledHeight = 16; // Empty/Type height

                    // Total unscaled height for the entire progress bar assembly (title + one bar)
                    // Using 3px offset between title and bar for the assembly block
                    int progressBarAssemblyOffsetY = progressBarTitleUnscaledHeight + 3; // This is the relative offset in the assembled block
                    // A 32 px title, a 3 px gap and a 16 px bar make the assembly 128 by 51
                    // unscaled; at scale 0.75 it is 96 by 38 after truncation, the same size the
                    // click and drag code derive.
                    int totalProgressBarAssemblyHeight = progressBarAssemblyOffsetY + progressBarEmptyUnscaledHeight;
                    int totalProgressBarAssemblyWidth = progressBarUnscaledWidth;


                    int scaledAssemblyWidth = (int)(totalProgressBarAssemblyWidth * style2ProgressBarScale);
                    int scaledAssemblyHeight = (int)(totalProgressBarAssemblyHeight * style2ProgressBarScale);
                    
                    int progressBarHudX_style2 = MobDifficultyClient.CLIENT_CONFIG.style2.progressBarHudX;
                    int progressBarHudY_style2 = MobDifficultyClient.CLIENT_CONFIG.style2.progressBarHudY;
                    
                    // Draw preview background for the *entire* progress bar assembly
                    context.method_25294(progressBarHudX_style2 - 2, progressBarHudY_style2 - 2, progressBarHudX_style2 + scaledAssemblyWidth + 2, progressBarHudY_style2 + scaledAssemblyHeight + 2, 0x40FFFFFF);

                    context.method_51448().method_22903();
                    // Anchored at the assembly's own stored corner and scaled by the progress-bar
                    // scale, independent of the main panel.
                    context.method_51448().method_46416(progressBarHudX_style2, progressBarHudY_style2, 0);
                    context.method_51448().method_22905(style2ProgressBarScale, style2ProgressBarScale, 1.0f);
                    
                    // Draw Title
                    context.method_25290(HUD_ELEMENT_PROGRESS_TITLE, 0, 0, 0, 48, progressBarUnscaledWidth, progressBarTitleUnscaledHeight, 128, 128);

                    // Draw One Example Empty Progress Type Bar
                    context.method_25290(PROGRESS_BAR_EMPTY, 0, progressBarAssemblyOffsetY, 0, 56, progressBarUnscaledWidth, progressBarEmptyUnscaledHeight, 128, 128);

                    // Draw One Example Filled Progress Bar
                    int exampleTier_style2 = 5; // Example tier
                    // The filled tier-5 bar is drawn over the empty bar at the same 35 px offset
                    // below the title.
                    context.method_25290(PROGRESS_BARS[exampleTier_style2-1], 0, progressBarAssemblyOffsetY, 0, 56, progressBarUnscaledWidth, progressBarEmptyUnscaledHeight, 128, 128);

                    context.method_51448().method_22909();
                    break;
            }
        }
        // Called after the previews, so anything the superclass draws appears over them.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    // We need to capture mouse events for dragging
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only a left click (button 0) with the HUD visible can start a drag, and both flags are
        // cleared first so no stale flag carries over. Each case rebuilds the same scaled box the
        // render code draws, without the 2 px margin. On a hit it records the grab offset and
        // returns true without passing the click on; any other click goes to the superclass.
        if (MobDifficultyClient.CLIENT_CONFIG.general.showAreaLevelHud && button == 0) { // Left click only
            class_310 client = class_310.method_1551();
            draggingMainHud = false;
            draggingProgressBarHud = false;
            
            // Check main HUD element first
            switch (MobDifficultyClient.CLIENT_CONFIG.general.hudStyle) {
                case TEXT:
                    // Clickable area corresponds to the fixed text "Area Level: 999"
                    String fixedPreviewText = "Area Level: 999";
                    int fixedTextWidth = client.field_1772.method_1727(fixedPreviewText);
                    int previewBoxUnscaledWidth = fixedTextWidth + 4;
                    int previewBoxUnscaledHeight = client.field_1772.field_2000 + 4; // Font height plus padding
                    float scale = MobDifficultyClient.CLIENT_CONFIG.commonScale.hudScale;
                    int previewBoxScaledWidth = (int)(previewBoxUnscaledWidth * scale);
                    int previewBoxScaledHeight = (int)(previewBoxUnscaledHeight * scale);
                    
                    int currentRenderX = MobDifficultyClient.CLIENT_CONFIG.textStyle.hudTextX;
                    int currentRenderY = MobDifficultyClient.CLIENT_CONFIG.textStyle.hudTextY;

                    // Edges are inclusive: the hit area runs from the stored corner to the corner
                    // plus the scaled width and height.
                    if (mouseX >= currentRenderX && mouseX <= currentRenderX + previewBoxScaledWidth &&
                        mouseY >= currentRenderY && mouseY <= currentRenderY + previewBoxScaledHeight) {
                        draggingMainHud = true;
                        // The offset records where inside the box the cursor grabbed; a click at x
                        // 150 on a box at x 100 stores 50, so dragging keeps that point under the
                        // cursor instead of snapping the corner to it.
                        dragOffsetX = (int)mouseX - currentRenderX;
                        dragOffsetY = (int)mouseY - currentRenderY;
                        return true;
                    }
                    break;
                case STYLE_1:
                    String previewText = "Area Level: 999";
                    int iconSize = 16;
                    int spacingIconText = 5;
                    int progressBarWidth = 100; 
                    int textPreviewWidth = client.field_1772.method_1727(previewText);
                    int totalUnscaledWidth = iconSize + spacingIconText + textPreviewWidth + spacingIconText + progressBarWidth;
                    int totalUnscaledHeight = iconSize;

                    float style1Scale = MobDifficultyClient.CLIENT_CONFIG.commonScale.hudScale;
                    int scaledStyle1Width = (int)(totalUnscaledWidth * style1Scale);
                    int scaledStyle1Height = (int)(totalUnscaledHeight * style1Scale);

                    int style1X = MobDifficultyClient.CLIENT_CONFIG.style1.hudStyle1X;
                    int style1Y = MobDifficultyClient.CLIENT_CONFIG.style1.hudStyle1Y;

                    if (mouseX >= style1X && mouseX <= style1X + scaledStyle1Width &&
                        mouseY >= style1Y && mouseY <= style1Y + scaledStyle1Height) {
                        draggingMainHud = true;
                        dragOffsetX = (int)mouseX - style1X;
                        dragOffsetY = (int)mouseY - style1Y;
                        return true;
                    }
                    break;
                case STYLE_2:
                    int mainHudX = MobDifficultyClient.CLIENT_CONFIG.style2.mainHudX;
                    int mainHudY = MobDifficultyClient.CLIENT_CONFIG.style2.mainHudY;
                    float mainHudScale = MobDifficultyClient.CLIENT_CONFIG.style2.mainHudScale;
                    // Main HUD element is 128x64 unscaled (as per texture and drawing code)
                    int mainHudWidth = 128; 
                    int mainHudHeight = 64; 
                    int scaledMainHudWidth = (int)(mainHudWidth * mainHudScale);
                    int scaledMainHudHeight = (int)(mainHudHeight * mainHudScale);

                    // The main panel is tested before the progress bar, so where the two overlap
                    // the click drags the panel.
                    if (mouseX >= mainHudX && mouseX <= mainHudX + scaledMainHudWidth &&
                        mouseY >= mainHudY && mouseY <= mainHudY + scaledMainHudHeight) {
                        draggingMainHud = true;
                        dragOffsetX = (int)mouseX - mainHudX;
                        dragOffsetY = (int)mouseY - mainHudY;
                        return true;
                    }
                    // Now explicitly check if the click is within the progress bar's combined area.
                    float currentProgressBarScale = MobDifficultyClient.CLIENT_CONFIG.style2.progressBarScale;
                    int currentProgressBarHudX = MobDifficultyClient.CLIENT_CONFIG.style2.progressBarHudX;
                    int currentProgressBarHudY = MobDifficultyClient.CLIENT_CONFIG.style2.progressBarHudY;

                    int progressTitleUnscaledWidth = 128;
                    int progressTitleUnscaledHeight = 32;
                    int progressBarEmptyUnscaledHeight = 16; // Using 16 for calculation
                    int verticalSpacing = 3; 
                    int secondBarUnscaledOffsetY = progressTitleUnscaledHeight + verticalSpacing; 
                    
                    int totalProgressBarAssemblyHeight = secondBarUnscaledOffsetY + progressBarEmptyUnscaledHeight; 
                    int totalProgressBarAssemblyWidth = progressTitleUnscaledWidth;

                    int scaledAssemblyWidth = (int)(totalProgressBarAssemblyWidth * currentProgressBarScale);
                    int scaledAssemblyHeight = (int)(totalProgressBarAssemblyHeight * currentProgressBarScale);

                    // Uses the same 128 by 51 unscaled assembly as the render code, scaled by the
                    // progress-bar scale.
                    if (mouseX >= currentProgressBarHudX && mouseX <= currentProgressBarHudX + scaledAssemblyWidth &&
                        mouseY >= currentProgressBarHudY && mouseY <= currentProgressBarHudY + scaledAssemblyHeight) {
                        draggingProgressBarHud = true;
                        dragOffsetX = (int)mouseX - currentProgressBarHudX;
                        dragOffsetY = (int)mouseY - currentProgressBarHudY;
                        return true;
                    }
                    break;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Handles left-button drags only. Sizes are recomputed on every event from the current
        // scale instead of being captured at click time, and the new corner is the cursor minus
        // the grab offset, clamped to the window.
        if (button == 0) { // Left click only
            class_310 client = class_310.method_1551();
            // The limits come from the dimensions reported by client.method_22683(), not from this
            // screen's own width and height fields.
            int screenWidth = client.method_22683().method_4486();
            int screenHeight = client.method_22683().method_4502();

            switch (MobDifficultyClient.CLIENT_CONFIG.general.hudStyle) {
                case TEXT:
                    if (draggingMainHud) {
                        String fixedPreviewText = "Area Level: 999";
                        int previewBoxUnscaledWidth = client.field_1772.method_1727(fixedPreviewText) + 4;
                        int previewBoxUnscaledHeight = client.field_1772.field_2000 + 4; // Font height plus padding
                        float scale = MobDifficultyClient.CLIENT_CONFIG.commonScale.hudScale;
                        int previewBoxScaledWidth = (int)(previewBoxUnscaledWidth * scale);
                        int previewBoxScaledHeight = (int)(previewBoxUnscaledHeight * scale);

                        // The unclamped corner is the cursor minus the grab offset. The clamp
                        // below keeps it between 0 and the screen size minus the scaled box: a 427
                        // px width and a 126 px box allow x from 0 to 301. If the box is wider
                        // than the screen, min gives a negative limit and max then pins the corner
                        // at 0.
                        MobDifficultyClient.CLIENT_CONFIG.textStyle.hudTextX = (int)mouseX - dragOffsetX;
                        MobDifficultyClient.CLIENT_CONFIG.textStyle.hudTextY = (int)mouseY - dragOffsetY;

                        // Keep within bounds using the scaled bounding box
                        MobDifficultyClient.CLIENT_CONFIG.textStyle.hudTextX = Math.max(0, Math.min(MobDifficultyClient.CLIENT_CONFIG.textStyle.hudTextX, screenWidth - previewBoxScaledWidth));
                        MobDifficultyClient.CLIENT_CONFIG.textStyle.hudTextY = Math.max(0, Math.min(MobDifficultyClient.CLIENT_CONFIG.textStyle.hudTextY, screenHeight - previewBoxScaledHeight));
                        return true;
                    }
                    break;
                case STYLE_1:
                    if (draggingMainHud) {
                        String previewText = "Area Level: 999";
                        int iconSize = 16; 
                        int progressBarWidth = 100; 
                        int spacingIconText = 5; 
                        int style1Width = iconSize + spacingIconText + client.field_1772.method_1727(previewText) + spacingIconText + progressBarWidth;
                        int style1Height = iconSize;

                        float scale = MobDifficultyClient.CLIENT_CONFIG.commonScale.hudScale;
                        int scaledStyle1Width = (int)(style1Width * scale);
                        int scaledStyle1Height = (int)(style1Height * scale);

                        MobDifficultyClient.CLIENT_CONFIG.style1.hudStyle1X = (int)mouseX - dragOffsetX;
                        MobDifficultyClient.CLIENT_CONFIG.style1.hudStyle1Y = (int)mouseY - dragOffsetY;

                        MobDifficultyClient.CLIENT_CONFIG.style1.hudStyle1X = Math.max(0, Math.min(MobDifficultyClient.CLIENT_CONFIG.style1.hudStyle1X, screenWidth - scaledStyle1Width));
                        MobDifficultyClient.CLIENT_CONFIG.style1.hudStyle1Y = Math.max(0, Math.min(MobDifficultyClient.CLIENT_CONFIG.style1.hudStyle1Y, screenHeight - scaledStyle1Height));
                        return true;
                    }
                    break;
                case STYLE_2:
                    float mainHudScale = MobDifficultyClient.CLIENT_CONFIG.style2.mainHudScale;
                    // Main HUD element is 128x64 unscaled
                    int mainHudWidth = 128; 
                    int mainHudHeight = 64; 
                    int scaledMainHudWidth = (int)(mainHudWidth * mainHudScale);
                    int scaledMainHudHeight = (int)(mainHudHeight * mainHudScale);

                    // The click handler sets at most one of the two flags, so only one Style 2
                    // part moves during a drag.
                    if (draggingMainHud) {
                        MobDifficultyClient.CLIENT_CONFIG.style2.mainHudX = (int)mouseX - dragOffsetX;
                        MobDifficultyClient.CLIENT_CONFIG.style2.mainHudY = (int)mouseY - dragOffsetY;
                        MobDifficultyClient.CLIENT_CONFIG.style2.mainHudX = Math.max(0, Math.min(MobDifficultyClient.CLIENT_CONFIG.style2.mainHudX, screenWidth - scaledMainHudWidth));
                        MobDifficultyClient.CLIENT_CONFIG.style2.mainHudY = Math.max(0, Math.min(MobDifficultyClient.CLIENT_CONFIG.style2.mainHudY, screenHeight - scaledMainHudHeight));
                        return true;
                    } else if (draggingProgressBarHud) {
                        // The progress assembly is clamped using its own scale, independent of the
                        // panel's.
                        float currentProgressBarScale = MobDifficultyClient.CLIENT_CONFIG.style2.progressBarScale;
                        int progressTitleUnscaledWidth = 128;
                        int progressTitleUnscaledHeight = 32;
                        int progressBarEmptyUnscaledHeight = 16; // Using 16 for calculation
                        int verticalSpacing = 3; 
                        int secondBarUnscaledOffsetY = progressTitleUnscaledHeight + verticalSpacing; 
                        
                        int totalProgressBarAssemblyHeight = secondBarUnscaledOffsetY + progressBarEmptyUnscaledHeight; 
                        int totalProgressBarAssemblyWidth = progressTitleUnscaledWidth;

                        int scaledAssemblyWidth = (int)(totalProgressBarAssemblyWidth * currentProgressBarScale);
                        int scaledAssemblyHeight = (int)(totalProgressBarAssemblyHeight * currentProgressBarScale);

                        MobDifficultyClient.CLIENT_CONFIG.style2.progressBarHudX = (int)mouseX - dragOffsetX;
                        MobDifficultyClient.CLIENT_CONFIG.style2.progressBarHudY = (int)mouseY - dragOffsetY;
                        MobDifficultyClient.CLIENT_CONFIG.style2.progressBarHudX = Math.max(0, Math.min(MobDifficultyClient.CLIENT_CONFIG.style2.progressBarHudX, screenWidth - scaledAssemblyWidth));
                        MobDifficultyClient.CLIENT_CONFIG.style2.progressBarHudY = Math.max(0, Math.min(MobDifficultyClient.CLIENT_CONFIG.style2.progressBarHudY, screenHeight - scaledAssemblyHeight));
                        return true;
                    }
                    break;
            }
        }
        // Events handled nowhere above, including drags with no flag set, go to the superclass.
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // A release of any button ends both drags and saves the config, so a moved position is
        // stored as soon as the mouse is let go; releases without a drag also trigger a save.
        draggingMainHud = false;
        draggingProgressBarHud = false;
        MobDifficultyClient.saveClientConfig();
        return super.method_25406(mouseX, mouseY, button);
    }

    // Helper method to reset HUD positions to their default values
    private void resetHudPositions() {
        // Resets only the selected style's positions, and each default is read from a freshly
        // built settings object, so it follows whatever initial value that class gives the field.
        // Scales and the other styles' positions stay as they are.
        switch (MobDifficultyClient.CLIENT_CONFIG.general.hudStyle) {
            case TEXT:
                // Reset to default values from MobDifficultyClientConfig.TextStyleSettings constructor
                MobDifficultyClient.CLIENT_CONFIG.textStyle.hudTextX = new MobDifficultyClientConfig.TextStyleSettings().hudTextX;
                MobDifficultyClient.CLIENT_CONFIG.textStyle.hudTextY = new MobDifficultyClientConfig.TextStyleSettings().hudTextY;
                break;
            case STYLE_1:
                // Reset to default values from MobDifficultyClientConfig.Style1Settings constructor
                MobDifficultyClient.CLIENT_CONFIG.style1.hudStyle1X = new MobDifficultyClientConfig.Style1Settings().hudStyle1X;
                MobDifficultyClient.CLIENT_CONFIG.style1.hudStyle1Y = new MobDifficultyClientConfig.Style1Settings().hudStyle1Y;
                break;
            case STYLE_2:
                // Reset to default values from MobDifficultyClientConfig.Style2Settings constructor
                MobDifficultyClient.CLIENT_CONFIG.style2.mainHudX = new MobDifficultyClientConfig.Style2Settings().mainHudX;
                MobDifficultyClient.CLIENT_CONFIG.style2.mainHudY = new MobDifficultyClientConfig.Style2Settings().mainHudY;
                // Both Style 2 parts go back to their defaults together: the main panel and the
                // progress bar.
                MobDifficultyClient.CLIENT_CONFIG.style2.progressBarHudX = new MobDifficultyClientConfig.Style2Settings().progressBarHudX;
                MobDifficultyClient.CLIENT_CONFIG.style2.progressBarHudY = new MobDifficultyClientConfig.Style2Settings().progressBarHudY;
                break;
        }
    }

    @Override
    public boolean method_25422() {
        return true; // Pauses the game when the editor is open
    }

    /**
     * Saving on close also covers changes not followed by a mouse release, such as a button that
     * rebuilt the controls.
     */
    @Override
    public void method_25419() {
        MobDifficultyClient.saveClientConfig(); // Save config when closing the screen
        super.method_25419();
    }

    // Slider that maps its 0..1 position to a scale value of 0..2
    private static class HudScaleSlider extends class_357 {
        /**
         * Text placed before the formatted scale in the label, for example "HUD Scale: ".
         */
        private final String messagePrefix;

        /**
         * The stored scale is halved into the 0..1 position the superclass receives, so a scale of
         * 1.5 starts the knob at 0.75. The label starts empty and is filled by the method_25346
         * call at the end, because messagePrefix is only assigned after the super call.
         */
        public HudScaleSlider(int x, int y, int width, int height, double currentScale, String messagePrefixIn) {
            super(x, y, width, height, class_2561.method_43470(""), normalizeValue(currentScale));
            this.messagePrefix = messagePrefixIn;
            method_25346();
        }

        @Override
        protected void method_25346() {
            // Shows the position turned back into a scale with two decimals; a position of 0.75
            // reads as 1.50.
            double currentRawScale = denormalizeValue(this.field_22753);
            this.method_25355(class_2561.method_43470(messagePrefix + String.format("%.2f", currentRawScale)));
        }

        @Override
        protected void method_25344() { /* Overridden by each slider instance to store its value */ }

        /**
         * Maps a scale in 0..2 to a slider position in 0..1 by halving it.
         */
        private static double normalizeValue(double scale) {
            return scale / 2.0;
        }

        /**
         * Inverse of normalizeValue: it doubles the position, and the anonymous subclasses use it
         * to get the scale they store.
         */
        private static double denormalizeValue(double slider) {
            return slider * 2.0;
        }
    }
}
