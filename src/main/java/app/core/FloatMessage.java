package app.core;

/**
 * A pooled float value of the expression executor (MessagePool hands it out, the executors read value).
 */
public final class FloatMessage {
    public float value;

    public FloatMessage(float value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
