// Stand-in for Minecraft 1.20.1's MutableText (class_5250): a literal with a style and appended parts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String literal;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = new class_2583(null);

    class_5250(String literal) {
        this.literal = literal;
    }

    public class_5250 method_10852(class_2561 text) { // append
        siblings.add(text);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) { // formatted
        // Only the formatting's colour is applied here; the game's formatted also applies bold,
        // italic and the other formatting flags.
        return method_27694(s -> s.method_36139(formatting.color));
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) { // styled
        style = styleUpdater.apply(style);
        return this;
    }

    public String getLiteral() { return literal; }
    public class_2583 getStyle() { return style; }
    public List<class_2561> getSiblings() { return siblings; }

    @Override
    public String getString() {
        StringBuilder string = new StringBuilder(literal);
        siblings.forEach(sibling -> string.append(sibling.getString()));
        return string.toString();
    }
}
