/*
 * Holds typed references to a LinearLayout root and the image, layout and FontTextView children of
 * transportation_layout_rfid_fuel_how_to, grouped by id into steps one to four and a set of
 * step-four sub-panels. Both inflate overloads load that layout and pass its root to bind, which
 * checks each required child in a fixed order and constructs the binding only once every one is
 * present. The root is stored twice, as rootView and as containerHowto, because bind uses the root
 * view itself for that field instead of searching for it. No field changes after construction, so
 * the references stay tied to the one inflated tree.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.transportation.R;

/**
 * Implements ViewBinding so generic code can reach the layout through getRoot without knowing the
 * concrete child views.
 */
public final class TransportationLayoutRfidFuelHowToBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind casts the root to LinearLayout and passes it here, so containerHowto
   * and getRoot() return the same object, and a change to the root's children made through one is
   * seen through the other.
   */
  @NonNull
  public final LinearLayout containerHowto;

  /**
   * The ImageViews below come from the iv_ ids and are checked in the order they are declared
   * here; a missing one is reported before any of the layouts or text views that follow it.
   */
  @NonNull
  public final ImageView ivCheckmark;

  @NonNull
  public final ImageView ivCheckmark2;

  @NonNull
  public final ImageView ivCheckmark3;

  @NonNull
  public final ImageView ivOrderIcon;

  /**
   * The iv_step4_ images are separate fields from the step-four containers further down, so each
   * must exist under its own id even when its container is present.
   */
  @NonNull
  public final ImageView ivStep4Begin;

  @NonNull
  public final ImageView ivStep4Complete;

  @NonNull
  public final ImageView ivStep4Reserving;

  @NonNull
  public final ImageView ivStepsArrow1;

  @NonNull
  public final ImageView ivStepsArrow2;

  /**
   * Both ll_step4_ containers are required; if either is absent, bind fails even when every image
   * above was found.
   */
  @NonNull
  public final LinearLayout llStep4Begin;

  @NonNull
  public final LinearLayout llStep4Reserving;

  /**
   * RelativeLayouts for the rl_ ids; rl_step_1 through rl_step_4 and rl_step4_content are separate
   * lookups, so each must exist under its own id in the layout.
   */
  @NonNull
  public final RelativeLayout rlBeginFuelling;

  @NonNull
  public final RelativeLayout rlFuellingComplete;

  @NonNull
  public final RelativeLayout rlReservingPump;

  @NonNull
  public final RelativeLayout rlStep1;

  @NonNull
  public final RelativeLayout rlStep2;

  @NonNull
  public final RelativeLayout rlStep3;

  @NonNull
  public final RelativeLayout rlStep4;

  @NonNull
  public final RelativeLayout rlStep4Content;

  /**
   * FontTextViews for the tv_ ids, one field per id. Each of steps one to three has a title, a
   * subtitle and a content view. Step four has a title and a subtitle plus three more title and
   * subtitle pairs for its sub-panels.
   */
  @NonNull
  public final FontTextView tvHowtoSubtitle;

  @NonNull
  public final FontTextView tvStep1Content;

  @NonNull
  public final FontTextView tvStep1Subtitle;

  @NonNull
  public final FontTextView tvStep1Title;

  @NonNull
  public final FontTextView tvStep2Content;

  @NonNull
  public final FontTextView tvStep2Subtitle;

  @NonNull
  public final FontTextView tvStep2Title;

  @NonNull
  public final FontTextView tvStep3Content;

  @NonNull
  public final FontTextView tvStep3Subtitle;

  @NonNull
  public final FontTextView tvStep3Title;

  @NonNull
  public final FontTextView tvStep4BeginFuellingSubtitle;

  @NonNull
  public final FontTextView tvStep4BeginFuellingTitle;

  @NonNull
  public final FontTextView tvStep4FuellingCompleteSubtitle;

  @NonNull
  public final FontTextView tvStep4FuellingCompleteTitle;

  @NonNull
  public final FontTextView tvStep4ReserveSubtitle;

  @NonNull
  public final FontTextView tvStep4ReserveTitle;

  @NonNull
  public final FontTextView tvStep4Subtitle;

  @NonNull
  public final FontTextView tvStep4Title;

  private TransportationLayoutRfidFuelHowToBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerHowto, @NonNull ImageView ivCheckmark,
      @NonNull ImageView ivCheckmark2, @NonNull ImageView ivCheckmark3,
      @NonNull ImageView ivOrderIcon, @NonNull ImageView ivStep4Begin,
      @NonNull ImageView ivStep4Complete, @NonNull ImageView ivStep4Reserving,
      @NonNull ImageView ivStepsArrow1, @NonNull ImageView ivStepsArrow2,
      @NonNull LinearLayout llStep4Begin, @NonNull LinearLayout llStep4Reserving,
      @NonNull RelativeLayout rlBeginFuelling, @NonNull RelativeLayout rlFuellingComplete,
      @NonNull RelativeLayout rlReservingPump, @NonNull RelativeLayout rlStep1,
      @NonNull RelativeLayout rlStep2, @NonNull RelativeLayout rlStep3,
      @NonNull RelativeLayout rlStep4, @NonNull RelativeLayout rlStep4Content,
      @NonNull FontTextView tvHowtoSubtitle, @NonNull FontTextView tvStep1Content,
      @NonNull FontTextView tvStep1Subtitle, @NonNull FontTextView tvStep1Title,
      @NonNull FontTextView tvStep2Content, @NonNull FontTextView tvStep2Subtitle,
      @NonNull FontTextView tvStep2Title, @NonNull FontTextView tvStep3Content,
      @NonNull FontTextView tvStep3Subtitle, @NonNull FontTextView tvStep3Title,
      @NonNull FontTextView tvStep4BeginFuellingSubtitle,
      @NonNull FontTextView tvStep4BeginFuellingTitle,
      @NonNull FontTextView tvStep4FuellingCompleteSubtitle,
      @NonNull FontTextView tvStep4FuellingCompleteTitle,
      @NonNull FontTextView tvStep4ReserveSubtitle, @NonNull FontTextView tvStep4ReserveTitle,
      @NonNull FontTextView tvStep4Subtitle, @NonNull FontTextView tvStep4Title) {
    this.rootView = rootView;
    this.containerHowto = containerHowto;
    this.ivCheckmark = ivCheckmark;
    this.ivCheckmark2 = ivCheckmark2;
    this.ivCheckmark3 = ivCheckmark3;
    this.ivOrderIcon = ivOrderIcon;
    this.ivStep4Begin = ivStep4Begin;
    this.ivStep4Complete = ivStep4Complete;
    this.ivStep4Reserving = ivStep4Reserving;
    this.ivStepsArrow1 = ivStepsArrow1;
    this.ivStepsArrow2 = ivStepsArrow2;
    this.llStep4Begin = llStep4Begin;
    this.llStep4Reserving = llStep4Reserving;
    this.rlBeginFuelling = rlBeginFuelling;
    this.rlFuellingComplete = rlFuellingComplete;
    this.rlReservingPump = rlReservingPump;
    this.rlStep1 = rlStep1;
    this.rlStep2 = rlStep2;
    this.rlStep3 = rlStep3;
    this.rlStep4 = rlStep4;
    this.rlStep4Content = rlStep4Content;
    this.tvHowtoSubtitle = tvHowtoSubtitle;
    this.tvStep1Content = tvStep1Content;
    this.tvStep1Subtitle = tvStep1Subtitle;
    this.tvStep1Title = tvStep1Title;
    this.tvStep2Content = tvStep2Content;
    this.tvStep2Subtitle = tvStep2Subtitle;
    this.tvStep2Title = tvStep2Title;
    this.tvStep3Content = tvStep3Content;
    this.tvStep3Subtitle = tvStep3Subtitle;
    this.tvStep3Title = tvStep3Title;
    this.tvStep4BeginFuellingSubtitle = tvStep4BeginFuellingSubtitle;
    this.tvStep4BeginFuellingTitle = tvStep4BeginFuellingTitle;
    this.tvStep4FuellingCompleteSubtitle = tvStep4FuellingCompleteSubtitle;
    this.tvStep4FuellingCompleteTitle = tvStep4FuellingCompleteTitle;
    this.tvStep4ReserveSubtitle = tvStep4ReserveSubtitle;
    this.tvStep4ReserveTitle = tvStep4ReserveTitle;
    this.tvStep4Subtitle = tvStep4Subtitle;
    this.tvStep4Title = tvStep4Title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationLayoutRfidFuelHowToBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment: the root is returned loose, and the inflater has no parent
    // from which to build its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationLayoutRfidFuelHowToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; with false here the inflater returns the layout's own root,
    // which is what bind needs, and the manual addView then attaches it. Calling with
    // attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.transportation_layout_rfid_fuel_how_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationLayoutRfidFuelHowToBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Label for the failure path: each break jumps past the return to the lines that turn the
    // current id into a message. Because id is reassigned before every lookup, it always names the
    // view whose lookup broke out.
    missingId: {
      // The root is used directly and needs no null check, but the cast throws ClassCastException
      // if the inflated root is not a LinearLayout, before any child is searched.
      LinearLayout containerHowto = (LinearLayout) rootView;

      // Each lookup searches under rootView for one id and casts the result; a view found under
      // the id but of another class raises ClassCastException instead of the missing-view message.
      id = R.id.iv_checkmark;
      ImageView ivCheckmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheckmark == null) {
        break missingId;
      }

      id = R.id.iv_checkmark2;
      ImageView ivCheckmark2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheckmark2 == null) {
        break missingId;
      }

      id = R.id.iv_checkmark3;
      ImageView ivCheckmark3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheckmark3 == null) {
        break missingId;
      }

      id = R.id.iv_order_icon;
      ImageView ivOrderIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOrderIcon == null) {
        break missingId;
      }

      id = R.id.iv_step4_begin;
      ImageView ivStep4Begin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStep4Begin == null) {
        break missingId;
      }

      id = R.id.iv_step4_complete;
      ImageView ivStep4Complete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStep4Complete == null) {
        break missingId;
      }

      id = R.id.iv_step4_reserving;
      ImageView ivStep4Reserving = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStep4Reserving == null) {
        break missingId;
      }

      id = R.id.iv_steps_arrow1;
      ImageView ivStepsArrow1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStepsArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_steps_arrow2;
      ImageView ivStepsArrow2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStepsArrow2 == null) {
        break missingId;
      }

      id = R.id.ll_step4_begin;
      LinearLayout llStep4Begin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStep4Begin == null) {
        break missingId;
      }

      id = R.id.ll_step4_reserving;
      LinearLayout llStep4Reserving = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStep4Reserving == null) {
        break missingId;
      }

      // The three step-four sub-panel containers are looked up before the numbered step
      // containers, so a layout missing both kinds reports rl_begin_fuelling first.
      id = R.id.rl_begin_fuelling;
      RelativeLayout rlBeginFuelling = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBeginFuelling == null) {
        break missingId;
      }

      id = R.id.rl_fuelling_complete;
      RelativeLayout rlFuellingComplete = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFuellingComplete == null) {
        break missingId;
      }

      id = R.id.rl_reserving_pump;
      RelativeLayout rlReservingPump = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlReservingPump == null) {
        break missingId;
      }

      // The four numbered step containers are checked in order; if rl_step_1 and rl_step_3 were
      // both missing, only rl_step_1 would be reported, since the first break ends the search.
      id = R.id.rl_step_1;
      RelativeLayout rlStep1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlStep1 == null) {
        break missingId;
      }

      id = R.id.rl_step_2;
      RelativeLayout rlStep2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlStep2 == null) {
        break missingId;
      }

      id = R.id.rl_step_3;
      RelativeLayout rlStep3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlStep3 == null) {
        break missingId;
      }

      id = R.id.rl_step_4;
      RelativeLayout rlStep4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlStep4 == null) {
        break missingId;
      }

      id = R.id.rl_step4_content;
      RelativeLayout rlStep4Content = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlStep4Content == null) {
        break missingId;
      }

      // Text views are searched only after every image and layout above was found, so an error
      // naming a tv_ id means all earlier ids resolved.
      id = R.id.tv_howto_subtitle;
      FontTextView tvHowtoSubtitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHowtoSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_step_1_content;
      FontTextView tvStep1Content = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Content == null) {
        break missingId;
      }

      id = R.id.tv_step_1_subtitle;
      FontTextView tvStep1Subtitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Subtitle == null) {
        break missingId;
      }

      id = R.id.tv_step_1_title;
      FontTextView tvStep1Title = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Title == null) {
        break missingId;
      }

      id = R.id.tv_step_2_content;
      FontTextView tvStep2Content = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Content == null) {
        break missingId;
      }

      id = R.id.tv_step_2_subtitle;
      FontTextView tvStep2Subtitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Subtitle == null) {
        break missingId;
      }

      id = R.id.tv_step_2_title;
      FontTextView tvStep2Title = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Title == null) {
        break missingId;
      }

      id = R.id.tv_step_3_content;
      FontTextView tvStep3Content = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Content == null) {
        break missingId;
      }

      id = R.id.tv_step_3_subtitle;
      FontTextView tvStep3Subtitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Subtitle == null) {
        break missingId;
      }

      id = R.id.tv_step_3_title;
      FontTextView tvStep3Title = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Title == null) {
        break missingId;
      }

      // The step-four sub-panel texts are looked up subtitle first, then title, matching the field
      // order; as elsewhere, the order only decides which id a failure names, not the result on
      // success.
      id = R.id.tv_step_4_begin_fuelling_subtitle;
      FontTextView tvStep4BeginFuellingSubtitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep4BeginFuellingSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_step_4_begin_fuelling_title;
      FontTextView tvStep4BeginFuellingTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep4BeginFuellingTitle == null) {
        break missingId;
      }

      id = R.id.tv_step_4_fuelling_complete_subtitle;
      FontTextView tvStep4FuellingCompleteSubtitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep4FuellingCompleteSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_step_4_fuelling_complete_title;
      FontTextView tvStep4FuellingCompleteTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep4FuellingCompleteTitle == null) {
        break missingId;
      }

      id = R.id.tv_step_4_reserve_subtitle;
      FontTextView tvStep4ReserveSubtitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep4ReserveSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_step_4_reserve_title;
      FontTextView tvStep4ReserveTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep4ReserveTitle == null) {
        break missingId;
      }

      id = R.id.tv_step_4_subtitle;
      FontTextView tvStep4Subtitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep4Subtitle == null) {
        break missingId;
      }

      // Last required lookup; passing it means every id resolved and the constructor below runs.
      id = R.id.tv_step_4_title;
      FontTextView tvStep4Title = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep4Title == null) {
        break missingId;
      }

      // The root is cast again and passed as rootView while containerHowto already holds the same
      // object, so both arguments refer to one view.
      return new TransportationLayoutRfidFuelHowToBinding((LinearLayout) rootView,
          containerHowto, ivCheckmark, ivCheckmark2, ivCheckmark3, ivOrderIcon, ivStep4Begin,
          ivStep4Complete, ivStep4Reserving, ivStepsArrow1, ivStepsArrow2, llStep4Begin,
          llStep4Reserving, rlBeginFuelling, rlFuellingComplete, rlReservingPump, rlStep1, rlStep2,
          rlStep3, rlStep4, rlStep4Content, tvHowtoSubtitle, tvStep1Content, tvStep1Subtitle,
          tvStep1Title, tvStep2Content, tvStep2Subtitle, tvStep2Title, tvStep3Content,
          tvStep3Subtitle, tvStep3Title, tvStep4BeginFuellingSubtitle,
          tvStep4BeginFuellingTitle, tvStep4FuellingCompleteSubtitle,
          tvStep4FuellingCompleteTitle, tvStep4ReserveSubtitle, tvStep4ReserveTitle,
          tvStep4Subtitle, tvStep4Title);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its
    // package:type/entry name, so a missing tv_step_4_title, for example, gives a message ending
    // in id/tv_step_4_title, reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
