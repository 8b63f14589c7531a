/*
 * Binds fund_transfer_ekyc_failed, a ConstraintLayout screen with a TButton, three FontTextViews,
 * an ImageView and three Guidelines. Inflation creates the root and hands it to bind. bind fetches
 * the eight children by ID one at a time, in the order they are declared, and constructs the
 * binding only when every lookup succeeds. Any absent child stops the process with a
 * NullPointerException naming that child's resource. Every field is final and @NonNull, so a built
 * binding holds all eight views.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.funding.R;

public final class FundTransferEkycFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton ekycFailedClose;

  @NonNull
  public final FontTextView ekycFailedContent;

  @NonNull
  public final FontTextView ekycFailedHelp;

  @NonNull
  public final ImageView ekycFailedImage;

  @NonNull
  public final FontTextView ekycFailedTitle;

  /**
   * Guidelines only position other views through constraints, but they are still required here:
   * removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  private FundTransferEkycFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton ekycFailedClose, @NonNull FontTextView ekycFailedContent,
      @NonNull FontTextView ekycFailedHelp, @NonNull ImageView ekycFailedImage,
      @NonNull FontTextView ekycFailedTitle, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart) {
    this.rootView = rootView;
    this.ekycFailedClose = ekycFailedClose;
    this.ekycFailedContent = ekycFailedContent;
    this.ekycFailedHelp = ekycFailedHelp;
    this.ekycFailedImage = ekycFailedImage;
    this.ekycFailedTitle = ekycFailedTitle;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundTransferEkycFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundTransferEkycFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the new root detached. The addView below attaches
    // it when asked and dereferences parent, so parent must not be null then.
    View root = inflater.inflate(R.layout.fund_transfer_ekyc_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundTransferEkycFailedBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID held in id.
    int id;
    // Suppose ekycFailedClose, ekycFailedContent, ekycFailedHelp and ekycFailedImage are found but
    // ekycFailedTitle is not. Then id is R.id.ekycFailedTitle on exit, and none of the three
    // guideline lookups run.
    missingId: {
      id = R.id.ekycFailedClose;
      TButton ekycFailedClose = ViewBindings.findChildViewById(rootView, id);
      if (ekycFailedClose == null) {
        break missingId;
      }

      id = R.id.ekycFailedContent;
      FontTextView ekycFailedContent = ViewBindings.findChildViewById(rootView, id);
      if (ekycFailedContent == null) {
        break missingId;
      }

      id = R.id.ekycFailedHelp;
      FontTextView ekycFailedHelp = ViewBindings.findChildViewById(rootView, id);
      if (ekycFailedHelp == null) {
        break missingId;
      }

      id = R.id.ekycFailedImage;
      ImageView ekycFailedImage = ViewBindings.findChildViewById(rootView, id);
      if (ekycFailedImage == null) {
        break missingId;
      }

      id = R.id.ekycFailedTitle;
      FontTextView ekycFailedTitle = ViewBindings.findChildViewById(rootView, id);
      if (ekycFailedTitle == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a wrong root type surfaces as ClassCastException
      // only after all eight children are found.
      return new FundTransferEkycFailedBinding((ConstraintLayout) rootView, ekycFailedClose,
          ekycFailedContent, ekycFailedHelp, ekycFailedImage, ekycFailedTitle, guidelineBottom,
          guidelineEnd, guidelineStart);
    }
    // getResourceName maps the failing integer ID back to a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
