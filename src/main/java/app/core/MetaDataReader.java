package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads values from a Bundle (intent extras or manifest meta-data) without letting a bad parcel
 * or a value of another type throw: a value that cannot be read is answered with null, false or 0.
 */
public final class MetaDataReader {
    private final Bundle bundle;

    public MetaDataReader(Bundle bundle) {
        this.bundle = bundle;
    }

    public Object getValue(String key) {
        if (bundle == null) {
            return null;
        }
        try {
            return bundle.get(key);
        } catch (RuntimeException e) {
            LogMaker.getInstance().logError("MetaDataReader", "getValue exception");
            return null;
        }
    }

    public String getString(String key) {
        Object value = getValue(key);
        return value instanceof String ? (String) value : null;
    }

    public boolean getBoolean(String key) {
        Object value = getValue(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public int getInt(String key) {
        Object value = getValue(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public Parcelable getParcelable(String key) {
        Object value = getValue(key);
        return value instanceof Parcelable ? (Parcelable) value : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> ArrayList<T> getParcelableArrayList(String key) {
        Object value = getValue(key);
        return value instanceof ArrayList ? (ArrayList<T>) value : null;
    }
}
