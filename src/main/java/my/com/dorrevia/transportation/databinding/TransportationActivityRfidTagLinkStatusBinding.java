/*
 * Holds direct references to the views of the transportation_activity_rfid_tag_link_status layout,
 * so screen code can use them without repeated id lookups. Both inflate overloads build the view
 * tree and hand its root to bind. bind finds each required child by id and calls the private
 * constructor only when every lookup succeeds; the constructor stores each view in a final field.
 * A caller that already has an inflated tree can call bind directly, and getRoot returns the top
 * ConstraintLayout.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.transportation.R;

public final class TransportationActivityRfidTagLinkStatusBinding implements ViewBinding {
  /**
   * The top view of the layout, exposed only through getRoot; bind casts the view it is given to
   * ConstraintLayout, so this field never holds another view type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnViewStatus;

  /**
   * Declared as LinearLayout, and bind assigns the lookup result to that type, so the view under
   * this id in the layout must be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout clContainSeparator;

  @NonNull
  public final ConstraintLayout clContainStep2;

  @NonNull
  public final ConstraintLayout clContainStep3;

  @NonNull
  public final ConstraintLayout clContainStep4;

  @NonNull
  public final ConstraintLayout clWarningStep2;

  @NonNull
  public final ConstraintLayout clWarningStep3;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final CardView cvStep1;

  @NonNull
  public final CardView cvStep2;

  @NonNull
  public final CardView cvStep3;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ImageView ivPending;

  @NonNull
  public final ImageView ivStep1Icon;

  @NonNull
  public final ImageView ivStep2Icon;

  @NonNull
  public final ImageView ivStep2Warning;

  @NonNull
  public final ImageView ivStep3Icon;

  @NonNull
  public final ImageView ivStep3Warning;

  @NonNull
  public final ImageView ivStep4Icon;

  @NonNull
  public final Space space;

  @NonNull
  public final FontTextView tvSeparator;

  @NonNull
  public final FontTextView tvStep1Label;

  @NonNull
  public final FontTextView tvStep1Subtitle;

  @NonNull
  public final FontTextView tvStep1Title;

  @NonNull
  public final FontTextView tvStep2Label;

  @NonNull
  public final FontTextView tvStep2Subtitle;

  @NonNull
  public final FontTextView tvStep2Title;

  @NonNull
  public final FontTextView tvStep2Warning;

  @NonNull
  public final FontTextView tvStep3Label;

  @NonNull
  public final FontTextView tvStep3Subtitle;

  @NonNull
  public final FontTextView tvStep3Warning;

  @NonNull
  public final FontTextView tvStep4Label;

  @NonNull
  public final FontTextView tvStep4Subtitle;

  @NonNull
  public final FontTextView tvSubtitle;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Private so that instances come only from bind, which passes views it has already found. The
   * argument list at the return in bind must follow this parameter order exactly, because many
   * parameters share a type and a swap between them would still compile.
   */
  private TransportationActivityRfidTagLinkStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnViewStatus, @NonNull LinearLayout clContainSeparator,
      @NonNull ConstraintLayout clContainStep2, @NonNull ConstraintLayout clContainStep3,
      @NonNull ConstraintLayout clContainStep4, @NonNull ConstraintLayout clWarningStep2,
      @NonNull ConstraintLayout clWarningStep3, @NonNull NestedScrollView content,
      @NonNull CardView cvStep1, @NonNull CardView cvStep2, @NonNull CardView cvStep3,
      @NonNull ConstraintLayout footer, @NonNull ImageView ivPending,
      @NonNull ImageView ivStep1Icon, @NonNull ImageView ivStep2Icon,
      @NonNull ImageView ivStep2Warning, @NonNull ImageView ivStep3Icon,
      @NonNull ImageView ivStep3Warning, @NonNull ImageView ivStep4Icon, @NonNull Space space,
      @NonNull FontTextView tvSeparator, @NonNull FontTextView tvStep1Label,
      @NonNull FontTextView tvStep1Subtitle, @NonNull FontTextView tvStep1Title,
      @NonNull FontTextView tvStep2Label, @NonNull FontTextView tvStep2Subtitle,
      @NonNull FontTextView tvStep2Title, @NonNull FontTextView tvStep2Warning,
      @NonNull FontTextView tvStep3Label, @NonNull FontTextView tvStep3Subtitle,
      @NonNull FontTextView tvStep3Warning, @NonNull FontTextView tvStep4Label,
      @NonNull FontTextView tvStep4Subtitle, @NonNull FontTextView tvSubtitle,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btnViewStatus = btnViewStatus;
    this.clContainSeparator = clContainSeparator;
    this.clContainStep2 = clContainStep2;
    this.clContainStep3 = clContainStep3;
    this.clContainStep4 = clContainStep4;
    this.clWarningStep2 = clWarningStep2;
    this.clWarningStep3 = clWarningStep3;
    this.content = content;
    this.cvStep1 = cvStep1;
    this.cvStep2 = cvStep2;
    this.cvStep3 = cvStep3;
    this.footer = footer;
    this.ivPending = ivPending;
    this.ivStep1Icon = ivStep1Icon;
    this.ivStep2Icon = ivStep2Icon;
    this.ivStep2Warning = ivStep2Warning;
    this.ivStep3Icon = ivStep3Icon;
    this.ivStep3Warning = ivStep3Warning;
    this.ivStep4Icon = ivStep4Icon;
    this.space = space;
    this.tvSeparator = tvSeparator;
    this.tvStep1Label = tvStep1Label;
    this.tvStep1Subtitle = tvStep1Subtitle;
    this.tvStep1Title = tvStep1Title;
    this.tvStep2Label = tvStep2Label;
    this.tvStep2Subtitle = tvStep2Subtitle;
    this.tvStep2Title = tvStep2Title;
    this.tvStep2Warning = tvStep2Warning;
    this.tvStep3Label = tvStep3Label;
    this.tvStep3Subtitle = tvStep3Subtitle;
    this.tvStep3Warning = tvStep3Warning;
    this.tvStep4Label = tvStep4Label;
    this.tvStep4Subtitle = tvStep4Subtitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root on every call: the inflated layout root for inflate results, or the view
   * that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static TransportationActivityRfidTagLinkStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout parameters for the root from that container,
   * while the literal false keeps it from attaching. bind therefore always receives the layout's
   * own root, not the parent.
   */
  @NonNull
  public static TransportationActivityRfidTagLinkStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transportation_activity_rfid_tag_link_status, parent, false);
    if (attachToParent) {
      // Attaching is done here only when asked; with attachToParent true, parent must be non-null
      // or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding with every field set or throws, so no caller ever sees a partly
   * filled binding.
   */
  @NonNull
  public static TransportationActivityRfidTagLinkStatusBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it holding the id that failed.
      // For example, if cl_warning_step2 is absent, the first five lookups succeed and the error
      // names cl_warning_step2, even if later views are also missing.
      id = R.id.btn_view_status;
      // The result is assigned to the declared type, so a view of a different class under this id
      // throws ClassCastException here rather than yielding null.
      TButton btnViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnViewStatus == null) {
        break missingId;
      }

      id = R.id.cl_contain_separator;
      LinearLayout clContainSeparator = ViewBindings.findChildViewById(rootView, id);
      if (clContainSeparator == null) {
        break missingId;
      }

      id = R.id.cl_contain_step2;
      ConstraintLayout clContainStep2 = ViewBindings.findChildViewById(rootView, id);
      if (clContainStep2 == null) {
        break missingId;
      }

      id = R.id.cl_contain_step3;
      ConstraintLayout clContainStep3 = ViewBindings.findChildViewById(rootView, id);
      if (clContainStep3 == null) {
        break missingId;
      }

      id = R.id.cl_contain_step4;
      ConstraintLayout clContainStep4 = ViewBindings.findChildViewById(rootView, id);
      if (clContainStep4 == null) {
        break missingId;
      }

      id = R.id.cl_warning_step2;
      ConstraintLayout clWarningStep2 = ViewBindings.findChildViewById(rootView, id);
      if (clWarningStep2 == null) {
        break missingId;
      }

      id = R.id.cl_warning_step3;
      ConstraintLayout clWarningStep3 = ViewBindings.findChildViewById(rootView, id);
      if (clWarningStep3 == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cv_step1;
      CardView cvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (cvStep1 == null) {
        break missingId;
      }

      id = R.id.cv_step2;
      CardView cvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (cvStep2 == null) {
        break missingId;
      }

      id = R.id.cv_step3;
      CardView cvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (cvStep3 == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.iv_pending;
      ImageView ivPending = ViewBindings.findChildViewById(rootView, id);
      if (ivPending == null) {
        break missingId;
      }

      id = R.id.iv_step1_icon;
      ImageView ivStep1Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivStep1Icon == null) {
        break missingId;
      }

      id = R.id.iv_step2_icon;
      ImageView ivStep2Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivStep2Icon == null) {
        break missingId;
      }

      id = R.id.iv_step2_warning;
      ImageView ivStep2Warning = ViewBindings.findChildViewById(rootView, id);
      if (ivStep2Warning == null) {
        break missingId;
      }

      id = R.id.iv_step3_icon;
      ImageView ivStep3Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivStep3Icon == null) {
        break missingId;
      }

      id = R.id.iv_step3_warning;
      ImageView ivStep3Warning = ViewBindings.findChildViewById(rootView, id);
      if (ivStep3Warning == null) {
        break missingId;
      }

      id = R.id.iv_step4_icon;
      ImageView ivStep4Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivStep4Icon == null) {
        break missingId;
      }

      // Even this Space, which draws nothing, is required: if the layout drops it, bind throws
      // instead of leaving the field null.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_separator;
      FontTextView tvSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparator == null) {
        break missingId;
      }

      id = R.id.tv_step1_label;
      FontTextView tvStep1Label = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Label == null) {
        break missingId;
      }

      id = R.id.tv_step1_subtitle;
      FontTextView tvStep1Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Subtitle == null) {
        break missingId;
      }

      id = R.id.tv_step1_title;
      FontTextView tvStep1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Title == null) {
        break missingId;
      }

      id = R.id.tv_step2_label;
      FontTextView tvStep2Label = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Label == null) {
        break missingId;
      }

      id = R.id.tv_step2_subtitle;
      FontTextView tvStep2Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Subtitle == null) {
        break missingId;
      }

      id = R.id.tv_step2_title;
      FontTextView tvStep2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Title == null) {
        break missingId;
      }

      id = R.id.tv_step2_warning;
      FontTextView tvStep2Warning = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Warning == null) {
        break missingId;
      }

      id = R.id.tv_step3_label;
      FontTextView tvStep3Label = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Label == null) {
        break missingId;
      }

      id = R.id.tv_step3_subtitle;
      FontTextView tvStep3Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Subtitle == null) {
        break missingId;
      }

      id = R.id.tv_step3_warning;
      FontTextView tvStep3Warning = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Warning == null) {
        break missingId;
      }

      id = R.id.tv_step4_label;
      FontTextView tvStep4Label = ViewBindings.findChildViewById(rootView, id);
      if (tvStep4Label == null) {
        break missingId;
      }

      id = R.id.tv_step4_subtitle;
      FontTextView tvStep4Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStep4Subtitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      FontTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Last of the 35 child lookups; getting past this check means every field argument below is
      // non-null.
      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all children were found, so a root of the wrong type that still
      // contains every child fails here with ClassCastException.
      return new TransportationActivityRfidTagLinkStatusBinding((ConstraintLayout) rootView,
          btnViewStatus, clContainSeparator, clContainStep2, clContainStep3, clContainStep4,
          clWarningStep2, clWarningStep3, content, cvStep1, cvStep2, cvStep3, footer, ivPending,
          ivStep1Icon, ivStep2Icon, ivStep2Warning, ivStep3Icon, ivStep3Warning, ivStep4Icon, space,
          tvSeparator, tvStep1Label, tvStep1Subtitle, tvStep1Title, tvStep2Label, tvStep2Subtitle,
          tvStep2Title, tvStep2Warning, tvStep3Label, tvStep3Subtitle, tvStep3Warning, tvStep4Label,
          tvStep4Subtitle, tvSubtitle, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and throws Resources.NotFoundException instead if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, which keeps the @NonNull contract of bind and of the
    // inflate methods that return its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
