// Stand-in for OkHttp's StreamAllocation: named as a type only.
package unnamed;

public class StreamAllocator {
}
