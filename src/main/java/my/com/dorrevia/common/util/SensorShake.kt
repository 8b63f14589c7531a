package my.com.dorrevia.common.util

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Detects a shake from the accelerometer: at least three strong readings (over 13 m/s²) within
 * half a second. One listener at a time; start replaces the previous one.
 */
object SensorShake : SensorEventListener {

    private const val ACCELERATION_THRESHOLD = 13f
    private const val WINDOW_NANOS = 500_000_000L
    private const val MIN_STRONG_SAMPLES = 3

    private var sensorManager: SensorManager? = null
    private var onShake: (() -> Unit)? = null
    private val strongSamples = ArrayDeque<Long>()

    /**
     * Returns false when the device has no accelerometer (nothing is started then).
     */
    fun start(sensorManager: SensorManager, onShake: () -> Unit): Boolean {
        stop()
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return false
        this.sensorManager = sensorManager
        this.onShake = onShake
        return sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
        sensorManager = null
        onShake = null
        strongSamples.clear()
    }

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        val magnitudeSquared = x * x + y * y + z * z
        if (magnitudeSquared > ACCELERATION_THRESHOLD * ACCELERATION_THRESHOLD) {
            strongSamples.addLast(event.timestamp)
        }
        while (strongSamples.isNotEmpty() && event.timestamp - strongSamples.first() > WINDOW_NANOS) {
            strongSamples.removeFirst()
        }
        if (strongSamples.size >= MIN_STRONG_SAMPLES) {
            strongSamples.clear()
            onShake?.invoke()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
