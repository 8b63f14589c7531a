/*
 * Shows the reload options screen: a list of partners and the user's DuitNow account id, which can
 * be copied. The partner list and tracker come from the host activity only when it is an
 * InternationalOptionsActivity. Otherwise the list is never filled and the tracker calls made with
 * ?. here do nothing. initView sets the texts, changes the layout when the new-flow flag is on,
 * wires the copy icon and builds the list and a Compose toast host. initDuitNowNum then asks the
 * view model to load the id and shows each value it emits.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.aliservice.amcs.internationalReloadNewFlowEnable
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.util.copyToClipboard
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FragmentSelectOptionBinding
import my.com.dorrevia.funding.model.PartnerModel
import my.com.dorrevia.funding.reload.homeentry.HowToReceiveActivity
import my.com.dorrevia.funding.reload.homeentry.InternationalOptionsActivity
import my.com.dorrevia.funding.reload.homeentry.InternationalViewModel
import my.com.dorrevia.funding.reload.homeentry.ReloadInternationOptionI18n
import my.com.dorrevia.funding.reload.homeentry.ReloadInternationOptionTracker
import my.com.dorrevia.funding.reload.homeentry.bank.adapter.ReloadOptionsListAdapter
import my.com.dorrevia.uikit_v2.toast.controller.CToastHost
import my.com.dorrevia.uikit_v2.toast.controller.ToastHostState
import my.com.dorrevia.uikit_v2.toast.controller.rememberToastHost
import my.com.dorrevia.uikit_v2.toast.model.CToastState

@AndroidEntryPoint
class SelectOptionFragment : Hilt_SelectOptionFragment(R.layout.fragment_select_option) {

    private val binding by viewBinding {
        FragmentSelectOptionBinding.bind(it)
    }

    private val i18n by lazy {
        ReloadInternationOptionI18n()
    }

    private val viewModel: InternationalViewModel by viewModels()

    /**
     * Read again on every access, not cached, so it follows whatever activity is attached at the
     * time.
     */
    private val partnerList: ArrayList<PartnerModel>?
        get() = when (val context = activity) {
            is InternationalOptionsActivity -> context.partnerList
            else -> null
        }

    private val tracker: ReloadInternationOptionTracker?
        get() = when (val context = activity) {
            is InternationalOptionsActivity -> context.tracker
            else -> null
        }

    /**
     * Holds the last id emitted by the view model and stays null until the first emission; it is
     * passed unchanged to the clipboard helper.
     */
    private var duitnowNumber: String? = null

    /**
     * Read once when the fragment is constructed, so a later flag change only affects new fragment
     * instances.
     */
    private var isReloadNewFlow = internationalReloadNewFlowEnable

    /**
     * Set only when the toast content first composes; before that, copyDuitNowId shows no toast
     * even if the copy returns true.
     */
    private var toastHostState: ToastHostState? = null

    private fun initView() {
        binding.tvHeaderTitle.text = i18n.getAccountTitle()
        binding.tvDuitnowContent.text = i18n.getAccountShareContent()
        if (isReloadNewFlow) {
            binding.tvDuitnowContent.setTextSize(12F)
            binding.ivSelectOptionLogo.let {
                // The cast assumes the logo's parent is a ConstraintLayout; reassigning the params
                // makes the view lay itself out again with the new constraints.
                it.layoutParams = (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Pins the logo to the parent's top and drops its bottom constraint; this
                    // only runs in the new reload flow.
                    topToTop = 0
                    bottomToBottom = -1
                }
            }
            binding.clInfo.visibility = View.VISIBLE
            // The info area is shown and clickable only in the new flow; a tap opens
            // HowToReceiveActivity and then reports the click.
            binding.clInfo.onThrottleClick {
                startActivity(Intent(activity, HowToReceiveActivity::class.java))
                tracker?.onAccountNoEducationClick()
            }
            binding.tvTapDesc.text = i18n.getTapDesc()
        }
        binding.tvReceiveMoney.text = i18n.getOptionReceive()
        // The tap is tracked before the copy is tried, so it is logged whether or not the copy
        // succeeds.
        binding.ivIconCopy.onThrottleClick {
            tracker?.onOptionsAccountCopyNew()
            copyDuitNowId(i18n.copiedNumber())
        }

        //actual list
        val adapter = ReloadOptionsListAdapter(tracker)
        val optionLayoutManager = LinearLayoutManager(context)

        // setNewInstance runs only when the host supplies a list; otherwise the adapter keeps
        // whatever it was constructed with.
        partnerList?.run {
            adapter.setNewInstance(this)
        }

        binding.rcReceiveList.adapter = adapter
        binding.rcReceiveList.layoutManager = optionLayoutManager
        // The state is stored so the copy click handler, which runs outside Compose, can reach the
        // toast host.
        binding.optionsToast.setContent {
            val state = rememberToastHost()
            toastHostState = state
            CToastHost(state, duration = 5000)
        }
    }

    private fun copyDuitNowId(msg: String) {
        if (checkCopyDuitNowId()) {
            toastHostState?.showToast(msg, CToastState.Generic)
        }
    }

    private fun initDuitNowNum() {
        // Starts the load; its results come through the LiveData observed below, which is bound to
        // the view lifecycle.
        viewModel.loadAccountIdPullUp()

        // Each emitted id is only shown; the copy icon's tap copies it.
        viewModel.duitnowAccountId.observe(viewLifecycleOwner) {
            duitnowNumber = it
            binding.tvDuitnowId.text = it
            if (isReloadNewFlow) {
                binding.tvDuitnowId.textSize = 14F
            }
            // Each emission shows the copy icon and hides the mark view.
            binding.ivIconCopy.visibility = View.VISIBLE
            binding.duitnowIdMarkView.visibility = View.GONE
        }
    }

    /**
     * 复制 DuitNow 账号到剪贴板，返回是否成功
     */
    private fun checkCopyDuitNowId(): Boolean = copyToClipboard(context, "Copy Duitnow Account", duitnowNumber)

    /**
     * initView must run first so the copy icon is wired before the id observer shows it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        initDuitNowNum()
    }

}
