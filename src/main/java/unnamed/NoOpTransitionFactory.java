/*
 * Supplies a Glide transition that does nothing, plus a factory that always returns it, so an
 * image is set on its target without animation. A single shared instance of each serves every type
 * and is cast on return.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public class NoOpTransitionFactory<R> implements Transition<R> {
    public static final NoOpTransitionFactory<?> NO_OP_LISTENER = new NoOpTransitionFactory<>();
    public static final TransitionFactory<?> NO_OP_FACTORY = new NoOpFactory<>();

    @SuppressWarnings("unchecked")
    public static <R> Transition<R> noOpListener() {
        return (Transition<R>) NO_OP_LISTENER;
    }

    @SuppressWarnings("unchecked")
    public static <R> TransitionFactory<R> noOpFactory() {
        return (TransitionFactory<R>) NO_OP_FACTORY;
    }

    @Override
    public boolean transition(Object current, ViewAdapter adapter) {
        // Returning false tells Glide that the transition did not set the resource, so the target
        // sets it itself.
        return false;
    }

    public static class NoOpFactory<R> implements TransitionFactory<R> {
        @Override
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            return (Transition<R>) NO_OP_LISTENER;
        }
    }
}
