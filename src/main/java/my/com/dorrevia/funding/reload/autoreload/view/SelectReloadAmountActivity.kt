/*
 * Two paths lead to one check. Tapping a denomination tracks the tap, marks the tile and submits
 * its amount; typing an amount and pressing the keyboard's Done submits it with no tracking. Both
 * paths go to onAmountChosen. It runs ReloadAmountStatus.match with the limits from the intent,
 * then either returns the amount and finishes, or writes the matching message under the field and
 * marks it as an error.
 */
package my.com.dorrevia.funding.reload.autoreload.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.databinding.FundActivityEditReloadAmountBinding
import my.com.dorrevia.funding.reload.autoreload.tracker.AutoReloadEventTrack
import my.com.dorrevia.funding.reload.autoreload.tracker.SettingFragmentMultiLanguageProvider
import my.com.dorrevia.funding.reload.autoreload.utils.ReloadAmountStatus
import my.com.dorrevia.funding.reload.common.ui.getInputWithoutThousandSeparator
import my.com.dorrevia.funding.reload.homeentry.ReloadDenominationBean
import my.com.dorrevia.funding.reload.homeentry.ReloadHomeDenominationAdapter

/**
 * Auto reload amount picker, opened by AutoReloadSettingFragment (request 10002): offers the
 * config's reload denominations (in cents, shown in RM) and an amount field, and answers
 * RESULT_OK with the chosen amount in RM under "selectedReloadAmount". An amount is taken only
 * when it passes the setting page's own check ([ReloadAmountStatus] against the threshold, wallet
 * limit and max reload amount the page passes in RM); otherwise the field shows why.
 */
class SelectReloadAmountActivity : BaseActivity() {

    companion object {
        private const val EXTRA_RELOAD_DENOMS = "reloadDenoms"
        private const val EXTRA_THRESHOLD = "threshold"
        private const val EXTRA_WALLET_LIMIT = "walletLimit"
        private const val EXTRA_MAX_RELOAD_AMOUNT = "maxReloadAmount"
        const val EXTRA_SELECTED_RELOAD_AMOUNT = "selectedReloadAmount"

        /**
         * The denominations are in cents, while the three limits are passed as given, in RM, and
         * are used later as the bounds and in the error messages.
         */
        fun getStartIntent(
            context: Context,
            reloadDenoms: List<Int>,
            threshold: Int,
            walletLimit: Int,
            maxReloadAmount: Int
        ): Intent = Intent(context, SelectReloadAmountActivity::class.java)
            .putIntegerArrayListExtra(EXTRA_RELOAD_DENOMS, ArrayList(reloadDenoms))
            .putExtra(EXTRA_THRESHOLD, threshold)
            .putExtra(EXTRA_WALLET_LIMIT, walletLimit)
            .putExtra(EXTRA_MAX_RELOAD_AMOUNT, maxReloadAmount)
    }

    private val binding by lazy { FundActivityEditReloadAmountBinding.inflate(layoutInflater) }
    private val multiLangProvider = SettingFragmentMultiLanguageProvider()
    private val pageTracker = AutoReloadEventTrack(this)
    private val adapter = ReloadHomeDenominationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.title.setTitleVisibleDefault(multiLangProvider.reloadAmountTitle)
        binding.title.setOnLeftClick { finish() }
        multiLangProvider.setReloadAmountText(binding.reloadTitle)
        initDenominations()
        binding.reloadAmount.run {
            setInputType(InputType.TYPE_CLASS_NUMBER)
            setImeOptions(EditorInfo.IME_ACTION_DONE)
            setLabel(multiLangProvider.reloadLabel)
            setMessage(multiLangProvider.reloadBottomMessage)
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Thousand separators are stripped before parsing, so "1,000" is checked as
                    // 1000.
                    onAmountChosen(TypeConversionUtils.stringToInt(getInputWithoutThousandSeparator()))
                    true
                } else false
            }
        }
    }

    private fun initDenominations() {
        val denoms = intent.getIntegerArrayListExtra(EXTRA_RELOAD_DENOMS).orEmpty()
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter
        // Each cent value is turned into whole RM, so 5000 is listed and submitted as 50.
        adapter.setList(denoms.map {
            ReloadDenominationBean.newNormalInstance(
                TypeConversionUtils.stringToInt(TngMoneyUtils.exceptOneHundred(it.toString()))
            )
        })
        // The tile is marked as selected before the check, so it stays highlighted while a
        // rejected amount's error shows.
        adapter.setOnItemClickListener { _, _, position ->
            val amount = adapter.getItem(position).denomination
            pageTracker.autoReloadDemonBtn(amount.toString())
            adapter.setSelect(position)
            onAmountChosen(amount)
        }
    }

    private fun onAmountChosen(amount: Int) {
        // Arguments go in the order amount, max reload amount, wallet limit, threshold. A missing
        // extra counts as 0.
        val message = when (ReloadAmountStatus.match(
            amount,
            intent.getIntExtra(EXTRA_MAX_RELOAD_AMOUNT, 0),
            intent.getIntExtra(EXTRA_WALLET_LIMIT, 0),
            intent.getIntExtra(EXTRA_THRESHOLD, 0)
        )) {
            ReloadAmountStatus.AVAILABLE -> {
                // The amount is returned as a String in RM, as shown in the list or typed in.
                setResult(RESULT_OK, Intent().putExtra(EXTRA_SELECTED_RELOAD_AMOUNT, amount.toString()))
                finish()
                return
            }
            ReloadAmountStatus.EXCEED_MAX_AMOUNT -> multiLangProvider.getReloadAmountExceedMaxAmountMsg(
                intent.getIntExtra(EXTRA_MAX_RELOAD_AMOUNT, 0).toString()
            )
            ReloadAmountStatus.EXCEED_WALLET_LIMIT -> multiLangProvider.getReloadAmountExceedWalletLimitMsg(
                intent.getIntExtra(EXTRA_WALLET_LIMIT, 0).toString()
            )
            // Below the threshold, the field's usual hint is reused as the error text.
            ReloadAmountStatus.LESS_THAN_THRESHOLD -> multiLangProvider.reloadBottomMessage
        }
        // Only rejected amounts reach this point, because AVAILABLE returns above.
        binding.reloadAmount.run {
            setMessage(message)
            showError()
        }
    }
}
