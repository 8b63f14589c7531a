/*
 * Binds the custom_view_blue_tip layout, whose root is itself the ConstraintLayout exposed as
 * clToolTips, plus one text view found by id. Both inflate overloads pass the inflated root to
 * bind. bind throws NullPointerException naming tv_tips_text when that view is absent.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.payment.R;

public final class CustomViewBlueTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind stores the root itself here, so clToolTips and getRoot() refer to
   * the same object.
   */
  @NonNull
  public final ConstraintLayout clToolTips;

  @NonNull
  public final TextView tvTipsText;

  private CustomViewBlueTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolTips, @NonNull TextView tvTipsText) {
    this.rootView = rootView;
    this.clToolTips = clToolTips;
    this.tvTipsText = tvTipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewBlueTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand, so the inflater returns the layout's root; attachToParent set to
   * true needs a non-null parent.
   */
  @NonNull
  public static CustomViewBlueTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_view_blue_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewBlueTipBinding bind(@NonNull View rootView) {
    // The root is cast first, so a root that is not a ConstraintLayout throws ClassCastException
    // before the text-view lookup runs.
    ConstraintLayout clToolTips = (ConstraintLayout) rootView;

    // With a single required lookup there is no labelled block; the failure is reported inline
    // with the id's resource name.
    int id = R.id.tv_tips_text;
    TextView tvTipsText = ViewBindings.findChildViewById(rootView, id);
    if (tvTipsText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CustomViewBlueTipBinding((ConstraintLayout) rootView, clToolTips, tvTipsText);
  }
}
