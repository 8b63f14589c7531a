/*
 * Builds two modal TNGDialog dialogs with the toast_bg background, both marked cancelable.
 * showDeleteCardDialog inflates dialog_delete_card and fills the title, message and both buttons
 * from multilingual copy keys, with string resources as fallbacks. It then hands the chosen card
 * to one of two listeners supplied by the caller. showInvalidCardDialog inflates
 * dialog_invalid_card and offers only an OK button that dismisses it.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList.Channels;

public class DeleteCardDialog {

    /**
     * Either listener may be null; its button then does nothing and the dialog stays open, because
     * dismiss runs only after a non-null listener is called. The same Channels bean goes back to
     * whichever listener fires, so the caller decides whether to remove or replace the card.
     */
    public static void showDeleteCardDialog(@NonNull Activity activity, @NonNull Channels bean, DeleteOnClickListener deleteListener, AddCardOnClickListener addCardListener) {
        // Inflated with a null parent, so layout params on the root of dialog_delete_card are not
        // applied; the TNGDialog custom view hosts it instead.
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_card, null);
        final TNGDialog dialog = new TNGDialog.Builder(activity).customView(dialogView, false)
                .backgroundDrawable(R.drawable.toast_bg)
                .cancelable(true)
                .show();
        FontTextView tvDeleteInfo = (FontTextView) dialogView.findViewById(R.id.tv_delete_info);

        TextView btnDelete = (FontTextView) dialogView.findViewById(R.id.tv_delete);
        TextView btnDeleteAdd = (FontTextView) dialogView.findViewById(R.id.tv_delete_add);

        MultilingualHelper.multilingualText.setStrInMultilingual("reload.bind.alert.sure.add_new", activity.getString(R.string.cimb_delete_card_ADD), btnDeleteAdd);

        FontTextView tvDeleteTitle = (FontTextView) dialogView.findViewById(R.id.card_expired_tv);
        MultilingualHelper.multilingualText.setStrInMultilingual("reload.bind.alert.title.expired_title", activity.getString(R.string.cimb_delete_invalid_card_title), tvDeleteTitle);

        FontTextView tv_delete_info = (FontTextView) dialogView.findViewById(R.id.tv_delete_info);
        MultilingualHelper.multilingualText.setStrInMultilingual("reload.bind.alert.title.expired_msg", activity.getString(R.string.cimb_delete_invalid_card_info), tv_delete_info);

        // tv_delete is the same view as btnDelete, so the remove label set here and the delete
        // click handler below share one widget.
        FontTextView tv_delete = (FontTextView) dialogView.findViewById(R.id.tv_delete);
        MultilingualHelper.multilingualText.setStrInMultilingual("reload.bind.alert.sure.remove", activity.getString(R.string.cimb_delete_card), tv_delete);

        bean.getDisableInfoView();

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (deleteListener != null) {
                    deleteListener.deleteOnItemClick(bean);
                    // dialog is the value returned by show() in the builder chain above; the
                    // listener runs before dismiss, so anything it starts begins while the dialog
                    // is still up.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });

        btnDeleteAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (addCardListener != null) {
                    addCardListener.addCardOnItemClick(bean);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Receives the card bean when the remove button is tapped.
     */
    public interface DeleteOnClickListener {
        void deleteOnItemClick(Channels bean);
    }

    /**
     * Receives the same card bean when the add-new button is tapped.
     */
    public interface AddCardOnClickListener {
        void addCardOnItemClick(Channels bean);
    }

    /**
     * Needs no listener; OK is the only control read from dialog_invalid_card, and its text comes
     * from the layout.
     */
    public static void showInvalidCardDialog(@NonNull Activity activity) {
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_invalid_card, null);
        final TNGDialog dialog = new TNGDialog.Builder(activity).customView(dialogView, false)
                .backgroundDrawable(R.drawable.toast_bg)
                .cancelable(true)
                .show();

        TextView btnOk = (FontTextView) dialogView.findViewById(R.id.tv_ok);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }
}
