/*
 * Runs the P2P contact list page for favourites or recent contacts and sends a tapped contact to
 * the P2P transfer screen. The list lives in `p2pList`, which comes from a server result
 * (`getFavouriteList`) or the launch intent (`carryData`). Nickname edits and deletes change that
 * list in place, and `notifyItemData` then pushes it to the adapter. In "Favourite" mode a tap
 * first triggers a user enquiry, and `observerData` finishes the transfer once the result arrives.
 * Other modes transfer straight away.
 */
package my.com.dorrevia.funding.transfers.favourite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint

import my.com.dorrevia.common.aliservice.amcs.ShareLinkAmcsCenter
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.model.getDefaultMsg
import my.com.dorrevia.common.model.isLoading
import my.com.dorrevia.common.model.isRateLimit
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.ewallet.library.utils.EncodeUtils
import my.com.dorrevia.funding.transfer.model.PayeeInfo
import my.com.dorrevia.funding.transfer.model.ReceiverInfo
import my.com.dorrevia.funding.transfers.dialogs.ContactNotRegisteredDialog
import my.com.dorrevia.funding.transfers.dialogs.InviteUserDialog
import my.com.dorrevia.funding.transfers.favourite.i18n.P2pI18n
import my.com.dorrevia.funding.transfers.favourite.i18n.TitleI18n
import my.com.dorrevia.funding.transfers.favourite.rpc.DuitNowContactFavourite
import my.com.dorrevia.funding.transfers.favourite.rpc.FavouriteUpdateResult
import my.com.dorrevia.funding.transfers.favourite.rpc.TransferFavouriteResult
import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean

@AndroidEntryPoint
class P2PListActivity : Hilt_P2PListActivity() {
    override val i18n: TitleI18n = P2pI18n()

