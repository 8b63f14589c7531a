package my.com.dorrevia.funding.transfers.favourite

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.model.getDefaultMsg
import my.com.dorrevia.common.model.isLoading
import my.com.dorrevia.common.model.isRateLimit
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.commonui.toast.TngToast
import my.com.dorrevia.funding.databinding.FundActivityDuitNowFavouriteBinding
import my.com.dorrevia.funding.transfer.model.DuitNowConfig
import my.com.dorrevia.funding.transfers.favourite.dialog.DeleteConfirmationDialog
import my.com.dorrevia.funding.transfers.favourite.dialog.UserEditBottomDialog
import my.com.dorrevia.funding.transfers.favourite.i18n.FavouriteToastI18n
import my.com.dorrevia.funding.transfers.favourite.i18n.TitleI18n
import my.com.dorrevia.funding.transfers.favourite.model.UserEditModel
import my.com.dorrevia.funding.transfers.favourite.rpc.ContactFavourite
import my.com.dorrevia.funding.transfers.favourite.rpc.DuitNowContactFavourite
import my.com.dorrevia.funding.transfers.favourite.rpc.FavouriteUpdateResult
import my.com.dorrevia.funding.transfers.favourite.rpc.TransferFavouriteResult
import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean

/**
 * The favourites or recent recipients of one kind (P2P or DuitNow) as a list. "Favourite" pages
 * load the saved list and can switch to edit mode (rename, remove); "Recent" pages show the list
 * the starter carried in the intent. Subclasses pick the row adapter in initView, turn a tap into
 * a transfer, and keep the list the server results index into.
 */
abstract class FavouriteRecentActivity<T : ContactFavourite> : BaseActivity() {

    protected val binding: FundActivityDuitNowFavouriteBinding by lazy {
        FundActivityDuitNowFavouriteBinding.inflate(layoutInflater)
    }

    internal val viewModel: CommonFavouriteViewModel by viewModels()

    abstract val i18n: TitleI18n

    /** "Favourite" or "Recent", from the intent. */
    var pageType: String? = null

    /** The mode the page opens in, from the intent. */
    var pageStatus: PageState? = null

    /** P2P or DN_TRANSFER: the kind of favourites this page loads. */
    private var pageEntry: String = PAGE_P2P

    lateinit var visitRecyclerAdapter: CommonFavouriteAdapter<T>

    internal val concatAdapter = ConcatAdapter()

    internal val limitTipsHeadBannerAdapter = LimitTipsHeadBannerAdapter()

    var p2pList: ArrayList<TransferContactSelectionBean>? = null

    var duitNowList: ArrayList<DuitNowContactFavourite>? = null

    /** The DuitNow ID kind of the entry being verified (DuitNow pages). */
    var selectedType: DuitNowConfig? = null

    /** How many favourites of this kind the server keeps at most, from the last list. */
    private var maxLength = 0

    /** Row of the entry a rename or delete dialog is open for. */
    private var editPosition = -1

    fun setPageEntry(entry: String) {
        pageEntry = entry
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        pageType = intent.getStringExtra(PAGE_TYPE)
        pageStatus = intent.getSerializableExtra(PAGE_STATE) as? PageState
        initView()
        visitRecyclerAdapter.mOnItemClickListener = visitRecyclerAdapter.mOnItemClickListener
            ?: object : OnItemClickListener {
                override fun onItemClick(adapter: CommonFavouriteAdapter<*>, view: View, position: Int) {
                    enterIntoTransferMoney(position)
                }
            }
        visitRecyclerAdapter.mOnItemChildClickListener = OnItemChildClickListener { _, view, position ->
            onItemChildClick(view, position)
        }
        concatAdapter.addAdapter(visitRecyclerAdapter)
        observeResults()
        if (pageType == FAVOURITE) {
            viewModel.queryFavouriteList(pageEntry)
        } else {
            carryData()
        }
    }

    /** Sets up the title, the list and the edit controls; subclasses set visitRecyclerAdapter after it. */
    protected open fun initView() {
        val editing = pageStatus == PageState.EDIT
        binding.commonTitleView.setTitleVisible(
            if (editing) i18n.favouriteEditTitle else if (pageType == FAVOURITE) i18n.favouriteTitle else i18n.recentTitle
        )
        binding.commonTitleView.setOnLeftClick { finish() }
        binding.rvFavouriteList.layoutManager = LinearLayoutManager(this)
        binding.rvFavouriteList.adapter = concatAdapter
        binding.smartRefreshLayout.setEnableRefresh(false)
        binding.ftvDone.visibility = if (editing) View.VISIBLE else View.GONE
        binding.ftvDone.setOnClickListener { leaveEditMode() }
        binding.emptyView.visibility = View.GONE
        binding.ftvEmptyTitle.text = i18n.emptyTitle()
        binding.ftvEmptySubTitle.text = i18n.emptyDescribe()
        binding.ftvOk.text = i18n.emptyOkBtn()
        binding.ftvOk.setOnClickListener { finish() }
        supportFragmentManager.setFragmentResultListener(DeleteConfirmationDialog.REQUEST_KEY, this) { _, result ->
            if (result.getBoolean(DeleteConfirmationDialog.EXTRA_DELETE_KEY)) {
                itemAt(editPosition)?.favouriteId?.let { viewModel.deleteFavourite(it, editPosition) }
            }
        }
        supportFragmentManager.setFragmentResultListener(UserEditBottomDialog.REQUEST_KEY, this) { _, result ->
            itemAt(editPosition)?.favouriteId?.let {
                viewModel.updateNickName(it, result.getString(UserEditBottomDialog.EXTRA_FAVOURITE_NICKNAME), editPosition)
            }
        }
    }

