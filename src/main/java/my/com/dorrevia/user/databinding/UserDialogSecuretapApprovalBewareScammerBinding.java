/*
 * Binds the views of the user_dialog_securetap_approval_beware_scammer layout, whose root is a
 * RelativeLayout, to nine typed fields. The inflate overloads build the tree and delegate to bind.
 * bind looks up each child by id in field order, including the container views llAlertView,
 * llButton and svContent, and builds the binding only when all nine are found. If any one is
 * missing, bind throws a NullPointerException naming the first missing id, so none of these views
 * can be dropped from the layout without changing this class.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.user.R;

/**
 * Instances are made only by bind, so a held binding always has all nine children.
 */
public final class UserDialogSecuretapApprovalBewareScammerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TButton btnOk;

  @NonNull
  public final ImageView ivAlertIcon;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final LinearLayout llAlertView;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final FontTextView tvAlertContent;

  @NonNull
  public final FontTextView tvErrorContent;

  @NonNull
  public final FontTextView tvErrorTitle;

  private UserDialogSecuretapApprovalBewareScammerBinding(@NonNull RelativeLayout rootView,
      @NonNull TButton btnOk, @NonNull ImageView ivAlertIcon, @NonNull ImageView ivError,
      @NonNull LinearLayout llAlertView, @NonNull LinearLayout llButton,
      @NonNull ScrollView svContent, @NonNull FontTextView tvAlertContent,
      @NonNull FontTextView tvErrorContent, @NonNull FontTextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivAlertIcon = ivAlertIcon;
    this.ivError = ivError;
    this.llAlertView = llAlertView;
    this.llButton = llButton;
    this.svContent = svContent;
    this.tvAlertContent = tvAlertContent;
    this.tvErrorContent = tvErrorContent;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogSecuretapApprovalBewareScammerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and its root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogSecuretapApprovalBewareScammerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps the return value the layout root
    // even when a parent is given; the parent is still used to create the root's layout params.
    View root = inflater.inflate(R.layout.user_dialog_securetap_approval_beware_scammer, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent true with a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogSecuretapApprovalBewareScammerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Lookups run in field order and the first failure wins: if both iv_error and tv_error_title
    // are absent, the message names only iv_error, because the block is left at that check.
    missingId: {
      id = R.id.btn_ok;
      TButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_alert_icon;
      ImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ll_alert_view;
      LinearLayout llAlertView = ViewBindings.findChildViewById(rootView, id);
      if (llAlertView == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_alert_content;
      FontTextView tvAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertContent == null) {
        break missingId;
      }

      id = R.id.tv_error_content;
      FontTextView tvErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorContent == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      FontTextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new UserDialogSecuretapApprovalBewareScammerBinding((RelativeLayout) rootView, btnOk,
          ivAlertIcon, ivError, llAlertView, llButton, svContent, tvAlertContent, tvErrorContent,
          tvErrorTitle);
    }
    // getResourceName gives the full package:type/entry name for the id recorded before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
