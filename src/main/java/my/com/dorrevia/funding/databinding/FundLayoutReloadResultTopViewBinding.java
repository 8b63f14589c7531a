/*
 * Binds a layout inflated directly into a caller's parent, giving access to one ImageView and two
 * FontTextViews found under that parent by id. inflate attaches the views to parent and binds
 * parent itself, so getRoot() returns the caller's container. bind throws naming the first missing
 * id, or else returns the binding.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundLayoutReloadResultTopViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final FontTextView tvMsg;

  @NonNull
  public final FontTextView tvTitle;

  private FundLayoutReloadResultTopViewBinding(@NonNull View rootView,
      @NonNull ImageView ivStatus, @NonNull FontTextView tvMsg, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutReloadResultTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent", since the annotation alone does not reject null at run
    // time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are added to parent here, so bind below must search parent to find them.
    inflater.inflate(R.layout.fund_layout_reload_result_top_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FundLayoutReloadResultTopViewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // Checks iv_status, then tv_msg, then tv_title. If both tv_msg and tv_title are missing, the
    // error names tv_msg.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      FontTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so every field in the result is non-null.
      return new FundLayoutReloadResultTopViewBinding(rootView, ivStatus, tvMsg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
