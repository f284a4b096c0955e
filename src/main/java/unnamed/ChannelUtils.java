/*
 * Builds a buffered version of an AsyncFlow after checking that the capacity and overflow pair is
 * allowed. A FusibleStream is fused with the new settings, and any other flow is wrapped in a
 * BufferedFlowOperator.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;

public abstract class ChannelUtils {
    /**
     * Default-argument bridge. Mask bit 1 sets the size to BUFFERED and bit 2 sets SUSPEND; the
     * marker is ignored.
     */
    public static AsyncFlow buffer$default(AsyncFlow flow, int capacity, BufferOverflow overflow, int mask, Object marker) {
        if ((mask & 1) != 0) {
            capacity = Channel.BUFFERED;
        }
        if ((mask & 2) != 0) {
            overflow = BufferOverflow.SUSPEND;
        }
        return ChannelUtils.buffer(flow, capacity, overflow);
    }

    public static final AsyncFlow buffer(AsyncFlow flow, int capacity, BufferOverflow overflow) {
        BufferOverflow overflowStrategy;
        // Accepted sizes are values of 0 or more, BUFFERED and CONFLATED.
        if (capacity < 0 && capacity != Channel.BUFFERED && capacity != Channel.CONFLATED) {
            // For example, a capacity of -3 fails here, being neither 0 or more nor one of the two
            // special constants.
            throw new IllegalArgumentException("Buffer size should be non-negative, BUFFERED, or CONFLATED, but was " + capacity);
        }
        // CONFLATED is allowed only with SUSPEND and is rewritten as capacity 0 with DROP_OLDEST;
        // CONFLATED with DROP_LATEST reaches the throw below, while every other capacity keeps the
        // given overflow.
        if (capacity != Channel.CONFLATED || overflow == BufferOverflow.SUSPEND) {
            if (capacity == Channel.CONFLATED) {
                capacity = 0;
                overflowStrategy = BufferOverflow.DROP_OLDEST;
            } else {
                overflowStrategy = overflow;
            }
            return flow instanceof FusibleStream ? FusibleStream.Defaults.fuse$default((FusibleStream) flow, null, capacity, overflowStrategy, 1, null) : new BufferedFlowOperator(flow, null, capacity, overflowStrategy, 2, null);
        }
        throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
    }
}
