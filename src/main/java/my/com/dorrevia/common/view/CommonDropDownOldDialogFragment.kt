/*
 * Shows a list of strings in a bottom sheet, lets the user pick one and reports the pick.
 * newInstance stores the type, list, preselected value, title and title flag in the fragment
 * arguments. onViewCreated binds the views, makes the sheet open fully expanded, then reads the
 * arguments and fills the title and list. A row tap sends the type, position and value to the
 * optional listener and as a fragment result on the parent FragmentManager, then dismisses. The
 * close button tells the listener and dismisses.
 */
package my.com.dorrevia.common.view

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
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

/**
 *  The UI of the dropdown dialog is changed
 */

@Deprecated("The UI of the dropdown dialog is changed",
    ReplaceWith("CommonDropDownDialogFragment"))
class CommonDropDownOldDialogFragment : BaseBottomSheetDialogFragment(), View.OnClickListener, OnItemClickListener {

    private lateinit var txtTitle: FontTextView
    private lateinit var rvArrayItems: RecyclerView
    private lateinit var ivClose: ImageView
    /**
     * Never read here except to be handed back unchanged in the listener call and in the result,
     * so the caller can tell which dropdown answered.
     */
    private lateinit var type: String
    private lateinit var data: ArrayList<String>
    /**
     * Starts as the preselected value that the adapter marks, then is overwritten with the value
     * of the tapped row.
     */
    private var selectedData: String? = null
    private var title: String? = null
    private var useTitlePlaceHolder: Boolean = true
    /**
     * Not stored in the arguments, so a fragment the system recreates has no listener until
     * setListener is called again; the fragment result still reaches the parent.
     */
    private var listener: CommonStringAdapter.Listener? = null
    private lateinit var adapter: CommonStringAdapter


    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_DATA = "data"
        private const val EXTRA_SELECTED_DATA = "selectedData"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_USE_TITLE_PLACE_HOLDER = "useTitlePlaceHolder"

        /**
         * Request key of the result set on the parent FragmentManager
         */
        const val RESULT = "result"

        /**
         * Bundle key under which the CommonDropDownDialogResult is stored inside the RESULT
         * fragment result.
         */
        const val RESULT_ADDRESS = "result_address"

        /**
         * @param useTitlePlaceHolder         true : Put the title into the placeholder text of the select string, the default value
         * @param useTitlePlaceHolder         false : Directly use the title to display
         */
        fun newInstance(

            type: String,
            data: ArrayList<String>,
            selectedData: String? = null,
            title: String? = null,
            useTitlePlaceHolder: Boolean = true

        ): CommonDropDownOldDialogFragment {
            // Arguments survive the fragment being recreated, so initExtra can read these values
            // again later.
            val args = Bundle()
            args.putString(EXTRA_TYPE, type)
            args.putStringArrayList(EXTRA_DATA, data)
            args.putString(EXTRA_SELECTED_DATA, selectedData)
            args.putString(EXTRA_TITLE, title)
            args.putBoolean(EXTRA_USE_TITLE_PLACE_HOLDER, useTitlePlaceHolder)

            val fragment = CommonDropDownOldDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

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
        return inflater.inflate(R.layout.common_dialog_fragment_drop_down_old, container, false)
    }

    private fun initExtra() {
        requireArguments().let {
            // The !! throws if the key is absent; newInstance always writes type and data, so this
            // holds for fragments it creates.
            type = it.getString(EXTRA_TYPE)!!
            data = it.getStringArrayList(EXTRA_DATA)!!
            selectedData = it.getString(EXTRA_SELECTED_DATA)
            title = it.getString(EXTRA_TITLE)
            // getBoolean falls back to false for a missing key, but newInstance always writes this
            // flag.
            useTitlePlaceHolder = it.getBoolean(EXTRA_USE_TITLE_PLACE_HOLDER)
        }
    }

    private fun initView() {
        val select = TNGLanguageStoreManager.getCopyWritingString(
            "rtranasaction_history.button.select",
            getString(R.string.common_select)
        )

        val selectParam = TNGLanguageStoreManager.getCopyWritingString(
            "rfid.activation.form.select.text",
            getString(R.string.common_select_param)
        )

        // When the flag is true, the title is inserted into the selectParam template; when false,
        // the raw title is shown as is.
        val displayTitle = when (useTitlePlaceHolder) {
            true -> {
                TNGLangPlaceHolderBuilder(title)
                    .addPlaceHolderText(title)
                    .build(selectParam)
            }
            false -> title
        }

        // A null or empty title shows the plain select text, and displayTitle is ignored.
        if (TextUtils.isEmpty(title))
            txtTitle.text = select
        else
            txtTitle.text = displayTitle

        rvArrayItems.layoutManager = LinearLayoutManager(context)

        // The adapter receives selectedData so the preselected row can be marked.
        adapter = CommonStringAdapter(requireContext(), "DrowDown", data, selectedData)
        adapter.setOnItemClickListener(this)
        rvArrayItems.adapter = adapter
        ivClose.setOnClickListener(this)
    }

    override fun onItemClick(view: View, position: Int) {
        // Guards only against an empty list; position is taken to be a valid index from the
        // adapter.
        if (data.size > 0) {

            selectedData = data[position]
            // Both paths fire: the listener first, then the fragment result, so a caller may get
            // the pick twice if it uses both.
            listener?.onCommonDropDownItemClick(type, position, selectedData!!)
            parentFragmentManager.setFragmentResult(
                RESULT, bundleOf(
                    RESULT_ADDRESS to CommonDropDownDialogResult(
                        type,
                        position,
                        selectedData.toValidString()
                    )
                )
            )
            dismiss()
        }
    }

    /**
     * Every click dismisses the dialog, but only the close icon notifies the listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> listener?.onCommonDropDownCloseClick(type)
            else -> LogUtils.i("No matched viewId")
        }
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // view findViewById
        txtTitle = view.findViewById(R.id.txt_title)
        rvArrayItems = view.findViewById(R.id.array_items)
        ivClose = view.findViewById(R.id.iv_close)

        // Set dialog
        val dialogSheet = dialog!!
        // Runs once the dialog is shown, when the sheet container exists, so the sheet can be
        // forced fully expanded instead of opening half-collapsed.
        dialogSheet.setOnShowListener {
            if (dialog == null) {
                return@setOnShowListener
            }

            // The !! throws if the dialog has no view with the Material bottom sheet id.
            val bottomSheet = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Order matters: the view fields above and the argument fields must be set before initView
        // reads them.
        initExtra()
        initView()
    }

    /**
     * Parcelable so it can be put into the result Bundle.
     */
    @Parcelize
    class CommonDropDownDialogResult(var type: String, var selectedPosition: Int, var selectedData: String) : Parcelable

    fun setListener(listener: CommonStringAdapter.Listener) {
        this.listener = listener
    }

}
