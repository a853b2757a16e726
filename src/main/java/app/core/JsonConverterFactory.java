package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class JsonConverterFactory extends Converter.ConverterFactory {
    /**
     * Every return type gets the same converter; annotations are ignored.
     */
    @Override
    public final Converter<ResponseBody, ?> converterFor(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return new DefaultResponseConverter<>(returnType);
    }
}
