/*
 * Shows a bottom sheet where the user adds or edits a nickname for a favourite transfer recipient.
 * newInstance stores a UserEditModel in the arguments, and initView reads it back to fill the
 * receiver card and the title. It also wires the close button, the nickname input and the OK
 * button. Every text change goes through onStateInputError, which sets the error state, the OK
 * button and, through onInputTextWatcher, the input's right icon. On OK, the trimmed nickname goes
 * to the parent fragment manager under REQUEST_KEY, so the caller must listen there and read
 * EXTRA_FAVOURITE_NICKNAME.
 */
package my.com.dorrevia.funding.transfers.favourite.dialog

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torlador.uikitsdk.view.TNGDInput
import my.com.dorrevia.common.aliservice.amcs.DuitnowAmcsCenter
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundDialogUserEditBinding
import my.com.dorrevia.funding.transfers.favourite.model.DuitNowBankModel
import my.com.dorrevia.funding.transfers.favourite.model.UserEditModel

class UserEditBottomDialog : BaseBottomSheetDialogFragment(R.layout.fund_dialog_user_edit) {


    /**
     * ADD sets the add title and sends tracking on OK. EDIT prefills the input and records
     * preName.
     */
    enum class UpdateState {EDIT, ADD}

    private val binding by viewBinding { FundDialogUserEditBinding.bind(it) }
    private val i18n = FavouriteDialogI18n()
    /**
     * Set only in EDIT mode. In ADD mode it stays null, so any valid text enables OK.
     */
    private var preName: String?=null
    private fun hideKeyboard(view: View) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun initView() {
        val favouriteConfigs = arguments?.let {
            // From API 33 the typed overload is used. Older versions use the untyped call plus a
            // safe cast, so a missing or wrong value gives null. With null, the name and number
            // rows are hidden, the non-P2P icon path runs and no title is set.
            if (isAtLeastTiramisu()) it.getParcelable(EXTRA_FAVOURITE_CONFIG, UserEditModel::class.java)
            else it.getParcelable<Parcelable>(EXTRA_FAVOURITE_CONFIG) as? UserEditModel
        }
        favouriteConfigs?.serverName?.let {
            binding.viewReceiverContact.transferTngname.text = it
        }
        // Empty rows are hidden rather than shown blank.
        if (favouriteConfigs?.localName.isNullOrEmpty()) {
            binding.viewReceiverContact.transferContactname.visibility = View.GONE
        } else {
            binding.viewReceiverContact.transferContactname.text = favouriteConfigs?.localName
        }
        if (favouriteConfigs?.mobileNum.isNullOrEmpty()){
            binding.viewReceiverContact.transferContactnumber.visibility = View.GONE
        }else{
            binding.viewReceiverContact.transferContactnumber.text = favouriteConfigs?.mobileNum

        }
        // The icon is chosen in order. A P2P entry gets the contact icon. With the bank switch on,
        // the bank found by bankCode gives a remote icon URL if that is not blank, otherwise its
        // local icon, otherwise the default DuitNow icon. With the switch off, a fixed DuitNow
        // icon is used.
        if (favouriteConfigs?.pageEntry == "P2P") {
            binding.viewReceiverContact.transferContacticon.setImageResource(R.drawable.icon_medium_contact)
        } else if (DuitnowAmcsCenter.transferDuitnowBankSwitch()) {
            val bankInfo = DuitNowBankModel.getBankInfo()
            val bankModel = bankInfo[favouriteConfigs?.bankCode]
            if (bankModel != null && !bankModel.iconUrl.isNullOrBlank()){
                ImageLoader.load(requireContext(), bankInfo[favouriteConfigs?.bankCode]?.iconUrl).placeholder(R.drawable.fund_duitnow_icon_new).error(R.drawable.fund_duitnow_icon_new).into(binding.viewReceiverContact.transferContacticon)
            }else{
                // An unknown bankCode or a null model makes the lookup null, so the default
                // drawable is loaded.
                ImageLoader.load(requireContext(), bankInfo[favouriteConfigs?.bankCode]?.iconRes?:R.drawable.fund_duitnow_icon_new).placeholder(R.drawable.fund_duitnow_icon_new).error(R.drawable.fund_duitnow_icon_new).into(binding.viewReceiverContact.transferContacticon)
            }

        }else{
            binding.viewReceiverContact.transferContacticon.setImageResource(R.drawable.fund_ic_transfer_contact_duitnow)

        }
        if (favouriteConfigs?.state == UpdateState.ADD) {
            binding.ftvTitleName.text = i18n.addToFavourite()
        } else if (favouriteConfigs?.state == UpdateState.EDIT) {
            binding.ftvTitleName.text = i18n.editNickNameTxt()
            preName = favouriteConfigs.nickName
            // In EDIT mode the field starts with the current nickname and shows the delete icon,
            // so the user can clear it at once.
            with(binding.tvInputNickname){
                setInputText(favouriteConfigs.nickName)
                setRightIcon(ContextCompat.getDrawable(requireContext(), my.com.dorrevia.ewallet.library.ui.R.drawable.edit_righticon_delete))
                addFlag(TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
            }


        }
        binding.ivCloseBtn.setOnClickListener {
            hideKeyboard(binding.tvInputNickname)
            // Dismissing allowing state loss avoids an exception if state was already saved.
            dismissAllowingStateLoss()
        }

        binding.btnOk.text = i18n.doneButton()
       binding.tvInputNickname.run {
           val nickName = i18n.nickName()
           addFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY)
           setInputType(InputType.TYPE_CLASS_TEXT)
           setLabel(nickName)
           tvTopSmall.setTextSize(12f)
           setRightIconListener {
               // The right icon serves both as a clear button and as an error marker. Comparing
               // constantState makes a tap clear the field only while the delete icon is shown,
               // not the error icon.
               if (centerRightImageView.drawable.constantState == ContextCompat.getDrawable(
                       context,
                       my.com.dorrevia.ewallet.library.ui.R.drawable.edit_righticon_delete
                   )?.constantState
               ) {
                   // 清空输入框
                   onRightIconListener()
               }
           }
           setTextWatcher { text ->
               onStateInputError(text) {
                   onInputTextWatcher(it)
               }
           }
       }

        // Tracking fires only in ADD mode, split by entry page.
        binding.btnOk.setOnClickListener {
            if (favouriteConfigs?.state == UpdateState.ADD) {
                if (favouriteConfigs.pageEntry == "P2P") {
                    CleverTapTracker.FavouriteCtTracker.p2pFavouriteDoneClick()
                } else {
                    CleverTapTracker.FavouriteCtTracker.duitNowFavouriteDoneClick()
                }
            }
            // Listeners registered on the parent fragment manager for REQUEST_KEY receive the
            // bundle; the dialog then closes.
            parentFragmentManager.setFragmentResult(
                REQUEST_KEY,
                Bundle().apply {
                    putString(EXTRA_FAVOURITE_NICKNAME, binding.tvInputNickname.inputText.trim())
                }
            )
            dismissAllowingStateLoss()
        }
    }



