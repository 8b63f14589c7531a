/*
 * Gives typed access to the views of the common_activity_pay_fail layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate the layout and hand its root to bind. bind finds
 * nine descendant views by id in a fixed order and passes them, with the root, to the private
 * constructor. bind throws as soon as one of those ids is absent, so a returned binding holds no
 * null view.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.UpgradeView;

import my.com.dorrevia.common.R;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;

public final class CommonActivityPayFailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose RelativeLayout return type narrows the plain View
   * that ViewBinding declares, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView btnLeft;

  @NonNull
  public final FontTextView btnRight;

  @NonNull
  public final FontTextView btnTnc;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final FontTextView ftvFailMessage;

  @NonNull
  public final FontTextView ftvFailTitle;

  @NonNull
  public final ImageView ivFail;

  /**
   * Not looked up by id: bind passes the root itself, so this is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlFailContent;

  /**
   * Its id comes from the library ui module's R class, not this module's, so the layout must
   * contain a view with that library id or bind throws.
   */
  @NonNull
  public final UpgradeView upgradeView;

  @NonNull
  public final LinearLayout viewExtendFail;

  private CommonActivityPayFailBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView btnLeft, @NonNull FontTextView btnRight, @NonNull FontTextView btnTnc,
      @NonNull CommonTitleView commonTitleView, @NonNull FontTextView ftvFailMessage,
      @NonNull FontTextView ftvFailTitle, @NonNull ImageView ivFail,
      @NonNull RelativeLayout rlFailContent, @NonNull UpgradeView upgradeView,
      @NonNull LinearLayout viewExtendFail) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnTnc = btnTnc;
    this.commonTitleView = commonTitleView;
    this.ftvFailMessage = ftvFailMessage;
    this.ftvFailTitle = ftvFailTitle;
    this.ivFail = ivFail;
    this.rlFailContent = rlFailContent;
    this.upgradeView = upgradeView;
    this.viewExtendFail = viewExtendFail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityPayFailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container to build layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityPayFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent is passed only so the root gets layout params
    // for it, and the separate addView keeps the returned view the layout root, which bind needs,
    // instead of parent.
    View root = inflater.inflate(R.layout.common_activity_pay_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityPayFailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Any failed lookup breaks to the code after this block while id still holds the id that
    // failed, so one throw path serves every view.
    missingId: {
      id = R.id.btn_left;
      FontTextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      FontTextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_tnc;
      FontTextView btnTnc = ViewBindings.findChildViewById(rootView, id);
      if (btnTnc == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.ftv_fail_message;
      FontTextView ftvFailMessage = ViewBindings.findChildViewById(rootView, id);
      if (ftvFailMessage == null) {
        break missingId;
      }

      id = R.id.ftv_fail_title;
      FontTextView ftvFailTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvFailTitle == null) {
        break missingId;
      }

      id = R.id.iv_fail;
      ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      // The root doubles as rlFailContent. This cast runs before upgrade_view is checked, so a
      // root that is not a RelativeLayout ends in ClassCastException here, not in the missing-view
      // message.
      RelativeLayout rlFailContent = (RelativeLayout) rootView;

      id = my.com.dorrevia.ewallet.library.ui.R.id.upgrade_view;
      UpgradeView upgradeView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeView == null) {
        break missingId;
      }

      id = R.id.view_extend_fail;
      LinearLayout viewExtendFail = ViewBindings.findChildViewById(rootView, id);
      if (viewExtendFail == null) {
        break missingId;
      }

      return new CommonActivityPayFailBinding((RelativeLayout) rootView, btnLeft, btnRight, btnTnc,
          commonTitleView, ftvFailMessage, ftvFailTitle, ivFail, rlFailContent, upgradeView,
          viewExtendFail);
    }
    // Example: if btn_left and btn_right are found but btn_tnc is not, id still equals
    // R.id.btn_tnc. The name resolved here then ends in id/btn_tnc, and the message points at that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
