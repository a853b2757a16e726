/*
 * Implements Transition.u131 with empty bodies, so subclasses override only the callbacks they
 * need.
 */
package app.core;

import androidx.transition.Transition;

public class TransitionListenerAdapter implements Transition.u131 {
    /**
     * {@inheritDoc}
     */
    @Override
    public void ǃ() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void ɩ() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void ɩ(Transition transition) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void Ι() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void ι() {
    }
}
