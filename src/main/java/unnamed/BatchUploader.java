/*
 * Declares batch submission that returns a future, plus flush and cancel-all operations.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface BatchUploader {
    void cancelAll();

    void flush();

    ListenableFuture submitBatch(List list);
}