    companion object {

        // Puts the arguments into extras that the base class and `carryData` read back. The page
        // state goes under the key "pageState", not "pageStatus".
        @JvmStatic
        fun start(
            context: Context,
            pageType: String = "Favourite",
            pageStatus: PageState = PageState.PREVIEW,
            dnRecentList: ArrayList<DuitNowContactFavourite>? = null,
            p2pRecentList: ArrayList<TransferContactSelectionBean>? = null,
        ) {
            val intent = Intent(context, P2PListActivity::class.java)
            intent.putExtra("pageType", pageType)
            intent.putExtra("pageState", pageStatus)
            intent.putExtra("EXTRA_DN_RECENT_LIST", dnRecentList)
            intent.putExtra("EXTRA_P2P_RECENT_LIST", p2pRecentList)
            // Starting an activity from a non-Activity context such as an application or service
            // needs `FLAG_ACTIVITY_NEW_TASK`.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before `super.onCreate` so the value is in place while the base class's `onCreate`
        // runs.
        setPageEntry("P2P")
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        super.initView()
        // The fallbacks are PREVIEW and "Recent", while `start` defaults the type to "Favourite".
        visitRecyclerAdapter = P2PListAdapter(
            this,
            pageStatus ?: PageState.PREVIEW,
            pageType ?: "Recent"
        )

        observerData()
    }

    override fun getFavouriteList(data: TransferFavouriteResult) {
        p2pList = data.p2pFavouriteList
        // `tngPhone` keeps the bare number and `mobileNumber` gets the country code in front. For
        // example, "60" and "123456789" become "60123456789" for display, while "123456789" is
        // later sent as the payee number.
        p2pList?.forEach {
            it.hideMobileNumber = false
            it.tngPhone = it.mobileNumber
            it.mobileNumber = it.countryCode + it.mobileNumber
        }
        // The full-list banner goes at the top only outside edit mode.
        if (visitRecyclerAdapter?.currentState != PageState.EDIT) {
            if (isFavouriteFull()) {
                concatAdapter?.addAdapter(0, limitTipsHeadBannerAdapter)
            }
        }
        notifyItemData()
    }

    private fun notifyItemData() {
        p2pList?.let {
            (visitRecyclerAdapter as P2PListAdapter).addData(it)
        }
    }

    override fun enterIntoTransferMoney(position: Int) {
        val data = p2pList?.get(position)
        // The position is passed along so the enquiry result can be matched back to the tapped
        // entry in `p2pList`.
        if (pageType == "Favourite") {
            val mobileNo = data?.mobileNumber
            if (mobileNo != null) {
                viewModel.enquiryUser(arrayListOf(mobileNo), position)
            }
        } else {
            data?.let {
                transferTo(it)
            }
        }
    }

    private fun observerData() {
        viewModel.userEnquiryResult.observe(this) { result ->
            if (result.isLoading().not()) {
                hideLoading()
            }
            when (result) {
                is CommonState.Success -> {
                    val position = result.data.position
                    // Only the first user returned counts. It supplies the contact's user id, and
                    // the group is forced to "Favourite" before the transfer.
                    val userInfo = result.data.userList?.firstOrNull()
                    if (userInfo != null) {
                        val contactBean =
                            position?.let { p2pList?.get(it) }
                        contactBean?.tngUserId = userInfo.accountNumber
                        contactBean?.groupId = "Favourite"
                        contactBean?.let { transferTo(it) }
                    } else {
                        // No registered user: the invite dialog is shown when share links are
                        // enabled, otherwise the not-registered dialog.
                        if(ShareLinkAmcsCenter.isShareLinkEnabled()){
                            InviteUserDialog().show(mFragmentManager, null)
                        } else {
                            ContactNotRegisteredDialog.show(this)
                        }
                    }
                }

                is CommonState.Failure -> {
                    // Rate-limit failures go to the shared failure handling but keep the page
                    // open; other failures only show a toast.
                    if (result.isRateLimit()) {
                        onFailure(result, needFinish = false)
                    } else {
                        showToast(result.getDefaultMsg())
                    }
                }

                is CommonState.Loading -> {
                    showLoading()
                }
            }
        }
    }

    /**
     * Copies the contact into `ReceiverInfo` and `PayeeInfo`, turns it into JSON and URL-encodes
     * it as the "contactbean" query value of the transfer deep link, along with a "from" value.
     */
    private fun transferTo(contactBean: TransferContactSelectionBean) {
        //跳转转账页面传递参数
        val info = ReceiverInfo()
        info.transferType = "normal"
        info.tngloginId = contactBean.tngLoginId
        info.tnguserId = contactBean.tngUserId
        info.localName = contactBean.localName
        info.nickName = contactBean.nickName
        info.groupId = contactBean.groupId
        info.hideMobileNumber = contactBean.hideMobileNumber
        val payeeInfo = PayeeInfo()
        payeeInfo.countryCode = contactBean.countryCode
        payeeInfo.userId = contactBean.tngUserId
        // Falls back to the plain contact name when there is no wallet name.
        payeeInfo.userName = contactBean.tngName ?: contactBean.name
        payeeInfo.mobileNo = contactBean.tngPhone
        info.payeeInfo = payeeInfo
        URIDispatcherImp.dispatchURI(
            this,
            "tngdwallet://client/dl/transfer/p2pTransfer?" +
                    EncodeUtils.urlEncode("contactbean") + "=" + EncodeUtils.urlEncode(
                info.toJson()
            ) +
                    "&" + EncodeUtils.urlEncode("from") + "=" + 102
        )
    }

    override fun modifyNickName(data: FavouriteUpdateResult) {
        // Ignored when the result has no position.
        data.position?.let {
            p2pList?.get(it)?.nickName = data.nickName
        }
        notifyItemData()
    }

    override fun deleteUser(data: FavouriteUpdateResult) {
        data.position?.let { p2pList?.removeAt(it) }
        // The list is still pushed to the adapter after showing the empty view.
        if (p2pList?.isEmpty() == true || p2pList == null) {
            showEmptyView()
        }
        notifyItemData()
    }

    override fun carryData() {
        // On API 33 and above the typed `getSerializableExtra` overload is used; older versions
        // use the untyped call with a safe cast.
        val recentList = if (isAtLeastTiramisu()) {
            intent.getSerializableExtra("EXTRA_P2P_RECENT_LIST", ArrayList::class.java)
        } else {
            intent.getSerializableExtra("EXTRA_P2P_RECENT_LIST") as? ArrayList<*>
        }
        // The element type cannot be checked at runtime, so a list holding other types would only
        // fail when an item is read.
        @Suppress("UNCHECKED_CAST")
        p2pList = recentList as ArrayList<TransferContactSelectionBean>?
        notifyItemData()
    }
}
