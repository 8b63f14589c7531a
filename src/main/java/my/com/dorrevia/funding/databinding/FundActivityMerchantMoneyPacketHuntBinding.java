/*
 * Binds the fund_activity_merchant_money_packet_hunt layout to a title view, a LinearLayout
 * header, a RecyclerView and a SmartRefreshLayout. inflate inflates the layout and hands the root
 * to bind. bind searches for the four IDs in the order the fields are declared and calls the
 * private constructor only when every search returns a view. A missing view stops the search at
 * once and is reported by resource name in a NullPointerException, so a returned instance never
 * holds a null field.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundActivityMerchantMoneyPacketHuntBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView ctvTitleLayout;

  @NonNull
  public final LinearLayout llRefreshHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FundActivityMerchantMoneyPacketHuntBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView ctvTitleLayout, @NonNull LinearLayout llRefreshHeader,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.ctvTitleLayout = ctvTitleLayout;
    this.llRefreshHeader = llRefreshHeader;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityMerchantMoneyPacketHuntBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityMerchantMoneyPacketHuntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added with addView rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.fund_activity_merchant_money_packet_hunt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityMerchantMoneyPacketHuntBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ctv_title_layout;
      CommonTitleView ctvTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitleLayout == null) {
        break missingId;
      }

      id = R.id.ll_refresh_header;
      LinearLayout llRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshHeader == null) {
        break missingId;
      }

      // R.id.recycler_view is the same ID used by FundActivityEditReloadAmountBinding. The search
      // is scoped to rootView, so each layout resolves it to its own RecyclerView.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new FundActivityMerchantMoneyPacketHuntBinding((ConstraintLayout) rootView,
          ctvTitleLayout, llRefreshHeader, recyclerView, smartRefreshLayout);
    }
    // For example, with smart_refresh_layout missing, the first three lookups succeed, id ends as
    // R.id.smart_refresh_layout, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
