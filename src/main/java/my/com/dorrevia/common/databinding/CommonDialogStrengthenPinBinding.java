/*
 * Binds the common_dialog_strengthen_pin layout to final fields: a ConstraintLayout root holding a
 * TButton, two FontTextViews and a plain View. The inflate overloads inflate the layout and
 * delegate to bind. bind resolves the four ids in order and builds the binding only when all are
 * present. The first absent id becomes the text of a NullPointerException.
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

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.common.R;

public final class CommonDialogStrengthenPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnPrimary;

  @NonNull
  public final FontTextView ftvContent;

  @NonNull
  public final FontTextView ftvTitle;

  @NonNull
  public final View viewLine;

  private CommonDialogStrengthenPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnPrimary, @NonNull FontTextView ftvContent,
      @NonNull FontTextView ftvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.ftvContent = ftvContent;
    this.ftvTitle = ftvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogStrengthenPinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and its layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogStrengthenPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens on the next line only when asked, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog_strengthen_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogStrengthenPinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    missingId: {
      id = R.id.btn_primary;
      TButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.ftv_content;
      FontTextView ftvContent = ViewBindings.findChildViewById(rootView, id);
      if (ftvContent == null) {
        break missingId;
      }

      id = R.id.ftv_title;
      FontTextView ftvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CommonDialogStrengthenPinBinding((ConstraintLayout) rootView, btnPrimary,
          ftvContent, ftvTitle, viewLine);
    }
    // getResourceName turns the numeric id into its full resource name, for example the
    // package-qualified name of view_line when only that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
