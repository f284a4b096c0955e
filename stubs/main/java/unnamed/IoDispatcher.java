// Stands in for kotlinx.coroutines' Dispatchers.IO getter (OutputFileCallback, LivenessPreview.kt).
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class IoDispatcher {
    public static CoroutineDispatcher get() {
        return Dispatchers.getIO();
    }
}
