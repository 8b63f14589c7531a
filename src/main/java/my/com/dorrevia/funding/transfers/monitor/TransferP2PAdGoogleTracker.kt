package my.com.dorrevia.funding.transfers.monitor

import my.com.dorrevia.common.aliservice.googleads.tracker.AdEventConfig
import my.com.dorrevia.common.aliservice.googleads.tracker.BaseGoogleAdEventTracker

/**
 * google ad eventActionId和eventLabel
 */
object TransferP2PAdGoogleTracker : BaseGoogleAdEventTracker(
        AdEventConfig(
                closeSpmId = "TNGAPP.P2P.TRANSFER_SUCCESS.GAM_CLOSE",//广告关闭
                loadErrorSpmId = "TNGAPP.P2P.TRANSFER_SUCCESS.GAM_LOADERROR",//广告加载失败
                openedSpmId = "TNGAPP.P2P.TRANSFER_SUCCESS.GAM_OPENED"//广告打开
        )
)
