/*
 * Turns a type description into a Gson TypeAdapter: adapterFor checks whether the description is a
 * TypeToken instance, such as the list tokens in this package, or a plain Class, and asks the
 * given Gson for the matching adapter, then casts the result unchecked to the caller's T. Every
 * other public method forwards its three arguments unchanged to adapterFor, so a change to the
 * lookup needs to be made in that one method only.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Finds the Gson adapter for a field of the entities' JSON hooks, by its class or its type token.
 * The hooks name this one lookup in many ways; every name below is the same lookup.
 */
public final class TypeAdapterHelper {
    /**
     * No instances are made, since every member is static.
     */
    private TypeAdapterHelper() {
    }

    /** type is a Class or a TypeToken; value only fixes the adapter's type parameter. */
    @SuppressWarnings("unchecked")
    public static <T> TypeAdapter<T> adapterFor(Gson gson, Object type, T value) {
        // TypeToken is tested first because a token such as new StringListType() keeps
        // List<String>, whereas a Class carries only the erased type; for example, SkuInfo.class
        // falls through to the Class branch below.
        if (type instanceof TypeToken) {
            return (TypeAdapter<T>) gson.getAdapter((TypeToken<?>) type);
        }
        // Anything that is neither a TypeToken nor a Class fails this cast with a
        // ClassCastException; value is never read, so it may be null.
        return (TypeAdapter<T>) gson.getAdapter((Class<?>) type);
    }

    /**
     * Like each method below, this adds nothing to adapterFor, and the T seen by the caller is
     * only as correct as the type that is passed.
     */
    public static <T> TypeAdapter<T> adapterForClass(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    public static <T> TypeAdapter<T> adapterForToken(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    public static <T> TypeAdapter<T> adapterForType(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    public static <T> TypeAdapter<T> adapterOf(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    public static <T> TypeAdapter<T> adapterOfType(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    /**
     * The list in the name is not enforced: for a list with a known element type, pass a token
     * such as StringListType, because List.class yields an adapter that treats elements as plain
     * Object.
     */
    public static <T> TypeAdapter<T> collectionAdapter(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    public static <T> TypeAdapter<T> createAdapter(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    public static <T> TypeAdapter<T> createAdapterForClass(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    public static <T> TypeAdapter<T> createListAdapter(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    public static <T> TypeAdapter<T> getAdapter(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    public static <T> TypeAdapter<T> getClassAdapter(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    public static <T> TypeAdapter<T> getListAdapter(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    public static <T> TypeAdapter<T> getListTypeAdapter(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    public static <T> TypeAdapter<T> getTokenAdapter(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    public static <T> TypeAdapter<T> getTypeAdapter(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    public static <T> TypeAdapter<T> getTypeTokenAdapter(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    public static <T> TypeAdapter<T> listAdapterFor(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    public static <T> TypeAdapter<T> listAdapterOf(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    public static <T> TypeAdapter<T> resolveAdapter(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    public static <T> TypeAdapter<T> tokenTypeAdapter(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    public static <T> TypeAdapter<T> typeAdapter(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    public static <T> TypeAdapter<T> typeAdapterFor(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    public static <T> TypeAdapter<T> typeAdapterOf(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
    public static <T> TypeAdapter<T> valueAdapterOf(Gson gson, Object type, T value) { return adapterFor(gson, type, value); }
}
