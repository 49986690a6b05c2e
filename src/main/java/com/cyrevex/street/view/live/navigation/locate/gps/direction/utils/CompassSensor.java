/*
 * Listens to both sensors with one listener and keeps the latest reading of each. Once both have
 * arrived, every event becomes a rotation matrix and an azimuth that sets the dial's rotation.
 * start and stop pair up through the listening flag, so repeated calls register or unregister only
 * once.
 */
package com.cyrevex.street.view.live.navigation.locate.gps.direction.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.ImageView;

/**
 * Reads the accelerometer and the magnetic field and turns the dial to minus the azimuth, so its
 * north mark points to magnetic north.
 */
public class CompassSensor implements SensorEventListener {
    /**
     * May be null or set later; events then compute the angle but turn nothing.
     */
    public ImageView dialImage;
    private final SensorManager sensorManager;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    /**
     * No angle is computed until each sensor has reported at least once.
     */
    private boolean hasGravity, hasGeomagnetic, listening;

    public CompassSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Starts listening; a second start while listening does nothing.
     */
    public void start() {
        if (listening) {
            return;
        }
        listening = true;
        register(Sensor.TYPE_ACCELEROMETER);
        register(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public void stop() {
        if (listening) {
            // Both sensors were registered with this listener, so one call removes both.
            sensorManager.unregisterListener(this);
            listening = false;
        }
    }

    private void register(int type) {
        Sensor sensor = sensorManager.getDefaultSensor(type);
        // A device without the sensor is skipped; with either one missing the dial never turns.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        float[] rotation = new float[9];
        // getRotationMatrix returns false when the readings give no usable frame, such as in free
        // fall, and the dial then keeps its last angle.
        if (hasGravity && hasGeomagnetic && SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            float[] orientation = new float[3];
            SensorManager.getOrientation(rotation, orientation);
            // Azimuth is in -180..180 degrees; lying flat with field (22, 0, -40) it is -90, so
            // the dial turns to 90, while (0, 22, -40) gives 0.
            float azimuth = (float) Math.toDegrees(orientation[0]);
            if (dialImage != null) {
                dialImage.setRotation(-azimuth);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
