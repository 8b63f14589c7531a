/*
 * Gives typed access to the fund_view_cbr_result_detail_item layout: a ConstraintLayout root with
 * a title text, a detail text, an icon image and a LinearLayout named lyt_content. An instance
 * comes from either inflate overload, which both end in bind, or from bind on an already inflated
 * view. Lookups happen once in bind, and the fields keep those references for the life of the
 * instance. A missing child makes bind throw a NullPointerException naming its id.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundViewCbrResultDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView fundCbrResultDetail;

  @NonNull
  public final ImageView fundCbrResultIcon;

  @NonNull
  public final FontTextView fundCbrResultTitle;

  /**
   * Holds a LinearLayout; because findChildViewById returns its generic type, a view of another
   * type under this id fails with ClassCastException at the assignment in bind rather than
   * yielding null.
   */
  @NonNull
  public final LinearLayout lytContent;

  private FundViewCbrResultDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView fundCbrResultDetail, @NonNull ImageView fundCbrResultIcon,
      @NonNull FontTextView fundCbrResultTitle, @NonNull LinearLayout lytContent) {
    this.rootView = rootView;
    this.fundCbrResultDetail = fundCbrResultDetail;
    this.fundCbrResultIcon = fundCbrResultIcon;
    this.fundCbrResultTitle = fundCbrResultTitle;
    this.lytContent = lytContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root comes back detached and its layout params are not resolved
   * against any container.
   */
  @NonNull
  public static FundViewCbrResultDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to get matching layout params, then attaches by hand; a true
   * attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static FundViewCbrResultDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_view_cbr_result_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run fund_cbr_result_detail, fund_cbr_result_icon, fund_cbr_result_title, lyt_content;
   * if lyt_content alone is absent, the three views found before it are discarded and the message
   * names lyt_content.
   */
  @NonNull
  public static FundViewCbrResultDetailItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fund_cbr_result_detail;
      FontTextView fundCbrResultDetail = ViewBindings.findChildViewById(rootView, id);
      if (fundCbrResultDetail == null) {
        break missingId;
      }

      id = R.id.fund_cbr_result_icon;
      ImageView fundCbrResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (fundCbrResultIcon == null) {
        break missingId;
      }

      id = R.id.fund_cbr_result_title;
      FontTextView fundCbrResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (fundCbrResultTitle == null) {
        break missingId;
      }

      id = R.id.lyt_content;
      LinearLayout lytContent = ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException, checked only
      // after all four children were found.
      return new FundViewCbrResultDetailItemBinding((ConstraintLayout) rootView,
          fundCbrResultDetail, fundCbrResultIcon, fundCbrResultTitle, lytContent);
    }
    // getResourceName converts the id left from the failed lookup into its readable resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
