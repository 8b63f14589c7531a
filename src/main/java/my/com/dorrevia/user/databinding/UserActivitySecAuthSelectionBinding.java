/*
 * Turns the user_activity_sec_auth_selection layout into one object holding typed references to
 * its views. Either inflate overload builds the tree and passes the root to bind. bind looks up
 * six descendants by id in a fixed order and, only if all are found, casts the root to
 * ConstraintLayout and stores everything in final fields. The first lookup that returns null ends
 * bind with a NullPointerException naming that id, so no instance ever holds a null view.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.user.R;

public final class UserActivitySecAuthSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final FontTextView passkeyBottomLink;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FontTextView tvSelectAuthmethodTitle;

  @NonNull
  public final RecyclerView userRvSecauthMethod;

  @NonNull
  public final TButton userSimulatePaymentBiometricBtn;

  /**
   * Private, so every instance comes from bind after all six lookups have returned non-null views.
   */
  private UserActivitySecAuthSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView commonTitleView, @NonNull FontTextView passkeyBottomLink,
      @NonNull NestedScrollView scrollView, @NonNull FontTextView tvSelectAuthmethodTitle,
      @NonNull RecyclerView userRvSecauthMethod,
      @NonNull TButton userSimulatePaymentBiometricBtn) {
    this.rootView = rootView;
    this.commonTitleView = commonTitleView;
    this.passkeyBottomLink = passkeyBottomLink;
    this.scrollView = scrollView;
    this.tvSelectAuthmethodTitle = tvSelectAuthmethodTitle;
    this.userRvSecauthMethod = userRvSecauthMethod;
    this.userSimulatePaymentBiometricBtn = userSimulatePaymentBiometricBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySecAuthSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root gets no layout params from a container and stays
    // detached until the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySecAuthSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is left to the addView
    // below so the root is added at most once, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_sec_auth_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySecAuthSelectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // For example, if the layout lacks scrollView, id already holds R.id.scrollView when break
    // runs, so the last two lookups and the constructor are skipped and the message names
    // scrollView.
    missingId: {
      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.passkeyBottomLink;
      FontTextView passkeyBottomLink = ViewBindings.findChildViewById(rootView, id);
      if (passkeyBottomLink == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_select_authmethod_title;
      FontTextView tvSelectAuthmethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAuthmethodTitle == null) {
        break missingId;
      }

      id = R.id.user_rv_secauth_method;
      RecyclerView userRvSecauthMethod = ViewBindings.findChildViewById(rootView, id);
      if (userRvSecauthMethod == null) {
        break missingId;
      }

      id = R.id.user_simulate_payment_biometric_btn;
      TButton userSimulatePaymentBiometricBtn = ViewBindings.findChildViewById(rootView, id);
      if (userSimulatePaymentBiometricBtn == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new UserActivitySecAuthSelectionBinding((ConstraintLayout) rootView, commonTitleView,
          passkeyBottomLink, scrollView, tvSelectAuthmethodTitle, userRvSecauthMethod,
          userSimulatePaymentBiometricBtn);
    }
    // Reached only through break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
