/*
 * Base slice that receives language-switch events from the default EventBus on the main thread and
 * passes them to onSwitchLanguage for as long as its ViewModel lives.
 */
package my.com.dorrevia.common.viewmodelslice

import androidx.lifecycle.ViewModel
import my.com.dorrevia.common.multilingual.SwitchLanguageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import java.io.Closeable

abstract class SwitchLanguageSlice(viewModel: ViewModel) : ViewModelSlice(viewModel) {

    init {
        if (!EventBus.getDefault()
                .isRegistered(this)
        ) EventBus.getDefault().register(this)

        // When the ViewModel is cleared, this unregisters from EventBus and then calls onDestroy.
        addClosable(Closeable {
            EventBus.getDefault().unregister(this)
            onDestroy()
        })
    }

    open fun onDestroy() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchLanguage(switchLanguageEvent: SwitchLanguageEvent?) {
        onSwitchLanguage(switchLanguageEvent)
    }


    abstract fun onSwitchLanguage(switchLanguageEvent: SwitchLanguageEvent?)
}
