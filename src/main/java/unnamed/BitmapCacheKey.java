/*
 * Pairs a bitmap with a string key for use in hashed collections, where equality needs the very
 * same bitmap instance and an equal key.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Objects;

public class BitmapCacheKey {
    public String key;
    public Bitmap bitmap;

    public BitmapCacheKey(Bitmap bitmap, String key) {
        this.bitmap = bitmap;
        this.key = key;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (obj instanceof BitmapCacheKey) {
            BitmapCacheKey other = (BitmapCacheKey) obj;
            // The bitmap is compared by reference, so two bitmaps with equal pixels stay distinct;
            // Objects.equals lets two null keys match.
            return (other.bitmap == this.bitmap) && (Objects.equals(other.key, this.key));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes as equals compares: the bitmap by identity, the key by value.
        return 31 * System.identityHashCode(bitmap) + Objects.hashCode(key);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
