/*
 * Runs the app protection profile row, which is shown only while the grayscale flag is on. A click
 * launches a consent-state query on the given coroutine scope, which is IO by default. init binds
 * the activity to the consent LiveData: it toggles the loading overlay, opens the app protection
 * screen with the cached consent state once the popup is finished, and shows a full-screen error
 * dialog for errors. init has to run before clicks so that query outcomes reach the UI. The
 * dialog's retry button repeats the same query.
 */
package my.com.dorrevia.user.model.profileitem

import android.annotation.SuppressLint

import androidx.fragment.app.clearFragmentResult
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import my.com.dorrevia.common.aliservice.amcs.appProtectionGrayscale
import my.com.dorrevia.common.error.BizError
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.util.buildErrorScreenDialogFragment
import my.com.dorrevia.common.util.ext.showWithLifecycle
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes
import my.com.dorrevia.user.appprotection.AppProtectionManagerImpl
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.router.UserRouter

/**
 * Fragment tag used when the error dialog is shown from the observer in init.
 */
private const val DIALOG_TAG = "AppProtectionErrorDialog"

class AppProtectionManager(
    notifyLiveData: MutableLiveData<Int>,
    private val scope : CoroutineScope = CoroutineScope(Dispatchers.IO),
) : AbsProfileItemManager(notifyLiveData) {

    /**
     * Single backing instance; its LiveData is observed in init, and its query is triggered by
     * clicks and retries.
     */
    private val manager = AppProtectionManagerImpl()

    override fun initItem(): ProfileItem {
        return ProfileItem(
            key = ProfileItem.Key.APP_PROTECTION,
            iconRes = R.drawable.app_protection_icon,
            titleI18n = I18n(
                "profile.item.app_protection",
                localId = R.string.profile_item_app_protection
            ),
            visible = appProtectionGrayscale
        )
    }

    override fun init(activity: BaseActivity) {
        super.init(activity)
        // Bound to the activity lifecycle; a single emission may show loading, navigate and show
        // an error together, since the three checks are independent.
        manager.upsertConsentState.observe(activity) { state ->
            if (state.isLoading) {
                activity.showLoading()
            } else {
                activity.hideLoading()
            }

            if (state.finishPopup) {
                UserRouter.navigateToAppProtectionScreen(
                    activity,
                    manager.getConsentStateFromCache()
                )
            }

            // Network-weak and rate-limit errors get their own screen types; every other error
            // uses the generic one.
            state.error?.apply {
                val errorScreenFragment = buildErrorScreenDialogFragment(
                    type = when (this) {
                        is BizError.NetworkWeak -> ErrorScreenTypes.CONNECTION_WEAK
                        is BizError.RateLimit -> ErrorScreenTypes.RATE_LIMIT
                        else -> ErrorScreenTypes.GENERIC
                    },
                    layout = ErrorScreenLayoutMode.FULL,
                )
                val eSRequestKey = "ES_REQUEST_KEY"
                val eSExtraKey = "ES_STATE"

                // Registered again for each error emitted; FragmentManager keeps one listener per
                // request key, so the newest registration replaces the earlier one.
                activity.supportFragmentManager.setFragmentResultListener(
                    eSRequestKey,
                    activity,
                    { _, bundle ->
                        errorScreenFragment.dismissAllowingStateLoss()
                        val errorScreenEventState =
                            bundle.getSerializable(eSExtraKey) as ErrorScreenEventStates
                        when (errorScreenEventState) {
                            // Only a retry re-queries, and its result comes back through this same
                            // observer; any other state just dismisses the dialog.
                            ErrorScreenEventStates.RETRY -> scope.launch {
                                manager.getConsentState()
                            }
                            else -> {}
                        }
                        // Removes the result stored under the request key so it is not delivered
                        // again.
                        errorScreenFragment.clearFragmentResult(eSRequestKey)
                    }
                )

                errorScreenFragment.showWithLifecycle(activity, DIALOG_TAG) {}
            }
        }
    }

    @SuppressLint("VisibleForTests")
    private fun queryDeviceResult(activity: BaseActivity) {
        // The outcome arrives through the observer set up in init, not as a return value.
        scope.launch {
            manager.getConsentState()
        }
    }

    override fun onClick(activity: BaseActivity) {
        queryDeviceResult(activity)
    }
}
