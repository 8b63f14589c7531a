/*
 * Binds a list of ContactBean rows into a RecyclerView, each showing a formatted display name, a
 * formatted phone number and a fixed contact icon. The constructor hands the list to the base
 * adapter and also stores it in contacts, but only contacts drives counting and binding.
 * updateRecyclerView swaps that field and redraws every row. Taps on a row's layout go to the
 * listener set through setOnItemClickListenner, along with the row position and the current list.
 */
package my.com.dorrevia.ewallet.ui.transfer.main.fragment.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.iap.ac.android.gradient.p3.ContactNameFormatter;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.List;

import my.com.dorrevia.common.util.CodeUtils;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.base.BaseRcAdapter;
import my.com.dorrevia.ewallet.ui.transfer.main.model.ContactBean;
import com.torlador.uikitsdk.view.CircleImageView;

class TransferContactAdapter extends BaseRcAdapter {

    /**
     * Backing list for the count and for binding; a null list yields zero rows, and
     * updateRecyclerView replaces it.
     */
    public List<ContactBean> contacts;

    public TransferContactAdapter(Context context, List dataList) {
        super(context, dataList);
        contacts = dataList;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion, List<ContactBean> contacts);
    }

    @Override
    public int getItemCount() {
        return null != contacts ? contacts.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        // A null or empty list binds nothing, which leaves the recycled holder showing whatever it
        // held before.
        if (contacts == null || contacts.size() == 0) {
            return;
        }
        final ContactBean contactBean = contacts.get(position);

        if (contactBean == null) {
            return;
        }

        contactViewHolder.nameText.setText(ContactNameFormatter.getShowName(contactBean));
        contactViewHolder.phoneText.setText(CodeUtils.formatter.getFormatPhoneSg(contactBean.countryCode, contactBean.tngPhone));
        // Every row gets the same drawable, whatever the contact.
        contactViewHolder.avatar.setImageResource(R.drawable.icon_medium_contact);

        // The lambda keeps this bind's position but reads contacts when the click happens, so the
        // listener can index into the list the adapter holds at that moment.
        contactViewHolder.contactLayout.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position, contacts);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_transfer_contact_enhancement, parent, false);
        return new ContactViewHolder(view);
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatar;
        public FontTextView nameText;
        public FontTextView phoneText;
        public FontTextView locationText;
        public LinearLayout contactLayout;

        public ContactViewHolder(View itemView) {
            super(itemView);
            contactLayout = itemView.findViewById(R.id.item_ll_contact);
            avatar = itemView.findViewById(R.id.item_contect_avatar);
            nameText = itemView.findViewById(R.id.item_tngfullname);
            phoneText = itemView.findViewById(R.id.item_phonenumber);
            locationText = itemView.findViewById(R.id.item_locat_name);
        }
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListenner(OnItemClickListener l) {
        this.onItemClickListener = l;
    }

    /**
     * Assigns the caller's list by reference without copying it, so later edits the caller makes
     * to that list show on the next redraw.
     */
    public void updateRecyclerView(List contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }
}
