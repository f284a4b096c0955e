/*
 * Describes a registry of typed resources keyed by descriptors, each with a name, a type and a
 * default value. Policies choose how a value is resolved, listeners register with a filter over
 * descriptors, and dependency lookup works per descriptor.
 */
package unnamed;

import java.util.Set;

public interface ResourceRegistry {

    public static abstract class Descriptor {
        public abstract Object getDefault();

        public abstract String getName();

        public abstract Class getType();

        /**
         * A descriptor made through of has a null default.
         */
        public static Descriptor of(String name, Class type) {
            return create(name, type, null);
        }

        public static Descriptor create(String name, Class type, Object defaultValue) {
            return new SimpleDescriptor(name, type, defaultValue);
        }
    }

    public interface Filter {
        boolean test(Descriptor descriptor);
    }

    public enum Policy {
        ALWAYS_OVERRIDE,
        HIGH_PRIORITY_REQUIRED,
        REQUIRED,
        OPTIONAL;

        /**
         * A fresh array is built on each call, in declaration order, so a caller that changes it
         * affects no one else.
         */
        public static Policy[] all() {
            return new Policy[]{ALWAYS_OVERRIDE, HIGH_PRIORITY_REQUIRED, REQUIRED, OPTIONAL};
        }
    }

    Set getDependencies(Descriptor descriptor);

    Set getPolicies();

    Policy getPolicy(Descriptor descriptor);

    boolean isDefined(Descriptor descriptor);

    void registerListener(String name, Filter filter);

    Object resolve(Descriptor descriptor);

    Object resolveWithPolicy(Descriptor descriptor, Policy policy);

    Object store(Descriptor descriptor, Object value);
}
