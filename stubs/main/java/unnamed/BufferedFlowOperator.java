// Stands in for kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl (ChannelUtils).
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public final class BufferedFlowOperator implements AsyncFlow {
    public final AsyncFlow flow;
    public final ExecutionContext context;
    public final int capacity;
    public final BufferOverflow onBufferOverflow;

    public BufferedFlowOperator(AsyncFlow flow, ExecutionContext context, int capacity, BufferOverflow onBufferOverflow, int mask, Object marker) {
        this.flow = flow;
        // Only the context's mask bit is applied; Kotlin's default constructor would also default
        // the capacity and overflow.
        this.context = (mask & 2) != 0 ? ExecutionContext.EMPTY : context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }
}
