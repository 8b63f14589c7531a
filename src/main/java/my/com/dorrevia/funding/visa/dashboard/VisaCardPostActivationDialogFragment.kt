/*
 * Shows a bottom-anchored, non-cancelable dialog holding a horizontal pager of post-activation
 * pages and three page indicator images. The pager's adapter calls back into nextPageClick,
 * dismissClick and activateNowClick. Each of these logs a tracker event, then advances the page,
 * dismisses, or posts a fragment result under REQUEST_KEY_ACTIVATE. Swipes and button advances
 * both refresh the indicators.
 */
package my.com.dorrevia.funding.visa.dashboard

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import my.com.dorrevia.common.R.style
import my.com.dorrevia.common.viewbinding.FragmentViewBinding
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundDialogVisaPostActivationBinding
import my.com.dorrevia.funding.visa.dashboard.i18n.VisaCardPostActivationI18nProvider
import my.com.dorrevia.funding.visa.dashboard.tracker.VisaPostActivationDialogTracker

/**
 * Bundle key read by the REQUEST_KEY_ACTIVATE listener; activateCard only ever sets it to true.
 */
const val EXTRA_USER_CLICK_ACTIVATE = "EXTRA_USER_CLICK_ACTIVATE"
const val REQUEST_KEY_ACTIVATE = "REQUEST_KEY_ACTIVATE"

@StabilityInferred(parameters = 0)
class VisaCardPostActivationDialogFragment : DialogFragment() {
  private val binding by FragmentViewBinding(FundDialogVisaPostActivationBinding::class.java, this)
  private lateinit var tracker: VisaPostActivationDialogTracker


  /**
   * Filled in page order, so each index matches a pager position in refreshPageIndicator.
   */
  private var indicators: MutableList<ImageView> = mutableListOf()
  private val i18n = VisaCardPostActivationI18nProvider()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_FRAME, style.Common_Dialog_Bottom)
    // Back press and outside taps don't close the dialog; only dismissClick does.
    isCancelable = false

    // tracker is lateinit, so the click handlers must not run before onCreate.
    tracker = VisaPostActivationDialogTracker(this)
  }


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    indicators.add(binding.imageView1)
    indicators.add(binding.imageView2)
    indicators.add(binding.imageView3)

    // Paired with the unregister in onDestroyView, so the callback lives only as long as the view.
    binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)



    return binding.root
  }


  override fun onDestroyView() {
    super.onDestroyView()
    binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
  }

  override fun onStart() {
    super.onStart()
    // The window is sized in onStart, once it exists: full width, content height.
    dialog?.window?.apply {
      setLayout(MATCH_PARENT, WRAP_CONTENT)
      setGravity(Gravity.BOTTOM)

    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.apply {
      viewPager.apply {
        adapter = VisaCardPostActivationAdapter(
          i18n.contents,
          nextPage = ::nextPageClick,
          dismiss = ::dismissClick,
          activate = ::activateNowClick
        )
        orientation = ViewPager2.ORIENTATION_HORIZONTAL
      }

    }
  }

  // Indicators up to and including the current page are shown as filled.
  private fun refreshPageIndicator(currentPage: Int) {
    // Example: currentPage 1 gives indicators 0 and 1 the first drawable and indicator 2 the
    // second.
    indicators.forEachIndexed { index, imageView ->
      imageView.setImageResource(if (index <= currentPage) R.drawable.bg_6d6d6d_corner else R.drawable.bg_cacaca_corner)
    }
  }

  private fun activateCard() {
    val result = Bundle().apply {
      putBoolean(EXTRA_USER_CLICK_ACTIVATE, true)
    }

    // Sent through parentFragmentManager, so the listener must be registered there; the dialog is
    // not dismissed here.
    parentFragmentManager.setFragmentResult(REQUEST_KEY_ACTIVATE, result)
  }

  internal fun activateNowClick() {
    tracker.page3ActivateClick()
    activateCard()
  }

  internal fun dismissClick() {
    tracker.page3CancelClick()

    dismiss()
  }

  private fun nextPage() {
    binding.apply {
      // With itemCount 3, currentItem 2 stays at 2; a null adapter gives a bound of -1, so nothing
      // moves.
      if (viewPager.currentItem < (viewPager.adapter?.itemCount ?: 0) - 1) {
        viewPager.currentItem = viewPager.currentItem + 1
      }
      refreshPageIndicator(viewPager.currentItem)

    }
  }

  internal fun nextPageClick() {
    // Only pages 0 and 1 log a next event; other positions advance untracked.
    when (binding.viewPager.currentItem) {
      0 -> tracker.page1NextClick()
      1 -> tracker.page2NextClick()
    }

    nextPage()
  }

  private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      super.onPageSelected(position)
      refreshPageIndicator(position)
    }
  }
}
