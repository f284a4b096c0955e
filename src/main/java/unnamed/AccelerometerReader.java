/*
 * Keeps a single listener that stores the latest accelerometer values for readers such as the
 * order request. getInstance retries registration on every call until it succeeds. A call made
 * before any screen is current, or on a device without the sensor, therefore returns a reader that
 * reports zeros.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.callalor.common.BaseApplication;

/**
 * The last accelerometer reading, in m/s². The reader registers with the SensorManager on first
 * use, through the screen now shown; until a reading arrives every axis is 0.
 */
public class AccelerometerReader implements SensorEventListener {

    private static AccelerometerReader instance;

    private boolean registered;
    /**
     * volatile so a reader on another thread sees the latest value written by onSensorChanged.
     */
    private volatile float x, y, z;

    public static synchronized AccelerometerReader getInstance() {
        if (instance == null) {
            instance = new AccelerometerReader();
        }
        // A failed or skipped registration is retried on each later call.
        if (!instance.registered) {
            instance.register();
        }
        return instance;
    }

    private void register() {
        if (BaseApplication.nowActicity == null) {
            return;
        }
        // Using the application context keeps the listener from holding on to the current screen.
        SensorManager manager = (SensorManager) BaseApplication.nowActicity.getApplicationContext()
                .getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // registered stays false if registration fails, so the next getInstance tries again.
            registered = manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For the accelerometer, values 0, 1 and 2 are the x, y and z axes.
        x = event.values[0];
        y = event.values[1];
        z = event.values[2];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }
}
