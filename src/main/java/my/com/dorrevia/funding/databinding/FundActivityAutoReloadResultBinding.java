/*
 * Binds the fund_activity_auto_reload_result layout, a ScrollView holding a done button, a result
 * image and three text views. inflate creates the layout and passes its root to bind. bind looks
 * up the five children in a fixed order and constructs the binding only when every one is found;
 * otherwise it throws a NullPointerException carrying the resource name of the first missing view.
 * The fields are final and are assigned once by the private constructor.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.funding.R;

public final class FundActivityAutoReloadResultBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TButton doneButton;

    @NonNull
    public final ImageView resultImage;

    @NonNull
    public final FontTextView resultInfo;

    @NonNull
    public final FontTextView resultTitle;

    @NonNull
    public final FontTextView resultTnc;

    /**
     * Reachable only from bind, which has already confirmed that every argument is non-null.
     */
    private FundActivityAutoReloadResultBinding(@NonNull ScrollView rootView,
            @NonNull TButton doneButton, @NonNull ImageView resultImage,
            @NonNull FontTextView resultInfo, @NonNull FontTextView resultTitle,
            @NonNull FontTextView resultTnc) {
        this.rootView = rootView;
        this.doneButton = doneButton;
        this.resultImage = resultImage;
        this.resultInfo = resultInfo;
        this.resultTitle = resultTitle;
        this.resultTnc = resultTnc;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FundActivityAutoReloadResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate with a null parent and attachToParent false, so the returned root has no
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FundActivityAutoReloadResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply layout params while leaving the
        // attaching to the explicit addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.fund_activity_auto_reload_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FundActivityAutoReloadResultBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order doneButton, resultImage, resultInfo, resultTitle, resultTnc. id
        // is updated before each one, so if, say, resultTitle is absent, the break leaves id on
        // R.id.resultTitle and the later checks are skipped.
        missingId: {
            id = R.id.doneButton;
            TButton doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.resultImage;
            ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
            if (resultImage == null) {
                break missingId;
            }

            id = R.id.resultInfo;
            FontTextView resultInfo = ViewBindings.findChildViewById(rootView, id);
            if (resultInfo == null) {
                break missingId;
            }

            id = R.id.resultTitle;
            FontTextView resultTitle = ViewBindings.findChildViewById(rootView, id);
            if (resultTitle == null) {
                break missingId;
            }

            id = R.id.resultTnc;
            FontTextView resultTnc = ViewBindings.findChildViewById(rootView, id);
            if (resultTnc == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ScrollView.
            return new FundActivityAutoReloadResultBinding((ScrollView) rootView, doneButton,
                    resultImage, resultInfo, resultTitle, resultTnc);
        }
        // The message carries the full resource name, e.g. "Missing required view with ID:
        // my.com.dorrevia.funding:id/resultTnc".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
