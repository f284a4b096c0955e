/*
 * Holds one shared flag, true unless changed.
 */
package unnamed;

public interface ConstantHolder {
    static Flags FLAGS = Flags.INSTANCE;


    public static final class Flags {
        public static final Flags INSTANCE = new Flags();
        /**
         * Static, so every Flags instance reports this value.
         */
        public static boolean enabled = true;

        public final boolean isEnabled() {
            return enabled;
        }
    }
}
