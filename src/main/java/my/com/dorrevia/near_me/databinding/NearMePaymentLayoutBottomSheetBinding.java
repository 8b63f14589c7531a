/*
 * Inflates or wraps the near_me_payment_layout_bottom_sheet layout and keeps typed references to
 * its views, so callers reach each widget through a field instead of repeated id lookups. Both
 * inflate overloads end in bind. bind looks up thirty-three child ids in a fixed order and calls
 * the private constructor only after every lookup has succeeded, so each public field of a
 * returned instance is non-null. A layout whose root is not a LinearLayout, or that lacks any
 * listed id, fails inside bind and never yields a partly filled binding. Instances hold no other
 * state, and every field is final and set once.
 */
package my.com.dorrevia.near_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.view.EmojiRatingBarView;
import my.com.dorrevia.near_me.R;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing this layout, while
 * layout-specific code reads the public view fields directly.
 */
public final class NearMePaymentLayoutBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ImageView ImageAvatar;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final ConstraintLayout clBar;

  /**
   * Kept private and exposed only through getRoot; it is the same object as clLayout, because bind
   * passes the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field has no id lookup: bind stores the root view itself here, so clLayout and getRoot
   * always return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout clLayout;

  @NonNull
  public final ConstraintLayout clRatingComponent;

  @NonNull
  public final RelativeLayout clTopRatingComponent;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout commonTitleView;

  @NonNull
  public final ComposeView cvRatingComponent;

  @NonNull
  public final EmojiRatingBarView emojiRatingBar;

  @NonNull
  public final FontTextView ftComment;

  @NonNull
  public final FontTextView ftExperience;

  @NonNull
  public final FontTextView ftExperienceTime;

  @NonNull
  public final FontTextView ftNaviMerchant;

  @NonNull
  public final FontTextView ftShowPhotos;

  @NonNull
  public final View gapLine1;

  @NonNull
  public final View gapLine2;

  @NonNull
  public final View gapLine3;

  @NonNull
  public final CardView inputCard;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout llExperience;

  @NonNull
  public final LinearLayout llPhotosCount;

  @NonNull
  public final ImageView merchantDown;

  @NonNull
  public final RecyclerView photoRv;

  @NonNull
  public final ComposeView ratingStickView;

  @NonNull
  public final FontTextView reviewCount;

  @NonNull
  public final FontTextView reviewHint;

  @NonNull
  public final SwitchCompat swithAnonymousBtn;

  @NonNull
  public final AppCompatEditText textInputComment;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final FontTextView tvAnonymousContent;

  @NonNull
  public final FontTextView tvAnonymousTitle;

  @NonNull
  public final FontTextView tvPhotosCount;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to get an instance, and bind passes each argument only after
   * checking it is non-null; the constructor itself checks nothing.
   */
  private NearMePaymentLayoutBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ImageAvatar, @NonNull NestedScrollView bottomSheet,
      @NonNull ConstraintLayout clBar, @NonNull LinearLayout clLayout,
      @NonNull ConstraintLayout clRatingComponent, @NonNull RelativeLayout clTopRatingComponent,
      @NonNull ImageView closeBtn, @NonNull LinearLayout commonTitleView,
      @NonNull ComposeView cvRatingComponent, @NonNull EmojiRatingBarView emojiRatingBar,
      @NonNull FontTextView ftComment, @NonNull FontTextView ftExperience,
      @NonNull FontTextView ftExperienceTime, @NonNull FontTextView ftNaviMerchant,
      @NonNull FontTextView ftShowPhotos, @NonNull View gapLine1, @NonNull View gapLine2,
      @NonNull View gapLine3, @NonNull CardView inputCard, @NonNull View line,
      @NonNull ConstraintLayout llExperience, @NonNull LinearLayout llPhotosCount,
      @NonNull ImageView merchantDown, @NonNull RecyclerView photoRv,
      @NonNull ComposeView ratingStickView, @NonNull FontTextView reviewCount,
      @NonNull FontTextView reviewHint, @NonNull SwitchCompat swithAnonymousBtn,
      @NonNull AppCompatEditText textInputComment, @NonNull ConstraintLayout top,
      @NonNull FontTextView tvAnonymousContent, @NonNull FontTextView tvAnonymousTitle,
      @NonNull FontTextView tvPhotosCount, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ImageAvatar = ImageAvatar;
    this.bottomSheet = bottomSheet;
    this.clBar = clBar;
    this.clLayout = clLayout;
    this.clRatingComponent = clRatingComponent;
    this.clTopRatingComponent = clTopRatingComponent;
    this.closeBtn = closeBtn;
    this.commonTitleView = commonTitleView;
    this.cvRatingComponent = cvRatingComponent;
    this.emojiRatingBar = emojiRatingBar;
    this.ftComment = ftComment;
    this.ftExperience = ftExperience;
    this.ftExperienceTime = ftExperienceTime;
    this.ftNaviMerchant = ftNaviMerchant;
    this.ftShowPhotos = ftShowPhotos;
    this.gapLine1 = gapLine1;
    this.gapLine2 = gapLine2;
    this.gapLine3 = gapLine3;
    this.inputCard = inputCard;
    this.line = line;
    this.llExperience = llExperience;
    this.llPhotosCount = llPhotosCount;
    this.merchantDown = merchantDown;
    this.photoRv = photoRv;
    this.ratingStickView = ratingStickView;
    this.reviewCount = reviewCount;
    this.reviewHint = reviewHint;
    this.swithAnonymousBtn = swithAnonymousBtn;
    this.textInputComment = textInputComment;
    this.top = top;
    this.tvAnonymousContent = tvAnonymousContent;
    this.tvAnonymousTitle = tvAnonymousTitle;
    this.tvPhotosCount = tvPhotosCount;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the outermost LinearLayout, the view to attach or set as content; every other field
    // refers to this view or to a view below it.
    return rootView;
  }

  @NonNull
  public static NearMePaymentLayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build layout params from, so the width
    // and height set on the layout's root in XML are not applied until the caller adds the view to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearMePaymentLayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the result is the layout's own top view;
    // passing parent still lets its layout params be built from the XML attributes. Inflating with
    // true would return parent instead, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.near_me_payment_layout_bottom_sheet, parent, false);
    if (attachToParent) {
      // Adding the view by hand keeps the binding rooted at the new view; the call is unguarded,
      // so parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearMePaymentLayoutBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each step assigns id before it searches, so a null result that breaks out leaves id naming
    // exactly that view; checks run in field order, and only the first absent view is reported
    // even when several are missing.
    missingId: {
      id = R.id.ImageAvatar;
      // findChildViewById searches below the root and returns null when nothing has the id, rather
      // than throwing, which lets each step fall through to the shared error after the block.
      ImageView ImageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ImageAvatar == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      // The generic return type casts the found view to the variable's class on assignment, so a
      // view that has this id but is of another class throws ClassCastException instead of
      // reaching the missing-id message.
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.cl_bar;
      ConstraintLayout clBar = ViewBindings.findChildViewById(rootView, id);
      if (clBar == null) {
        break missingId;
      }

      // The root is cast here with no lookup, so a root that is not a LinearLayout throws
      // ClassCastException at this point, before the rating component and later ids are checked.
      LinearLayout clLayout = (LinearLayout) rootView;

      id = R.id.cl_rating_component;
      ConstraintLayout clRatingComponent = ViewBindings.findChildViewById(rootView, id);
      if (clRatingComponent == null) {
        break missingId;
      }

      id = R.id.cl_top_rating_component;
      RelativeLayout clTopRatingComponent = ViewBindings.findChildViewById(rootView, id);
      if (clTopRatingComponent == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.commonTitleView;
      LinearLayout commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.cv_rating_component;
      ComposeView cvRatingComponent = ViewBindings.findChildViewById(rootView, id);
      if (cvRatingComponent == null) {
        break missingId;
      }

      // EmojiRatingBarView is a project view class; as with the other lookups, the view with this
      // id must be an instance of it, or the assignment fails.
      id = R.id.emoji_rating_bar;
      EmojiRatingBarView emojiRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (emojiRatingBar == null) {
        break missingId;
      }

      id = R.id.ft_comment;
      FontTextView ftComment = ViewBindings.findChildViewById(rootView, id);
      if (ftComment == null) {
        break missingId;
      }

      id = R.id.ft_experience;
      FontTextView ftExperience = ViewBindings.findChildViewById(rootView, id);
      if (ftExperience == null) {
        break missingId;
      }

      id = R.id.ft_experience_time;
      FontTextView ftExperienceTime = ViewBindings.findChildViewById(rootView, id);
      if (ftExperienceTime == null) {
        break missingId;
      }

      id = R.id.ftNaviMerchant;
      FontTextView ftNaviMerchant = ViewBindings.findChildViewById(rootView, id);
      if (ftNaviMerchant == null) {
        break missingId;
      }

      id = R.id.ft_show_photos;
      FontTextView ftShowPhotos = ViewBindings.findChildViewById(rootView, id);
      if (ftShowPhotos == null) {
        break missingId;
      }

      id = R.id.gap_line1;
      View gapLine1 = ViewBindings.findChildViewById(rootView, id);
      if (gapLine1 == null) {
        break missingId;
      }

      id = R.id.gap_line2;
      View gapLine2 = ViewBindings.findChildViewById(rootView, id);
      if (gapLine2 == null) {
        break missingId;
      }

      id = R.id.gap_line3;
      View gapLine3 = ViewBindings.findChildViewById(rootView, id);
      if (gapLine3 == null) {
        break missingId;
      }

      id = R.id.inputCard;
      CardView inputCard = ViewBindings.findChildViewById(rootView, id);
      if (inputCard == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_experience;
      ConstraintLayout llExperience = ViewBindings.findChildViewById(rootView, id);
      if (llExperience == null) {
        break missingId;
      }

      id = R.id.ll_photos_count;
      LinearLayout llPhotosCount = ViewBindings.findChildViewById(rootView, id);
      if (llPhotosCount == null) {
        break missingId;
      }

      id = R.id.merchantDown;
      ImageView merchantDown = ViewBindings.findChildViewById(rootView, id);
      if (merchantDown == null) {
        break missingId;
      }

      id = R.id.photo_rv;
      RecyclerView photoRv = ViewBindings.findChildViewById(rootView, id);
      if (photoRv == null) {
        break missingId;
      }

      id = R.id.ratingStickView;
      ComposeView ratingStickView = ViewBindings.findChildViewById(rootView, id);
      if (ratingStickView == null) {
        break missingId;
      }

      id = R.id.reviewCount;
      FontTextView reviewCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.reviewHint;
      FontTextView reviewHint = ViewBindings.findChildViewById(rootView, id);
      if (reviewHint == null) {
        break missingId;
      }

      id = R.id.swith_anonymous_btn;
      SwitchCompat swithAnonymousBtn = ViewBindings.findChildViewById(rootView, id);
      if (swithAnonymousBtn == null) {
        break missingId;
      }

      id = R.id.text_input_comment;
      AppCompatEditText textInputComment = ViewBindings.findChildViewById(rootView, id);
      if (textInputComment == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_anonymous_content;
      FontTextView tvAnonymousContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAnonymousContent == null) {
        break missingId;
      }

      id = R.id.tv_anonymous_title;
      FontTextView tvAnonymousTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnonymousTitle == null) {
        break missingId;
      }

      id = R.id.tv_photos_count;
      FontTextView tvPhotosCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotosCount == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups have returned views; the root is cast again for
      // the constructor's first argument, and clLayout carries the same reference.
      return new NearMePaymentLayoutBottomSheetBinding((LinearLayout) rootView, ImageAvatar,
          bottomSheet, clBar, clLayout, clRatingComponent, clTopRatingComponent, closeBtn,
          commonTitleView, cvRatingComponent, emojiRatingBar, ftComment, ftExperience,
          ftExperienceTime, ftNaviMerchant, ftShowPhotos, gapLine1, gapLine2, gapLine3, inputCard,
          line, llExperience, llPhotosCount, merchantDown, photoRv, ratingStickView, reviewCount,
          reviewHint, swithAnonymousBtn, textInputComment, top, tvAnonymousContent,
          tvAnonymousTitle, tvPhotosCount, viewLine);
    }
    // Reached only through a break, with id set to the first view not found. For example, if
    // ImageAvatar through cl_top_rating_component all exist but closeBtn does not, id becomes
    // R.id.closeBtn, that lookup returns null, and getResourceName gives a name of the form
    // package:id/closeBtn, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind, so callers never
    // receive a binding that is only partly filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
