package com.miridex.utility.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

object VibrationUtil {

    private var vibrator: Vibrator? = null

    /**
     * Khởi tạo VibrationUtil với Context.
     * Phải gọi phương thức này một lần trước khi sử dụng.
     *
     * @param context Context của ứng dụng.
     */
    fun initialize(context: Context) {
        // From API 31 the vibrator comes from VibratorManager; older releases use the deprecated
        // VIBRATOR_SERVICE.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    /**
     * Điều khiển rung.
     *
     * @param milliseconds Thời lượng rung tính bằng mili giây.
     */
    fun vibrate(milliseconds: Long) {
        // Throws IllegalStateException until initialize has been called.
        val currentVibrator = checkNotNull(vibrator) {
            "VibrationUtil has not been initialized. Call initialize(context) first."
        }

        // VibrationEffect exists only from API 26; below that the plain duration overload is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            currentVibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            currentVibrator.vibrate(milliseconds)
        }
    }
}
