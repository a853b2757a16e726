/*
 * Holds one loader's id, its listener and its lifecycle flags as public fields. toString prints
 * the object's identity followed by the id.
 */
package app.core;

/**
 * State of a single loader.
 */
public final class LoaderInfo<D> {
    public Callback2<D> listener;
    public int loaderId;
    public boolean abandoned;
    public boolean reset;
    public boolean contentChanged;
    public boolean stopped;
    public boolean started;

    @Override
    public final String toString() {
        // 64 is only the builder's starting capacity; it grows as needed.
        StringBuilder sb = new StringBuilder(64);
        ObjectIdentityUtils.appendIdentity(this, sb);
        sb.append(" id=")
                .append(loaderId)
                .append("}");
        return sb.toString();
    }

    /**
     * Marker type with no methods, used only to type the listener field.
     */
    public interface Callback2<D> {
    }
}
