/*
 * Shows a bottom sheet that lists strings and reports which one the user picks. newInstance packs
 * the choices, the preselected value, the title and a type tag into the arguments. onViewCreated
 * reads them back in initExtra before initView builds the title and list, so that order must hold.
 * A tapped row goes to an optional listener and also becomes a Parcelable fragment result, then
 * the sheet closes. The type tag is echoed in every callback and result so one receiver can tell
 * several drop-downs apart.
 */
package my.com.dorrevia.common.view

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torlador.uikitsdk.view.FontTextView
import kotlinx.parcelize.Parcelize
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.widget.CommonStringAdapter
import my.com.dorrevia.common.widget.OnItemClickListener

class CommonDropDownDialogFragment(
) : BaseBottomSheetDialogFragment(), View.OnClickListener, OnItemClickListener {

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_DATA = "data"
        private const val EXTRA_SELECTED_DATA = "selectedData"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_USE_TITLE_PLACE_HOLDER = "useTitlePlaceHolder"
        /**
         * Request key a parent listens for on the parent fragment manager; the payload sits inside
         * the result bundle under RESULT_SELECTED.
         */
        const val RESULT = "result"
        const val RESULT_SELECTED = "result_selected"

        fun newInstance(
            type: String,
            data: ArrayList<String>,
            selectedData: String? = null,
            title: String? = null,
            useTitlePlaceHolder: Boolean = true,
        ): CommonDropDownDialogFragment {
            val bundle = Bundle().apply {
                putString(EXTRA_TYPE, type)
                putStringArrayList(EXTRA_DATA, data)
                putString(EXTRA_SELECTED_DATA, selectedData)
                putString(EXTRA_TITLE, title)
                putBoolean(EXTRA_USE_TITLE_PLACE_HOLDER, useTitlePlaceHolder)
            }
            // Values travel in the arguments bundle rather than the constructor, so the
            // no-argument constructor can rebuild the fragment and initExtra can still read them.
            return CommonDropDownDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    private lateinit var type: String
    private lateinit var data: ArrayList<String>
    private var selectedData: String? = null
    private var title: String? = null
    private var useTitlePlaceHolder: Boolean = true
    /**
     * Held only in a field and never written to the arguments, so it is gone after the fragment is
     * recreated; the fragment result still reaches the parent.
     */
    private var listener: CommonStringAdapter.Listener? = null

    private lateinit var txtTitle: FontTextView
    private lateinit var rvArrayItems: RecyclerView
    private lateinit var ivClose: ImageView
    private lateinit var adapter: CommonStringAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog
        )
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
        txtTitle = view.findViewById(R.id.txt_title)
        rvArrayItems = view.findViewById(R.id.array_items)
        ivClose = view.findViewById(R.id.iv_close)
        // Expands the Material bottom sheet container as soon as the dialog shows, so a long list
        // opens fully instead of at the peek height.
        dialog!!.setOnShowListener {
            if (dialog == null) return@setOnShowListener
            val bottomSheet = dialog!!.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            ) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        initExtra()
        initView()
    }

    private fun initExtra() {
        requireArguments().let { bundle ->
            type = bundle.getString(EXTRA_TYPE)!!
            data = bundle.getStringArrayList(EXTRA_DATA)!!
            selectedData = bundle.getString(EXTRA_SELECTED_DATA)
            title = bundle.getString(EXTRA_TITLE)
            useTitlePlaceHolder = bundle.getBoolean(EXTRA_USE_TITLE_PLACE_HOLDER)
        }
    }

    private fun initView(){

        val select = TNGLanguageStoreManager.getCopyWritingString(
            "rtranasaction_history.button.select",
            getString(R.string.common_select)
        )
        val selectParam = TNGLanguageStoreManager.getCopyWritingString(
            "rfid.activation.form.select.text",
            getString(R.string.common_select_param)
        )
        // With the placeholder on, the title is inserted into the selectParam template; with it
        // off, the title is shown as given.
        val titleText = when(useTitlePlaceHolder) {
            true -> {
                TNGLangPlaceHolderBuilder(title)
                    .addPlaceHolderText(title)
                    .build(selectParam)
            }
            else -> {
                title
            }
        }
        // A null or empty title falls back to the plain select text, whatever useTitlePlaceHolder
        // says.
        if(title.isNullOrEmpty()) txtTitle.text = select else txtTitle.text = titleText
        rvArrayItems.layoutManager = LinearLayoutManager(context)
        // selectedData is passed in so the adapter can mark the preselected entry; row clicks come
        // back through onItemClick.
        adapter = CommonStringAdapter(requireContext(), "DrowDown", data, selectedData)
        adapter.setOnItemClickListener(this)
        rvArrayItems.adapter = adapter
        ivClose.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                listener?.onCommonDropDownCloseClick(type)
            }
            else -> {
                LogUtils.i("No matched viewId")
            }
        }
        // Runs for every click routed here, so any view wired to this listener closes the sheet,
        // not only the close icon.
        dismiss()
    }

    override fun onItemClick(view: View, position: Int) {
        // Guards against an empty list; position comes from the adapter row, so it indexes data
        // directly. For example, data ["A","B"] with row 1 tapped gives selectedData "B", and the
        // result carries (type, 1, "B").
        if (data.size > 0) {
            selectedData = data[position]
            listener?.onCommonDropDownItemClick(type,position,selectedData!!)
            val result = Bundle()
            result.putParcelable(
                RESULT_SELECTED,
                CommonDropDownDialogResult(type, position, selectedData.toValidString()!!)
            )
            parentFragmentManager.setFragmentResult(RESULT, result)
            dismiss()
        }
    }

    fun setListener(listener: CommonStringAdapter.Listener) {
        this.listener = listener
    }

    /**
     * Parcelable payload put under RESULT_SELECTED, giving the receiver the type tag, the row
     * index and the chosen string.
     */
    @Parcelize
    class CommonDropDownDialogResult(
        var type: String,
        var selectedPosition: Int,
        var selectedData: String
    ) : Parcelable
}
