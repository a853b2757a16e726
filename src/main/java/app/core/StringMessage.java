package app.core;

/**
 * A pooled String value of the expression executor (MessagePool hands it out, the executors read value).
 */
public final class StringMessage {
    public String value;

    public StringMessage(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
