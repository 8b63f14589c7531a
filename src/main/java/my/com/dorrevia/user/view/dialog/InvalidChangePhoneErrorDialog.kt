/*
 * Shows a full-screen, non-cancelable error dialog built with Compose inside a DialogFragment, in
 * one of two variants chosen by a local-user flag. newInstance stores that flag. onStart reads it
 * and picks both the text set (LocalChangeInternalDialogI18n or InternalChangeLocalDialogI18n) and
 * the icon. The Compose content then reads both of these from the i18n and iconResource fields.
 * Its primary button reports CLOSE_POPUP to the parent fragment manager and then dismisses. A link
 * opens a FAQ page in the in-app web container.
 */
package my.com.dorrevia.user.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import my.com.dorrevia.common.router.InAppWebUrlForceType
import my.com.dorrevia.common.router.InAppWebUrlRedirectorImpl
import my.com.dorrevia.common.view.BaseDialogFragment
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.ewallet.commonui.title.StatusBarCompat
import my.com.dorrevia.library_compose_ui.ui.TextWithDotItem
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter
import my.com.dorrevia.user.config.UserFaqConfig

/**
 * These translation keys are used by the two i18n classes; internal limits their visibility to
 * this module.
 */
internal const val LOCAL_CHANGE_INTERNAL_TITLE = "international.mobilenotsupported.my.title"
internal const val LOCAL_CHANGE_INTERNAL_CONTENT = "international.mobilenotsupported.my.body"
internal const val INTERNAL_CHANGE_LOCAL_TITLE = "international.mobilenotsupported.international.title"
internal const val INTERNAL_CHANGE_LOCAL_CONTENT = "international.mobilenotsupported.international.body"

/**
 * Each item, title and CTA pair holds the same key string for both variants, so the variants
 * differ there only through their string resources.
 */
internal const val LOCAL_CHANGE_INTERNAL_SUB_BODY_ITEM1 = "international.mobilenotsupported.banner_body.accMYorSG"
internal const val LOCAL_CHANGE_INTERNAL_SUB_BODY_ITEM2 = "international.mobilenotsupported.accInternational"
internal const val INTERNAL_CHANGE_LOCAL_SUB_BODY_ITEM1 = "international.mobilenotsupported.banner_body.accMYorSG"
internal const val INTERNAL_CHANGE_LOCAL_SUB_BODY_ITEM2 = "international.mobilenotsupported.accInternational"
internal const val LOCAL_CHANGE_INTERNAL_SUB_BODY_TITLE = "international.mobilenotsupported.banner_title.howitworks"
internal const val INTERNAL_CHANGE_LOCAL_SUB_BODY_TITLE = "international.mobilenotsupported.banner_title.howitworks"
internal const val LOCAL_CHANGE_INTERNAL_SUB_BODY_CTA = "international.mobilenotsupported.banner_cta.viewcountrytypes"
internal const val INTERNAL_CHANGE_LOCAL_SUB_BODY_CTA = "international.mobilenotsupported.banner_cta.viewcountrytypes"
internal const val LOCAL_CHANGE_INTERNAL_OK = "international.mobilenotsupported.cta.ok"

/**
 * Nothing is read from savedInstanceState; the variant is rebuilt from the arguments in every
 * onStart.
 */
class InvalidChangePhoneErrorDialog : BaseDialogFragment() {

