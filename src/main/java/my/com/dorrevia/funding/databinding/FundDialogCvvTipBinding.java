/*
 * Gives typed access to a small tip dialog layout with one image, a hint text and a dismiss text.
 * inflate builds the RelativeLayout tree and hands it to bind. bind checks that all three children
 * exist, then stores them in final fields for callers. If any is absent, bind throws
 * NullPointerException naming the first missing id.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundDialogCvvTipBinding implements ViewBinding {
  /**
   * getRoot returns this RelativeLayout. It is the view passed to bind, cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDialogCvv;

  @NonNull
  public final FontTextView tvCvvGotit;

  @NonNull
  public final FontTextView tvDialogHint;

  private FundDialogCvvTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDialogCvv,
      @NonNull FontTextView tvCvvGotit, @NonNull FontTextView tvDialogHint) {
    this.rootView = rootView;
    this.ivDialogCvv = ivDialogCvv;
    this.tvCvvGotit = tvCvvGotit;
    this.tvDialogHint = tvDialogHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogCvvTipBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the short form of the three-argument inflate, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogCvvTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view and makes it return the inflated
    // root. addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.fund_dialog_cvv_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogCvvTipBinding bind(@NonNull View rootView) {
    int id;
    // The lookups go image, dismiss text, then hint. For example, if only tv_dialog_hint is
    // absent, the first two succeed, id ends as R.id.tv_dialog_hint, and the exception names it.
    missingId: {
      id = R.id.iv_dialog_cvv;
      ImageView ivDialogCvv = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogCvv == null) {
        break missingId;
      }

      id = R.id.tv_cvv_gotit;
      FontTextView tvCvvGotit = ViewBindings.findChildViewById(rootView, id);
      if (tvCvvGotit == null) {
        break missingId;
      }

      id = R.id.tv_dialog_hint;
      FontTextView tvDialogHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogHint == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast, after all
      // lookups succeed.
      return new FundDialogCvvTipBinding((RelativeLayout) rootView, ivDialogCvv, tvCvvGotit,
          tvDialogHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
