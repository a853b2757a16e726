/*
 * Implements greater-or-equal for the four int/float operand pairings of ComparisonOperator; the
 * outcome reaches callers only through context.check, since every override returns 1.
 */
package app.core;

public final class GreaterEqualOp extends ComparisonOperator {
    // Each comparison passes 1 to the context when it holds, else 0.
    @Override
    protected final int compareIntInt(ValidationContext context, int left, int right) {
        context.check(left >= right ? 1 : 0);
        return 1;
    }

    @Override
    protected final int compareIntFloat(ValidationContext context, int left, float right) {
        // The int is widened to float, so ints above 2^24 may round before the test is made.
        context.check(left >= right ? 1 : 0);
        return 1;
    }

    @Override
    protected final int compareFloatInt(ValidationContext context, float left, int right) {
        context.check(left >= right ? 1 : 0);
        return 1;
    }

    @Override
    protected final int compareFloatFloat(ValidationContext context, float left, float right) {
        context.check(left >= right ? 1 : 0);
        return 1;
    }
}
