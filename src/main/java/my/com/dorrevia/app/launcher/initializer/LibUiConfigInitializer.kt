package my.com.dorrevia.app.launcher.initializer

import android.content.Context
import android.os.Build
import com.torlador.uikitsdk.view.initLibUiConfig
import com.torlador.uikitsdk.view.isInputViewSaveStateDisable
import my.com.dorrevia.app.launcher.initializer.base.MainProcessOnlyStartUp
import my.com.dorrevia.common.LibUiLogger
import my.com.dorrevia.common.TypeFaceConverter
import my.com.dorrevia.common.aliservice.amcs.isInputViewSaveStateContingency

class LibUiConfigInitializer : MainProcessOnlyStartUp() {

    /**
     * Runs off the main thread; the main thread waits for the UI config before going on.
     */
    override fun callCreateOnMainThread() = false

    override fun waitOnMainThread() = true

    override fun initialize(context: Context) {
        initLibUiConfig(LibUiLogger, TypeFaceConverter())

        //应急开关开启或系统版本低于M时禁用inputView SaveState
        isInputViewSaveStateDisable = isInputViewSaveStateContingency() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M
    }

}
