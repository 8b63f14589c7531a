/*
 * Lists DuitNow favourite or recent transfer contacts, and on a tap verifies the chosen entry
 * before opening the amount-input screen. start packs the page type, state and optional recent
 * list into the Intent. carryData reads the recent list only for the "Recent" page, while
 * getFavouriteList fills the favourite list. A tap goes through enterIntoTransferMoney, which
 * copies the entry, records its DuitNow type in selectedType and asks the view model to verify it.
 * observerData then reacts to transferEvent: it opens the amount screen on success, or shows a
 * dialog or toast for each failure, and an invalid entry can switch the list into edit mode.
 */
package my.com.dorrevia.funding.transfers.favourite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import my.com.dorrevia.common.aliservice.amcs.DuitnowAmcsCenter
import my.com.dorrevia.common.dialogs.generalerrordialog.CommonErrorDialog
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TngDeviceUtils
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfer.model.DuitNowConfig
import my.com.dorrevia.funding.transfer.model.DuitnowId
import my.com.dorrevia.funding.transfer.model.ReceiverInfo
import my.com.dorrevia.funding.transfers.dialogs.DuitnowContingencyDialog
import my.com.dorrevia.funding.transfers.duitnow.TransferDuitnowInputAmountActivity
import my.com.dorrevia.funding.transfers.favourite.dialog.InvalidDuitNowFavouriteDialog
import my.com.dorrevia.funding.transfers.favourite.dialog.RecentDuitNowDialog
import my.com.dorrevia.funding.transfers.favourite.i18n.DuitNowI18n
import my.com.dorrevia.funding.transfers.favourite.i18n.TitleI18n
import my.com.dorrevia.funding.transfers.favourite.model.DuitNowBankModel
import my.com.dorrevia.funding.transfers.favourite.rpc.DuitNowContactFavourite
import my.com.dorrevia.funding.transfers.favourite.rpc.FavouriteUpdateResult
import my.com.dorrevia.funding.transfers.favourite.rpc.TransferFavouriteResult
import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean

@AndroidEntryPoint
class DuitNowListActivity : Hilt_DuitNowListActivity() {
    /**
     * Bank details keyed by bank code. They are handed to the adapter and used in
     * enterIntoTransferMoney to replace a stored bank name when the bank switch is on.
     */
    private val bankInfo = DuitNowBankModel.getBankInfo()

    override val i18n: TitleI18n = DuitNowI18n()

    override fun carryData() {
        // Only the "Recent" page reads its list from the Intent; other page types leave
        // duitNowList for getFavouriteList to fill.
        if (pageType == "Recent") {
            // From Tiramisu the class-typed getSerializableExtra is used; older releases use the
            // untyped overload with a safe cast, so a missing or non-list extra yields null.
            val extra: Serializable? = if (isAtLeastTiramisu()) {
                intent.getSerializableExtra("EXTRA_DN_RECENT_LIST", ArrayList::class.java)
            } else {
                intent.getSerializableExtra("EXTRA_DN_RECENT_LIST") as? ArrayList<*>
            }
            // The element type can't be checked at run time, so items are taken as
            // DuitNowContactFavourite; a null list makes notifyItemData do nothing.
            @Suppress("UNCHECKED_CAST")
            duitNowList = extra as ArrayList<DuitNowContactFavourite>?
            notifyItemData()
        }
    }

    override fun initView() {
        super.initView()

        // Falls back to preview state and the "Recent" type when the Intent supplied neither.
        visitRecyclerAdapter = DuitNowAdapter(
            this,
            pageStatus ?: PageState.PREVIEW,
            pageType ?: "Recent",
            bankInfo,
            TypeShowLine.ALL,
            "DuitNowListActivity"
        )
        visitRecyclerAdapter.mOnItemClickListener = object : OnItemClickListener {
            override fun onItemClick(adapter: CommonFavouriteAdapter<*>, view: View, position: Int) {
                // The tap goes on only when isFastClick returns true, and only for a non-null
                // entry at that position.
                if (TngDeviceUtils.isFastClick()) {
                    duitNowList?.get(position)?.let {
                        enterIntoTransferMoney(position)
                    }
                }
            }
        }

        // Called after the adapter is built, so verification results that arrive later can change
        // it.
        observerData()
    }

