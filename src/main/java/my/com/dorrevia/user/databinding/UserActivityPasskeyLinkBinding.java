/*
 * Gives typed access to the views of the passkey link layout. Both inflate overloads create the
 * view tree and pass its root to bind. bind looks up twelve required views by id in a fixed order
 * and only then constructs the binding, so a returned instance holds no null field. If any lookup
 * fails, bind stops at that point and throws with the resource name of the id that failed.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.user.R;

public final class UserActivityPasskeyLinkBinding implements ViewBinding {
  /**
   * Returned by getRoot; held as ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentBottomButton PasskeyButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CommonTitleView commonTitleView;

  /**
   * Typed only as View, so code that needs guideline-specific methods has to cast it.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final FontTextView passKeyCardContent;

  @NonNull
  public final FontTextView passKeyCardTitle;

  @NonNull
  public final ImageView passkeyDeviceImage;

  @NonNull
  public final ImageView passkeyImage;

  @NonNull
  public final FontTextView passkeyLinkContent;

  @NonNull
  public final FontTextView passkeyLinkTitle;

  @NonNull
  public final FontTextView passkeyRemoveHint;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private, so instances come only from bind after all twelve lookups have succeeded.
   */
  private UserActivityPasskeyLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton PasskeyButton, @NonNull CardView cardView,
      @NonNull CommonTitleView commonTitleView, @NonNull View guideline,
      @NonNull FontTextView passKeyCardContent, @NonNull FontTextView passKeyCardTitle,
      @NonNull ImageView passkeyDeviceImage, @NonNull ImageView passkeyImage,
      @NonNull FontTextView passkeyLinkContent, @NonNull FontTextView passkeyLinkTitle,
      @NonNull FontTextView passkeyRemoveHint, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.PasskeyButton = PasskeyButton;
    this.cardView = cardView;
    this.commonTitleView = commonTitleView;
    this.guideline = guideline;
    this.passKeyCardContent = passKeyCardContent;
    this.passKeyCardTitle = passKeyCardTitle;
    this.passkeyDeviceImage = passkeyDeviceImage;
    this.passkeyImage = passkeyImage;
    this.passkeyLinkContent = passkeyLinkContent;
    this.passkeyLinkTitle = passkeyLinkTitle;
    this.passkeyRemoveHint = passkeyRemoveHint;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityPasskeyLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityPasskeyLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value the inflated root, which bind needs, instead of the
    // parent; attaching happens below.
    View root = inflater.inflate(R.layout.user_activity_passkey_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityPasskeyLinkBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // The lookup order sets which id is reported: with PasskeyButton and scrollView both missing,
    // only PasskeyButton is named.
    missingId: {
      id = R.id.PasskeyButton;
      CommentBottomButton PasskeyButton = ViewBindings.findChildViewById(rootView, id);
      if (PasskeyButton == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.passKeyCardContent;
      FontTextView passKeyCardContent = ViewBindings.findChildViewById(rootView, id);
      if (passKeyCardContent == null) {
        break missingId;
      }

      id = R.id.passKeyCardTitle;
      FontTextView passKeyCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (passKeyCardTitle == null) {
        break missingId;
      }

      id = R.id.passkeyDeviceImage;
      ImageView passkeyDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (passkeyDeviceImage == null) {
        break missingId;
      }

      id = R.id.passkeyImage;
      ImageView passkeyImage = ViewBindings.findChildViewById(rootView, id);
      if (passkeyImage == null) {
        break missingId;
      }

      id = R.id.passkeyLinkContent;
      FontTextView passkeyLinkContent = ViewBindings.findChildViewById(rootView, id);
      if (passkeyLinkContent == null) {
        break missingId;
      }

      id = R.id.passkeyLinkTitle;
      FontTextView passkeyLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (passkeyLinkTitle == null) {
        break missingId;
      }

      id = R.id.passkeyRemoveHint;
      FontTextView passkeyRemoveHint = ViewBindings.findChildViewById(rootView, id);
      if (passkeyRemoveHint == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new UserActivityPasskeyLinkBinding((ConstraintLayout) rootView, PasskeyButton,
          cardView, commonTitleView, guideline, passKeyCardContent, passKeyCardTitle,
          passkeyDeviceImage, passkeyImage, passkeyLinkContent, passkeyLinkTitle, passkeyRemoveHint,
          scrollView);
    }
    // id still holds the id whose lookup returned null, e.g. R.id.cardView if that was the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
