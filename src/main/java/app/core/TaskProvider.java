package app.core;

import com.bumptech.glide.request.transition.Transition;

/**
 * Supplies a Transition for results of type R.
 */
public interface TaskProvider<R> {
    Transition<R> createTask();
}
