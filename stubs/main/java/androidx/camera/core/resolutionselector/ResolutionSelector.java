// Stands in for CameraX's ResolutionSelector.
package androidx.camera.core.resolutionselector;

public final class ResolutionSelector {
    private final ResolutionStrategy rule;

    ResolutionSelector(ResolutionStrategy rule) {
        this.rule = rule;
    }

    public ResolutionStrategy getResolutionStrategy() {
        return rule;
    }

    public static final class Builder {
        private ResolutionStrategy rule;

        public Builder setResolutionRule(ResolutionStrategy rule) {
            this.rule = rule;
            return this;
        }

        public ResolutionSelector build() {
            return new ResolutionSelector(rule);
        }
    }
}
