/*
 * Binds the fund_activity_edit_reload_amount layout, whose root is a LinearLayout, to four typed
 * view fields. inflate inflates the layout and passes the root to bind, which looks up
 * recycler_view, reload_amount, reload_title and title in that order. The first one missing ends
 * the search, and bind throws a NullPointerException naming its resource. Only when all four are
 * found does bind call the private constructor, so every field of a returned instance is non-null.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.reload.common.ui.FundTNGDInputView;

public final class FundActivityEditReloadAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FundTNGDInputView reloadAmount;

  @NonNull
  public final FontTextView reloadTitle;

  @NonNull
  public final CommonTitleView title;

  private FundActivityEditReloadAmountBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull FundTNGDInputView reloadAmount,
      @NonNull FontTextView reloadTitle, @NonNull CommonTitleView title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.reloadAmount = reloadAmount;
    this.reloadTitle = reloadTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityEditReloadAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityEditReloadAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to the parent is done by hand with addView rather than by the inflater. Passing
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fund_activity_edit_reload_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityEditReloadAmountBinding bind(@NonNull View rootView) {
    int id;
    // This is the break target. id keeps the last ID tried, so the code after the block can report
    // exactly which view was missing.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reload_amount;
      FundTNGDInputView reloadAmount = ViewBindings.findChildViewById(rootView, id);
      if (reloadAmount == null) {
        break missingId;
      }

      id = R.id.reload_title;
      FontTextView reloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (reloadTitle == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to LinearLayout throws a ClassCastException if bind is given a view of another
      // type.
      return new FundActivityEditReloadAmountBinding((LinearLayout) rootView, recyclerView,
          reloadAmount, reloadTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
