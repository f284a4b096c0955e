// Stands in for kotlin.coroutines.CoroutineContext (ChannelUtils, ContextAware).
package unnamed;

public interface ExecutionContext {
    ExecutionContext EMPTY = key -> null;
    Object get(Object key);
}
