/*
 * Abstract value mapper whose toString shows the simple class name and hex address.
 */
package unnamed;

import kotlinx.coroutines.DebugStringsKt;

public abstract class Mapper {
    public abstract Object apply(Object obj);

    @Override
    public String toString() {
        return DebugStringsKt.getClassSimpleName(this) + '@' + DebugStringsKt.getHexAddress(this);
    }
}
