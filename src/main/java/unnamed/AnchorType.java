/*
 * Holds three int kind constants, 0, 1 and 2, each set through identity, and exposes them through
 * static getters and through Companion getters that call those statics; sameKind compares two
 * kinds by plain int equality.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AnchorType {
    public static final int HEAD = identity(0);

    public static final Companion Companion = new Companion(null);
    public static final int BODY = identity(1);
    public static final int TAIL = identity(2);

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getBody() {
            return AnchorType.getBody();
        }

        public final int getHead() {
            return AnchorType.getHead();
        }

        public final int getTail() {
            return AnchorType.getTail();
        }
    }

    public static int identity(int i) {
        return i;
    }

    public static final int getHead() {
        return HEAD;
    }

    public static final int getBody() {
        return BODY;
    }

    public static final int getTail() {
        return TAIL;
    }

    /**
     * Kinds are plain ints, so e.g. sameKind(BODY, 1) is true.
     */
    public static final boolean sameKind(int i, int i2) {
        return i == i2;
    }
}
