package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public abstract class ChannelUtils {
    /**
     * Default-argument bridge. Mask bit 1 sets the size to -2 and bit 2 sets SUSPEND; the marker
     * is ignored.
     */
    public static AsyncFlow buffer$default(AsyncFlow flow, int i, BufferOverflow overflow, int mask, Object marker) {
        if ((mask & 1) != 0) {
            i = -2;
        }
        if ((mask & 2) != 0) {
            overflow = BufferOverflow.SUSPEND;
        }
        return ChannelUtils.buffer(flow, i, overflow);
    }

    public static final AsyncFlow buffer(AsyncFlow flow, int i, BufferOverflow overflow) {
        BufferOverflow overflowStrategy;
        // Accepted sizes are values of 0 or more, -2 (BUFFERED) and -1 (CONFLATED).
        if (i < 0 && i != -2 && i != -1) {
            throw new IllegalArgumentException(("Buffer size should be non-negative, BUFFERED, or CONFLATED, but was " + i).toString());
        }
        // CONFLATED works only with SUSPEND, and becomes capacity 0 with DROP_OLDEST.
        if (i != -1 || overflow == BufferOverflow.SUSPEND) {
            if (i == -1) {
                i = 0;
                overflowStrategy = BufferOverflow.DROP_OLDEST;
            } else {
                overflowStrategy = overflow;
            }
            // Fusible flows are fused in place instead of being wrapped in a new operator.
            return flow instanceof FusibleStream ? FusibleStream.Defaults.fuse$default((FusibleStream) flow, null, i, overflowStrategy, 1, null) : new BufferedFlowOperator(flow, null, i, overflowStrategy, 2, null);
        }
        throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow".toString());
    }
}
