/*
 * Rejects parallelism levels below one.
 */
package unnamed;

public abstract class ParallelismChecks {
    public static final void checkParallelism(int parallelism) {
        // Zero is rejected too: checkParallelism(0) throws with a message that ends "but got 0".
        if (parallelism < 1) {
            StringBuilder message = new StringBuilder();
            message.append("Expected positive parallelism level, but got ");
            message.append(parallelism);
            throw new IllegalArgumentException(message.toString());
        }
    }
}
