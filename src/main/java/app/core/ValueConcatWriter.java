/*
 * Writes the sum or the concatenation of two values into a ValidationContext, chosen by operand
 * types: two numbers are added, and any pair with a String is joined as text. Mixed int and float
 * operands are promoted to float, so 2 and 0.5f write 2.5f.
 */
package app.core;

public final class ValueConcatWriter extends ValueWriter {
    @Override
    protected final void writeIntSum(ValidationContext validationContext, int first, int second) {
        // Int addition wraps on overflow; for example, Integer.MAX_VALUE + 1 writes
        // Integer.MIN_VALUE.
        validationContext.writeInt(first + second);
    }

    @Override
    protected final void writeIntFloatSum(ValidationContext validationContext, int first, float second) {
        validationContext.writeFloat(first + second);
    }

    @Override
    protected final void writeIntConcat(ValidationContext validationContext, int first, String second) {
        validationContext.writeString(new StringBuilder().append(first).append(second).toString());
    }

    @Override
    protected final void writeFloatIntSum(ValidationContext validationContext, float first, int second) {
        validationContext.writeFloat(first + second);
    }

    @Override
    protected final void writeFloatSum(ValidationContext validationContext, float first, float second) {
        validationContext.writeFloat(first + second);
    }

    @Override
    protected final void writeFloatConcat(ValidationContext validationContext, float first, String second) {
        // Floats are rendered as by Float.toString, so 1.0f and "x" give "1.0x", not "1x".
        validationContext.writeString(new StringBuilder().append(first).append(second).toString());
    }

    @Override
    protected final void writeStringIntConcat(ValidationContext validationContext, String first, int second) {
        validationContext.writeString(new StringBuilder().append(first).append(second).toString());
    }

    @Override
    protected final void writeStringFloatConcat(ValidationContext validationContext, String first, float second) {
        validationContext.writeString(new StringBuilder().append(first).append(second).toString());
    }

    @Override
    protected final void writeStringConcat(ValidationContext validationContext, String first, String second) {
        // StringBuilder appends a null String as "null", so null and "a" write "nulla".
        validationContext.writeString(new StringBuilder().append(first).append(second).toString());
    }

}
