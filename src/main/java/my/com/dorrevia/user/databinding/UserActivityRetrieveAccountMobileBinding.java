/*
 * Binds the retrieve-account mobile layout, which mixes plain views with a ComposeView and two
 * nested bindings for included layouts. inflate creates the root and calls bind, which looks up
 * ten required ids in order. For the two included layouts, bind passes the found view to that
 * layout's own binding class and stores the result. The first missing id here stops the process
 * with a NullPointerException, so a returned binding has every field set.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.GlowingButtonView;

import my.com.dorrevia.common.view.chatbot.ChatBotEntryView;
import my.com.dorrevia.common.widget.UserTitleVIew;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.user.R;

/**
 * Two fields are binding objects rather than views; callers reach the included layouts' children
 * through them.
 */
public final class UserActivityRetrieveAccountMobileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentBottomButton cbbContinue;

  @NonNull
  public final ChatBotEntryView chatbotEntry1;

  @NonNull
  public final GlowingButtonView chatbotEntryAnim;

  /**
   * A ComposeView hosts Compose content inside this view tree; bind only checks that it exists and
   * sets no content on it.
   */
  @NonNull
  public final ComposeView composeBanner;

  /**
   * Built by UserLayoutBottomTextButtonBinding.bind from the view under layout_bottom; it is not
   * that view itself.
   */
  @NonNull
  public final UserLayoutBottomTextButtonBinding layoutBottom;

  @NonNull
  public final UserLayoutSelectCountryInputNumberBinding layoutCountrySelect;

  @NonNull
  public final UserTitleVIew titleView;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvError;

  @NonNull
  public final FontTextView tvTitle;

  private UserActivityRetrieveAccountMobileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton cbbContinue, @NonNull ChatBotEntryView chatbotEntry1,
      @NonNull GlowingButtonView chatbotEntryAnim, @NonNull ComposeView composeBanner,
      @NonNull UserLayoutBottomTextButtonBinding layoutBottom,
      @NonNull UserLayoutSelectCountryInputNumberBinding layoutCountrySelect,
      @NonNull UserTitleVIew titleView, @NonNull FontTextView tvDesc, @NonNull FontTextView tvError,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.cbbContinue = cbbContinue;
    this.chatbotEntry1 = chatbotEntry1;
    this.chatbotEntryAnim = chatbotEntryAnim;
    this.composeBanner = composeBanner;
    this.layoutBottom = layoutBottom;
    this.layoutCountrySelect = layoutCountrySelect;
    this.titleView = titleView;
    this.tvDesc = tvDesc;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityRetrieveAccountMobileBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityRetrieveAccountMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent; parent
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.user_activity_retrieve_account_mobile, parent, false);
    // parent must be non-null here, since it is dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityRetrieveAccountMobileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the lookup in progress, so after a break it names the first missing view
      // in this order.
      id = R.id.cbb_continue;
      CommentBottomButton cbbContinue = ViewBindings.findChildViewById(rootView, id);
      if (cbbContinue == null) {
        break missingId;
      }

      id = R.id.chatbot_entry1;
      ChatBotEntryView chatbotEntry1 = ViewBindings.findChildViewById(rootView, id);
      if (chatbotEntry1 == null) {
        break missingId;
      }

      id = R.id.chatbot_entry_anim;
      GlowingButtonView chatbotEntryAnim = ViewBindings.findChildViewById(rootView, id);
      if (chatbotEntryAnim == null) {
        break missingId;
      }

      id = R.id.composeBanner;
      ComposeView composeBanner = ViewBindings.findChildViewById(rootView, id);
      if (composeBanner == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      // Fetched as a plain View because only the nested binding built from it is stored.
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a fault inside the included layout
      // surfaces even if later ids are also missing, and it propagates without going through the
      // break.
      UserLayoutBottomTextButtonBinding binding_layoutBottom = UserLayoutBottomTextButtonBinding.bind(layoutBottom);

      id = R.id.layout_country_select;
      View layoutCountrySelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountrySelect == null) {
        break missingId;
      }
      // Same pattern as layout_bottom: the found view is handed to the country-select binding,
      // whose own checks may throw.
      UserLayoutSelectCountryInputNumberBinding binding_layoutCountrySelect = UserLayoutSelectCountryInputNumberBinding.bind(layoutCountrySelect);

      id = R.id.title_view;
      UserTitleVIew titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_error;
      FontTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups and both nested binds succeeded; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new UserActivityRetrieveAccountMobileBinding((ConstraintLayout) rootView, cbbContinue,
          chatbotEntry1, chatbotEntryAnim, composeBanner, binding_layoutBottom,
          binding_layoutCountrySelect, titleView, tvDesc, tvError, tvTitle);
    }
    // Only breaks reach here; the numeric id is resolved to its resource name so the exception
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
