package my.com.dorrevia.funding.transfers.pages.biztraders.view

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import my.com.dorrevia.funding.storage.IFundingStorage
import my.com.dorrevia.funding.transfers.rpc.p2p.TraderApiImpl
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage

/**
 * View model of the biz-trader opt-in business-info page (internal, as TraderApiImpl is), holding
 * what the component gives it: the login and mobile storages, the trader API and the funding
 * storage.
 */
@HiltViewModel
internal class BizTraderOptInBizInfoViewModel @Inject constructor(
    private val loginStorage: ILoginStorage,
    private val mobileInfoStorage: IMobileInfoStorage,
    private val traderApi: TraderApiImpl,
    private val fundingStorage: IFundingStorage
) : ViewModel()
