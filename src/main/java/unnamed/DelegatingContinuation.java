/*
 * Wraps another ContextAware so that dispatched values reach it unchanged, while the wrapper
 * reports its own fixed ExecutionContext.
 */
package unnamed;

// Helper class that implements StackFrame by delegation
public final class DelegatingContinuation implements ContextAware, StackFrame {

    public final ContextAware delegate;
    public final ExecutionContext context;

    public DelegatingContinuation(ContextAware delegate, ExecutionContext context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public void dispatch(Object value) {
        delegate.dispatch(value);
    }

    @Override
    public StackFrame getCallerFrame() {
        // The wrapped object serves as the caller frame only if it is itself a StackFrame;
        // otherwise this returns null.
        return delegate instanceof StackFrame ? (StackFrame) delegate : null;
    }

    @Override
    public ExecutionContext getContext() {
        return context;
    }

}
