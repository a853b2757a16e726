package app.core;

/**
 * A pooled Object value of the expression executor (MessagePool hands it out, the executors read value).
 */
public final class ObjectMessage {
    public Object value;

    public ObjectMessage(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
