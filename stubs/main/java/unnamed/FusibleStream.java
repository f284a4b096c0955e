// Stands in for kotlinx.coroutines.flow.internal.FusibleFlow and its fuse$default bridge (ChannelUtils).
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public interface FusibleStream extends AsyncFlow {
    AsyncFlow fuse(ExecutionContext context, int capacity, BufferOverflow onBufferOverflow);

    final class Defaults {
        public static AsyncFlow fuse$default(FusibleStream flow, ExecutionContext context, int capacity, BufferOverflow onBufferOverflow, int mask, Object marker) {
            if ((mask & 1) != 0) {
                context = ExecutionContext.EMPTY;
            }
            // The capacity and overflow mask bits are ignored, unlike Kotlin's bridge, which
            // replaces them with defaults.
            return flow.fuse(context, capacity, onBufferOverflow);
        }
    }
}
