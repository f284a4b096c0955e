package unnamed;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Receives a stream of bytes.
 */
public interface Sink extends Closeable, Flushable {
    /**
     * Writes {@code byteCount} bytes from {@code source} to this sink.
     *
     * @param source the buffer to pull bytes from.
     * @param byteCount the number of bytes to write.
     */
    void write(Buffer source, long byteCount);

    /** Flushes buffered bytes. */
    @Override
    void flush();

    /**
     * Returns the Timeout object this sink provides.
     */
    Timeout timeout();

    /** Closes this sink. */
    @Override
    void close();
}
