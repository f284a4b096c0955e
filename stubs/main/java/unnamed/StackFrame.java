// Stands in for kotlin.coroutines.jvm.internal.CoroutineStackFrame (DelegatingContinuation).
package unnamed;

public interface StackFrame {
    StackFrame getCallerFrame();
}