    /**
     * true means the text is valid and shows the delete icon; false shows the red error icon.
     */
    private fun onInputTextWatcher(isDelete: Boolean){

        if (isDelete){
            binding.tvInputNickname.setRightIcon(ContextCompat.getDrawable(requireContext(), my.com.dorrevia.ewallet.library.ui.R.drawable.edit_righticon_delete))
        }else{
            binding.tvInputNickname.setRightIcon(ContextCompat.getDrawable(requireContext(), my.com.dorrevia.ewallet.library.ui.R.drawable.kit_ic_error_red_24dp))
        }
    }

    /**
     * Clears the text, then forces the error look and the label state.
     */
    private fun onRightIconListener() {
        // 清空输入框
        with(binding.tvInputNickname) {
            setInputText("")
            showError()
            handleLabel(true)
        }
    }

    /**
     * Whether the text is accepted comes only from filterNickName's callback. The length checks
     * only pick the message. For example, "a" (length 1) gets the minimum message and a
     * 16-character text gets the maximum message. "ab#" has a valid length, so if filterNickName
     * rejects it, the alphanumeric message is shown.
     */
    private fun onStateInputError(text: String, block: (Boolean) -> Unit) {
        StringUtils.filterNickName(text) { result ->
            val errorText = when {
                text.length < 2 -> i18n.minimumCharacters()
                text.length > 15 -> i18n.maximumCharacters()
                else -> i18n.alphanumericCharacters()
            }
            if (result) {
                with(binding) {
                    tvInputNickname.delFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY)
                    tvInputNickname.hideError()
                    block(true)
                    // For example, in EDIT mode with preName "Mum", typing "Mum" keeps OK disabled
                    // and "Mom" enables it.
                    btnOk.isEnabled = preName != text
                }
            } else {
                with(binding) {
                    tvInputNickname.addFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY)
                    btnOk.isEnabled = false
                    tvInputNickname.setMessage(errorText)
                    tvInputNickname.showError()
                    block(false)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style lets the sheet adjust when the soft keyboard opens.
        setStyle(STYLE_NORMAL, my.com.dorrevia.ewallet.library.ui.R.style.BottomSheetAdjustKeyBord)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Once the dialog is shown, the sheet is expanded fully, and its grandparent is asked to
        // lay out again. This happens only when the sheet view is found.
        dialog?.setOnShowListener { dialog ->
            (dialog as BottomSheetDialog).run {
                findViewById<View?>(com.alibaba.pelnevan.map.R.id.design_bottom_sheet)?.let {
                    // Expand the sheet fully once it is shown
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    it.parent.parent.requestLayout()
                }
            }
        }
    }

    companion object {
        const val REQUEST_KEY = "UserEditBottomDialog_REQUEST_KEY"
        const val EXTRA_FAVOURITE_CONFIG = "EXTRA_FAVOURITE_CONFIG"
        const val EXTRA_FAVOURITE_NICKNAME = "KEY_FAVOURITE_NICKNAME"

        /**
         * With no configs, a null parcelable is stored, so initView falls back to the empty-model
         * paths.
         */
        fun newInstance(configs: UserEditModel? = null) = UserEditBottomDialog().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_FAVOURITE_CONFIG, configs)
            }
        }


    }

    fun show(manager: FragmentManager) {
        // The class's simple name serves as the fragment tag.
        val name = UserEditBottomDialog::class.java.simpleName
        show(manager, name, true)
    }

}
