/*
 * Binds the fund_activity_soft_pin layout, whose root is a LinearLayout, to typed references for
 * ten of its child views. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each required child by ID in a fixed order and builds the binding only when every child
 * is found. bind can also be called directly on a tree that was inflated elsewhere.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TNGDInput;

import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundActivitySoftPinBinding implements ViewBinding {
  /**
   * Root of the bound tree. getRoot returns it as a LinearLayout, narrower than the interface's
   * View, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once in the constructor. It is never null, because bind will not
   * build an instance when any lookup returns null.
   */
  @NonNull
  public final CdpWrapView cdpwrapTngPin;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final AppCompatImageView imageview;

  @NonNull
  public final FontTextView labelTitleTv;

  @NonNull
  public final TNGDInput textInputLayoutTngPin;

  @NonNull
  public final CommonTitleView titleLayout;

  @NonNull
  public final FontTextView tngPinHelp;

  @NonNull
  public final CommentBottomButton tngpinSubmit;

  @NonNull
  public final FontTextView tvNtTip;

  @NonNull
  public final FontTextView tvRemainQuota;

  private FundActivitySoftPinBinding(@NonNull LinearLayout rootView,
      @NonNull CdpWrapView cdpwrapTngPin, @NonNull LinearLayout contentLl,
      @NonNull AppCompatImageView imageview, @NonNull FontTextView labelTitleTv,
      @NonNull TNGDInput textInputLayoutTngPin, @NonNull CommonTitleView titleLayout,
      @NonNull FontTextView tngPinHelp, @NonNull CommentBottomButton tngpinSubmit,
      @NonNull FontTextView tvNtTip, @NonNull FontTextView tvRemainQuota) {
    this.rootView = rootView;
    this.cdpwrapTngPin = cdpwrapTngPin;
    this.contentLl = contentLl;
    this.imageview = imageview;
    this.labelTitleTv = labelTitleTv;
    this.textInputLayoutTngPin = textInputLayoutTngPin;
    this.titleLayout = titleLayout;
    this.tngPinHelp = tngPinHelp;
    this.tngpinSubmit = tngpinSubmit;
    this.tvNtTip = tvNtTip;
    this.tvRemainQuota = tvRemainQuota;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivitySoftPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent and no attachment. The caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivitySoftPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root rather than parent;
    // attaching happens just below instead. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fund_activity_soft_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivitySoftPinBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. When a break leaves the labelled block, id
    // still names the view that was missing.
    int id;
    // Every failed lookup breaks out of this block. The break skips the remaining lookups and the
    // constructor, and control falls through to the exception below.
    missingId: {
      id = R.id.cdpwrap_tng_pin;
      CdpWrapView cdpwrapTngPin = ViewBindings.findChildViewById(rootView, id);
      if (cdpwrapTngPin == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.imageview;
      AppCompatImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.label_title_tv;
      FontTextView labelTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTitleTv == null) {
        break missingId;
      }

      id = R.id.text_input_layout_tng_pin;
      TNGDInput textInputLayoutTngPin = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTngPin == null) {
        break missingId;
      }

      id = R.id.title_layout;
      CommonTitleView titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Example: if the layout lacked tng_pin_help, id would equal R.id.tng_pin_help at this
      // break. The three lookups after it would not run, and the message would end with that
      // view's resource name.
      id = R.id.tng_pin_help;
      FontTextView tngPinHelp = ViewBindings.findChildViewById(rootView, id);
      if (tngPinHelp == null) {
        break missingId;
      }

      id = R.id.tngpin_submit;
      CommentBottomButton tngpinSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tngpinSubmit == null) {
        break missingId;
      }

      id = R.id.tv_nt_tip;
      FontTextView tvNtTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNtTip == null) {
        break missingId;
      }

      id = R.id.tv_remain_quota;
      FontTextView tvRemainQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainQuota == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, even after all children were found.
      return new FundActivitySoftPinBinding((LinearLayout) rootView, cdpwrapTngPin, contentLl,
          imageview, labelTitleTv, textInputLayoutTngPin, titleLayout, tngPinHelp, tngpinSubmit,
          tvNtTip, tvRemainQuota);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
