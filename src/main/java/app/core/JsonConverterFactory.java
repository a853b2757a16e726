/*
 * Retrofit converter factory that answers every response body request with a
 * DefaultResponseConverter built for the declared return type, ignoring annotations.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonConverterFactory extends Converter.Factory {
    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return new DefaultResponseConverter<>(returnType);
    }
}
