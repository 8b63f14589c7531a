/*
 * Binds the gold_package_on_board layout to typed fields: a ConstraintLayout holding a
 * ComposeView, an ImageTipsView and a plain View. The inflate overloads build the root, optionally
 * add it to parent, and pass it to bind, which must find all three children or throw.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.ImageTipsView;

import my.com.dorrevia.funding.R;

public final class GoldPackageOnBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Located like any other child; bind only finds this Compose host and sets no content on it.
   */
  @NonNull
  public final ComposeView goldChecker;

  @NonNull
  public final ImageTipsView goldTipsImage;

  /**
   * Typed as plain View, so any view type carrying the view_line ID is accepted without a cast
   * failure.
   */
  @NonNull
  public final View viewLine;

  private GoldPackageOnBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView goldChecker, @NonNull ImageTipsView goldTipsImage,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.goldChecker = goldChecker;
    this.goldTipsImage = goldTipsImage;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoldPackageOnBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoldPackageOnBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gold_package_on_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoldPackageOnBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.goldChecker;
      ComposeView goldChecker = ViewBindings.findChildViewById(rootView, id);
      if (goldChecker == null) {
        break missingId;
      }

      id = R.id.goldTipsImage;
      ImageTipsView goldTipsImage = ViewBindings.findChildViewById(rootView, id);
      if (goldTipsImage == null) {
        break missingId;
      }

      // Last lookup: if it returns null, id is view_line and the exception names it, even though
      // the two earlier views were already found.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new GoldPackageOnBoardBinding((ConstraintLayout) rootView, goldChecker, goldTipsImage,
          viewLine);
    }
    // Reached only by a break; getResourceName turns id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
