/*
 * Decides whether to show the update popup on an activity, and shows it when the rules pass.
 * checkUpdate builds a ConditionWrapper from the repository config, caches it, and sets the page
 * name and lifecycle event on it. The matcher then decides, and a match leads to showPopup. A
 * config change clears the cached wrapper and re-checks a resumed top activity.
 */
package my.com.dorrevia.update

import android.app.Activity

import androidx.activity.ComponentActivity
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle

import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.update.condition.IUpdateConditionMatcher
import my.com.dorrevia.update.condition.OverallMatcher
import my.com.dorrevia.update.data.ConditionWrapper
import my.com.dorrevia.update.data.IUpdateRepository
import my.com.dorrevia.update.data.UpdateRepositoryImpl
import my.com.dorrevia.update.ui.IUpdateView
import my.com.dorrevia.update.ui.IUpdateViewFactory
import my.com.dorrevia.update.ui.UpdateViewFactoryImpl

@VisibleForTesting
internal class UpdateFacadeImpl(
        private val repository: IUpdateRepository = UpdateRepositoryImpl(),
        private val updateViewFactory: IUpdateViewFactory = UpdateViewFactoryImpl(),
        private val conditionMatcher: IUpdateConditionMatcher = OverallMatcher()
) : IUpdateFacade, IUpdateRepository.OnConfigChangedListener {

    init {
        // Registering here means any later config change drops the cached wrapper through
        // onConfigChanged.
        repository.setOnConfigChangeListener(this)
    }

    private var currentUpdateView: IUpdateView? = null
    /**
     * Kept across checks so that session-wide invalid marks set by matchers last until the config
     * changes.
     */
    private var conditionWrapper: ConditionWrapper? = null

    private fun getConditionWrapper(): ConditionWrapper? {
        return repository.getUpdateConfig()?.let {
            ConditionWrapper(it.conditions, repository)
        }.also { conditionWrapper = it }
    }

    private fun showPopup(activity: Activity, target: String) {
        // A destroyed or finishing activity cannot host the popup, so nothing is shown and no time
        // is saved.
        if (activity.isDestroyed || activity.isFinishing) return
        val config = repository.getUpdateConfig()
        val content = config?.contents ?: run {
            LogUtils.e(IllegalStateException("config or contents must not be null"), true)
            return
        }
        val view = updateViewFactory.create(activity).apply {
            onDismissListener {
                // Clearing the reference lets the next checkUpdate proceed. The saved time becomes
                // lastPopupTime for the interval check.
                currentUpdateView = null
                // remember when the popup was last shown
                repository.saveLastPopupTime(System.currentTimeMillis())
            }
            show(content, target)
        }
        currentUpdateView = view
    }

    override fun checkUpdate(activity: Activity, lifecycleEvent: String): Boolean {
        val view = currentUpdateView
        // A popup still on screen blocks any new check, while a hidden one is simply dropped.
        if (view != null && view.isShowing) return false
        currentUpdateView = null
        try {
            val wrapper = conditionWrapper ?: run {
                getConditionWrapper() ?: return false
            }
            if (wrapper.isInvalidForThisSession) return false
            // Target includes and excludes are matched against this simple class name of the
            // activity.
            val pageName = activity::class.simpleName.toValidString()
            wrapper.lifecycleEvent = lifecycleEvent
            wrapper.pageName = pageName
            return if (conditionMatcher.match(wrapper)) {
                showPopup(activity, pageName)
                // True only if showPopup actually created a view, because its early returns leave
                // this null.
                currentUpdateView != null
            } else {
                false
            }
        } catch (exception: Exception) {
            LogUtils.e(RuntimeException("check update failed", exception), true)
            return false
        }
    }

    override fun onConfigChanged() {
        // Reset the cached condition and re-check if the top activity is resumed.
        conditionWrapper = null
        val topActivity = TopActivityProvider.getInstance().topActivity
        if (topActivity is ComponentActivity) {
            if (topActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                checkUpdate(topActivity, IUpdateFacade.LIFECYCLE_RESUME)
            }
        }
    }

}
