/*
 * Binds eight child views of the faq layout resource to typed fields. Callers go through inflate,
 * which builds the tree and may attach it, or call bind directly on an existing tree. bind
 * resolves the ids in a fixed order and constructs the binding only when all eight are found;
 * otherwise it throws, naming the first missing id.
 */
package my.com.dorrevia.transportation.databinding;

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

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

public final class TransportationActivityCardEv2FaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clERefund;

  @NonNull
  public final ConstraintLayout clEv2;

  @NonNull
  public final ImageView ivERefundArrowIcon;

  @NonNull
  public final ImageView ivEv2ArrowIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final CommonTitleView titleBar;

  @NonNull
  public final FontTextView tvERefundTitle;

  @NonNull
  public final FontTextView tvEv2Title;

  /**
   * Private, so instances come only from bind. Keep the parameter order in step with bind's
   * argument list: there are two ConstraintLayouts, two ImageViews and two FontTextViews, and a
   * swap within a pair would still compile.
   */
  private TransportationActivityCardEv2FaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clERefund, @NonNull ConstraintLayout clEv2,
      @NonNull ImageView ivERefundArrowIcon, @NonNull ImageView ivEv2ArrowIcon,
      @NonNull LinearLayout llContent, @NonNull CommonTitleView titleBar,
      @NonNull FontTextView tvERefundTitle, @NonNull FontTextView tvEv2Title) {
    this.rootView = rootView;
    this.clERefund = clERefund;
    this.clEv2 = clEv2;
    this.ivERefundArrowIcon = ivERefundArrowIcon;
    this.ivEv2ArrowIcon = ivEv2ArrowIcon;
    this.llContent = llContent;
    this.titleBar = titleBar;
    this.tvERefundTitle = tvERefundTitle;
    this.tvEv2Title = tvEv2Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationActivityCardEv2FaqBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityCardEv2FaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does it and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.transportation_activity_card_ev2_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationActivityCardEv2FaqBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with its id still in "id".
    int id;
    missingId: {
      // Ids are checked in this order; e.g. if ll_content and title_bar are both missing, the
      // exception names ll_content and later lookups are skipped.
      id = R.id.cl_e_refund;
      // A view of another class under this id throws ClassCastException at this assignment instead
      // of counting as missing.
      ConstraintLayout clERefund = ViewBindings.findChildViewById(rootView, id);
      if (clERefund == null) {
        break missingId;
      }

      id = R.id.cl_ev2;
      ConstraintLayout clEv2 = ViewBindings.findChildViewById(rootView, id);
      if (clEv2 == null) {
        break missingId;
      }

      id = R.id.iv_e_refund_arrow_icon;
      ImageView ivERefundArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivERefundArrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_ev2_arrow_icon;
      ImageView ivEv2ArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEv2ArrowIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_e_refund_title;
      FontTextView tvERefundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvERefundTitle == null) {
        break missingId;
      }

      id = R.id.tv_ev2_title;
      FontTextView tvEv2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvEv2Title == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root itself is cast, so a root that is
      // not a ConstraintLayout fails here with ClassCastException.
      return new TransportationActivityCardEv2FaqBinding((ConstraintLayout) rootView, clERefund,
          clEv2, ivERefundArrowIcon, ivEv2ArrowIcon, llContent, titleBar, tvERefundTitle, tvEv2Title);
    }
    // Turns the failing integer id into its resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
