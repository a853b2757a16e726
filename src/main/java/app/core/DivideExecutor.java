/*
 * Implements ComparisonOperator's four int/float divide cases. Each stores the quotient in the
 * ValidationContext and returns 1. Only the two methods with an int divisor check for zero: on a
 * zero divisor they log and return 2, and nothing is stored.
 */
package app.core;

import android.util.Log;

/**
 * 除法运算类
 * 当被除数为int,除数为int时,进行整型运算.其他情况进行浮点型运算
 */
public final class DivideExecutor extends ComparisonOperator {
    @Override
    protected final int divideInts(ValidationContext context, int left, int right) {
        int result;

        if (right == 0) {
            Log.e("DivExecutor_TMTEST", "div zero");
            result = 2;
        } else {
            // Integer division truncates toward zero, so 7 / 2 stores 3 and -7 / 2 stores -3.
            context.setResult(left / right);
            result = 1;
        }
        return result;
    }

    @Override
    protected final int divideIntByFloat(ValidationContext context, int left, float right) {
        // With a float divisor there is no zero check, so float rules apply: 1 / 0f stores
        // Infinity and 0 / 0f stores NaN.
        context.setResult(left / right);
        return 1;
    }

    @Override
    protected final int divideFloatByInt(ValidationContext context, float left, int right) {
        int result;

        if (right == 0) {
            Log.e("DivExecutor_TMTEST", "div zero");
            result = 2;
        } else {
            context.setResult(left / right);
            result = 1;
        }
        return result;
    }

    @Override
    protected final int divideFloats(ValidationContext context, float left, float right) {
        context.setResult(left / right);
        return 1;
    }
}
