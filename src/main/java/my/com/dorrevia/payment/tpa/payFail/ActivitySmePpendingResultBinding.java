/*
 * Gives typed fields for the views of the inflated activity_sme_ppending_result tree. Both inflate
 * overloads build the tree and pass it to bind, which checks btn_left, btn_right,
 * ftv_fail_message, ftv_fail_title, iv_fail and ll_fail_extend in that order and builds the
 * binding only if all six are found. When a page names this class as its binding type,
 * BasePayFailedActivity reaches the one-argument inflate through reflection and later looks up the
 * same ids again in initViews.
 */
package my.com.dorrevia.payment.tpa.payFail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.payment.R;

/**
 * Holds the views of the activity_sme_ppending_result layout (the scanned-merchant pending page),
 * whose root is a LinearLayout; every field is looked up once in bind and never null afterwards.
 */
public final class ActivitySmePpendingResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView btnLeft;

  @NonNull
  public final FontTextView btnRight;

  @NonNull
  public final FontTextView ftvFailMessage;

  @NonNull
  public final FontTextView ftvFailTitle;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final LinearLayout llFailExtend;

  /**
   * Private, so every instance comes from bind, with each view already checked for null.
   */
  private ActivitySmePpendingResultBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView btnLeft, @NonNull FontTextView btnRight,
      @NonNull FontTextView ftvFailMessage, @NonNull FontTextView ftvFailTitle,
      @NonNull ImageView ivFail, @NonNull LinearLayout llFailExtend) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ftvFailMessage = ftvFailMessage;
    this.ftvFailTitle = ftvFailTitle;
    this.ivFail = ivFail;
    this.llFailExtend = llFailExtend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmePpendingResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Found by reflection in BasePayFailedActivity through its name and LayoutInflater parameter,
    // so its name and signature must stay as they are. The null parent means the root's layout_
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmePpendingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only shapes the root's layout params. Attaching
    // happens just below, so attachToParent true needs a non-null parent or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_sme_ppending_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmePpendingResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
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

      id = R.id.ll_fail_extend;
      LinearLayout llFailExtend = ViewBindings.findChildViewById(rootView, id);
      if (llFailExtend == null) {
        break missingId;
      }

      // The view passed to bind must be a LinearLayout like the layout's root, or the cast throws
      // ClassCastException.
      return new ActivitySmePpendingResultBinding((LinearLayout) rootView, btnLeft, btnRight,
          ftvFailMessage, ftvFailTitle, ivFail, llFailExtend);
    }
    // The message names just the first id found missing, in package:id/name form. For example, if
    // ftv_fail_message and iv_fail are both absent, only ftv_fail_message is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
