/*
 * Adapts an Android OutputConfiguration to the OutputConfigBase API by storing it, together with
 * an output id, inside an OutputConfigHolder that serves as the base class's impl. Accessors
 * unwrap the holder, and the output id and physical camera id setters write through to it.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import androidx.core.util.Preconditions;

import java.util.Objects;

public class CameraOutputConfig extends OutputConfigBase {

    public static final class OutputConfigHolder {
        public final OutputConfiguration configuration;
        /**
         * Starts at 1 until setOutputId replaces it, and takes part in equality and hashing.
         */
        public long outputId = 1;

        public OutputConfigHolder(OutputConfiguration outputConfiguration) {
            this.configuration = outputConfiguration;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof OutputConfigHolder)) {
                return false;
            }
            OutputConfigHolder outputConfigHolder = (OutputConfigHolder) obj;
            return Objects.equals(this.configuration, outputConfigHolder.configuration) && this.outputId == outputConfigHolder.outputId;
        }

        @Override
        public int hashCode() {
            // Mixes both fields; with a configuration hash of 0 and id 1, (0 ^ 31) * 31 = 961, and
            // 961 ^ Long.hashCode(1) = 961 ^ 1 = 960.
            int hash = this.configuration.hashCode() ^ 31;
            return Long.hashCode(this.outputId) ^ (31 * hash);
        }
    }

    public static CameraOutputConfig wrap(OutputConfiguration outputConfiguration) {
        return new CameraOutputConfig(new OutputConfigHolder(outputConfiguration));
    }

    public CameraOutputConfig(Object obj) {
        super(obj);
    }

    public CameraOutputConfig(int surfaceGroupId, Surface surface) {
        this(new OutputConfigHolder(new OutputConfiguration(surfaceGroupId, surface)));
    }

    @Override
    public String getPhysicalCameraId() {
        return null;
    }

    @Override
    public void setPhysicalCameraId(String cameraId) {
        ((OutputConfiguration) getOutputConfiguration()).setPhysicalCameraId(cameraId);
    }

    @Override
    public Object getOutputConfiguration() {
        // Fails with IllegalStateException when impl was given as some other object through the
        // Object constructor.
        Preconditions.checkState(this.impl instanceof OutputConfigHolder);
        return ((OutputConfigHolder) this.impl).configuration;
    }

    @Override
    public void setOutputId(long outputId) {
        ((OutputConfigHolder) this.impl).outputId = outputId;
    }
}
