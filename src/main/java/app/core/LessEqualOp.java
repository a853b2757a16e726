/*
 * Implements less-or-equal for the four int/float operand pairings of ComparisonOperator: each
 * override hands 1 to context.check when left <= right, else 0, and returns 1 whatever the
 * outcome.
 */
package app.core;

public final class LessEqualOp extends ComparisonOperator {
    @Override
    protected final int compareIntInt(ValidationContext context, int left, int right) {
        context.check(left <= right ? 1 : 0);
        return 1;
    }

    @Override
    protected final int compareIntFloat(ValidationContext context, int left, float right) {
        context.check(left <= right ? 1 : 0);
        return 1;
    }

    @Override
    protected final int compareFloatInt(ValidationContext context, float left, int right) {
        context.check(left <= right ? 1 : 0);
        return 1;
    }

    @Override
    protected final int compareFloatFloat(ValidationContext context, float left, float right) {
        context.check(left <= right ? 1 : 0);
        return 1;
    }
}
