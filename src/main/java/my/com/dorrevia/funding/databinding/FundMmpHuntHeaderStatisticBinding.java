/*
 * Binds the hunt header statistic layout: title, question and answer texts, a money text,
 * background and arrow images, a question row, an answer container, a bottom spacer and a shimmer
 * loading container. bind finds all ten children by id in a fixed order, stopping at the first
 * miss and throwing with its resource name. Only when all are found does it pass them, root first,
 * to the private constructor in the same order. Callers get the views through the public final
 * fields and the ConstraintLayout root through getRoot.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundMmpHuntHeaderStatisticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container found by its own id, apart from ftvMmpHuntHeaderAnswer; both are exposed, so a
   * caller can act on the container and the text separately.
   */
  @NonNull
  public final ConstraintLayout clMmpHuntHeaderAnswer;

  @NonNull
  public final FontTextView ftvMmpHuntHeaderAnswer;

  @NonNull
  public final FontTextView ftvMmpHuntHeaderQuestion;

  @NonNull
  public final FontTextView ftvMmpHuntHeaderTitle;

  /**
   * Declared as AppCompatTextView rather than FontTextView, unlike the other ftv fields, and the
   * lookup below is typed the same way.
   */
  @NonNull
  public final AppCompatTextView ftvStatisticMoneyView;

  @NonNull
  public final ImageView ivHuntHeaderBg;

  @NonNull
  public final ImageView ivHuntHeaderQuestionArrow;

  @NonNull
  public final LinearLayout llHuntHeaderQuestion;

  /**
   * A plain View, so only View-level calls such as visibility or layout params apply to it.
   */
  @NonNull
  public final View marginBottom;

  /**
   * ShimmerFrameLayout from the Facebook shimmer library, typed exactly so callers can drive its
   * shimmer without casting.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerStatsLoading;

  /**
   * Parameter order must match the argument order in bind. Several parameters share a type, so a
   * swap would still compile but wire the wrong views.
   */
  private FundMmpHuntHeaderStatisticBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMmpHuntHeaderAnswer, @NonNull FontTextView ftvMmpHuntHeaderAnswer,
      @NonNull FontTextView ftvMmpHuntHeaderQuestion,
      @NonNull FontTextView ftvMmpHuntHeaderTitle,
      @NonNull AppCompatTextView ftvStatisticMoneyView, @NonNull ImageView ivHuntHeaderBg,
      @NonNull ImageView ivHuntHeaderQuestionArrow, @NonNull LinearLayout llHuntHeaderQuestion,
      @NonNull View marginBottom, @NonNull ShimmerFrameLayout shimmerStatsLoading) {
    this.rootView = rootView;
    this.clMmpHuntHeaderAnswer = clMmpHuntHeaderAnswer;
    this.ftvMmpHuntHeaderAnswer = ftvMmpHuntHeaderAnswer;
    this.ftvMmpHuntHeaderQuestion = ftvMmpHuntHeaderQuestion;
    this.ftvMmpHuntHeaderTitle = ftvMmpHuntHeaderTitle;
    this.ftvStatisticMoneyView = ftvStatisticMoneyView;
    this.ivHuntHeaderBg = ivHuntHeaderBg;
    this.ivHuntHeaderQuestionArrow = ivHuntHeaderQuestionArrow;
    this.llHuntHeaderQuestion = llHuntHeaderQuestion;
    this.marginBottom = marginBottom;
    this.shimmerStatsLoading = shimmerStatsLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundMmpHuntHeaderStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundMmpHuntHeaderStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflate call so the inflated view comes back for bind. When
    // attachToParent is true the view is added to the parent below, so the parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fund_mmp_hunt_header_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundMmpHuntHeaderStatisticBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // With ten lookups, a layout missing several of these ids reports only the first in this
    // order, for example cl_mmp_hunt_header_answer before shimmer_stats_loading.
    missingId: {
      id = R.id.cl_mmp_hunt_header_answer;
      ConstraintLayout clMmpHuntHeaderAnswer = ViewBindings.findChildViewById(rootView, id);
      if (clMmpHuntHeaderAnswer == null) {
        break missingId;
      }

      id = R.id.ftv_mmp_hunt_header_answer;
      FontTextView ftvMmpHuntHeaderAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ftvMmpHuntHeaderAnswer == null) {
        break missingId;
      }

      id = R.id.ftv_mmp_hunt_header_question;
      FontTextView ftvMmpHuntHeaderQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ftvMmpHuntHeaderQuestion == null) {
        break missingId;
      }

      id = R.id.ftv_mmp_hunt_header_title;
      FontTextView ftvMmpHuntHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvMmpHuntHeaderTitle == null) {
        break missingId;
      }

      id = R.id.ftv_statistic_money_view;
      // The generic lookup takes the AppCompatTextView type from this declaration, so a view of
      // another class under this id fails here with ClassCastException.
      AppCompatTextView ftvStatisticMoneyView = ViewBindings.findChildViewById(rootView, id);
      if (ftvStatisticMoneyView == null) {
        break missingId;
      }

      id = R.id.iv_hunt_header_bg;
      ImageView ivHuntHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHuntHeaderBg == null) {
        break missingId;
      }

      id = R.id.iv_hunt_header_question_arrow;
      ImageView ivHuntHeaderQuestionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHuntHeaderQuestionArrow == null) {
        break missingId;
      }

      id = R.id.ll_hunt_header_question;
      LinearLayout llHuntHeaderQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llHuntHeaderQuestion == null) {
        break missingId;
      }

      id = R.id.margin_bottom;
      View marginBottom = ViewBindings.findChildViewById(rootView, id);
      if (marginBottom == null) {
        break missingId;
      }

      id = R.id.shimmer_stats_loading;
      ShimmerFrameLayout shimmerStatsLoading = ViewBindings.findChildViewById(rootView, id);
      if (shimmerStatsLoading == null) {
        break missingId;
      }

      return new FundMmpHuntHeaderStatisticBinding((ConstraintLayout) rootView,
          clMmpHuntHeaderAnswer, ftvMmpHuntHeaderAnswer, ftvMmpHuntHeaderQuestion,
          ftvMmpHuntHeaderTitle, ftvStatisticMoneyView, ivHuntHeaderBg, ivHuntHeaderQuestionArrow,
          llHuntHeaderQuestion, marginBottom, shimmerStatsLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
