/*
 * Base bottom-sheet dialog that shows a title above a vertical list and leaves filling the list to
 * subclasses. The binding is inflated in onCreateView, then onViewCreated sets the title, layout
 * manager and divider before passing the RecyclerView to afterInitView, so subclasses always get a
 * configured list. onStart pins the window to the bottom at a fixed share of screen height, and
 * the show listener opens the sheet fully expanded.
 */
package my.com.dorrevia.common.view.adaptivebottomsheet

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import my.com.dorrevia.common.R
import my.com.dorrevia.common.databinding.CommonBottomSheetListBinding
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.ewallet.commonui.recyclerview.itemdecoration.LineDividerItemDecoration
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

abstract class AbsCommonAdaptiveBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var binding: CommonBottomSheetListBinding

    abstract val title: CharSequence

    abstract fun afterInitView(recycler: RecyclerView)

    /**
     * Needs binding to be inflated already, so it runs from onViewCreated and before
     * afterInitView.
     */
    fun initView() {
        binding.tvTitle.text = title
        val recycle = binding.rvList

        recycle.layoutManager = LinearLayoutManager(activity)

        recycle.addItemDecoration(
            LineDividerItemDecoration.Builder.newBuilder()
                .setColor(R.color.tngd_F5F5F5)
                .setDividerHeight(TngDensityUtil.dp2px(1.0f))
                .setPositionOffset(end = 1)
                .setMarginStart(TngDensityUtil.dp2px(16))
                .setMarginEnd(TngDensityUtil.dp2px(16))
                .build(recycle.context)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = CommonBottomSheetListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Both the dialog and its window are asserted non-null, so a missing one throws here.
        val bottomSheetDialog = dialog!!
        val window = bottomSheetDialog.window!!
        // The sheet is anchored to the bottom and takes 70% of the screen height
        val height = (TngDensityUtil.getScreenHeight() * 0.7).toInt()
        val params: WindowManager.LayoutParams = window.attributes
        params.gravity = Gravity.BOTTOM
        params.height = height
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setOnShowListener { dialog ->
            if (dialog is BottomSheetDialog) {
                dialog.behavior.apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    // With skipCollapsed, dragging down from expanded goes straight to hidden
                    // instead of stopping at a collapsed height.
                    skipCollapsed = true
                }
            }
        }
        initView()
        afterInitView(binding.rvList)
    }

    fun show(manager: FragmentManager) {
        // The tag comes from the runtime subclass name, so each subclass gets its own tag.
        show(manager, this::class.simpleName.toValidString(), true)
    }
}
