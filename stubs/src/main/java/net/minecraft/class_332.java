// Stand-in for Minecraft 1.20.1's DrawContext (class_332): nothing is rendered; each draw is kept, in screen
// coordinates after the matrix stack, as a record that can be printed or checked.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_332 {
    private static final Logger LOGGER = LoggerFactory.getLogger("TextureManager");
    private final class_4587 matrices = new class_4587();
    private final List<Drawn> drawn = new ArrayList<>();

    /** One draw: kind is text, fill, border, texture or missing texture; colour is 0xAARRGGBB (text is opaque, as in the game). */
    public record Drawn(String kind, String what, float x, float y, float width, float height, int color) {
        @Override
        public String toString() {
            return String.format("%s \"%s\" at %s,%s size %sx%s colour %08X", kind, what, x, y, width, height, color);
        }
    }

    public class_4587 method_51448() { // getMatrices
        return matrices;
    }

    /**
     * No shadow is recorded, unlike the game, which draws a darker offset copy under the text.
     */
    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) { // drawTextWithShadow
        return drawText(textRenderer, (class_5250) text, x, y, color & 0xFFFFFF);
    }

    private int drawText(class_327 textRenderer, class_5250 text, int x, int y, int color) {
        int partColor = text.getStyle().color() != null ? text.getStyle().color() : color;
        int width = textRenderer.method_1727(text.getLiteral());
        record("text", text.getLiteral(), x, y, width, textRenderer.field_2000, 0xFF000000 | partColor);
        for (class_2561 sibling : text.getSiblings()) {
            width += drawText(textRenderer, (class_5250) sibling, x + width, y, partColor);
        }
        return width;
    }

    /**
     * The corners are not reordered, so x2 below x1 gives a negative width here; the game's fill
     * swaps them first.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) { // fill
        record("fill", "", x1, y1, x2 - x1, y2 - y1, color);
    }

    public void method_49601(int x, int y, int width, int height, int color) { // drawBorder
        record("border", "", x, y, width, height, color);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { // drawTexture
        String path = "assets/" + texture.namespace() + "/" + texture.path();
        boolean found = class_332.class.getClassLoader().getResource(path) != null;
        if (!found) {
            LOGGER.warn("Failed to load texture: {}", texture);
        }
        record(found ? "texture" : "missing texture", texture + " uv " + u + "," + v + " of " + textureWidth + "x" + textureHeight, x, y, width, height, -1);
    }

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) { // drawTexture
        method_25290(texture, x, y, u, v, width, height, 256, 256);
    }

    private void record(String kind, String what, float x, float y, float width, float height, int color) {
        float[] transform = matrices.peek();
        drawn.add(new Drawn(kind, what, transform[0] + transform[2] * x, transform[1] + transform[3] * y, transform[2] * width, transform[3] * height, color));
    }

    public List<Drawn> getDrawn() {
        return drawn;
    }
}
