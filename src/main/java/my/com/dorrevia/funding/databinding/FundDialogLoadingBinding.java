/*
 * Binds a layout rooted in a LinearLayout that holds a ProgressBar and a text view, exposing both
 * as final fields. The inflate overloads build the tree and hand it to bind, which finds the two
 * children in order and throws if either is missing. Only bind calls the private constructor, so
 * every instance has both views.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView fontProgress;

  @NonNull
  public final ProgressBar progressbar;

  private FundDialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView fontProgress, @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.fontProgress = fontProgress;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout params. addView then
    // attaches the root when asked, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.fund_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogLoadingBinding bind(@NonNull View rootView) {
    // font_progress is checked before progressbar. If the layout has only the progress bar, id
    // stays R.id.font_progress and the message ends with ":id/font_progress".
    int id;
    missingId: {
      id = R.id.font_progress;
      FontTextView fontProgress = ViewBindings.findChildViewById(rootView, id);
      if (fontProgress == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException after both children were found.
      return new FundDialogLoadingBinding((LinearLayout) rootView, fontProgress, progressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
