/*
 * Declares the three actions; the enum adds no fields or methods.
 */
package unnamed;

/**
 * The actions a liveness check can ask for: open the mouth, blink, turn the head.
 */
public enum LivenessAction {
    MOUTH, BLINK, POS_YAW
}
