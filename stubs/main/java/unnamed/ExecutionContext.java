// Stands in for kotlin.coroutines.CoroutineContext (JobKt, ChannelUtils, ContextAware).
package unnamed;

public interface ExecutionContext {
    ExecutionContext EMPTY = key -> null;
    Object get(Object key);
}
