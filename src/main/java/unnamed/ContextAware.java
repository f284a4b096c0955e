/*
 * Contract pairing a dispatch entry point with an execution context accessor.
 */
package unnamed;

public interface ContextAware {
    void dispatch(Object obj);

    ExecutionContext getContext();
}
