/*
 * Binds the user_pds_bottom_sheet layout, whose LinearLayout root is also exposed as
 * pdsBottomSheet, with a ComposeView and a PdfTouchInterceptorLayout found under it. inflate
 * builds the tree and passes its root to bind. bind either returns all three views or throws
 * naming the first missing id.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.user.R;
import my.com.dorrevia.user.view.PdfTouchInterceptorLayout;

public final class UserPdsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  /**
   * Refers to the same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout pdsBottomSheet;

  @NonNull
  public final PdfTouchInterceptorLayout touchInterceptor;

  private UserPdsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView, @NonNull LinearLayout pdsBottomSheet,
      @NonNull PdfTouchInterceptorLayout touchInterceptor) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.pdsBottomSheet = pdsBottomSheet;
    this.touchInterceptor = touchInterceptor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPdsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPdsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_pds_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPdsBottomSheetBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // There is no lookup here because the sheet is the root itself, and findChildViewById
      // searches only inside the root. A root that is not a LinearLayout throws ClassCastException
      // at this point, before touch_interceptor is checked.
      LinearLayout pdsBottomSheet = (LinearLayout) rootView;

      id = R.id.touch_interceptor;
      PdfTouchInterceptorLayout touchInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (touchInterceptor == null) {
        break missingId;
      }

      return new UserPdsBottomSheetBinding((LinearLayout) rootView, composeView, pdsBottomSheet,
          touchInterceptor);
    }
    // Names the id still held from the failed lookup, compose_view or touch_interceptor, in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
