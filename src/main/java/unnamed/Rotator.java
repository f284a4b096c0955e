/*
 * Contract for a holder of rotations. A rotation is pushed or set with a clockwise or
 * counterclockwise direction and read back with peek. The holder can be rewound, cleared, and
 * asked whether it is empty or rotating.
 */
package unnamed;

public interface Rotator {
    public static final Defaults DEFAULTS = Defaults.INSTANCE;

    final class Defaults {
        public static final Defaults INSTANCE = new Defaults();
    }

    enum RotationDirection {
        CounterClockwise,
        Clockwise
    }

    void clear();

    boolean isEmpty();

    boolean isRotating();

    boolean matches(Rotator rotator, Rotator rotator2, int i);

    Bounds peek();

    void pushRotation(Bounds rotation, RotationDirection rotationDirection);

    void rewind();

    void setRotation(RoundedBox rotation, RotationDirection rotationDirection);
}
