/*
 * Shows a bottom sheet with a title, a close button and a list whose adapter comes from the
 * caller. setData posts the title, the adapter and the close-button visibility into LiveData
 * fields. onCreate observes those fields with the fragment as owner, so values set before the view
 * exists are held and applied once the fragment is started. The observers write to views that
 * initView looks up in onViewCreated, which the lifecycle runs before the started state lets
 * values through. When the sheet is shown it is forced to expanded, and onStart passes 0.88 to
 * setMaxHeight.
 */
package my.com.dorrevia.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import my.com.dorrevia.ewallet.ui.multilingual.adapter.LineItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ext.toVisibility
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.user.R

class BottomSelectDialogFragment : BaseBottomSheetDialogFragment() {
    private lateinit var recyclerView: RecyclerView
    lateinit var ftv: FontTextView
    private lateinit var ivClose : View
    /**
     * These hold the latest values from setData until the lifecycle is active. Because setData
     * uses postValue, it may be called from any thread.
     */
    private val titleData = MutableLiveData<String>()
    private val closeData = MutableLiveData<Boolean>()
    private val listData = MutableLiveData<RecyclerView.Adapter<out RecyclerView.ViewHolder>>()

    private fun initRecycler(recyclerView: RecyclerView) {
        val context = requireContext()
        val decoration = LineItemDecoration(context, DividerItemDecoration.HORIZONTAL)
        recyclerView.addItemDecoration(decoration)
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    private fun initView(view: View) {
        ivClose = view.findViewById(R.id.iv_choose_close)
        ftv = view.findViewById(R.id.fontTextView)
        ivClose.setOnClickListener {
            dialog?.dismiss()
        }
        recyclerView = view.findViewById(R.id.rv)
        initRecycler(recyclerView)
    }

    /**
     * Unlike the close button, this dismisses even after the state has been saved, at the cost of
     * losing that state change.
     */
    fun close() {
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog
        )

        // The observers are bound to the fragment rather than to the view lifecycle, so they last
        // until the fragment is destroyed and fire only while it is started.
        titleData.observe(this) {
            ftv.text = it
        }
        listData.observe(this) {
            recyclerView.adapter =  it
        }
        closeData.observe(this) {
            ivClose.visibility = it.toVisibility()
        }
    }



    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        LogUtils.i(" SelectLanguagePopupFragment onCreateView")
        return inflater.inflate(R.layout.user_layout_bottom_popup_menu, container, false)
    }

    override fun onStart() {
        super.onStart()
        setMaxHeight(0.88f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.i(" SelectLanguagePopupFragment onViewCreated")
        // Needs the dialog to exist at this point. The listener reads it again and returns early
        // if it has since been cleared.
        dialog!!.setOnShowListener {
            val d = dialog
            if (d == null) {
                return@setOnShowListener
            }
            val behavior = BottomSheetBehavior.from<FrameLayout>(
                d.findViewById(
                    com.alibaba.pelnevan.map.R.id.design_bottom_sheet
                )
            )
            // Opens the sheet at full height instead of stopping at its collapsed peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        initView(view)
    }

    /**
     * Call only after onViewCreated, since ivClose is lateinit. A single flag controls the close
     * button's clicks, cancelling by back press and cancelling by touches outside the sheet.
     */
    fun setCloseAble(enable : Boolean) {
        ivClose.isClickable = enable
        dialog?.setCancelable(enable)
        dialog?.setCanceledOnTouchOutside(enable)
    }

    /**
     * Only the exact type countryCode hides the close button; null or any other value shows it.
     * The values are posted, so they take effect on a later main-thread pass.
     */
    fun setData(title: String, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>, type: String? = null) {
        titleData.postValue(title)
        listData.postValue(adapter)
        closeData.postValue(type != "countryCode")
    }

}
