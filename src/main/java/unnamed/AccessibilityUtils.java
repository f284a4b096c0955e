/*
 * Registers and unregisters touch-exploration callbacks on an AccessibilityManager by wrapping the
 * caller's own listener interface in an adapter that forwards each state change to it. Because the
 * adapter takes its equality and hash from the wrapped listener, removal can build a fresh adapter
 * and still match the one registered earlier.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public abstract class AccessibilityUtils {
    public static boolean addTouchExplorationListener(AccessibilityManager accessibilityManager, TouchExplorationListener touchExplorationListener) {
        return accessibilityManager.addTouchExplorationStateChangeListener(new TouchExplorationListenerAdapter(touchExplorationListener));
    }

    public static boolean removeTouchExplorationListener(AccessibilityManager accessibilityManager, TouchExplorationListener touchExplorationListener) {
        // The new adapter matches the registered one only if an equal listener is given; the
        // boolean returned is the manager's own result.
        return accessibilityManager.removeTouchExplorationStateChangeListener(new TouchExplorationListenerAdapter(touchExplorationListener));
    }

    public interface TouchExplorationListener {
        void onTouchExplorationStateChanged(boolean enabled);
    }

    public static final class TouchExplorationListenerAdapter implements AccessibilityManager.TouchExplorationStateChangeListener {
        public final TouchExplorationListener listener;

        public TouchExplorationListenerAdapter(TouchExplorationListener touchExplorationListener) {
            this.listener = touchExplorationListener;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof TouchExplorationListenerAdapter) && this.listener.equals(((TouchExplorationListenerAdapter) obj).listener);
        }

        /**
         * Kept consistent with equals, so hash-based lookups treat two adapters around the same
         * listener as one entry.
         */
        @Override
        public int hashCode() {
            return this.listener.hashCode();
        }

        @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
        public void onTouchExplorationStateChanged(boolean enabled) {
            this.listener.onTouchExplorationStateChanged(enabled);
        }
    }
}