  /**
   * Renders the whole screen for either variant from i18n and iconResource; reading i18n before
   * onStart has set it throws UninitializedPropertyAccessException, because it is lateinit.
   */
  @Composable
  private fun LocalChangeInternalContent(
    onClose: () -> Unit,
    onFaq: () -> Unit
  ) {
    TngdTheme(TextStyleVersion.VERSION_1) {
      CErrorScreen.General.Custom(
        icon = iconResource,
        title = i18n.title,
        desc = i18n.content,
        content = {
          SubBodyContent(i18n.subBodyTitle, i18n.subBodyItem, i18n.subBodyCta) {
            // A tap on the sub body CTA is forwarded to onFaq, which opens the FAQ page.
            onFaq()
          }
        },
        footer = ErrorViewFooter.CustomFooter {
          Box(
            modifier = Modifier
              .fillMaxWidth()
              .padding(top = 16.dp),
            contentAlignment = Alignment.Center,
          ) {
            Column(
              modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 16.dp),
              verticalArrangement = Arrangement.spacedBy(16.dp),
              horizontalAlignment = Alignment.CenterHorizontally,
            ) {
              // onClose runs first so the parent is told before the dialog goes;
              // dismissAllowingStateLoss still dismisses if the host state has already been saved.
              CButton.Primary.Large(
                componentAttr = ComponentAttr(
                  componentSize = ComponentSize.MatchParent
                ),
                text = i18n.primaryBtnText,
                onClick = {
                  onClose()
                  dismissAllowingStateLoss()
                }
              )
            }
          }
        },
      )
    }
  }

  @Composable
  fun SubBodyContent(
    title: String,
    items: List<String>?,
    cta: String,
    onClick: () -> Unit,
  ) {
    // With a null or empty list nothing is drawn at all, title and CTA included; both i18n classes
    // always return two items, so the box shows.
    if (items.isNullOrEmpty()) return
    Box(
      modifier = Modifier
        .clip(RoundedCornerShape(8.dp))
        .background(cColor().tngdBackgroundLight)
        .padding(16.dp),
      contentAlignment = Alignment.TopStart,
    ) {
      Column(
        modifier = Modifier
          .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        Text(
          text = title,
          style = cTextStyle().textLink,
          color = cColor().tngdTextStrong,
          textAlign = TextAlign.Left,
        )
        // Items are drawn in list order, one TextWithDotItem each.
        items.forEach { item ->
          TextWithDotItem(item)
        }
        // The CTA text is the only clickable element here and shows no ripple.
        Text(
          text = cta,
          style = cTextStyle().textLink,
          color = cColor().tngdTextActive,
          modifier = Modifier
            .padding(top = 8.dp)
            .clickableWithoutRipple {
              onClick()
            },
        )
      }
    }
  }

  /**
   * Posts the event under "EVENT" in a bundle keyed "REQUEST_KEY"; only a listener registered on
   * the parent fragment manager for that same key receives it.
   */
  private fun notifyEvent(event: GeneralNetworkPopupEvent) {
    parentFragmentManager.setFragmentResult(
      "REQUEST_KEY",
      bundleOf("EVENT" to event)
    )
  }

  /**
   * Stays 0 until onStart assigns a drawable.
   */
  private var iconResource: Int = 0
  private lateinit var i18n: InValidDialogI18n

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // STYLE_NO_FRAME together with the full-screen theme lets the Compose content fill the window.
    setStyle(STYLE_NO_FRAME, R.style.FullScreenDialogTheme)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      // The composition is disposed when the view tree's lifecycle is destroyed, not when the view
      // is detached.
      setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
      )
      setContent {
        // onFaq resolves its URL from UserFaqConfig by the "COUNTRY_TYPE_FAQ" type each time it is
        // tapped.
        LocalChangeInternalContent(
          onClose = { notifyEvent(GeneralNetworkPopupEvent.CLOSE_POPUP) },
          onFaq = {
            InAppWebUrlRedirectorImpl.openWebUrl(
              requireContext(),
              UserFaqConfig.getUrlByType("COUNTRY_TYPE_FAQ"),
              InAppWebUrlForceType.CONTAINER,
            )
          },
        )
      }
    }
  }

  override fun onStart() {
    super.onStart()
    StatusBarCompat.compatDialogFragment(dialog)
    // With cancel disabled, back press and outside taps do not close the dialog, so the primary
    // button is the way out.
    dialog?.setCancelable(false)
    // getBoolean returns false for a missing key, and null arguments give null, which is not true.
    // For example, newInstance(true) gives LocalChangeInternalDialogI18n with
    // local_change_internal_error_icon, while newInstance(false) or no arguments gives the
    // international variant.
    i18n = if (arguments?.getBoolean(ARG_LOCAL_USER) == true) {
      LocalChangeInternalDialogI18n()
    } else {
      InternalChangeLocalDialogI18n()
    }
    iconResource = if (arguments?.getBoolean(ARG_LOCAL_USER) == true) {
      my.com.dorrevia.user.R.drawable.local_change_internal_error_icon
    } else {
      my.com.dorrevia.user.R.drawable.interl_change_local_error_icon
    }
  }

  companion object {

    /**
     * This key is written by newInstance and read twice in onStart.
     */
    const val ARG_LOCAL_USER = "arg_local_user"

    /**
     * @param localUser : user is Local
     */
    fun newInstance(
      localUser: Boolean,
    ): InvalidChangePhoneErrorDialog {
      return InvalidChangePhoneErrorDialog().apply {
        arguments = Bundle().apply {
          putBoolean(ARG_LOCAL_USER, localUser)
        }
      }
    }
  }
}
