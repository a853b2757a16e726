/*
 * Status contract reporting only whether something is running and whether it is complete.
 */
package app.core;

public interface Request3<R> {

    boolean isRunning();

    boolean isComplete();

}
