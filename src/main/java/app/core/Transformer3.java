/*
 * Declares a one-argument function to R convertible into a TypeMapper stage.
 */
package app.core;

public interface Transformer3<T, R> extends Convertible<R>, TypeMapper<T, R> {

    R apply(T value);

    TransformerStage<T, R> toStage();

    interface TransformerStage<T, R> extends ConvertibleStage<R>, TypeMapper<T, R> {
    }

}
