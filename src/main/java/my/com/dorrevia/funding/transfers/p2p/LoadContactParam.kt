package my.com.dorrevia.funding.transfers.p2p

/**
 * 获取联系人参数，tng/本地联系人都在这里初始化
 */
class LoadContactParam(
    var showLoadingDialog: Boolean,
    var showPullRefresh: Boolean,
    var loadLocalContact: Boolean,
    var forceLoad: Boolean = false
)