    override fun enterIntoTransferMoney(position: Int) {
        val data = duitNowList?.get(position)
        // Verification gets a fresh object holding only these fields, so the list entry itself is
        // not changed here.
        val postData = DuitNowContactFavourite()
        postData.favouriteId = data?.favouriteId
        postData.name = data?.name
        postData.nickName = data?.nickName
        postData.serviceType = data?.serviceType
        postData.proxyType = data?.proxyType
        postData.proxyValue = data?.proxyValue
        postData.issuingCountry = data?.issuingCountry
        // With the switch on, the name is looked up in bankInfo by bankCode and falls back to the
        // stored name, so a code missing from bankInfo keeps data.bankName. With the switch off,
        // the stored name is always used.
        postData.bankName = if (DuitnowAmcsCenter.transferDuitnowBankSwitch()) bankInfo[data?.bankCode]?.bankName
            ?: data?.bankName else data?.bankName
        postData.bankAccountNo = data?.bankAccountNo
        postData.bankCode = data?.bankCode
        postData.transferType = data?.transferType
        postData.encryptedBankAccountNo = data?.encryptedBankAccountNo
        // Replaced on every tap; the Success branch of observerData later reads its
        // issuingCountry.
        selectedType = DuitNowConfig()
        // PTA entries always get the ACCOUNT id, whatever bank fields are present.
        if (postData.serviceType == "PTA") {
            selectedType?.id = DuitnowId.ACCOUNT
            if (postData.bankName != null && postData.bankCode != null) {
                selectedType?.id = DuitnowId.ACCOUNT
            }
        } else {
            postData.proxyValue = postData.proxyValue
            // All other entries are proxies: the id is looked up from the proxy type string.
            postData.proxyType = toValidString(postData.proxyType)
            // If anything in this block throws, it is logged and swallowed, and selectedType keeps
            // whatever fields were set before the throw; verification still runs.
            try {
                selectedType?.apply {
                    this.id = postData.proxyType?.let{DuitnowId.getEnumByStringValue(it)}
                    this.proxyValue = toValidString(postData.proxyValue)
                    // Issuing country is kept only for the PSPT proxy type, so other types leave
                    // it null.
                    if (postData.proxyType == "PSPT")
                        this.issuingCountry = postData.issuingCountry
                }
            } catch (e: Exception) {
                LogUtils.e(e, true)
            }
        }
        // The outcome comes back through viewModel.transferEvent and is handled in observerData.
        viewModel.verifyDuitNowAccount(postData)
    }

    override fun getFavouriteList(data: TransferFavouriteResult) {
        // Replaces the current list with the favourites in the result.
        duitNowList = data.duitnowFavouriteList

        // Outside edit mode, a full favourite list puts the limit banner at the top of the concat
        // adapter.
        if (visitRecyclerAdapter.currentState != PageState.EDIT) {
            if (isFavouriteFull()) {
                concatAdapter.addAdapter(0,limitTipsHeadBannerAdapter)
            }
        }

        notifyItemData()
    }

    private fun notifyItemData() {
        // Hands the whole list to the adapter; does nothing while duitNowList is null.
        duitNowList?.let { dataArray ->
            (visitRecyclerAdapter as DuitNowAdapter).addData(dataArray)
        }
    }

    override fun deleteUser(data: FavouriteUpdateResult) {
        // Removes the entry at the position in the result; a null position removes nothing but the
        // adapter is still refreshed.
        data.position?.let { duitNowList?.removeAt(it) }
        // A null or emptied list shows the empty view, and the adapter is refreshed afterwards.
        if (duitNowList.isNullOrEmpty()) {
            showEmptyView()
        }
        notifyItemData()
    }

