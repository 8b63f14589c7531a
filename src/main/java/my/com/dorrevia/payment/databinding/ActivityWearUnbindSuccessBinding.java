/*
 * Binds the views of the activity_wear_unbind_success layout to typed fields. Both inflate
 * overloads build the tree and pass its root to bind, and callers holding a root may call bind
 * directly. bind finds twelve child views by id in a fixed order and returns a binding only when
 * all twelve exist; the first missing id ends the search and is reported in a
 * NullPointerException.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.payment.R;

public final class ActivityWearUnbindSuccessBinding implements ViewBinding {
  /**
   * Same object as the root passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentBottomButton btnOk;

  @NonNull
  public final CommonTitleView commonTitleView;

  /**
   * Read as a ConstraintLayout, while fl_bottom below is read as a FrameLayout; the type each
   * field declares is the type the lookup assigns to.
   */
  @NonNull
  public final ConstraintLayout flAlertBg;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FontTextView ftvAlert;

  @NonNull
  public final FontTextView ftvSubTips;

  @NonNull
  public final FontTextView ftvTips1;

  @NonNull
  public final FontTextView ftvTips2;

  @NonNull
  public final FontTextView ftvToast;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivRight;

  /**
   * Only bind calls this, after every lookup is non-null, so no field of a built binding is null.
   */
  private ActivityWearUnbindSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton btnOk, @NonNull CommonTitleView commonTitleView,
      @NonNull ConstraintLayout flAlertBg, @NonNull FrameLayout flBottom,
      @NonNull FontTextView ftvAlert, @NonNull FontTextView ftvSubTips,
      @NonNull FontTextView ftvTips1, @NonNull FontTextView ftvTips2, @NonNull FontTextView ftvToast,
      @NonNull ImageView ivAlert, @NonNull ImageView ivDot, @NonNull ImageView ivRight) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.commonTitleView = commonTitleView;
    this.flAlertBg = flAlertBg;
    this.flBottom = flBottom;
    this.ftvAlert = ftvAlert;
    this.ftvSubTips = ftvSubTips;
    this.ftvTips1 = ftvTips1;
    this.ftvTips2 = ftvTips2;
    this.ftvToast = ftvToast;
    this.ivAlert = ivAlert;
    this.ivDot = ivDot;
    this.ivRight = ivRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root is neither attached nor given layout params from a container, so the
   * caller places getRoot() itself.
   */
  @NonNull
  public static ActivityWearUnbindSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that the inflater returns the layout's root and not the parent;
   * attaching is then done by hand when asked, which needs a non-null parent.
   */
  @NonNull
  public static ActivityWearUnbindSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wear_unbind_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order. If ftv_tips1 and iv_dot were both absent, the search would
   * stop at ftv_tips1, the seventh lookup, and only that id would be reported, since the block is
   * left at the first null.
   */
  @NonNull
  public static ActivityWearUnbindSuccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing view breaks out to report it.
    int id;
    missingId: {
      id = R.id.btn_ok;
      CommentBottomButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.fl_alert_bg;
      // The result is assigned to a ConstraintLayout variable, so a view of another type under
      // fl_alert_bg throws ClassCastException here instead of reaching the missing-view report.
      ConstraintLayout flAlertBg = ViewBindings.findChildViewById(rootView, id);
      if (flAlertBg == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.ftv_alert;
      FontTextView ftvAlert = ViewBindings.findChildViewById(rootView, id);
      if (ftvAlert == null) {
        break missingId;
      }

      id = R.id.ftv_sub_tips;
      FontTextView ftvSubTips = ViewBindings.findChildViewById(rootView, id);
      if (ftvSubTips == null) {
        break missingId;
      }

      id = R.id.ftv_tips1;
      FontTextView ftvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (ftvTips1 == null) {
        break missingId;
      }

      id = R.id.ftv_tips2;
      FontTextView ftvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (ftvTips2 == null) {
        break missingId;
      }

      id = R.id.ftv_toast;
      FontTextView ftvToast = ViewBindings.findChildViewById(rootView, id);
      if (ftvToast == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return views; the cast requires the layout's root to
      // be a ConstraintLayout.
      return new ActivityWearUnbindSuccessBinding((ConstraintLayout) rootView, btnOk,
          commonTitleView, flAlertBg, flBottom, ftvAlert, ftvSubTips, ftvTips1, ftvTips2, ftvToast,
          ivAlert, ivDot, ivRight);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into a
    // readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
