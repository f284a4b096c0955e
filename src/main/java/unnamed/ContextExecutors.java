package unnamed;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat's statics (getMainExecutor) under the name the liveness view uses.
 */
public class ContextExecutors extends ContextCompat {
}
