/*
 * Binds the PDF viewer layout to typed fields. inflate builds the tree from activity_common_pdf
 * and hands it to bind, which finds the title view and PDF renderer by id. The limit-error field
 * is the root itself rather than a child, so it and getRoot return the same ConstraintLayout. A
 * missing child makes bind throw NullPointerException naming it.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rajat.pdfviewer.PdfRendererView;

import my.com.dorrevia.common.R;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;

public final class ActivityCommonPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout commonActivityLimitError;

  @NonNull
  public final CommonTitleView ctvTitleview;

  @NonNull
  public final PdfRendererView pdfView;

  private ActivityCommonPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commonActivityLimitError, @NonNull CommonTitleView ctvTitleview,
      @NonNull PdfRendererView pdfView) {
    this.rootView = rootView;
    this.commonActivityLimitError = commonActivityLimitError;
    this.ctvTitleview = ctvTitleview;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params; addView attaches it afterwards,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_common_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonPdfBinding bind(@NonNull View rootView) {
    // Names the missing view after a break; for example, a missing ctv_titleview gives a message
    // ending in that id's resource name.
    int id;
    missingId: {
      // Taken from the root without a lookup, so it can never be missing; a root of another type
      // throws ClassCastException here, before any child is checked.
      ConstraintLayout commonActivityLimitError = (ConstraintLayout) rootView;

      id = R.id.ctv_titleview;
      CommonTitleView ctvTitleview = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitleview == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PdfRendererView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      return new ActivityCommonPdfBinding((ConstraintLayout) rootView, commonActivityLimitError,
          ctvTitleview, pdfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
