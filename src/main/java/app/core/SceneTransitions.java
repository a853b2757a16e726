/*
 * Starts a delayed transition on a ViewGroup. transitionTo captures start values and registers a
 * listener; at the next pre-draw the listener captures end values and plays the transition. The
 * static pendingViews list blocks a second request for a root until the first reaches pre-draw or
 * the root detaches. A per-thread map of running transitions per root lets earlier transitions be
 * paused during capture and resumed afterwards.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.transition.AutoTransition;
import androidx.transition.R;
import androidx.transition.Transition;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class SceneTransitions {

    private static Transition defaultTransition = new AutoTransition();

    static ArrayList<ViewGroup> pendingViews = new ArrayList<>();
    private static ThreadLocal<WeakReference<SimpleMap<ViewGroup, ArrayList<Transition>>>> runningTransitions =
            new ThreadLocal<>();
    private SimpleMap<Scene, Transition> scenes = new SimpleMap<>();
    private SimpleMap<Scene, SimpleMap<Scene, Transition>> nestedScenes = new SimpleMap<>();

    /**
     * Returns this thread's map from root to running transitions. When no map exists or the
     * previous one was garbage collected, it creates a new map and stores it behind a
     * WeakReference.
     */
    static SimpleMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        SimpleMap<ViewGroup, ArrayList<Transition>> transitions = null;
        final WeakReference<SimpleMap<ViewGroup, ArrayList<Transition>>> runningTransitions = SceneTransitions.runningTransitions.get();
        if (runningTransitions != null) {
            transitions = runningTransitions.get();
            if (transitions != null) {
                return transitions;
            }
        }
        transitions = new SimpleMap<>();
        final WeakReference<SimpleMap<ViewGroup, ArrayList<Transition>>> weakReference = new WeakReference<>(transitions);
        SceneTransitions.runningTransitions.set(weakReference);
        return transitions;
    }

    public static void transitionTo(final ViewGroup viewGroup, Transition transition) {
        // A root already waiting for its pre-draw, or one that ViewPoster.canAnimate rejects, is
        // left alone, so repeated calls before the next frame collapse into the first.
        if (pendingViews.contains(viewGroup) || !ViewPoster.canAnimate(viewGroup)) {
            return;
        }
        pendingViews.add(viewGroup);

        if (transition == null) {
            transition = defaultTransition;
        }
        // Each call works on its own clone, so captured values never land in the shared default or
        // in the caller's instance.
        final Transition transitionClone = transition.clone();
        final SimpleMap<ViewGroup, ArrayList<Transition>> runningTransitions = getRunningTransitions();
        final ArrayList<Transition> list = runningTransitions.get(viewGroup);
        if (list != null && list.size() > 0) {
            // Transitions already animating this root are paused so start values are captured with
            // them halted; onPreDraw or detachment resumes them.
            for (final Transition runningTransition : list) {
                runningTransition.pause(viewGroup);
            }
        }
        if (transitionClone != null) {
            // true marks these as start values.
            transitionClone.captureValues(viewGroup, true);
        }
        Scene scene;
        if ((scene = (Scene) viewGroup.getTag(R.id.transition_current_scene)) != null) {
            // The exit action runs only if the tagged scene is still the current scene of its own
            // root.
            if ((Scene) scene.sceneRoot.getTag(R.id.transition_current_scene) == scene) {
                if (scene.exitAction != null) {
                    scene.exitAction.run();
                }
            }
        }
        viewGroup.setTag(R.id.transition_current_scene, null);

        if (transitionClone != null) {
            // One object handles both outcomes: the first pre-draw plays the transition, and
            // detachment abandons it. Either path removes both registrations.
            final SceneTransitionListener sceneTransitionListener = new SceneTransitionListener(transitionClone, viewGroup);
            viewGroup.addOnAttachStateChangeListener(sceneTransitionListener);
            viewGroup.getViewTreeObserver().addOnPreDrawListener(sceneTransitionListener);
        }
    }

    static final class SceneTransitionListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
        Transition transition;
        ViewGroup sceneRoot;

        SceneTransitionListener(final Transition transition, final ViewGroup sceneRoot) {
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        @Override
        public final void onViewAttachedToWindow(View view) {
        }

        @Override
        public final void onViewDetachedFromWindow(View view) {
            this.sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            this.sceneRoot.removeOnAttachStateChangeListener(this);
            // Dropping the root from pendingViews lets a later transitionTo on it proceed; paused
            // transitions are resumed and the captured start values are discarded.
            SceneTransitions.pendingViews.remove(this.sceneRoot);
            final ArrayList<Transition> list = SceneTransitions.getRunningTransitions().get(this.sceneRoot);
            if (list != null && list.size() > 0) {
                for (final Transition runningTransition : list) {
                    runningTransition.resume(this.sceneRoot);
                }
            }
            this.transition.clearValues(true);
        }

        @Override
        public final boolean onPreDraw() {
            this.sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            this.sceneRoot.removeOnAttachStateChangeListener(this);
            // If detachment already cleared the pending entry, nothing is played; returning true
            // still lets the frame draw.
            if (!SceneTransitions.pendingViews.remove(this.sceneRoot)) {
                return true;
            }
            final SimpleMap<ViewGroup, ArrayList<Transition>> runningTransitions = SceneTransitions.getRunningTransitions();
            ArrayList<Transition> currentTransitions = runningTransitions.get(this.sceneRoot);
            // Snapshot of the transitions that were already running, resumed after capturing end values
            ArrayList<Transition> previousTransitions = null;
            if (currentTransitions == null) {
                currentTransitions = new ArrayList<>();
                runningTransitions.put(this.sceneRoot, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                // The copy is taken before this transition joins the list, so only the earlier
                // transitions are resumed below.
                previousTransitions = new ArrayList<>(currentTransitions);
            }
            currentTransitions.add(this.transition);
            // When the transition ends it is removed from this root's list, so the list holds only
            // transitions still running.
            this.transition.addListener(new TransitionListenerAdapter() {
                @Override
                public final void onTransitionEnd(Transition transition) {
                    runningTransitions.get(SceneTransitionListener.this.sceneRoot).remove(transition);
                }
            });
            // false marks these as end values, captured just before this frame draws.
            this.transition.captureValues(this.sceneRoot, false);
            if (previousTransitions != null) {
                for (final Transition value : previousTransitions) {
                    value.resume(this.sceneRoot);
                }
            }
            this.transition.playTransition(this.sceneRoot);
            return true;
        }
    }
}
