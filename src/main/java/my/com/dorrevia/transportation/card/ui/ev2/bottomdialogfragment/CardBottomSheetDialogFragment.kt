/*
 * Shows a bottom sheet in one of three modes (add card, order card or eKYC), chosen by a type
 * string kept in the fragment arguments. The caller passes a callback that fills the sheet's texts
 * and a listener for the main button and for dismissal. Both are plain fields, so only the type is
 * restored if the system recreates the fragment. onViewCreated reads the type and sets the views,
 * icon and click handlers for that mode, and the sheet is expanded once the dialog shows. The eKYC
 * mode also pins the sheet expanded and blocks cancellation by an outside touch.
 */
package my.com.dorrevia.transportation.card.ui.ev2.bottomdialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.griver.map.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import my.com.dorrevia.common.R as MyCommonR
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.transportation.databinding.TransportationDialogCardEv2BottomSheetBinding

/**
 * Bottom sheet dialog for adding a card, ordering a card or eKYC prompts.
 */
class CardBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    companion object {
        const val TYPE_ADD_CARD = "addCard"
        const val TYPE_ORDER_CARD = "orderCard"
        const val TYPE_EKYC = "ekyc"
        const val TAG = "CardBottomDialog"
        private const val EXTRA_TYPE = "type"

        /**
         * @param activity from FragmentActivity
         * @param type dialog type
         * @param textCallback set dialog text
         * @param listener event click listener
         */
        fun show(
            activity: FragmentActivity,
            type: String,
            textCallback: (TransportationDialogCardEv2BottomSheetBinding) -> Unit,
            listener: CardBottomSheetListener
        ) {
            val dialog = newInstance(type)
            dialog.listener = listener
            dialog.textCallback = textCallback
            if (!dialog.isActive()) {
                // The show call is suspended until the activity reaches RESUMED, so it is not
                // committed while the activity is paused or stopped.
                activity.lifecycleScope.launchWhenResumed {
                    dialog.show(activity.supportFragmentManager, TAG)
                }
            }
        }

        fun newInstance(type: String): CardBottomSheetDialogFragment {
            val bundle = Bundle()
            bundle.putString(EXTRA_TYPE, type)
            val instance = CardBottomSheetDialogFragment()
            instance.arguments = bundle
            return instance
        }
    }

    private var type: String? = null
    private var _binding: TransportationDialogCardEv2BottomSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView clears the backing field.
     */
    private val binding get() = _binding!!
    var listener: CardBottomSheetListener? = null
    var textCallback: ((TransportationDialogCardEv2BottomSheetBinding) -> Unit)? = null


    interface CardBottomSheetListener {
        fun onBtnClick()
        fun onDismissClick()
    }

    private fun dismissDialog() {
        if (isActive()) {
            dismissAllowingStateLoss()
        }
    }

    private fun initExtra() {
        type = arguments?.getString(EXTRA_TYPE)
    }

    private fun initView() {
        // A missing or unrecognized type matches no branch, so the layout stays as inflated with
        // no click handlers attached.
        when (type) {
            TYPE_ADD_CARD -> {
                showAddCard()
            }
            TYPE_ORDER_CARD -> {
                showOrderCard()
            }
            TYPE_EKYC -> {
                showEkyc()
            }
        }
    }


    private fun showAddCard() {
        // The caller's text callback runs first, so the visibility and icon lines below override
        // anything it set on those same views.
        textCallback?.invoke(binding)
        binding.apply {
            llTitleContent.visibility = View.VISIBLE
            llOrderContent.visibility = View.GONE
            ivDialogIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    my.com.dorrevia.transportation.R.drawable.transportation_ev2_card_icon
                )
            )
            btnDialog.setOnClickListener {
                listener?.onBtnClick()
                dismissDialog()
            }
        }
        // Both the "maybe later" tap and a cancel report onDismissClick, so the listener sees one
        // path for any exit other than the main button.
        binding.tvDialogMaybeLater.setOnClickListener {
            listener?.onDismissClick()
            dismissDialog()
        }

        dialog?.apply {
            setOnCancelListener {
                listener?.onDismissClick()
                dismissDialog()
            }
        }
    }

    private fun showEkyc() {
        textCallback?.invoke(binding)
        binding.apply {
            llTitleContent.visibility = View.VISIBLE
            llOrderContent.visibility = View.GONE
            ivDialogIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    MyCommonR.drawable.common_ic_ekyc_complete
                )
            )
            btnDialog.setOnClickListener {
                listener?.onBtnClick()
                dismissDialog()
            }
        }

        binding.tvDialogMaybeLater.setOnClickListener {
            listener?.onDismissClick()
            dismissDialog()
        }

        dialog?.apply {
            // Looks up the Material bottom sheet container inside the dialog so this mode can
            // force it fully expanded.
            val bottomSheetBehavior = BottomSheetBehavior.from(
                findViewById<FrameLayout>(
                    R.id.design_bottom_sheet
                )
            )
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Keep the sheet expanded when the user drags or collapses it
            bottomSheetBehavior.addBottomSheetCallback(object :
                    BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {

                    }
                })
            // With outside touches ignored, a back press is what triggers this cancel handler,
            // which calls dismiss() directly instead of the isActive-guarded helper.
            setCanceledOnTouchOutside(false)
            setOnCancelListener {
                listener?.onDismissClick()
                this@CardBottomSheetDialogFragment.dismiss()
            }
        }
    }

    private fun showOrderCard() {
        textCallback?.invoke(binding)
        binding.apply {
            // Order mode swaps the title block for the order block and uses the card image instead
            // of the icon.
            llTitleContent.visibility = View.GONE
            llOrderContent.visibility = View.VISIBLE
            ivDialogIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    my.com.dorrevia.transportation.R.drawable.transportation_ev2_card_image
                )
            )
            btnDialog.setOnClickListener {
                listener?.onBtnClick()
                dismissDialog()
            }
        }
        binding.tvDialogMaybeLater.setOnClickListener {
            listener?.onDismissClick()
            dismissDialog()
        }
        dialog?.apply {
            setOnCancelListener {
                listener?.onDismissClick()
                dismissDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, to take effect.
        setStyle(
            STYLE_NORMAL, my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TransportationDialogCardEv2BottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // DialogFragment builds the dialog before inflating the view, so it exists here. The
        // listener waits until the dialog is shown, when the sheet container can be found and
        // expanded.
        dialog!!.setOnShowListener {
            if (dialog == null) {
                return@setOnShowListener
            }
            val bottomSheetBehavior = BottomSheetBehavior.from(
                dialog!!.findViewById<FrameLayout>(
                    R.id.design_bottom_sheet
                )
            )
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        }
        // initExtra has to run before initView, because initView branches on the type that
        // initExtra reads.
        initExtra()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the eKYC sheet is dismissed here, and only if it is still active.
        if (!type.isNullOrEmpty() && type == TYPE_EKYC) {
            dismissDialog()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment itself may live on.
        _binding = null
    }
}
