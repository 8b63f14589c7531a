/*
 * Binds the views of the RFID fuel welcome screen layout into one object of typed, final
 * references, so callers can reach each child without repeated lookups. Callers start from either
 * inflate overload, which inflates the layout and hands the root to bind. bind can also be called
 * directly on a root that was inflated elsewhere. bind looks up every required child by id in a
 * fixed order and wraps the included title layout in its own binding. It builds the instance only
 * after all lookups succeed; the first absent child stops the lookup with a NullPointerException
 * naming that id, so a returned binding never holds a null reference.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

/**
 * Instances do not change after construction: every view reference is final and is set once by the
 * private constructor, whose only caller is bind.
 */
public final class TransportationActivityRfidFuelWelcomeBinding implements ViewBinding {

    @NonNull
    public final CardView activateCard;

    @NonNull
    public final CardView benefitsCard;

    @NonNull
    public final TButton btnFuelWelcomeHowTo;

    @NonNull
    public final ImageView ivActivateIcon;

    @NonNull
    public final ImageView ivFuelLanding;

    @NonNull
    public final ImageView ivOrderIcon;

    @NonNull
    public final ImageView ivWelcomeSubtitleIcon1;

    @NonNull
    public final ImageView ivWelcomeSubtitleIcon2;

    @NonNull
    public final ImageView ivWelcomeSubtitleIcon3;

    @NonNull
    public final ImageView ivWelcomeSubtitleIcon4;

    /**
     * First of four subtitle rows; each row number 1 to 4 also has an icon field, a heading text
     * field and a content text field carrying the same number.
     */
    @NonNull
    public final RelativeLayout llWelcomeSubtitle1;

    @NonNull
    public final RelativeLayout llWelcomeSubtitle2;

    @NonNull
    public final RelativeLayout llWelcomeSubtitle3;

    @NonNull
    public final RelativeLayout llWelcomeSubtitle4;

    @NonNull
    public final NestedScrollView nsvFuel;

    @NonNull
    public final CardView orderCard;

    /**
     * Holds a nested binding, not a view: bind wraps the child found under title_view with that
     * layout's own bind, so the title's inner views are reached through this field.
     */
    @NonNull
    public final TransportationItemRfidFuelWelcomeTitleViewBinding titleView;

    @NonNull
    public final FontTextView tvFuelWelcomeSubtitle1;

    @NonNull
    public final FontTextView tvFuelWelcomeSubtitle1Content;

    @NonNull
    public final FontTextView tvFuelWelcomeSubtitle2;

    @NonNull
    public final FontTextView tvFuelWelcomeSubtitle2Content;

    @NonNull
    public final FontTextView tvFuelWelcomeSubtitle3;

    @NonNull
    public final FontTextView tvFuelWelcomeSubtitle3Content;

    @NonNull
    public final FontTextView tvFuelWelcomeSubtitle4;

    @NonNull
    public final FontTextView tvFuelWelcomeSubtitle4Content;

    @NonNull
    public final FontTextView tvFuelWelcomeTitle;

    @NonNull
    public final FontTextView tvOrderSubtitle;

    @NonNull
    public final FontTextView tvOrderTitle;

    @NonNull
    public final FontTextView tvTagSubtitle;

    @NonNull
    public final FontTextView tvTagTitle;

