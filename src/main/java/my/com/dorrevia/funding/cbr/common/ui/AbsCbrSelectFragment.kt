/*
 * Base bottom sheet for picking one CBR item from a list. onCreate applies the bottom-sheet theme;
 * onViewCreated binds the drop-down layout, makes the sheet open fully expanded and then builds
 * the list. The title, current selection, items, footer and click handling all come from the
 * subclass's abstract methods. The view model is scoped to the host activity, so any state a
 * subclass writes to it in onItemClick is seen by that activity and its other fragments.
 */
package my.com.dorrevia.funding.cbr.common.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import my.com.dorrevia.common.R
import my.com.dorrevia.common.databinding.CommonDialogFragmentDropDownBinding
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.funding.cbr.common.DuitNowCBRNavigator
import my.com.dorrevia.funding.cbr.common.rpc.bean.ICbrSelectItem
import my.com.dorrevia.funding.cbr.common.viewmodel.CBREntryViewModel
import my.com.dorrevia.funding.cbr.i18n.CBRFragmentI18n

abstract class AbsCbrSelectFragment : BaseBottomSheetDialogFragment(R.layout.common_dialog_fragment_drop_down) {

    val viewModel: CBREntryViewModel by activityViewModels()

    lateinit var binding: CommonDialogFragmentDropDownBinding

    abstract fun getTitle(): String

    abstract fun getDatas(): List<ICbrSelectItem>
    abstract fun getCurrentData(): String

    @Inject
    lateinit var recipentAdapter: CBRSelectionAdapter
    @Inject
    lateinit var navigator: DuitNowCBRNavigator

    @Inject
    lateinit var cbrI18n: CBRFragmentI18n

    abstract fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
    abstract fun initAdapterFooter(): View

    private fun initAdapter() {
        with(recipentAdapter) {
            this.setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }
            // getCurrentData sets the selection marker, then the getDatas items are appended to
            // the adapter's existing data rather than replacing it.
            setSelectReceipent(getCurrentData())
            data.addAll(getDatas())
            addFooterView(initAdapterFooter())
        }
    }

    private fun initView() {
        with(binding) {
            txtTitle.text = getTitle()
            ivClose.setOnClickListener { dismiss() }
            initAdapter()
            arrayItems.run {
                layoutManager = LinearLayoutManager(context)
                adapter = recipentAdapter
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CommonDialogFragmentDropDownBinding.bind(view)


        // Expanding waits until the dialog is shown, since the design_bottom_sheet container is
        // looked up in the dialog then; STATE_EXPANDED opens the sheet at full height instead of
        // its peek height.
        dialog!!.setOnShowListener {
            when (dialog) {
                null -> return@setOnShowListener
                else -> {
                    val behavior = BottomSheetBehavior.from(
                        dialog!!.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                    )
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }


        // Runs last because initView reads binding, which is only assigned above.
        initView()
    }
}
