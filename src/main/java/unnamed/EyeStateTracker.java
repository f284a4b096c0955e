/*
 * Detects a blink from per-frame eye-open probabilities using two flags that must be set in order:
 * open first, then closed. Readings between 0.3 and 0.7 change neither flag.
 */
package unnamed;

/**
 * Follows both eyes across frames to see a blink: open, then closed, then open again.
 */
public final class EyeStateTracker {
    private static final float OPEN = 0.7f;
    private static final float CLOSED = 0.3f;

    private boolean seenOpen;
    private boolean seenClosed;

    /**
     * Takes one frame's eye-open probabilities (null when unknown, which is skipped) and returns
     * true on the frame that completes a blink; the tracker then starts over.
     */
    public synchronized boolean update(Float leftOpen, Float rightOpen) {
        if (leftOpen == null || rightOpen == null) {
            return false;
        }
        boolean open = leftOpen >= OPEN && rightOpen >= OPEN;
        boolean closed = leftOpen <= CLOSED && rightOpen <= CLOSED;
        // This is checked before the open branch, so the completing frame resets both flags and
        // the next blink needs a fresh open frame. Example: (0.9, 0.8), (0.1, 0.2), (0.8, 0.9)
        // returns true on the third frame.
        if (open && seenClosed) {
            reset();
            return true;
        }
        if (open) {
            seenOpen = true;
        } else if (closed && seenOpen) {
            seenClosed = true;
        }
        return false;
    }

    private void reset() {
        seenOpen = false;
        seenClosed = false;
    }
}
