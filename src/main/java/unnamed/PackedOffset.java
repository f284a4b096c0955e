/*
 * Static helpers for a long that packs two ints, with x in the low 32 bits and y in the high 32
 * bits. pack returns its argument unchanged, so unspecified is 0, which unpacks to (0, 0).
 * Equality is a plain long compare.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PackedOffset {
   public static final PackedOffset.Companion Companion = new PackedOffset.Companion(null);
   public static final long unspecified = pack(0L);

   public static final int unpackX(long packed) {
      // For example, 0x0000000200000005 gives x 5; the matching unpackY gives 2.
      return (int)(packed & 0xFFFFFFFFL);
   }

   public static final long getUnspecified() {
      return unspecified;
   }

   public static final boolean packedEquals(long first, long second) {
      return first == second;
   }

   public static long pack(long value) {
      return value;
   }

   public static final int unpackY(long packed) {
      // The arithmetic shift keeps the sign of y.
      return (int)(packed >> 32);
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final long getUnspecified() {
         return PackedOffset.getUnspecified();
      }

      public Companion() {
      }
   }
}
