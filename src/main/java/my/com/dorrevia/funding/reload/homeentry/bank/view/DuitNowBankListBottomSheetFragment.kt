/*
 * Shows the bank list in a bottom sheet dialog and tells the parent fragment manager when a bank
 * is chosen. onCreateView inflates the layout. onViewCreated then reads the toast flag from the
 * arguments, records the view, sets the sheet to open expanded and fills the list from the view
 * model. onStart sizes the window, and onResume shows the toast when the flag is set.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import my.com.dorrevia.common.compose.ComposeToastAccountNoCopyController
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.BaseMvpBottomSheetDialogFragment
import my.com.dorrevia.ewallet.commonui.recyclerview.itemdecoration.LineDividerItemDecoration
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.databinding.FundDialogDuitnowReloadBinding
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.DuitNowBankListFragmentViewModel
import my.com.dorrevia.funding.reload.homeentry.bank.adapter.DuitNowReloadBankListAdapter
import my.com.dorrevia.funding.reload.homeentry.bank.i18n.DuitNowReloadI18n
import my.com.dorrevia.funding.reload.homeentry.bank.tracker.DuitNowBankListBottomSheetFragmentTracker

@StabilityInferred(parameters = 0)
class DuitNowBankListBottomSheetFragment : BaseMvpBottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; initView and onResume read it, so they must not run before the
     * view is created.
     */
    private lateinit var binding: FundDialogDuitnowReloadBinding
    /**
     * Stays false until onViewCreated copies it from the arguments; onResume runs after that and
     * uses it to decide whether to show the toast.
     */
    private var showToast: Boolean = false
    private val viewModel: DuitNowBankListFragmentViewModel by viewModels()
    private val duitNowReloadI18n = DuitNowReloadI18n()
    private val tracker = DuitNowBankListBottomSheetFragmentTracker(this)
    /**
     * Whenever the adapter fires this callback, the sheet posts its result and closes.
     */
    private val duitNowReloadBankListAdapter = DuitNowReloadBankListAdapter {
        dismissAfterChooseBank()
    }
    private val controller = ComposeToastAccountNoCopyController()

    private fun dismissAfterChooseBank() {
        // The result is set on the parent manager before dismiss, under the request key with
        // btnClicked true, so a listener for that key can tell a bank was chosen; closing the
        // sheet any other way posts nothing from this class.
        parentFragmentManager.setFragmentResult(DUITNOW_BANKLIST_RESULT_REQUEST_KEY, Bundle().also {
            it.putBoolean(EXTRA_BTN_CLICKED, true)
        })
        dismiss()
    }

    fun initView() {
        binding.let {
            it.tvTitle.text = duitNowReloadI18n.getBankListTitle()
            it.rvBank.layoutManager = LinearLayoutManager(activity)
            it.rvBank.adapter = duitNowReloadBankListAdapter
            it.rvBank.addItemDecoration(
                LineDividerItemDecoration.Builder.newBuilder()
                    .setColor(my.com.dorrevia.common.R.color.tngd_F5F5F5)
                    .setDividerHeight(TngDensityUtil.dp2px(1f))
                    .setPositionOffset(end = 1)
                    .setMarginStart(TngDensityUtil.dp2px(16))
                    .setMarginEnd(TngDensityUtil.dp2px(16))
                    .build(it.rvBank.context)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FundDialogDuitnowReloadBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (showToast) {
            binding.notificationToast.let {
                controller.initAndShowToast(it)
            }
        }
    }

    /**
     * Worked example: on a screen 2000 px tall, the window height becomes (2000 * 0.88).toInt() =
     * 1760 px.
     */
    override fun onStart() {
        super.onStart()
        // 设置弹窗高度为屏幕的 88%
        dialog?.window?.let { window ->
            val targetHeight = (TngDensityUtil.getScreenHeight() * 0.88).toInt()
            window.getAttributes()?.apply {
                // 确保 Dialog 底部固定
                gravity = Gravity.BOTTOM
                height = targetHeight
                // 将修改后的 LayoutParams 重新设置给 Window
                window.attributes = this
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only an explicit true turns the toast on; missing arguments or a missing key give false.
        showToast = arguments?.getBoolean(EXTRA_SHOW_TOAST, false) == true
        tracker.onBankListView()
        // The expanded state is applied in the show listener, once the Material sheet container
        // with id design_bottom_sheet exists; skipCollapsed makes a downward drag from expanded
        // hide the sheet instead of stopping at the collapsed height.
        dialog?.let { dialog ->
            dialog.setOnShowListener {
                this@DuitNowBankListBottomSheetFragment.getDialog()?.let {
                    BottomSheetBehavior.from(it.findViewById<FrameLayout>(R.id.design_bottom_sheet))
                        .apply {
                            state = BottomSheetBehavior.STATE_EXPANDED
                            skipCollapsed = true
                        }
                }
            }
        }
        initView()
        // The list shown is whatever bankList the view model holds at this moment, submitted once
        // per view creation.
        duitNowReloadBankListAdapter.submitList(viewModel.bankList)
    }

    private val tag = DuitNowBankListBottomSheetFragment::class.java.simpleName
    /**
     * Uses the simple class name as the fragment tag and passes it to the base class's
     * three-argument show.
     */
    fun show(manager: FragmentManager) {
        LogUtils.d("DuitNowBankListBottomSheetFragment show")
        show(manager, tag, true)
    }

    companion object {

        const val EXTRA_SHOW_TOAST = "show_toast"
        const val EXTRA_BTN_CLICKED = "btnClicked"
        const val DUITNOW_BANKLIST_RESULT_REQUEST_KEY = "DUITNOW_BANKLIST_RESULT_REQUEST_KEY"
        /**
         * showToast defaults to false, so newInstance() with no argument still stores an explicit
         * false under EXTRA_SHOW_TOAST.
         */
        fun newInstance(showToast: Boolean = false) =
            DuitNowBankListBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(EXTRA_SHOW_TOAST, showToast)
                }
            }
    }
}
