/*
 * Binds the card tap screen layout to typed references, among them a Lottie animation view, a
 * success checkmark, tap texts and a cancel button, so callers can drive them without their own
 * lookups. The inflate overloads inflate the layout and hand its root to bind. bind resolves the
 * twelve child ids in a fixed order and throws on the first one missing. The layout root does
 * double duty: it is stored both as the binding's root and as clCardTapScreen. All fields are
 * final and set once.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.ripplebackground.RippleBackground;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

public final class TransportationActivityCardTapBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the given view to ConstraintLayout twice, once for this
   * field and once for clCardTapScreen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TButton btnCancel;

  @NonNull
  public final LinearLayout buttons;

  /**
   * Holds the very same object as rootView, not a child found by id. Changes made through either
   * reference show on the same view.
   */
  @NonNull
  public final ConstraintLayout clCardTapScreen;

  @NonNull
  public final ImageView ivSuccessCheckmark;

  @NonNull
  public final LinearLayout llTapText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RippleBackground ripple;

  @NonNull
  public final RelativeLayout rlCenterGraphic;

  @NonNull
  public final CommonTitleView title;

  @NonNull
  public final FontTextView tvTapSubtitle;

  @NonNull
  public final FontTextView tvTapTimer;

  @NonNull
  public final FontTextView tvTapTitle;

  /**
   * Private, so instances come only from bind, after every child lookup has passed its null check.
   */
  private TransportationActivityCardTapBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TButton btnCancel,
      @NonNull LinearLayout buttons, @NonNull ConstraintLayout clCardTapScreen,
      @NonNull ImageView ivSuccessCheckmark, @NonNull LinearLayout llTapText,
      @NonNull NestedScrollView nestedScrollView, @NonNull RippleBackground ripple,
      @NonNull RelativeLayout rlCenterGraphic, @NonNull CommonTitleView title,
      @NonNull FontTextView tvTapSubtitle, @NonNull FontTextView tvTapTimer,
      @NonNull FontTextView tvTapTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnCancel = btnCancel;
    this.buttons = buttons;
    this.clCardTapScreen = clCardTapScreen;
    this.ivSuccessCheckmark = ivSuccessCheckmark;
    this.llTapText = llTapText;
    this.nestedScrollView = nestedScrollView;
    this.ripple = ripple;
    this.rlCenterGraphic = rlCenterGraphic;
    this.title = title;
    this.tvTapSubtitle = tvTapSubtitle;
    this.tvTapTimer = tvTapTimer;
    this.tvTapTitle = tvTapTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationActivityCardTapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are built for the root from its XML attributes, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityCardTapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Passing false makes inflate return the
    // inflated root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.transportation_activity_card_tap, parent, false);
    // Setting attachToParent to true requires a non-null parent; a null one makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose children carry the required ids. The lookups search beneath rootView
   * and do not match rootView itself.
   */
  @NonNull
  public static TransportationActivityCardTapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each null check breaks out of this labeled block, skipping the return and keeping id at the
    // failed lookup. If tv_tap_timer is absent, id is R.id.tv_tap_timer and the thrown message
    // names it. Any views checked later are not reported.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      // The root takes the place of a lookup here, because the child searches do not match the
      // root view. It is cast without a null check, since rootView is the view that was passed in.
      ConstraintLayout clCardTapScreen = (ConstraintLayout) rootView;

      id = R.id.iv_success_checkmark;
      ImageView ivSuccessCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessCheckmark == null) {
        break missingId;
      }

      id = R.id.ll_tap_text;
      LinearLayout llTapText = ViewBindings.findChildViewById(rootView, id);
      if (llTapText == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.ripple;
      RippleBackground ripple = ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      id = R.id.rl_center_graphic;
      RelativeLayout rlCenterGraphic = ViewBindings.findChildViewById(rootView, id);
      if (rlCenterGraphic == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_tap_subtitle;
      FontTextView tvTapSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTapSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_tap_timer;
      FontTextView tvTapTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTapTimer == null) {
        break missingId;
      }

      id = R.id.tv_tap_title;
      FontTextView tvTapTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTapTitle == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups found their views.
      return new TransportationActivityCardTapBinding((ConstraintLayout) rootView, animationView,
          btnCancel, buttons, clCardTapScreen, ivSuccessCheckmark, llTapText, nestedScrollView,
          ripple, rlCenterGraphic, title, tvTapSubtitle, tvTapTimer, tvTapTitle);
    }
    // Converts the id of the failed lookup into its package:type/name form, so the error names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
