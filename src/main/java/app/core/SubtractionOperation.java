/*
 * Subtracts the second operand from the first and writes the result to the validation context: as
 * an int only when both operands are ints, otherwise as a float.
 */
package app.core;

/**
 * 减法运算.
 */
public final class SubtractionOperation extends ValueWriter {
    @Override
    protected void applyIntInt(ValidationContext v, int number1, int number2) {
        // Int subtraction wraps on overflow; for example, Integer.MIN_VALUE minus 1 gives
        // Integer.MAX_VALUE.
        v.writeInt(number1 - number2);
    }

    @Override
    protected void applyIntFloat(ValidationContext v, int number1, float number2) {
        v.writeFloat(number1 - number2);
    }

    @Override
    protected void applyFloatInt(ValidationContext v, float number1, int number2) {
        v.writeFloat(number1 - number2);
    }

    @Override
    protected void applyFloatFloat(ValidationContext v, float number1, float number2) {
        v.writeFloat(number1 - number2);
    }

}
