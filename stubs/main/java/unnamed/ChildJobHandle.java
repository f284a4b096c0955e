// Stands in for kotlinx.coroutines.CompletableJob (JobKt).
package unnamed;

public interface ChildJobHandle {}
