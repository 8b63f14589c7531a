/*
 * Binds the fragment_cross_border_bank_list layout, rooted in a LinearLayout, to final references
 * for one RecyclerView, two FontTextViews and one plain View. The inflate overloads build the view
 * tree and hand its root to bind. bind finds each child and calls the private constructor only
 * when all of them are present. Otherwise it throws a NullPointerException naming the first
 * missing ID.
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

import my.com.dorrevia.funding.R;

public final class FragmentCrossBorderBankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBank;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final FontTextView tvViewAllBanks;

  @NonNull
  public final View viewDragBg;

  private FragmentCrossBorderBankListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvBank, @NonNull FontTextView tvTitle,
      @NonNull FontTextView tvViewAllBanks, @NonNull View viewDragBg) {
    this.rootView = rootView;
    this.rvBank = rvBank;
    this.tvTitle = tvTitle;
    this.tvViewAllBanks = tvViewAllBanks;
    this.viewDragBg = viewDragBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrossBorderBankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrossBorderBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below instead of by the inflater, so the returned view is always the
    // inflated root and never parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_cross_border_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrossBorderBankListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // id is set before each search, so after a break it holds the child that was not found.
    missingId: {
      id = R.id.rv_bank;
      RecyclerView rvBank = ViewBindings.findChildViewById(rootView, id);
      if (rvBank == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_all_banks;
      FontTextView tvViewAllBanks = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllBanks == null) {
        break missingId;
      }

      id = R.id.view_drag_bg;
      View viewDragBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDragBg == null) {
        break missingId;
      }

      // The cast happens only after every child was found. A root that is not a LinearLayout then
      // fails with ClassCastException, not with the missing-view message.
      return new FragmentCrossBorderBankListBinding((LinearLayout) rootView, rvBank, tvTitle,
          tvViewAllBanks, viewDragBg);
    }
    // For example, if both tv_title and view_drag_bg are absent, the search stops at tv_title, and
    // only that resource name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
