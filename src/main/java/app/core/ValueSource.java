/*
 * Joins Convertible and ValueSupplier for R, adding step() and value() accessors.
 */
package app.core;

public abstract interface ValueSource<R> extends Convertible<R>, ValueSupplier<R> {
	public abstract interface Step<R> extends ConvertibleStage<R>, ValueSupplier<R> {}
	
	
	Step<R> step();
	R       value();
}
