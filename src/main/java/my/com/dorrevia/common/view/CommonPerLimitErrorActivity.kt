/*
 * Shows the limit-refusal page for a payment or transfer and picks its texts from the type extra.
 * Only the exact value TYPE_PRE_LIMIT selects the per-transaction variant; any other value,
 * including null, gives the daily-limit variant. Each text comes from its translation key, with a
 * string resource as fallback, through setStrInMultilingual. The pre-limit button opens the wallet
 * limit page through the IUserTierNavigator from Hummingbird.provide, then closes this page. The
 * close button only finishes.
 */
package my.com.dorrevia.common.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import my.com.dorrevia.common.R
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.databinding.CommonPaymentTransferLimitBinding
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.user.IUserTierNavigator

/**
 * The page for a payment or transfer refused by the user's own limit: "pre_limit" (over the
 * per-transaction limit the user set, with a button to adjust the limits) or "daily_limit" (the
 * day's limit is used up). The payment-partner logo shows unless asked not to.
 */
class CommonPerLimitErrorActivity : BaseActivity() {

    companion object {
        private const val EXTRA_TYPE = "limitType"
        private const val EXTRA_SHOW_LOGO = "showLogo"
        const val TYPE_PRE_LIMIT = "pre_limit"

        /**
         * type is passed through as given, so a null or unknown type shows the daily-limit page;
         * showLogo defaults to true.
         */
        fun startCommonLimitPage(context: Context, type: String?, showLogo: Boolean = true) {
            val intent = Intent(context, CommonPerLimitErrorActivity::class.java)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_SHOW_LOGO, showLogo)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val binding by lazy { CommonPaymentTransferLimitBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The comparison is exact and case-sensitive, so "PRE_LIMIT" falls into the daily branch.
        val isPreLimit = intent.getStringExtra(EXTRA_TYPE) == TYPE_PRE_LIMIT
        binding.alipayLogo.visibility =
            if (intent.getBooleanExtra(EXTRA_SHOW_LOGO, true)) View.VISIBLE else View.GONE
        binding.CommonLimitIcon.setImageResource(R.drawable.common_ratelimit_icon)
        if (isPreLimit) {
            binding.CommonLimitTitle.setStrInMultilingual("userlimit.pre_limit.title", R.string.common_payment_pre_limit_error_title)
            binding.CommonLimitContent.setStrInMultilingual("userlimit.pre_limit.content", R.string.common_payment_pre_limit_error_content)
            binding.CommonLimitCta.setStrInMultilingual("userlimit.transfer.adjustLimit", R.string.common_payment_pre_limit_error_cta)
            // The page finishes after navigating, so going back from the limit page does not
            // return to this error.
            binding.CommonLimitCta.setOnClickListener {
                Hummingbird.provide(IUserTierNavigator::class.java).navigateToMyWalletLimit(this)
                finish()
            }
        } else {
            binding.CommonLimitTitle.setStrInMultilingual("userlimit.daily_limit.title", R.string.common_payment_daily_limit_error_title)
            binding.CommonLimitContent.setStrInMultilingual("userlimit.daily_limit.content", R.string.common_payment_daily_limit_error_content)
            // The daily variant offers no action, so its button is removed from the layout.
            binding.CommonLimitCta.visibility = View.GONE
        }
        binding.CommonLimitClose.setStrInMultilingual("base.ratelimit.alert.button.close", R.string.common_btn_close)
        binding.CommonLimitClose.setOnClickListener { finish() }
    }
}
