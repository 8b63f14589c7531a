/*
 * Shows a bottom sheet with three help entries: FAQs, conditions and products. onCreateView
 * inflates the binding. onViewCreated then makes the sheet open fully expanded when shown and
 * calls initView. initView takes the presenter from the host activity's ViewModelProvider, lets
 * the injected provider fill in the labels and wires the clicks. A tap passes a type string to the
 * presenter and dismisses the sheet.
 */
package my.com.dorrevia.funding.visa.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import my.com.dorrevia.funding.databinding.FundDialogVisaMoreBinding
import my.com.dorrevia.funding.visa.multilanguage.VisaCardHelpCenterI18nProvider

@AndroidEntryPoint
class DashBoardMorePopupFragment : Hilt_DashBoardMorePopupFragment() {
    companion object {
        private val TAG = DashBoardMorePopupFragment::class.java.simpleName
        fun getTAG(): String {
            return TAG
        }

        fun newInstance(): DashBoardMorePopupFragment{
            return DashBoardMorePopupFragment()
        }
    }

    /**
     * Assigned in onCreateView, which runs before onViewCreated and initView read it.
     */
    lateinit var binding: FundDialogVisaMoreBinding
    private val tag = DashBoardMorePopupFragment::class.java.simpleName
    @Inject
    lateinit var provider: VisaCardHelpCenterI18nProvider
    lateinit var presenter: VisaCardDashBoardPresenter

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setOnShowListener {
            if (dialog == null) return@setOnShowListener
            val d = dialog
            // The sheet container is found by the Material library's design_bottom_sheet id.
            // Setting STATE_EXPANDED shows all three entries at once, not just a partial peek
            // height.
            val behavior = BottomSheetBehavior.from<FrameLayout>(
                d!!.findViewById(R.id.design_bottom_sheet)
            )
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        initView()
    }

    fun initView() {
        // Scoped to the activity, so every user of the activity's ViewModelProvider for this class
        // shares this instance.
        presenter = ViewModelProvider(requireActivity())[VisaCardDashBoardPresenter::class]
        provider.setFaqs((binding.ftvFaqs))
        provider.setTerms((binding.ftvConditions))
        provider.setProducts((binding.ftvProduct))
        binding.ftvFaqs.setOnClickListener { onItemClick("faqs") }
        binding.ftvConditions.setOnClickListener { onItemClick("conditions") }
        binding.ftvProduct.setOnClickListener { onItemClick("products") }
    }

    fun onItemClick(type: String) {
        presenter.onMoreItemClick(type)
        // Allowing state loss avoids an exception if the click lands after the activity has saved
        // its state.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FundDialogVisaMoreBinding.inflate(inflater)
        return binding.root
    }


}