    /**
     * Refers to the same ConstraintLayout object as rootView, because bind assigns it by casting
     * the root rather than by an id lookup; it is therefore identical to what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout viewRfidFuelWelcome;

    /**
     * Private, so the only way to get an instance is through bind, which has found every argument
     * before this runs. The parameters follow the same order as the argument list built in bind,
     * so adding a view means changing the field, this signature and that call together.
     */
    private TransportationActivityRfidFuelWelcomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView activateCard, @NonNull CardView benefitsCard,
            @NonNull TButton btnFuelWelcomeHowTo, @NonNull ImageView ivActivateIcon,
            @NonNull ImageView ivFuelLanding, @NonNull ImageView ivOrderIcon,
            @NonNull ImageView ivWelcomeSubtitleIcon1, @NonNull ImageView ivWelcomeSubtitleIcon2,
            @NonNull ImageView ivWelcomeSubtitleIcon3, @NonNull ImageView ivWelcomeSubtitleIcon4,
            @NonNull RelativeLayout llWelcomeSubtitle1, @NonNull RelativeLayout llWelcomeSubtitle2,
            @NonNull RelativeLayout llWelcomeSubtitle3, @NonNull RelativeLayout llWelcomeSubtitle4,
            @NonNull NestedScrollView nsvFuel, @NonNull CardView orderCard,
            @NonNull TransportationItemRfidFuelWelcomeTitleViewBinding titleView,
            @NonNull FontTextView tvFuelWelcomeSubtitle1,
            @NonNull FontTextView tvFuelWelcomeSubtitle1Content,
            @NonNull FontTextView tvFuelWelcomeSubtitle2,
            @NonNull FontTextView tvFuelWelcomeSubtitle2Content,
            @NonNull FontTextView tvFuelWelcomeSubtitle3,
            @NonNull FontTextView tvFuelWelcomeSubtitle3Content,
            @NonNull FontTextView tvFuelWelcomeSubtitle4,
            @NonNull FontTextView tvFuelWelcomeSubtitle4Content,
            @NonNull FontTextView tvFuelWelcomeTitle, @NonNull FontTextView tvOrderSubtitle,
            @NonNull FontTextView tvOrderTitle, @NonNull FontTextView tvTagSubtitle,
            @NonNull FontTextView tvTagTitle, @NonNull ConstraintLayout viewRfidFuelWelcome) {
        this.rootView = rootView;
        this.activateCard = activateCard;
        this.benefitsCard = benefitsCard;
        this.btnFuelWelcomeHowTo = btnFuelWelcomeHowTo;
        this.ivActivateIcon = ivActivateIcon;
        this.ivFuelLanding = ivFuelLanding;
        this.ivOrderIcon = ivOrderIcon;
        this.ivWelcomeSubtitleIcon1 = ivWelcomeSubtitleIcon1;
        this.ivWelcomeSubtitleIcon2 = ivWelcomeSubtitleIcon2;
        this.ivWelcomeSubtitleIcon3 = ivWelcomeSubtitleIcon3;
        this.ivWelcomeSubtitleIcon4 = ivWelcomeSubtitleIcon4;
        this.llWelcomeSubtitle1 = llWelcomeSubtitle1;
        this.llWelcomeSubtitle2 = llWelcomeSubtitle2;
        this.llWelcomeSubtitle3 = llWelcomeSubtitle3;
        this.llWelcomeSubtitle4 = llWelcomeSubtitle4;
        this.nsvFuel = nsvFuel;
        this.orderCard = orderCard;
        this.titleView = titleView;
        this.tvFuelWelcomeSubtitle1 = tvFuelWelcomeSubtitle1;
        this.tvFuelWelcomeSubtitle1Content = tvFuelWelcomeSubtitle1Content;
        this.tvFuelWelcomeSubtitle2 = tvFuelWelcomeSubtitle2;
        this.tvFuelWelcomeSubtitle2Content = tvFuelWelcomeSubtitle2Content;
        this.tvFuelWelcomeSubtitle3 = tvFuelWelcomeSubtitle3;
        this.tvFuelWelcomeSubtitle3Content = tvFuelWelcomeSubtitle3Content;
        this.tvFuelWelcomeSubtitle4 = tvFuelWelcomeSubtitle4;
        this.tvFuelWelcomeSubtitle4Content = tvFuelWelcomeSubtitle4Content;
        this.tvFuelWelcomeTitle = tvFuelWelcomeTitle;
        this.tvOrderSubtitle = tvOrderSubtitle;
        this.tvOrderTitle = tvOrderTitle;
        this.tvTagSubtitle = tvTagSubtitle;
        this.tvTagTitle = tvTagTitle;
        this.viewRfidFuelWelcome = viewRfidFuelWelcome;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the layout's top-level view, the same object also held in viewRfidFuelWelcome.
        return rootView;
    }

    /**
     * Kept private and reached only through getRoot, which meets the ViewBinding contract with the
     * narrower ConstraintLayout return type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static TransportationActivityRfidFuelWelcomeBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; with a null parent LayoutInflater builds no
        // layout params for the root, so its layout width and height attributes apply only once
        // the caller places it in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransportationActivityRfidFuelWelcomeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutInflater can build matching layout params for the
        // root. Attachment is always false here and is done by the explicit addView below, so the
        // returned view is the inflated layout itself rather than the parent.
        View root = inflater.inflate(R.layout.transportation_activity_rfid_fuel_welcome, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // All id lookups and null checks live in bind, so both inflate overloads fail the same way
        // when the layout lacks a required view.
        return bind(root);
    }

    @NonNull
    public static TransportationActivityRfidFuelWelcomeBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break the error path still knows
        // which id was being looked up.
        int id;
        // A labeled block used as the single failure exit: each null check breaks out to the throw
        // below, while the success path returns from inside. Control reaches the code after the
        // block only when a view is absent.
        missingId: {
            id = R.id.activate_card;
            // ViewBindings.findChildViewById searches the children of rootView and their
            // descendants, never rootView itself, and returns null when no view has the id or when
            // rootView is not a ViewGroup. The generic result is cast to the declared type at
            // assignment, so a view of another class under this id fails with ClassCastException.
            CardView activateCard = ViewBindings.findChildViewById(rootView, id);
            // Lookups run in field order, so when several views are absent only the first one
            // checked is named in the exception; if activate_card and tv_tag_title were both
            // missing, activate_card is reported.
            if (activateCard == null) {
                break missingId;
            }

            // Each lookup overwrites id before searching, so at any break it holds exactly the id
            // that failed.
            id = R.id.benefits_card;
            CardView benefitsCard = ViewBindings.findChildViewById(rootView, id);
            if (benefitsCard == null) {
                break missingId;
            }

            id = R.id.btn_fuel_welcome_how_to;
            TButton btnFuelWelcomeHowTo = ViewBindings.findChildViewById(rootView, id);
            if (btnFuelWelcomeHowTo == null) {
                break missingId;
            }

            id = R.id.iv_activate_icon;
            ImageView ivActivateIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivActivateIcon == null) {
                break missingId;
            }

            id = R.id.iv_fuel_landing;
            ImageView ivFuelLanding = ViewBindings.findChildViewById(rootView, id);
            if (ivFuelLanding == null) {
                break missingId;
            }

            id = R.id.iv_order_icon;
            ImageView ivOrderIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderIcon == null) {
                break missingId;
            }

            id = R.id.iv_welcome_subtitle_icon1;
            ImageView ivWelcomeSubtitleIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (ivWelcomeSubtitleIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_welcome_subtitle_icon2;
            ImageView ivWelcomeSubtitleIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (ivWelcomeSubtitleIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_welcome_subtitle_icon3;
            ImageView ivWelcomeSubtitleIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (ivWelcomeSubtitleIcon3 == null) {
                break missingId;
            }

            id = R.id.iv_welcome_subtitle_icon4;
            ImageView ivWelcomeSubtitleIcon4 = ViewBindings.findChildViewById(rootView, id);
            if (ivWelcomeSubtitleIcon4 == null) {
                break missingId;
            }

            id = R.id.ll_welcome_subtitle1;
            RelativeLayout llWelcomeSubtitle1 = ViewBindings.findChildViewById(rootView, id);
            if (llWelcomeSubtitle1 == null) {
                break missingId;
            }

            id = R.id.ll_welcome_subtitle2;
            RelativeLayout llWelcomeSubtitle2 = ViewBindings.findChildViewById(rootView, id);
            if (llWelcomeSubtitle2 == null) {
                break missingId;
            }

            id = R.id.ll_welcome_subtitle3;
            RelativeLayout llWelcomeSubtitle3 = ViewBindings.findChildViewById(rootView, id);
            if (llWelcomeSubtitle3 == null) {
                break missingId;
            }

            id = R.id.ll_welcome_subtitle4;
            RelativeLayout llWelcomeSubtitle4 = ViewBindings.findChildViewById(rootView, id);
            if (llWelcomeSubtitle4 == null) {
                break missingId;
            }

            id = R.id.nsv_fuel;
            NestedScrollView nsvFuel = ViewBindings.findChildViewById(rootView, id);
            if (nsvFuel == null) {
                break missingId;
            }

            id = R.id.order_card;
            CardView orderCard = ViewBindings.findChildViewById(rootView, id);
            if (orderCard == null) {
                break missingId;
            }

            id = R.id.title_view;
            // Looked up as a plain View because title_view marks an included layout; its typed
            // children are resolved next by that layout's own binding.
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // The nested bind runs partway through the lookups, so any failure it raises surfaces
            // before later ids here, such as tv_fuel_welcome_subtitle1, are checked.
            TransportationItemRfidFuelWelcomeTitleViewBinding binding_titleView = TransportationItemRfidFuelWelcomeTitleViewBinding.bind(titleView);

            id = R.id.tv_fuel_welcome_subtitle1;
            FontTextView tvFuelWelcomeSubtitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvFuelWelcomeSubtitle1 == null) {
                break missingId;
            }

            id = R.id.tv_fuel_welcome_subtitle1_content;
            FontTextView tvFuelWelcomeSubtitle1Content = ViewBindings.findChildViewById(rootView, id);
            if (tvFuelWelcomeSubtitle1Content == null) {
                break missingId;
            }

            id = R.id.tv_fuel_welcome_subtitle2;
            FontTextView tvFuelWelcomeSubtitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvFuelWelcomeSubtitle2 == null) {
                break missingId;
            }

            id = R.id.tv_fuel_welcome_subtitle2_content;
            FontTextView tvFuelWelcomeSubtitle2Content = ViewBindings.findChildViewById(rootView, id);
            if (tvFuelWelcomeSubtitle2Content == null) {
                break missingId;
            }

            id = R.id.tv_fuel_welcome_subtitle3;
            FontTextView tvFuelWelcomeSubtitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvFuelWelcomeSubtitle3 == null) {
                break missingId;
            }

            id = R.id.tv_fuel_welcome_subtitle3_content;
            FontTextView tvFuelWelcomeSubtitle3Content = ViewBindings.findChildViewById(rootView, id);
            if (tvFuelWelcomeSubtitle3Content == null) {
                break missingId;
            }

            id = R.id.tv_fuel_welcome_subtitle4;
            FontTextView tvFuelWelcomeSubtitle4 = ViewBindings.findChildViewById(rootView, id);
            if (tvFuelWelcomeSubtitle4 == null) {
                break missingId;
            }

            id = R.id.tv_fuel_welcome_subtitle4_content;
            FontTextView tvFuelWelcomeSubtitle4Content = ViewBindings.findChildViewById(rootView, id);
            if (tvFuelWelcomeSubtitle4Content == null) {
                break missingId;
            }

            id = R.id.tv_fuel_welcome_title;
            FontTextView tvFuelWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFuelWelcomeTitle == null) {
                break missingId;
            }

            id = R.id.tv_order_subtitle;
            FontTextView tvOrderSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_order_title;
            FontTextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTitle == null) {
                break missingId;
            }

            id = R.id.tv_tag_subtitle;
            FontTextView tvTagSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTagSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_tag_title;
            FontTextView tvTagTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTagTitle == null) {
                break missingId;
            }

            // The root itself is bound as viewRfidFuelWelcome. It is cast rather than looked up
            // because findChildViewById never matches rootView, and the cast throws
            // ClassCastException if bind is given a root of another type.
            ConstraintLayout viewRfidFuelWelcome = (ConstraintLayout) rootView;

            // Reached only after every check above has passed, so every argument is non-null; the
            // root goes in twice, once as rootView and once as viewRfidFuelWelcome.
            return new TransportationActivityRfidFuelWelcomeBinding((ConstraintLayout) rootView,
                    activateCard, benefitsCard, btnFuelWelcomeHowTo, ivActivateIcon, ivFuelLanding,
                    ivOrderIcon, ivWelcomeSubtitleIcon1, ivWelcomeSubtitleIcon2, ivWelcomeSubtitleIcon3,
                    ivWelcomeSubtitleIcon4, llWelcomeSubtitle1, llWelcomeSubtitle2, llWelcomeSubtitle3,
                    llWelcomeSubtitle4, nsvFuel, orderCard, binding_titleView, tvFuelWelcomeSubtitle1,
                    tvFuelWelcomeSubtitle1Content, tvFuelWelcomeSubtitle2, tvFuelWelcomeSubtitle2Content,
                    tvFuelWelcomeSubtitle3, tvFuelWelcomeSubtitle3Content, tvFuelWelcomeSubtitle4,
                    tvFuelWelcomeSubtitle4Content, tvFuelWelcomeTitle, tvOrderSubtitle, tvOrderTitle,
                    tvTagSubtitle, tvTagTitle, viewRfidFuelWelcome);
        }
        // getResourceName turns the numeric id back into its package:type/entry name, for example
        // one ending in id/activate_card when the first lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as a NullPointerException carrying that name, so the message identifies the
        // missing view at bind time rather than leaving a null to fail at its first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
