package my.com.dorrevia.payment.tpa.payFail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.tpa.spm.PaymentCommonPayFailTracker
import my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonFailViewModel

/**
 * Base of the payment failure and pending result pages (scanned merchant and TPA PPU). VM is the
 * page's view model, whose payfailLivedata holds the failure shown; VB the binding of its layout,
 * which holds the iv_fail, ftv_fail_title, ftv_fail_message, btn_left, btn_right and ll_fail_extend
 * views. onCreate lays out the binding, then runs initData (which fills payfailLivedata) and
 * initViews (which shows it). Taps on the buttons, the message and the PPU guide rows go to
 * clickView.
 */
abstract class BasePayFailedActivity<VM : PaymentCommonFailViewModel, VB : ViewBinding> :
    BaseActivity() {

    abstract val pageTracker: PaymentCommonPayFailTracker

    /** The page's view model, of the class the page names as VM. */
    val viewModel: VM by lazy {
        @Suppress("UNCHECKED_CAST")
        ViewModelProvider(this)[typeArgument(0) as Class<VM>]
    }

    /** The page's binding, inflated through the static inflate(LayoutInflater) of VB. */
    val viewBinding: VB by lazy {
        @Suppress("UNCHECKED_CAST")
        typeArgument(1).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    }

    /** True once the set-PPU guide is shown, false for the reset-PPU guide. */
    var setupOrReset: Boolean = false
        private set

    abstract fun clickView(v: View?)

    abstract fun getErrorCode(): String?

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        initData()
        initViews()
    }

    /**
     * Shows the failure held in payfailLivedata: its title and message, and its cancel and done
     * texts on the left and right buttons (a button without a text stays hidden).
     */
    open fun initViews() {
        val root = viewBinding.root
        val failBean = viewModel.payfailLivedata.value
        root.findViewById<TextView>(R.id.ftv_fail_title).text = failBean?.paymentErrorTitle
        root.findViewById<TextView>(R.id.ftv_fail_message).apply {
            text = failBean?.paymentErrorMessage
            setOnClickListener { clickView(it) }
        }
        showButton(root.findViewById(R.id.btn_left), failBean?.cancelText)
        showButton(root.findViewById(R.id.btn_right), failBean?.doneText)
    }

    private fun showButton(button: TextView, text: String?) {
        button.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        button.text = text
        button.setOnClickListener { clickView(it) }
    }

    /**
     * Adds the guide offering to set up (isSetPpu) or reset the PPU card, or to reload the wallet,
     * under the failure message; its two rows go to clickView.
     */
    fun displaySetPPu(isSetPpu: Boolean) {
        setupOrReset = isSetPpu
        val itemView = LayoutInflater.from(this).inflate(R.layout.common_item_pay_fail_setppu, null)
        TNGLanguageStoreManager.setStrInMultilingual(
            "tpa_ppu_.pay_result.paymethod.title",
            ResourceHelper.getString2(R.string.common_payment_fail_setppu_please_select_another_option_to_pay),
            itemView.findViewById(R.id.tpa_set_ppu_title)
        )
        // The GO+ row has no action on these pages.
        itemView.findViewById<View>(R.id.ll_fail_goplus).visibility = View.GONE
        itemView.findViewById<View>(R.id.line1).visibility = View.GONE
        if (isSetPpu) {
            TNGLanguageStoreManager.setStrInMultilingual(
                "tpa_ppu_.pay_result.paymethod.setppu",
                ResourceHelper.getString2(R.string.common_payment_fail_setppu_guidance_setppu),
                itemView.findViewById(R.id.tv_fail_setppu)
            )
        } else {
            TNGLanguageStoreManager.setStrInMultilingual(
                "tpa_ppu_.pay_result.paymethod.resetppucard",
                ResourceHelper.getString2(R.string.common_payment_fail_setppu_guidance_resetppu),
                itemView.findViewById(R.id.tv_fail_setppu)
            )
        }
        TNGLanguageStoreManager.setStrInMultilingual(
            "tpa_ppu_.pay_result.paymethod.reloadbalance",
            ResourceHelper.getString2(R.string.common_payment_fail_setppu_guidance_reload),
            itemView.findViewById(R.id.tv_failed_reload_balance)
        )
        itemView.findViewById<LinearLayout>(R.id.ll_fail_setppu).setOnClickListener { clickView(it) }
        itemView.findViewById<LinearLayout>(R.id.ll_fail_reload).setOnClickListener { clickView(it) }
        viewBinding.root.findViewById<LinearLayout>(R.id.ll_fail_extend).addView(itemView)
    }

    private fun typeArgument(index: Int): Class<*> {
        var type: Class<*>? = javaClass
        while (type != null) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType && superType.rawType == BasePayFailedActivity::class.java) {
                return superType.actualTypeArguments[index] as Class<*>
            }
            type = type.superclass
        }
        throw IllegalStateException("${javaClass.name} names no view model and binding")
    }
}
