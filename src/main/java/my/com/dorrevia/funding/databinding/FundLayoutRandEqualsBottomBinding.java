/*
 * Binds a layout whose root is a LinearLayout, giving typed access to three FontTextView
 * descendants and to the root itself. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up each required child by id, stops at the first one it cannot find and
 * throws with that id's resource name. Otherwise it returns a binding whose fields are all set
 * once and never change.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundLayoutRandEqualsBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView fontPreview;

  @NonNull
  public final FontTextView fontTotal;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FontTextView textviewTotal;

  /**
   * Private, so instances come only from bind, and only after every child lookup has returned a
   * non-null view.
   */
  private FundLayoutRandEqualsBottomBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView fontPreview, @NonNull FontTextView fontTotal,
      @NonNull LinearLayout linearLayout, @NonNull FontTextView textviewTotal) {
    this.rootView = rootView;
    this.fontPreview = fontPreview;
    this.fontTotal = fontTotal;
    this.linearLayout = linearLayout;
    this.textviewTotal = textviewTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutRandEqualsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutRandEqualsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from parent without
    // attaching it. Attaching happens below only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fund_layout_rand_equals_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundLayoutRandEqualsBottomBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.font_preview;
      FontTextView fontPreview = ViewBindings.findChildViewById(rootView, id);
      if (fontPreview == null) {
        break missingId;
      }

      id = R.id.font_total;
      FontTextView fontTotal = ViewBindings.findChildViewById(rootView, id);
      if (fontTotal == null) {
        break missingId;
      }

      // linearLayout is the root itself, not a child. A root of any other type fails this cast
      // with ClassCastException instead of the missing-view error, even before textview_total is
      // checked.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.textview_total;
      FontTextView textviewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textviewTotal == null) {
        break missingId;
      }

      return new FundLayoutRandEqualsBottomBinding((LinearLayout) rootView, fontPreview, fontTotal,
          linearLayout, textviewTotal);
    }
    // Throws the first missing view's name, for example "my.com.dorrevia.funding:id/font_total",
    // so the layout mismatch is named in the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
