// Stands in for CameraX's CameraSelector.
package unnamed;

public final class LensSelector {
    /** 0 is the front lens, 1 the back one. */
    final int lensFacing;

    LensSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public static final class Builder {
        private int lensFacing = 1;

        public Builder requireLensFacing(int lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public LensSelector build() {
            return new LensSelector(lensFacing);
        }
    }
}
