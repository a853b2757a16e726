/*
 * Declares a two-argument function to R whose toStage yields a stage that is also a BiMapper.
 */
package app.core;

public interface BinaryFunction<D, E, R> extends Convertible<R>, BiMapper<D, E, R> {

    R apply(D value, E value1);

    BinaryFunctionStage<D, E, R> toStage();

    interface BinaryFunctionStage<D, E, R> extends ConvertibleStage<R>, BiMapper<D, E, R> {
    }

}
