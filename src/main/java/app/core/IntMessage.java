package app.core;

/**
 * A pooled int value of the expression executor (MessagePool hands it out, the executors read value).
 */
public final class IntMessage {
    public int value;

    public IntMessage(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
