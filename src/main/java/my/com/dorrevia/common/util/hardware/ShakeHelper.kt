/*
 * Wraps SensorShake for shake detection. startShake stores the caller's callback and starts
 * SensorShake, which routes each shake event to that callback. shakeStop clears the callback and
 * stops SensorShake. The callback lives in one shared slot, so a later startShake replaces an
 * earlier caller's callback.
 */
package my.com.dorrevia.common.util.hardware

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.SensorShake

/**
 * 硬件摇一摇
 */
object ShakeHelper {
    /**
     * The callback is read at each shake instead of being captured, so after shakeStop a late
     * event invokes nothing.
     */
    private var onShakeCallBack: (() -> Unit)? = null
    //检测是否支持摇一摇功能
    fun checkSensorSupport(context: Context): Boolean =
        getSensorManager(context)?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null

    @VisibleForTesting
    fun getSensorManager(context: Context): SensorManager? =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?

    fun shakeStop() {
        onShakeCallBack = null
        SensorShake.stop()
        LogUtils.d("$TAG   Shake stop: ")
    }

    fun startShake(context: Context, success: () -> Unit) {
        val sensorManager = getSensorManager(context)
        LogUtils.d("$TAG  listener init Shake: $sensorManager")
        sensorManager?.run {
            onShakeCallBack = success
            val startWork = SensorShake.start(sensorManager) {
                LogUtils.d("$TAG  listener Shake success")
                onShakeCallBack?.invoke()
            }
            LogUtils.d("$TAG  listener Shake Working : $startWork")
        }
    }

}
