/*
 * Binds the transportation_item_rfid_list_tag layout to twenty-two typed child fields under a
 * RelativeLayout root. The children are image views, container layouts, several text views, and
 * one nested binding for btn_tag_status. inflate creates the view tree and passes its root to
 * bind. bind looks up each child by id in alphabetical order of the id names, stops at the first
 * one that is missing, and throws a NullPointerException that names it. Only when every lookup
 * succeeds does bind cast the root and call the private constructor, so each public field of a
 * built instance is non-null.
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

public final class TransportationItemRfidListTagBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot with its concrete RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A binding object, not a View. Use btnTagStatus.getRoot() for the view itself and its fields
     * for the view's children.
     */
    @NonNull
    public final TransportationItemRfidRedDotBinding btnTagStatus;

    /**
     * ivCardLogo, ivCopyTagId and ivDisclaimerInfo are each required ImageViews. If any one is
     * missing, bind fails.
     */
    @NonNull
    public final ImageView ivCardLogo;

    @NonNull
    public final ImageView ivCopyTagId;

    @NonNull
    public final ImageView ivDisclaimerInfo;

    /**
     * Declared as a RelativeLayout. The lookup assigns straight into this type, so the view with
     * this id in the layout must be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout llEstimatedValueBanner;

    /**
     * This field and llTagIdValue are LinearLayouts, and each is found from the root, not from
     * inside the banner.
     */
    @NonNull
    public final LinearLayout llEstimatedValueContent;

    @NonNull
    public final LinearLayout llTagIdValue;

    @NonNull
    public final RelativeLayout rlHead;

    /**
     * The text views include separate label and value pairs: tvModel and tvModelValue, tvType and
     * tvTypeValue, tvYear and tvYearValue, tvTagId and tvTagIdValue. Each view in a pair is its
     * own required lookup.
     */
    @NonNull
    public final FontTextView tvEstimatedValueRange;

    @NonNull
    public final FontTextView tvEstimatedValueTitle;

    /**
     * tvExtra, tvMake, tvRegNumber and tvTerminate have no matching value field in this class.
     */
    @NonNull
    public final FontTextView tvExtra;

    @NonNull
    public final FontTextView tvMake;

    @NonNull
    public final FontTextView tvModel;

    @NonNull
    public final FontTextView tvModelValue;

    @NonNull
    public final FontTextView tvRegNumber;

    @NonNull
    public final FontTextView tvTagId;

    @NonNull
    public final FontTextView tvTagIdValue;

    @NonNull
    public final FontTextView tvTerminate;

    @NonNull
    public final FontTextView tvType;

    @NonNull
    public final FontTextView tvTypeValue;

    @NonNull
    public final FontTextView tvYear;

    @NonNull
    public final FontTextView tvYearValue;

    /**
     * Takes twenty-three views in the field order used by bind's constructor call. Many of them
     * share the FontTextView type, so reordering the arguments compiles and binds the wrong views
     * without any error.
     */
    private TransportationItemRfidListTagBinding(@NonNull RelativeLayout rootView,
            @NonNull TransportationItemRfidRedDotBinding btnTagStatus,
            @NonNull ImageView ivCardLogo, @NonNull ImageView ivCopyTagId,
            @NonNull ImageView ivDisclaimerInfo, @NonNull RelativeLayout llEstimatedValueBanner,
            @NonNull LinearLayout llEstimatedValueContent, @NonNull LinearLayout llTagIdValue,
            @NonNull RelativeLayout rlHead, @NonNull FontTextView tvEstimatedValueRange,
            @NonNull FontTextView tvEstimatedValueTitle, @NonNull FontTextView tvExtra,
            @NonNull FontTextView tvMake, @NonNull FontTextView tvModel,
            @NonNull FontTextView tvModelValue, @NonNull FontTextView tvRegNumber,
            @NonNull FontTextView tvTagId, @NonNull FontTextView tvTagIdValue,
            @NonNull FontTextView tvTerminate, @NonNull FontTextView tvType,
            @NonNull FontTextView tvTypeValue, @NonNull FontTextView tvYear,
            @NonNull FontTextView tvYearValue) {
        this.rootView = rootView;
        this.btnTagStatus = btnTagStatus;
        this.ivCardLogo = ivCardLogo;
        this.ivCopyTagId = ivCopyTagId;
        this.ivDisclaimerInfo = ivDisclaimerInfo;
        this.llEstimatedValueBanner = llEstimatedValueBanner;
        this.llEstimatedValueContent = llEstimatedValueContent;
        this.llTagIdValue = llTagIdValue;
        this.rlHead = rlHead;
        this.tvEstimatedValueRange = tvEstimatedValueRange;
        this.tvEstimatedValueTitle = tvEstimatedValueTitle;
        this.tvExtra = tvExtra;
        this.tvMake = tvMake;
        this.tvModel = tvModel;
        this.tvModelValue = tvModelValue;
        this.tvRegNumber = tvRegNumber;
        this.tvTagId = tvTagId;
        this.tvTagIdValue = tvTagIdValue;
        this.tvTerminate = tvTerminate;
        this.tvType = tvType;
        this.tvTypeValue = tvTypeValue;
        this.tvYear = tvYear;
        this.tvYearValue = tvYearValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransportationItemRfidListTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout params are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransportationItemRfidListTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that the inflater returns the new root rather than the parent, which
        // bind needs. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.transportation_item_rfid_list_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransportationItemRfidListTagBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The first lookup is the nested section, so a missing btn_tag_status is reported
            // before any of the twenty-one other ids are checked.
            id = R.id.btn_tag_status;
            View btnTagStatus = ViewBindings.findChildViewById(rootView, id);
            if (btnTagStatus == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups. If it cannot find one of its own
            // children, the exception names that child's id, not an id from this layout.
            TransportationItemRfidRedDotBinding binding_btnTagStatus = TransportationItemRfidRedDotBinding.bind(btnTagStatus);

            id = R.id.iv_card_logo;
            // Generic lookup into ImageView. A view with this id of another type throws
            // ClassCastException at this assignment.
            ImageView ivCardLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivCardLogo == null) {
                break missingId;
            }

            id = R.id.iv_copy_tag_id;
            ImageView ivCopyTagId = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyTagId == null) {
                break missingId;
            }

            id = R.id.iv_disclaimer_info;
            ImageView ivDisclaimerInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivDisclaimerInfo == null) {
                break missingId;
            }

            id = R.id.ll_estimated_value_banner;
            // This is where the RelativeLayout type of the banner is enforced. A LinearLayout with
            // this id would fail here with ClassCastException.
            RelativeLayout llEstimatedValueBanner = ViewBindings.findChildViewById(rootView, id);
            if (llEstimatedValueBanner == null) {
                break missingId;
            }

            id = R.id.ll_estimated_value_content;
            LinearLayout llEstimatedValueContent = ViewBindings.findChildViewById(rootView, id);
            if (llEstimatedValueContent == null) {
                break missingId;
            }

            id = R.id.ll_tag_id_value;
            LinearLayout llTagIdValue = ViewBindings.findChildViewById(rootView, id);
            if (llTagIdValue == null) {
                break missingId;
            }

            id = R.id.rl_head;
            RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
            if (rlHead == null) {
                break missingId;
            }

            // The tv_ lookups continue in alphabetical order of the id names, not in their order
            // on screen. The reported id is therefore the alphabetically first missing one.
            id = R.id.tv_estimated_value_range;
            FontTextView tvEstimatedValueRange = ViewBindings.findChildViewById(rootView, id);
            if (tvEstimatedValueRange == null) {
                break missingId;
            }

            id = R.id.tv_estimated_value_title;
            FontTextView tvEstimatedValueTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEstimatedValueTitle == null) {
                break missingId;
            }

            id = R.id.tv_extra;
            FontTextView tvExtra = ViewBindings.findChildViewById(rootView, id);
            if (tvExtra == null) {
                break missingId;
            }

            id = R.id.tv_make;
            FontTextView tvMake = ViewBindings.findChildViewById(rootView, id);
            if (tvMake == null) {
                break missingId;
            }

            id = R.id.tv_model;
            FontTextView tvModel = ViewBindings.findChildViewById(rootView, id);
            if (tvModel == null) {
                break missingId;
            }

            id = R.id.tv_model_value;
            FontTextView tvModelValue = ViewBindings.findChildViewById(rootView, id);
            if (tvModelValue == null) {
                break missingId;
            }

            id = R.id.tv_reg_number;
            FontTextView tvRegNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvRegNumber == null) {
                break missingId;
            }

            // tv_tag_id and tv_tag_id_value are different ids. Finding one proves nothing about
            // the other, so both are checked.
            id = R.id.tv_tag_id;
            FontTextView tvTagId = ViewBindings.findChildViewById(rootView, id);
            if (tvTagId == null) {
                break missingId;
            }

            id = R.id.tv_tag_id_value;
            FontTextView tvTagIdValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTagIdValue == null) {
                break missingId;
            }

            id = R.id.tv_terminate;
            FontTextView tvTerminate = ViewBindings.findChildViewById(rootView, id);
            if (tvTerminate == null) {
                break missingId;
            }

            id = R.id.tv_type;
            FontTextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_type_value;
            FontTextView tvTypeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeValue == null) {
                break missingId;
            }

            id = R.id.tv_year;
            FontTextView tvYear = ViewBindings.findChildViewById(rootView, id);
            if (tvYear == null) {
                break missingId;
            }

            id = R.id.tv_year_value;
            FontTextView tvYearValue = ViewBindings.findChildViewById(rootView, id);
            if (tvYearValue == null) {
                break missingId;
            }

            // Reached only after all twenty-two lookups and the nested bind have succeeded. The
            // cast throws ClassCastException if the root is not a RelativeLayout.
            return new TransportationItemRfidListTagBinding((RelativeLayout) rootView,
                    binding_btnTagStatus, ivCardLogo, ivCopyTagId, ivDisclaimerInfo,
                    llEstimatedValueBanner, llEstimatedValueContent, llTagIdValue, rlHead,
                    tvEstimatedValueRange, tvEstimatedValueTitle, tvExtra, tvMake, tvModel,
                    tvModelValue, tvRegNumber, tvTagId, tvTagIdValue, tvTerminate, tvType,
                    tvTypeValue, tvYear, tvYearValue);
        }
        // id holds the failed lookup. For example, if tv_model and tv_year are both absent, the
        // loop stops at tv_model, tv_year is never reached, and only tv_model appears in the
        // message in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
