/*
 * Implements the four int and float subtraction cases inherited from ComparisonOperator. Each one
 * records the difference in the validation context and returns 1.
 */
package app.core;

public final class ArithmeticOperator extends ComparisonOperator {
    @Override
    protected final int subtractInts(ValidationContext ctx, int arg1, int arg2) {
        ctx.recordInt(arg1 - arg2);
        return 1;
    }

    @Override
    protected final int subtractIntFloat(ValidationContext ctx, int arg1, float arg2) {
        // arg1 is widened to float before the subtraction, so the recorded value is a float; for
        // example, 5 - 1.5f records 3.5f.
        ctx.recordFloat(arg1 - arg2);
        return 1;
    }

    @Override
    protected final int subtractFloatInt(ValidationContext ctx, float arg1, int arg2) {
        ctx.recordFloat(arg1 - arg2);
        return 1;
    }

    @Override
    protected final int subtractFloats(ValidationContext ctx, float arg1, float arg2) {
        ctx.recordFloat(arg1 - arg2);
        return 1;
    }
}
