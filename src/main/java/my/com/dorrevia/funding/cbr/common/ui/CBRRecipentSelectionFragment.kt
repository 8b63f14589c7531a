/*
 * Shows the recipient countries from the view model in a selection sheet. A tap on an enabled row
 * saves that country as the recipient, logs the tap and closes the sheet. getDatas stores the list
 * in data. The footer title and the disable flag sent with the footer tap are both worked out from
 * that stored list.
 */
package my.com.dorrevia.funding.cbr.common.ui

import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.chad.library.adapter.base.BaseQuickAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.funding.cbr.common.rpc.bean.ICbrSelectItem
import my.com.dorrevia.funding.cbr.common.rpc.bean.RecipentBean
import my.com.dorrevia.funding.cbr.tracker.CBREntryTracker
import my.com.dorrevia.funding.databinding.FundItemDuitnowRecipientFooterBinding

@StabilityInferred(parameters = 0)
@AndroidEntryPoint
class CBRRecipentSelectionFragment : Hilt_CBRRecipentSelectionFragment() {

    /**
     * Set by getTitleText, which runs when the footer is built. It is true when at least one
     * listed country is disabled.
     */
    private var disable = false

    @Inject
    lateinit var track : CBREntryTracker

    private var data = listOf<RecipentBean>()

    override fun getCurrentData(): String {
        return viewModel.recipent.valueCode()
    }

    override fun getDatas(): List<ICbrSelectItem> {
        data = viewModel.getCountryList()
        return data
    }

    private fun getTitleText() : String {
        // True when no entry is disabled, which also covers an empty list. For example, one
        // disabled entry gives false, so disable becomes true and the footer uses the
        // disabled-title text.
        val disableText = data.firstOrNull { !it.enable() } == null
        disable = !disableText
       return if (disableText) cbrI18n.cbrCountrySelectFooterTitle
        else cbrI18n.cbrCountrySelectFooterDisableTitle
    }

    override fun initAdapterFooter(): View {
        val footer = FundItemDuitnowRecipientFooterBinding.inflate(LayoutInflater.from(context))
        footer.tvTitle.text = getTitleText()
        footer.tvContent1.text = cbrI18n.cbrCountrySelectFooterContent
        footer.tvContent2.text = cbrI18n.cbrCountrySelectFooterSubContent
        footer.tvContent2.setOnClickListener {
            track.onGoRemitClick(disable)
            navigator.openGoremitMiniProgram(requireActivity())
        }
        return footer.root
    }

    override fun getTitle(): String {
        return cbrI18n.cbrCountryDrawerTitle
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A tap on a disabled row does nothing and leaves the sheet open. The position indexes the
        // list that getDatas returned.
        if (data[position].enable()) {
            viewModel.setRecipent(data[position])
            track.onRecipientClick(data[position].showAbleName())
            dismiss()
        }
    }


}
