// Stand-in for Minecraft 1.20.1's MatrixStack (class_4587): a stack of 2D translate and scale transforms.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    // Each entry: translate x, translate y, scale x, scale y.
    private final Deque<float[]> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new float[] {0, 0, 1, 1});
    }

    public void method_22903() { // push
        stack.push(stack.peek().clone());
    }

    public void method_22909() { // pop
        stack.pop();
    }

    public void method_46416(float x, float y, float z) { // translate
        float[] top = stack.peek();
        top[0] += top[2] * x;
        top[1] += top[3] * y;
    }

    public void method_22905(float x, float y, float z) { // scale
        float[] top = stack.peek();
        top[2] *= x;
        top[3] *= y;
    }

    float[] peek() {
        return stack.peek();
    }
}
