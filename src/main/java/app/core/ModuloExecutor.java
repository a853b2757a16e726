/*
 * Modulo operator for the four int and float operand combinations that writes the result to the
 * NumberSink and returns a status code: 1 when a result was written, 2 when the int divisor was
 * zero.
 */
package app.core;

import android.util.Log;

public final class ModuloExecutor extends ComparisonOperator {
    @Override
    protected final int modulo(NumberSink result, int a, int b) {
        // An int zero divisor is reported without writing, which avoids ArithmeticException; for
        // example, 7 % 3 writes 1 and -7 % 3 writes -1.
        if (b == 0) {
            Log.e("ModeExecutor_TMTEST", "div zero");
            return 2;
        } else {
            result.writeInt(a % b);
            return 1;
        }
    }

    @Override
    protected final int modulo(NumberSink result, int a, float b) {
        // A float divisor of zero writes NaN and still returns 1.
        result.writeFloat((float) a % b);
        return 1;
    }

    @Override
    protected final int modulo(NumberSink result, float a, int b) {
        if (b == 0) {
            Log.e("ModeExecutor_TMTEST", "div zero");
            return 2;
        } else {
            result.writeFloat(a % (float) b);
            return 1;
        }
    }

    @Override
    protected final int modulo(NumberSink result, float a, float b) {
        result.writeFloat(a % b);
        return 1;
    }
}
