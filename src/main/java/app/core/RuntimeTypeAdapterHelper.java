/*
 * Chooses the Gson adapter for serializing a value. It starts from the value's runtime type and
 * falls back to the declared type's adapter only when the runtime adapter is reflective or marked
 * with RuntimeTypeMarker while the declared one is neither.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class RuntimeTypeAdapterHelper {

    public static TypeAdapter getRuntimeTypeAdapter(Gson gson, Class declaredType, Object value) {

        Class actualType;
        // For a non-null declaredType, the instanceof test is always true, so any non-null value
        // switches to its runtime class; a null value keeps the declared type.
        if (value != null && (declaredType == Object.class || declaredType instanceof Class)) {
            actualType = value.getClass();
        } else {
            actualType = declaredType;
        }
        TypeAdapter typeAdapter = gson.getAdapter(TypeToken.get((Type) actualType));
        if (declaredType != actualType) {
            // Prefer the declared type's adapter when it is a custom one and the runtime one is not
            if (typeAdapter instanceof RuntimeTypeMarker || typeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) {
                TypeAdapter declaredTypeAdapter = gson.getAdapter(declaredType);
                if (!(declaredTypeAdapter instanceof RuntimeTypeMarker
                        || declaredTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                    return declaredTypeAdapter;
                }
            }
        }

        return typeAdapter;
    }

    public static TypeAdapter getRuntimeTypeAdapter(Gson gson, TypeToken declaredTypeToken, Object value) {

        Type declaredType = declaredTypeToken.getType();
        Type actualType;
        // Class and type-variable declarations switch to the runtime class of a non-null value,
        // while a parameterized type such as List<String> keeps the declared type.
        if (value != null && (declaredType == Object.class
                || declaredType instanceof TypeVariable || declaredType instanceof Class)) {
            actualType = value.getClass();
        } else {
            actualType = declaredType;
        }
        TypeAdapter typeAdapter = gson.getAdapter(TypeToken.get(actualType));
        // The two differ exactly when a runtime class other than the declared type was picked
        // above.
        if (declaredType != actualType) {
            // Prefer the declared type's adapter when it is a custom one and the runtime one is not
            if (typeAdapter instanceof RuntimeTypeMarker || typeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) {
                TypeAdapter declaredTypeAdapter = gson.getAdapter(declaredTypeToken);
                if (!(declaredTypeAdapter instanceof RuntimeTypeMarker
                        || declaredTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                    return declaredTypeAdapter;
                }
            }
        }

        return typeAdapter;
    }
}
