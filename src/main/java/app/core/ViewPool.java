/*
 * Holds twenty ValidationContext instances, all created up front when a ViewPool is constructed.
 */
package app.core;

public final class ViewPool {

    public ValidationContext[] pool;

    public ViewPool() {
        pool = new ValidationContext[20];
        for (int i = 0; i < 20; i++) {
            pool[i] = new ValidationContext();
        }
    }
}
