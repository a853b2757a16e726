/*
 * Multiply operator for the int and float operand combinations that writes each product to the
 * NumberSink.
 */
package app.core;

public final class MultiplyExecutor extends BinaryOpExecutor {
    @Override
    protected final void multiply(NumberSink result, int a, int b) {
        // Int products wrap on overflow; 65536 * 65536 writes 0.
        result.writeInt(a * b);
    }

    @Override
    protected final void multiply(NumberSink result, int a, float b) {
        // A mixed operand pair is widened to float, so the product is written as a float.
        result.writeFloat((float) a * b);
    }

    @Override
    protected final void multiply(NumberSink result, float a, int b) {
        result.writeFloat(a * (float) b);
    }

    @Override
    protected final void multiply(NumberSink result, float a, float b) {
        result.writeFloat(a * b);
    }
}
