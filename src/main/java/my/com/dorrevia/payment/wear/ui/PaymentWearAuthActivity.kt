/*
 * Puts the verify info from the intent into the view model, fills the consent texts and the user's
 * data from the view model, then waits for the agree tap. The tap calls switchOn, and its outcome
 * arrives as CommonState on the view model's flow. The collector in onCreate turns Loading into
 * the spinner and Success into the naming page with the returned data. Failure leads to either the
 * reject page or the watch error page, chosen by the RPC status.
 */
package my.com.dorrevia.payment.wear.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.payment.databinding.ActivityWearAuthBinding
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearVerifyInfo
import my.com.dorrevia.payment.wear.common.PaymentWearNavigator
import my.com.dorrevia.payment.wear.common.showPaymentWearErrorFragment
import my.com.dorrevia.payment.wear.i18n.PaymentWearAuthI18n
import my.com.dorrevia.payment.wear.viewmodel.PaymentWearAuthViewModle

/**
 * The consent page of watch linking (PaymentWearNavigator.navigateToAuth, the verify info under
 * "data"): shows the watch and the personal data it will get; agreeing, once the check is ticked,
 * switches the watch on (PaymentWearAuthViewModle.switchOn) and goes on to naming it. A risk
 * rejection opens the reject page, any other failure the watch error page.
 */
class PaymentWearAuthActivity : BaseActivity() {

    private val viewModel: PaymentWearAuthViewModle by viewModels()

    private val i18n = PaymentWearAuthI18n()

    private val navigator = PaymentWearNavigator()

    private lateinit var binding: ActivityWearAuthBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWearAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra must be a PaymentWearVerifyInfo, because a missing or other-typed value makes
        // this non-null cast throw. It is set before initView, which reads viewModel.info for the
        // brand.
        viewModel.info = intent.getSerializableExtra("data") as PaymentWearVerifyInfo
        initView()
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED, and it starts again
            // each time the activity returns to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.flow.collect { state ->
                    when (state) {
                        is CommonState.Loading -> showLoading()
                        is CommonState.Success -> {
                            hideLoading()
                            navigator.navigateToInput(this@PaymentWearAuthActivity, state.data)
                        }
                        is CommonState.Failure -> {
                            hideLoading()
                            // Only an RpcApiException carries a status. Any other throwable gives
                            // an empty status, which never matches the reject code, so it goes to
                            // the error page.
                            val status = (state.throwable as? RpcApiException)?.status.orEmpty()
                            if (status == "AE15115999000901") {
                                navigator.navigateToRiskReject(this@PaymentWearAuthActivity)
                            } else {
                                // The observer ignores the tapped action, so once the error closes
                                // the user stays on this page and can tap agree again.
                                showPaymentWearErrorFragment(this@PaymentWearAuthActivity, status, Observer { })
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        val brand = viewModel.info.info.gadgetBrand.toValidString()
        binding.commonTitleView.setOnLeftClick {
            viewModel.clearDevcieCache()
            finish()
        }
        binding.ivWear.setImageResource(viewModel.getWearIcon())
        binding.ftvBrand.text = i18n.title
        binding.ftvDesc.text = i18n.desc
        binding.ftvPersonalData.text = i18n.personalData
        binding.ftvPersonalDataDesc.text = i18n.personalDataDesc
        binding.itemMobileNumber.ftvAuthItemTitle.text = i18n.phoneTitle
        binding.itemMobileNumber.ftvAuthItemContent.text = viewModel.mobileNumber
        binding.itemEmail.ftvAuthItemTitle.text = i18n.emailTitle
        binding.itemEmail.ftvAuthItemContent.text = viewModel.email
        binding.itemProfileName.ftvAuthItemTitle.text = i18n.nameTitle
        binding.itemProfileName.ftvAuthItemContent.text = viewModel.name
        binding.itemId.ftvAuthItemTitle.text = i18n.idTitle
        binding.itemId.ftvAuthItemContent.text = viewModel.userId
        // The brand read at the top of initView is used only here, in the bottom tips text.
        binding.clBottom.ftvBottomTips.text = i18n.getTips(brand)
        binding.clBottom.btnNext.text = i18n.agree
        binding.clBottom.btnNext.setOnClickListener {
            // Agreeing needs the box ticked. An unticked tap is dropped silently, with no prompt
            // shown.
            if (!binding.clBottom.checkBox.isChecked) return@setOnClickListener
            viewModel.switchOn()
        }
    }
}
