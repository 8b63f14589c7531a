/*
 * Shows the user's RFID fuel tags in a list and reacts to what the presenter returns. When the
 * view is created, it tells the host to show the tags content, attaches RfidFuelTagAdapter to the
 * RecyclerView and asks the presenter for the list. The presenter answers through
 * onGetFuelListSuccess, onGetFuelListFailure or showWelcomePage. A successful load refills the
 * adapter and can open a bottom coach mark dialog. The welcome page and the rate-limit error are
 * shown by the host, reached through RfidFuelListener.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.list.tag

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.DialogHelper
import my.com.dorrevia.common.view.BaseFragment
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDeviceUtils
import my.com.dorrevia.transportation.databinding.TransportationFragmentRfidFuelTagBinding
import my.com.dorrevia.transportation.databinding.TransportationItemRfidFuelCoachmarkBinding
import my.com.dorrevia.transportation.rfid.data.model.FuelTag
import my.com.dorrevia.transportation.rfid.data.model.isActive
import my.com.dorrevia.transportation.rfid.data.model.isFuelStatusDeactive
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelGetFuelListResult
import my.com.dorrevia.transportation.rfid.ui.fuel.howto.RfidFuelHowToActivity
import my.com.dorrevia.transportation.rfid.ui.fuel.list.RfidFuelListener
import my.com.dorrevia.transportation.rfid.ui.fuel.manage.RfidFuelManageActivity

class RfidFuelTagFragment : BaseFragment(), RfidFuelTagContract.View, OnItemClickListener {

  private var _binding: TransportationFragmentRfidFuelTagBinding? = null
  /**
   * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
   * The presenter callbacks below use the adapter and listener, not binding.
   */
  private val binding get() = _binding!!
  /**
   * Set in onAttach, which runs before onCreate and onViewCreated, so it is ready before initView
   * or any presenter callback uses it.
   */
  private lateinit var listener: RfidFuelListener
  /**
   * One instance is both registered as a lifecycle observer and handed to the adapter, so rows and
   * the how-to button read text through it.
   */
  private val i18n by lazy {
    RfidFuelTagI18n()
  }
  private val presenter: RfidFuelTagContract.Presenter by lazy {
    providePresenter(RfidFuelTagPresenter())
  }
  private val pageTracker: RfidFuelTagTracker by lazy {
    RfidFuelTagTracker(this)
  }
  /**
   * Owned by the fragment; onGetFuelListSuccess clears and refills it before each adapter update.
   */
  private val fuelTags = ArrayList<FuelTag>()
  private lateinit var fuelTagAdapter: RfidFuelTagAdapter
  /**
   * Assigned only in initCoachMark, so it stays uninitialized until a load finds an active tag
   * whose fuel status is deactivated.
   */
  private lateinit var coachmark: Dialog

  companion object {
    fun newInstance(): Fragment {
      val args = Bundle()
      val fragment = RfidFuelTagFragment()
      fragment.setArguments(args)
      return fragment
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host must implement RfidFuelListener; any other context throws before listener is set.
    if (context !is RfidFuelListener) {
      throw Exception("context not instanceof RfidFuelListener!")
    } else {
      listener = context
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    lifecycle.addObserver(i18n)
    pageTrackerObserver.add(pageTracker)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = TransportationFragmentRfidFuelTagBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initView()
    initChecking()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  private fun initView() {
    listener.showContentTags()
    fuelTagAdapter = RfidFuelTagAdapter(i18n)
    fuelTagAdapter.setOnItemClickListener(this)
    binding.rvContent.adapter = fuelTagAdapter
    binding.rvContent.layoutManager = LinearLayoutManager(context)
    // Pull-to-refresh stays off; the list is requested once, from initChecking.
    binding.swipeRefreshLayout.isEnabled = false
    binding.btnFuelListHowTo.setOnClickListener {
      if (TngDeviceUtils.isFastClick()) {
        pageTracker.onLearnBtnClick()
        startActivity(Intent(activity, RfidFuelHowToActivity::class.java))
      }
    }
    i18n.setBtnHowTo(binding.btnFuelListHowTo)
  }

  private fun initChecking() {
    // The result comes back through onGetFuelListSuccess, onGetFuelListFailure or showWelcomePage.
    presenter.rpcGetFuelList()
  }

  private fun initCoachMark(isFirstTimeEnterFuel: Boolean) {
    // Each qualifying load inflates a new layout and replaces the coachmark reference with a new
    // dialog.
    val v = TransportationItemRfidFuelCoachmarkBinding.inflate(LayoutInflater.from(context))
    coachmark = DialogHelper.show(
      context, v.root, R.drawable.bg_transparent, false, null,
      my.com.dorrevia.transportation.R.dimen.transportation_rfid_fuel_dialog_margin
    )

    coachmark.window?.setGravity(Gravity.BOTTOM)
    // The coach mark is only kept on screen the first time the user enters fuel
    if (isFirstTimeEnterFuel)
      pageTracker.onCoachMarkPopUp()
    else
      dismissDialog(coachmark)

    with(i18n) {
      v.tipsTitle.text = coachmarkTitle
      v.tipsContent.text = coachmarkSubTitle
      // Both buttons dismiss the dialog and report the coach mark as seen through
      // setFirstTimeEnterFuel(false).
      v.fuelTipsGot.setOnClickListener {
        dismissDialog(coachmark)
        presenter.setFirstTimeEnterFuel(false)
      }
      v.fuelTipsGot.text = coachmarkBtn
      v.btnFuelListHowTo.setOnClickListener {
        if (TngDeviceUtils.isFastClick()) {
          dismissDialog(coachmark)
          startActivity(
            Intent(
              activity,
              RfidFuelHowToActivity::class.java
            )
          )
          presenter.setFirstTimeEnterFuel(false)
        }
      }
      setBtnHowTo(v.btnFuelListHowTo)
    }
  }

  private fun dismissDialog(dialog: Dialog) {
    if (dialog.isShowing) {
      dialog.dismiss()
    }
  }

  override fun showWelcomePage() {
    listener.displayWelcomePage()
  }

  override fun onGetFuelListSuccess(
    result: FuelGetFuelListResult,
    hasPendingTransaction: Boolean,
    isFirstTimeEnterFuel: Boolean
  ) {
    // result.fuelTags must be non-null or this throws. Tags replace the existing list rather than
    // being appended to it.
    fuelTags.clear()
    fuelTags.addAll(result.fuelTags!!)
    fuelTagAdapter.updateItemsData(fuelTags, hasPendingTransaction)

    // Example: tag A is ACTIVE with a deactivated fuel status and tag B is INACTIVE. The list
    // holds only A, so the coach mark is built. With no such tag, no dialog is created.
    val deactivationList = mutableListOf<FuelTag>()
    for (item in (fuelTags)) {
      // The status match is exact and case-sensitive.
      if (item.rfidTagStatus == "ACTIVE" && item.isFuelStatusDeactive()) {
        deactivationList.add(item)
      }
    }
    if (deactivationList.isNotEmpty()) {
      initCoachMark(isFirstTimeEnterFuel)
    }
  }

  override fun onGetFuelListFailure(status: String) {
    // Only "1002" goes to the host's rate-limit error; every other status falls back to the
    // welcome page.
    when (status) {
      // rate limit error status
      "1002" -> {
        listener.showErrorRateLimit()
      }
      else -> {
        showWelcomePage()
      }
    }
  }

  override fun onItemClick(view: View, position: Int) {
    // Runs only while attached, which also keeps requireContext from throwing; a click while
    // detached is ignored.
    context?.let {
      val fuelTag = fuelTagAdapter.getItem(position)
      startActivity(RfidFuelManageActivity.getStartIntent(requireContext(), fuelTag))
      // The tracker gets true when the tapped tag is not active.
      pageTracker.onTagSelectClick(!fuelTag.isActive())
    }
  }
}
