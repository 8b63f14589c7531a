/*
 * Bottom-sheet picker that lists Parcelable items and reports the user's choice. Callers build its
 * arguments with createArgument, attach a Listener and show it. onViewCreated reads those
 * arguments back, sets the title and fills a RecyclerView with the adapter the subclass returns
 * from createAdapter. The sheet is forced to fully expanded once the dialog shows. Choosing an
 * item or tapping close notifies the listener with the type key and dismisses the sheet.
 */
package my.com.dorrevia.common.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torlador.uikitsdk.view.FontTextView
import java.util.ArrayList
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

/**
 * DropDown dialog
 *
 * @param <T> Dialog item data type
 */
abstract class BaseDropDownDialogFragment<T:Parcelable, Vh: BaseViewHolder> : BaseBottomSheetDialogFragment(), View.OnClickListener {
    /**
     * The caller's key, passed back in every listener callback so one listener can tell several
     * pickers apart; it must be present in the arguments.
     */
    protected lateinit var type: String
    protected var title: String? = null
    /**
     * Held only in this field and set through setListener; callbacks are skipped while it is null.
     */
    private var listener: Listener<T>? = null
    protected lateinit var data: ArrayList<T>
    /**
     * Starts as the preselected item from the arguments and is replaced by onItemClick.
     */
    protected var selectedData: T? = null
    protected var useTitlePlaceHolder = true

    protected lateinit var adapter: BaseDropDownAdapter<T, Vh>

    private lateinit var tvTitle: FontTextView
    private lateinit var rvArrayitems: RecyclerView
    private lateinit var ivClose: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate, before the dialog is created, so the bottom-sheet theme takes
        // effect.
        setStyle(STYLE_NORMAL, my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.common_dialog_fragment_drop_down, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle = view.findViewById(R.id.txt_title)
        rvArrayitems = view.findViewById(R.id.array_items)
        ivClose = view.findViewById(R.id.iv_close)
        // Non-null only when shown as a dialog; an embedded instance throws here.
        val dialog: Dialog = dialog!!
        // The sheet container exists only after the dialog is shown, so its behavior is set to
        // expanded in the show callback. getDialog is checked again in case the dialog is gone by
        // then.
        dialog.setOnShowListener(DialogInterface.OnShowListener {
            if (getDialog() == null) {
                return@OnShowListener
            }
            val d: Dialog = getDialog()!!
            val sheet =
                d.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        })
        // Arguments must be read before initView, which uses title, data and useTitlePlaceHolder.
        initExtra()
        initView()
    }
    private fun initExtra() {
        val arguments = requireArguments()
        // requireArguments throws when no arguments were set, and a missing type or data list
        // fails the non-null assertions.
        type = arguments.getString(EXTRA_TYPE)!!
        title = arguments.getString(EXTRA_TITLE)
        data = arguments.getParcelableArrayList(EXTRA_DATA)!!
        selectedData = arguments.getParcelable(EXTRA_SELECTED_DATA)
        useTitlePlaceHolder = arguments.getBoolean(EXTRA_USE_TITLE_PLACE_HOLDER)
    }

    protected abstract fun createAdapter(): BaseDropDownAdapter<T, Vh>
         private fun initView() {

        var typeTitle = TNGLanguageStoreManager.Companion.getCopyWritingString(
            "rtranasaction_history.button.select",
            getString(R.string.common_select)
        )
        // Localized template used when a title is given; the lookup falls back to the bundled
        // string.
        var tempTitle: String? = TNGLanguageStoreManager.Companion.getCopyWritingString(
            "rfid.activation.form.select.text",
            getString(R.string.common_select_param)
        )
        // With the placeholder on, the title is inserted into the template; with it off, the title
        // is shown as is. orEmpty covers a null template.
        if (useTitlePlaceHolder) {
            tempTitle = TNGLangPlaceHolderBuilder(title).addPlaceHolderText(title).build(tempTitle.orEmpty())
        } else {
            tempTitle = title
        }

        // For a null or empty title the generic select text is shown and tempTitle goes unused.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText(typeTitle)
        } else {
            tvTitle.setText(tempTitle)
        }
        rvArrayitems.setLayoutManager(LinearLayoutManager(context))
        adapter = createAdapter()

        // Rows are filled before the adapter is attached to the list.
        adapter.setList(data)

         rvArrayitems.setAdapter(adapter)
      ivClose.setOnClickListener(this)
    }
    protected open fun onItemClick(view: View, position: Int) {
        // With an empty list nothing is reported and the sheet stays open.
        if (data.size > 0) {
            selectedData = data[position]
            listener?.onCommonDropDownItemClick(type, position, selectedData!!)
            dismiss()
        }
    }
    /**
     * Like setFadingEdge and showScrollbar, this works only after onViewCreated has bound the
     * RecyclerView; earlier calls throw UninitializedPropertyAccessException.
     */
    protected fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        rvArrayitems.addItemDecoration(itemDecoration)
    }

    override fun onClick(view: View?) {
        // A null view maps to -1 and falls through to the log branch.
        val iconId = view?.id ?: -1
        when (iconId) {
            R.id.iv_close -> listener?.onCommonDropDownCloseClick(type)
            else -> LogUtils.i("No matched viewId")
        }
        // Any view routed to onClick dismisses the sheet, not only the close icon.
        dismiss()
    }

    fun setListener(listener: Listener<T>) {
        this.listener = listener
    }

    /**
     * 展示 16dp 的渐变边缘
     */
    protected fun setFadingEdge() {
        rvArrayitems.setFadingEdgeLength(TngDensityUtil.dp2px(16))
        rvArrayitems.setVerticalFadingEdgeEnabled(true)
    }

    /**
     * 显示ScrollBar
     */
    protected fun showScrollbar() {
        rvArrayitems.setVerticalScrollBarEnabled(true)
        rvArrayitems.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
    }

    /**
     * In both callbacks, type is the value passed to createArgument.
     */
    interface Listener<T> {
        fun onCommonDropDownItemClick(type: String, selectedPosition: Int, selectedData: T)

        fun onCommonDropDownCloseClick(type: String)
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_DATA = "data"
        private const val EXTRA_SELECTED_DATA = "selectedData"
        private const val EXTRA_USE_TITLE_PLACE_HOLDER = "useTitlePlaceHolder"

        /**
         * Keys match those read by initExtra. title and selectedData may be null, and
         * useTitlePlaceHolder defaults to true.
         */
        fun <T : Parcelable> createArgument(
            type: String,
            data: ArrayList<T>,
            selectedData: T? = null,
            title: String? = null,
            useTitlePlaceHolder: Boolean = true
        ): Bundle {
            val args = Bundle()
            args.putString(EXTRA_TYPE, type)
            args.putParcelableArrayList(EXTRA_DATA, data)
            args.putParcelable(EXTRA_SELECTED_DATA, selectedData)
            args.putString(EXTRA_TITLE, title)
            args.putBoolean(EXTRA_USE_TITLE_PLACE_HOLDER, useTitlePlaceHolder)
            return args
        }
    }
}
