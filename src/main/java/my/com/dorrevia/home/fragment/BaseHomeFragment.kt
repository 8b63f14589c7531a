/*
 * Turns the fragment's separate visibility signals (the user visible hint, the hidden state,
 * resume and pause) into single onFragmentResume and onFragmentPause calls for subclasses. Every
 * path goes through dispatchUserVisibleHint, which acts only when the tracked state actually
 * changes, so repeated signals fire no duplicate callbacks. Hint changes are ignored until
 * onActivityCreated has run initViews. The class also shows or reuses a cross-border dialog held
 * in crossDialog and dismisses it on request.
 */
package my.com.dorrevia.home.fragment

import android.os.Bundle
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ext.showWithLifecycle
import my.com.dorrevia.ewallet.fragment.BaseFragment
import my.com.dorrevia.home.coachmark.HomeCrossBordCoachMarkDialog
import my.com.dorrevia.home.coachmark.IServiceCoachMarkManager
import my.com.dorrevia.home.dialogs.crossboard.CrossBoardNationalDialogFragment
import my.com.dorrevia.payment.api.bean.GnRegionResult

abstract class BaseHomeFragment : BaseFragment() {
    /**
     * Set only after initViews, so setUserVisibleHint cannot dispatch before the views exist.
     */
    private var isViewCreated = false
    /**
     * Last visibility reported to subclasses; dispatchUserVisibleHint compares against it to drop
     * repeated signals.
     */
    private var currentVisibleState = false
    protected var crossDialog: CrossBoardNationalDialogFragment? = null

    protected abstract fun initViews()

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isViewCreated) {
            if (isVisibleToUser && !currentVisibleState) {
                dispatchUserVisibleHint(true)
            } else if (!isVisibleToUser && currentVisibleState) {
                dispatchUserVisibleHint(false)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        isViewCreated = true
        // A fragment that is already visible when created gets its first resume here, since
        // setUserVisibleHint may have run before the views existed.
        if (!isHidden && userVisibleHint) {
            dispatchUserVisibleHint(true)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        dispatchUserVisibleHint(!hidden)
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden && !currentVisibleState && userVisibleHint) {
            dispatchUserVisibleHint(true)
        }
    }

    override fun onPause() {
        super.onPause()
        if (currentVisibleState && userVisibleHint) {
            dispatchUserVisibleHint(false)
        }
    }

    private fun dispatchUserVisibleHint(visible: Boolean) {
        if (currentVisibleState == visible) {
            return
        }
        currentVisibleState = visible
        if (visible) {
            onFragmentResume()
        } else {
            onFragmentPause()
        }
    }

    open fun showCrossBordNationalListDialog(isGuide: Boolean) {
    }

    open fun setHomeCrossBordCoachMark(dialog: HomeCrossBordCoachMarkDialog) {
    }

    open fun setHomeTngCardCoachMark(dialog: IServiceCoachMarkManager) {
    }

    /**
     * 显示异地Dialog
     */
    protected fun showCrossBorderDialogInternal(
        region: GnRegionResult.GnRegionListBean?,
        isAutoSiwtch: Boolean,
        tag: String
    ) {
        try {
            // An existing dialog under the same tag is reused instead of adding a second one, for
            // example when the fragment manager has restored it.
            val dialogFromHome = childFragmentManager.findFragmentByTag(tag)
            if (dialogFromHome != null) {
                crossDialog = dialogFromHome as CrossBoardNationalDialogFragment
                return
            }
            crossDialog = CrossBoardNationalDialogFragment.newInstance(region, isAutoSiwtch)
            crossDialog?.showWithLifecycle(viewLifecycleOwner, childFragmentManager,tag)
        } catch (exception: Exception) {
            LogUtils.e(exception, true)
        }
    }

    /**
     * 取消异地Dialog
     */
    fun dismissCrossDialog() {
        crossDialog?.dismissAllowingStateLoss()
        // Drops the reference so that no dismissed dialog is kept.
        crossDialog = null
    }

    protected abstract fun onFragmentResume()

    protected abstract fun onFragmentPause()
}