    override fun modifyNickName(data: FavouriteUpdateResult) {
        // Sets the nickname in place at the reported position, then refreshes the adapter.
        data.position?.let { duitNowList?.get(it)?.nickName = data.nickName }
        notifyItemData()
    }
    private fun observerData(){
        viewModel.transferEvent.observe(this, Observer {
            // Every state other than Loading hides the indicator, so any result ends the loading
            // display.
            if(it is AccountState.Loading){
                showLoading()
            }else{
                hideLoading()
            }
            if(it is AccountState.Success){
                // Success is taken to carry a ReceiverInfo; the cast throws otherwise.
                val data = it.data as ReceiverInfo
                // issuingCountry comes from selectedType, which only enterIntoTransferMoney sets.
                // An item click goes through enterIntoTransferMoney, so it reflects the tapped
                // entry.
                data.proxyUserinfo?.issuingCountry = selectedType?.issuingCountry
                TransferDuitnowInputAmountActivity.start(this, data)
            }else if(it is AccountState.ServiceNotAvailable){
                DuitnowContingencyDialog.show(this)
            }else if(it is AccountState.AccountNotExist || it == AccountState.ProxyNotFound) {
                // Switch the list to edit mode once the invalid-entry dialog reports back
                supportFragmentManager.setFragmentResultListener(
                    "REQUEST_KEY",
                    this@DuitNowListActivity,
                    { _, _ ->
                        binding.commonTitleView.rightBtn.visibility = View.INVISIBLE
                        // When a dialog sends a result on "REQUEST_KEY", this hides the right
                        // title button, switches the adapter to edit state, appends the limit
                        // banner and shows the edit title.
                        visitRecyclerAdapter.setEditState(PageState.EDIT)
                        concatAdapter.addAdapter(limitTipsHeadBannerAdapter)
                        binding.commonTitleView.setTitleVisible(i18n.favouriteEditTitle)
                    })

                // The listener is set before either dialog is shown, so a result from either
                // dialog reaches it. Registering again for the same key replaces the earlier
                // listener.
                if (pageType == "Favourite") {
                    InvalidDuitNowFavouriteDialog().show(
                        supportFragmentManager,
                        null
                    )
                } else {
                    // For recent entries the title and message depend on the state:
                    // AccountNotExist uses the account-not-found texts and ProxyNotFound the
                    // contact-not-found texts.
                    RecentDuitNowDialog.newInstance(
                        title = if(it is AccountState.AccountNotExist) translate(
                            "transfer_home.duitnow.invalid.pop_up.title",
                            R.string.fund_duitnow_account_not_found_title
                        ) else translate(
                            "transfer_home.duitnow_notregister_popup.title",
                            R.string.fund_duitnow_contact_not_found_title
                        ),
                        message = if(it is AccountState.AccountNotExist) translate(
                            "transfer_home.duitnow.invalid.pop_up.message",
                            R.string.fund_duitnow_account_not_found_content
                        ) else translate(
                            "transfer_home.duitnow_notregister_popup.message",
                            R.string.fund_duitnow_contact_not_found_content
                        ),
                    ).show(mFragmentManager, null)
                }

            }else if (it is AccountState.RateLimit) {
                CommonErrorDialog.newInstance(GeneralErrorState.RateLimit, false)
                    .show(supportFragmentManager, null)
            }else if(it is AccountState.CommonMessage){
                showToast(CommonMultiLangProvider().requestNotSuccess)
            }else if(it is AccountState.UnKnownError){
                // Uses the state's own message when present, otherwise the translated generic
                // error text.
                showToast(it.message ?: translate("visa.opps.dialog.message", my.com.dorrevia.ewallet.library.ui.R.string.mpaas_error_content))
            } else if (it is AccountState.CCRDError) {
                CommonErrorDialog.newInstance(GeneralErrorState.UnknownError, false)
                    .show(mFragmentManager, null)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set ahead of super.onCreate, so the value is already in place for the setup that call
        // runs.
        setPageEntry("DN_TRANSFER")
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * The defaults open the favourite list in preview state with no recent lists.
         */
        @JvmStatic
        fun start(
            context: Context,
            pageType: String = "Favourite",
            pageStatus: PageState = PageState.PREVIEW,
            dnRecentList:ArrayList<DuitNowContactFavourite>? = null,
            p2pRecentList:ArrayList<TransferContactSelectionBean>? = null,
        ) {
            val intent = Intent(context, DuitNowListActivity::class.java)
            intent.putExtra("pageType", pageType)
            intent.putExtra("pageState", pageStatus)
            // carryData reads this key back for the "Recent" page.
            intent.putExtra("EXTRA_DN_RECENT_LIST", dnRecentList)
            intent.putExtra("EXTRA_P2P_RECENT_LIST",p2pRecentList)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

}
