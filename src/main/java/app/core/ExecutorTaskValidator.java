/*
 * Runs one conditional jump: it reads a relative offset and an operand, resolves the operand to a
 * typed value, and moves the reader when that value counts as false. False means a non-positive
 * int or float for types 1 and 2, an empty or null string for type 3, and a null object for type
 * 4. Unknown types are logged and return 2 without moving the reader; handled types return 1
 * whether or not the jump is taken.
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

public final class ExecutorTaskValidator extends ExpressionExecutor {
    @Override
    public final int validate(Object value) {
        super.validate(value);
        int snapshot = codeReader.readInt();
        ValidationContext validationContext = resolveOperand(codeReader.readOperand());
        int type = validationContext.type;
        if (type == 1) {
            int operand = 0;
            if (validationContext.type == 1) {
                operand = ((IntMessage) validationContext.value).value;
            }
            // jump when the operand is not positive
            if (operand <= 0) {
                // The target is relative to startPosition, not to the current position: with
                // startPosition 100 and an offset of 12, the reader moves to 112.
                codeReader.position = codeReader.startPosition + snapshot;
            }
        } else if (type == 2) {
            float operand = 0.0f;
            if (validationContext.type == 2) {
                operand = ((FloatMessage) validationContext.value).value;
            }
            if (operand <= 0.0f) {
                codeReader.position = codeReader.startPosition + snapshot;
            }
        } else if (type == 3) {
            String operand = null;
            if (validationContext.type == 3) {
                operand = ((StringMessage) validationContext.value).value;
            }
            if (TextUtils.isEmpty(operand)) {
                codeReader.position = codeReader.startPosition + snapshot;
            }
        } else if (type != 4) {
            Log.e("JmpcExecutor_TMTEST", "type invalidate:" + validationContext);
            return 2;
        } else {
            Object operand = null;
            if (validationContext.type == 4) {
                operand = ((ObjectMessage) validationContext.value).value;
            }
            if (operand == null) {
                codeReader.position = codeReader.startPosition + snapshot;
            }
        }
        return 1;
    }
}
