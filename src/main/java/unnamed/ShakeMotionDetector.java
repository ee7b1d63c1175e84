package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.v4.app.Fragment;

/**
 * Headless fragment that tells its parent fragment when the device is shaken, while resumed.
 */
public final class ShakeMotionDetector extends Fragment implements SensorEventListener {
    // Acceleration, in g, above which a movement counts as a shake.
    private static final float SHAKE_THRESHOLD = 2.7f;
    // One shake is reported at most once in this many milliseconds.
    private static final long SHAKE_INTERVAL = 1000;

    private SensorManager sensorManager;
    private long lastShakeTime;

    public interface ShakeListener {
        void onShake();
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onPause() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        double force = Math.sqrt(x * x + y * y + z * z);
        long now = System.currentTimeMillis();
        if (force > SHAKE_THRESHOLD && now - lastShakeTime > SHAKE_INTERVAL) {
            lastShakeTime = now;
            if (getParentFragment() instanceof ShakeListener) {
                ((ShakeListener) getParentFragment()).onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
