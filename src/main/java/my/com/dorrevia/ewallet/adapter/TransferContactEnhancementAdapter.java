/*
 * Binds a list of contact beans to rows that show a display name, a formatted phone number and an
 * avatar, and forwards row taps to an optional listener. The avatar comes from a remote image, a
 * bitmap decoded from a string on the bean, or a placeholder drawable, depending on the bean's
 * flag strings. setItems swaps the list that both getItemCount and onBindViewHolder read, then
 * asks for a full rebind.
 */
package my.com.dorrevia.ewallet.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.base.BaseRcAdapter;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.image.ImageLoadFactory;
import my.com.dorrevia.ewallet.lib.common.utils.TngStringUtils;
import my.com.dorrevia.ewallet.model.ContactBean;
import my.com.dorrevia.ewallet.ui.transfer.utils.TransferStringUtils;
import my.com.dorrevia.ewallet.utils.BitmapUtils;
import com.torlador.uikitsdk.view.CircleImageView;

public class TransferContactEnhancementAdapter extends BaseRcAdapter {

    public OnItemClickListener listener;
    /**
     * Set by the constructor to the same list handed to the base class; setItems later replaces
     * only this field, and this is the list that counting, binding and click dispatch use.
     */
    public List<ContactBean> items;

    public TransferContactEnhancementAdapter(Context mContext, List data) {
        super(mContext, data);
        items = data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View recentlyView = LayoutInflater.from(context).inflate(R.layout.item_transfer_contact_enhancement, parent, false);
        return new ContactViewHolder(recentlyView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ContactViewHolder viewHolder = (ContactViewHolder)holder;
        // Guards binding when the list is missing or empty, so the row is left as it was.
        if(items == null || items.size() <= 0) {
            return;
        }
        final ContactBean bean = items.get(position);
        if (bean == null) return;
        viewHolder.fullName.setText(TransferStringUtils.getDisplayName(bean));
        String phone = TngStringUtils.formatMalaysianPhone(bean.tngphone);
        viewHolder.phoneNumber.setText(phone);
        // Avatar choice: when t_islocation and t_istng are both "1", the remote tngavatar is
        // loaded. When t_islocation is "1" but t_istng is not, locationavatar is decoded if it is
        // non-empty, otherwise the placeholder is shown. Any other t_islocation value falls
        // through to the remote load.
        if (TextUtils.equals("1", bean.t_islocation)) {
            if (TextUtils.equals("1", bean.t_istng)) {
                // The same placeholder drawable is passed for both drawable arguments, so whatever
                // those two cases are, the row shows the medium contact icon.
                ImageLoadFactory.loadImage(context, bean.tngavatar, false, null,
                        R.drawable.icon_medium_contact, R.drawable.icon_medium_contact,
                        viewHolder.avatar);
            } else {
                if (!TextUtils.isEmpty(bean.locationavatar)) {
                    // locationavatar holds the image as a string that BitmapUtils turns into a
                    // bitmap; no remote load happens on this path.
                    Bitmap bitmap = BitmapUtils.toBitmap(bean.locationavatar);
                    viewHolder.avatar.setImageBitmap(bitmap);
                } else {
                    viewHolder.avatar.setImageResource(R.drawable.icon_medium_contact);
                }
            }
        } else {
            ImageLoadFactory.loadImage(context, bean.tngavatar, false, null,
                    R.drawable.icon_medium_contact, R.drawable.icon_medium_contact,
                    viewHolder.avatar);
        }

        // Runs after the branch above, so a "0" t_istng always ends on the placeholder whatever
        // was loaded; a null t_istng keeps what was loaded.
        if(TextUtils.equals("0", bean.t_istng)){

            viewHolder.avatar.setImageResource(R.drawable.icon_medium_contact);

        }
        // The lambda captures the position given at bind time, so the listener receives that
        // index.
        viewHolder.itemLayout.setOnClickListener(view -> {
            dispatchItemClick(position, view);
        });
    }

    /**
     * The listener is optional; it gets the whole list with the index, so the receiver looks up
     * the tapped bean itself.
     */
    private void dispatchItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(view, position, items);
        }
    }
    public void setItems(List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's views once per inflated layout, so rebinding a recycled row only sets
     * values.
     */
    class ContactViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout itemLayout;

        public CircleImageView avatar;

        public FontTextView fullName, phoneNumber,locationName;

        public ContactViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.item_ll_contact);
            avatar = (CircleImageView) itemView.findViewById(R.id.item_contect_avatar);
            fullName = (FontTextView) itemView.findViewById(R.id.item_tngfullname);
            phoneNumber = (FontTextView) itemView.findViewById(R.id.item_phonenumber);
            locationName =  (FontTextView) itemView.findViewById(R.id.item_locat_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, List<ContactBean> transferContact);
    }
}
