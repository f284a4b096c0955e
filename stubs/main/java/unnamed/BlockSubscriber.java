// Stands in for Compose runtime's DerivedSnapshotState(calculation, policy) (Pools).
package unnamed;

import kotlin.jvm.functions.Function0;

public final class BlockSubscriber implements SubscriberHandle {
    public final Function0 calculation;
    public final Object policy;

    public BlockSubscriber(Function0 calculation, Object policy) {
        this.calculation = calculation;
        this.policy = policy;
    }
}
