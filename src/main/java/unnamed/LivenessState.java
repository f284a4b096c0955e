/*
 * Declares the states; each action has a START_ state before it, and the sequence ends in
 * COMPLETED.
 */
package unnamed;

/**
 * States of LivenessPreview's face state machine; each START_ state announces the step that
 * follows it.
 */
public enum LivenessState {
    IDLE, START_FACING, FACING, START_MOUTH, MOUTH, START_SHAKING, SHAKING, START_BLINK, BLINK, COMPLETED
}
