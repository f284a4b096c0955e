// Stands in for CameraX's ResolutionSelector.
package unnamed;

public final class ResolutionConfig {
    final ResolutionRule rule;

    ResolutionConfig(ResolutionRule rule) {
        this.rule = rule;
    }

    public static final class Builder {
        private ResolutionRule rule;

        public Builder setResolutionRule(ResolutionRule rule) {
            this.rule = rule;
            return this;
        }

        public ResolutionConfig build() {
            return new ResolutionConfig(rule);
        }
    }
}
