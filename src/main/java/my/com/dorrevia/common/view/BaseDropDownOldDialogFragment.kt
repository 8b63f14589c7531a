/*
 * A bottom sheet that lists Parcelable items for the user to pick one, and reports either the pick
 * or a close tap to a listener, together with the caller's type string. Callers build the
 * arguments with createArgument. initExtra reads them in onViewCreated before initView builds the
 * title and the list, so the lateinit fields are set before anything uses them. Subclasses supply
 * the list adapter through createAdapter. onItemClick stores the chosen item, notifies the
 * listener and dismisses the sheet.
 */
package my.com.dorrevia.common.view

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import my.com.dorrevia.common.R
import my.com.dorrevia.common.databinding.CommonDialogFragmentDropDownOldBinding
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.viewbinding.viewBinding

abstract class BaseDropDownOldDialogFragment<T : Parcelable, Vh : BaseViewHolder> :
    BaseBottomSheetDialogFragment(R.layout.common_dialog_fragment_drop_down_old),
    View.OnClickListener {

    /**
     * Bound from the fragment's root view, so it is only usable after onCreateView has returned
     * the inflated layout.
     */
    protected open val binding: CommonDialogFragmentDropDownOldBinding by viewBinding(
        CommonDialogFragmentDropDownOldBinding::bind
    )

    /**
     * Optional; when null, item picks and close taps only dismiss the sheet.
     */
    private var listener: Listener<T>? = null
    /**
     * Passed back in every listener callback, so one listener can tell which drop-down fired.
     */
    protected lateinit var type: String
    protected var title: String? = null
    protected lateinit var data: ArrayList<T>
    protected lateinit var adapter: BaseDropDownAdapter<T, Vh>
    protected var selectedData: T? = null
    protected var useTitlePlaceHolder = true

    interface Listener<T> {
        fun onCommonDropDownItemClick(type: String, selectedPosition: Int, selectedData: T)
        fun onCommonDropDownCloseClick(type: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, or the bottom-sheet theme is not
        // applied.
        setStyle(STYLE_NORMAL, my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutId = R.layout.common_dialog_fragment_drop_down_old
        // attachToRoot is false because the dialog attaches the returned view itself.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the sheet is shown, it is forced to fully expanded instead of opening at its peek
        // height.
        dialog!!.setOnShowListener {
            val dialog = dialog ?: return@setOnShowListener
            val bottomSheetDialog = dialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Must come before initView, because the title and list read the fields that initExtra
        // sets.
        initExtra()
        initView()
    }

    private fun initExtra() {
        val arguments = requireArguments()
        // Throws NullPointerException when the type or data key is missing, so the bundle must
        // come from createArgument.
        type = arguments.getString(EXTRA_TYPE)!!
        title = arguments.getString(EXTRA_TITLE)
        data = arguments.getParcelableArrayList(EXTRA_DATA)!!
        selectedData = arguments.getParcelable(EXTRA_SELECTED_DATA)
        // getBoolean falls back to false when the key is absent, but createArgument always writes
        // it, with true as its default.
        useTitlePlaceHolder =
            arguments.getBoolean(EXTRA_USE_TITLE_PLACE_HOLDER)
    }

    protected open fun initView() {
        initTitle()
        initRecyclerView()
        binding.ivClose.setOnClickListener(this)
    }

    protected fun initTitle() {
        val titleWanted = TNGLanguageStoreManager.getCopyWritingString(
            "rtranasaction_history.button.select",
            getString(R.string.common_select)
        )
        val titleWantedPlaceholder = TNGLanguageStoreManager.getCopyWritingString(
            "rfid.activation.form.select.text",
            getString(R.string.common_select_param)
        )
        // Example: a null or empty title gives the plain select text; with title "Bank" and
        // useTitlePlaceHolder on, "Bank" fills the placeholder text; with it off, "Bank" is shown
        // as it is.
        binding.txtTitle.text = if (title == null || title!!.isEmpty()) {
            titleWanted
        } else {
            if (useTitlePlaceHolder) {
                TNGLangPlaceHolderBuilder(title).addPlaceHolderText(title)
                    .build(titleWantedPlaceholder)
            } else {
                title
            }
        }
    }

    protected fun initRecyclerView() {
        // Creates a new adapter on every call and fills it with the argument list.
        adapter = createAdapter();
        adapter.setList(data);
        binding.arrayItems.layoutManager = LinearLayoutManager(context)
        binding.arrayItems.adapter = adapter
    }

    protected open fun onItemClick(view: View, position: Int) {
        // An empty list ignores the click; otherwise position must be a valid index into data.
        if (data.size > 0) {
            selectedData = data[position]
            if (listener != null) {
                listener!!.onCommonDropDownItemClick(type, position, selectedData!!)
            }
            dismiss()
        }
    }

    fun setListener(listener: Listener<T>) {
        this.listener = listener
    }

    override fun onClick(view: View?) {
        val id = view?.id
        // Only the close icon calls the listener, but any click reaching here dismisses the sheet.
        if (id == R.id.iv_close) {
            if (listener != null) {
                listener!!.onCommonDropDownCloseClick(type)
            }
        } else {
            LogUtils.i("No matched viewId")
        }
        dismiss()
    }

    @Suppress("UNCHECKED_CAST")
    protected abstract fun createAdapter(): BaseDropDownAdapter<T, Vh>

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_DATA = "data"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_SELECTED_DATA = "selectedData"
        private const val EXTRA_USE_TITLE_PLACE_HOLDER = "useTitlePlaceHolder"

        fun <T : Parcelable> createArgument(
            type: String,
            data: ArrayList<T>,
            selectedData: T? = null,
            title: String? = null,
            useTitlePlaceHolder: Boolean = true
        ): Bundle {
            val arguments = Bundle()
            arguments.putString(EXTRA_TYPE, type)
            arguments.putParcelableArrayList(EXTRA_DATA, data)
            // A null selectedData is stored as null, so getParcelable later returns null and no
            // item is preselected.
            arguments.putParcelable(EXTRA_SELECTED_DATA, selectedData)
            arguments.putString(EXTRA_TITLE, title)
            arguments.putBoolean(EXTRA_USE_TITLE_PLACE_HOLDER, useTitlePlaceHolder)
            return arguments
        }
    }
}
