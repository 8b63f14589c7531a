/*
 * Lists the proxy choices from viewModel.proxyList in a selection sheet with a VPA info footer.
 * The current proxy's valueCode marks which row is selected. A tap on any row saves that proxy in
 * the view model and closes the sheet.
 */
package my.com.dorrevia.funding.cbr.common.ui

import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.chad.library.adapter.base.BaseQuickAdapter
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.cbr.common.rpc.bean.CBRProxyItem
import my.com.dorrevia.funding.cbr.common.rpc.bean.ICbrSelectItem
import my.com.dorrevia.funding.databinding.FundItemDuitnowVapFooterBinding

@StabilityInferred(parameters = 0)
@AndroidEntryPoint
class CBRVpaSelectFragment : Hilt_CBRVpaSelectFragment() {
    /**
     * Only filled by getDatas. onItemClick reads it, so reading it before getDatas has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data : List<CBRProxyItem>
    override fun getCurrentData(): String {
        // currentProxy may be null, so the safe call passes null into toValidString.
        return viewModel.currentProxy?.valueCode().toValidString()
    }

    override fun getDatas(): List<ICbrSelectItem> {
        data = viewModel.proxyList
        return data
    }

    override fun initAdapterFooter(): View {
        val footer = FundItemDuitnowVapFooterBinding.inflate(LayoutInflater.from(context))
        footer.tvContent1.text = cbrI18n.vpaFooterContent1
        footer.tvContent2.text = cbrI18n.vpaFooterContent2
        footer.ivVpa.setImageResource(R.drawable.fund_ic_vpa_info)
        return  footer.root
    }

    override fun getTitle(): String {
        return cbrI18n.cbrVpaSelectDrawerTitle
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // There is no enabled check here, unlike the recipient sheet. Any listed proxy can be
        // chosen.
        viewModel.setProxy(data[position])
        dismiss()
    }

}
