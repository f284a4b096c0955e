// Stands in for CameraX camera2 OutputConfigurationCompat's base impl (CameraOutputConfig).
package unnamed;

public abstract class OutputConfigBase {
    public final Object impl;

    public OutputConfigBase(Object impl) {
        this.impl = impl;
    }

    public abstract String getPhysicalCameraId();
    public abstract void setPhysicalCameraId(String id);
    public abstract Object getOutputConfiguration();
    public abstract void setOutputId(long id);
}