    /** Shows the list the starter passed (Recent pages). */
    abstract fun carryData()

    abstract fun getFavouriteList(data: TransferFavouriteResult)

    abstract fun enterIntoTransferMoney(position: Int)

    abstract fun modifyNickName(data: FavouriteUpdateResult)

    abstract fun deleteUser(data: FavouriteUpdateResult)

    /** Whether this kind of favourites has reached the server's limit. */
    fun isFavouriteFull(): Boolean {
        val size = (if (pageEntry == PAGE_P2P) p2pList?.size else duitNowList?.size) ?: 0
        return maxLength in 1..size
    }

    fun showEmptyView() {
        binding.emptyView.visibility = View.VISIBLE
        binding.rvFavouriteList.visibility = View.GONE
    }

    /** A rate limit shows the limit dialog (closing the page when needFinish); anything else a toast. */
    fun onFailure(result: CommonState.Failure, needFinish: Boolean) {
        if (result.isRateLimit()) {
            showLimitDialog(cancelable = false) {
                if (needFinish) {
                    finish()
                }
            }
        } else {
            showToast(result.getDefaultMsg())
            if (needFinish) {
                finish()
            }
        }
    }

    private fun observeResults() {
        viewModel.favouriteResult.observe(this) { result ->
            if (result.isLoading()) showLoading() else hideLoading()
            when (result) {
                is CommonState.Success -> {
                    maxLength = result.data.maxLength
                    getFavouriteList(result.data)
                    val list: List<*>? = if (pageEntry == PAGE_P2P) p2pList else duitNowList
                    if (list.isNullOrEmpty()) {
                        showEmptyView()
                    }
                }
                is CommonState.Failure -> onFailure(result, needFinish = true)
                else -> Unit
            }
        }
        viewModel.deleteResult.observe(this) { result ->
            if (result.isLoading()) showLoading() else hideLoading()
            when (result) {
                is CommonState.Success -> {
                    concatAdapter.removeAdapter(limitTipsHeadBannerAdapter)
                    deleteUser(result.data)
                    TngToast.makeText(this, FavouriteToastI18n().deletedTxt()).show(2000)
                }
                is CommonState.Failure -> onFailure(result, needFinish = false)
                else -> Unit
            }
        }
        viewModel.modifyResult.observe(this) { result ->
            if (result.isLoading()) showLoading() else hideLoading()
            when (result) {
                is CommonState.Success -> {
                    modifyNickName(result.data)
                    TngToast.makeText(this, FavouriteToastI18n().savedModifyText()).show(2000)
                }
                is CommonState.Failure -> onFailure(result, needFinish = false)
                else -> Unit
            }
        }
    }

    /** In edit mode the pencil renames the entry and the cross removes it, each after its dialog. */
    private fun onItemChildClick(view: View, position: Int) {
        val item = itemAt(position) ?: return
        editPosition = position
        when (view.id) {
            my.com.dorrevia.funding.R.id.iv_item_remove -> DeleteConfirmationDialog().show(supportFragmentManager, null)
            my.com.dorrevia.funding.R.id.iv_item_pencil -> UserEditBottomDialog.newInstance(
                UserEditModel(UserEditBottomDialog.UpdateState.EDIT, pageEntry).apply {
                    nickName = item.nickName
                    if (item is TransferContactSelectionBean) {
                        mobileNum = item.mobileNumber
                        serverName = item.tngName
                        localName = item.localName
                    } else if (item is DuitNowContactFavourite) {
                        serverName = item.name
                        bankCode = item.bankCode
                    }
                }
            ).show(supportFragmentManager)
        }
    }

    private fun leaveEditMode() {
        visitRecyclerAdapter.setEditState(PageState.PREVIEW)
        concatAdapter.removeAdapter(limitTipsHeadBannerAdapter)
        binding.ftvDone.visibility = View.GONE
        binding.commonTitleView.rightBtn.visibility = View.VISIBLE
        binding.commonTitleView.setTitleVisible(if (pageType == FAVOURITE) i18n.favouriteTitle else i18n.recentTitle)
    }

    private fun itemAt(position: Int): ContactFavourite? =
        (if (pageEntry == PAGE_P2P) p2pList else duitNowList)?.getOrNull(position)
}
