/*
 * Binds contact entries for a transfer screen into rows that show an avatar, a display name and a
 * formatted phone number. The adapter keeps its own contacts reference alongside the items list
 * from BaseRcAdapter. getItemCount, onBindViewHolder, setContacts and the click callback all use
 * contacts only. Each row is drawn one of three ways depending on the t_islocation and t_istng
 * flags, which decide whether the avatar comes from tngavatar through ImageLoadFactory, from a
 * base64 string in locationavatar, or from the default icon. A row tap hands the position and the
 * full contacts list to the registered listener.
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
import my.com.dorrevia.ewallet.utils.BitmapUtils;
import com.torlador.uikitsdk.view.CircleImageView;

public class NewTransferContactAdapter extends BaseRcAdapter {

    /**
     * This is public and refers to the constructor's list until setContacts replaces it. Only this
     * field is read for binding and counting.
     */
    public List<ContactBean> contacts;
    public NewTransferContactAdapter.OnItemClickListener itemClickListener;

    public NewTransferContactAdapter(Context ctx, List data) {
        super(ctx, data);
        // super and contacts start out referring to the same list object.
        contacts = data;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.newitem_transfer_contact,
                parent, false);
        return new NewTransferContactAdapter.ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NewTransferContactAdapter.ContactViewHolder viewHolder = (NewTransferContactAdapter
                .ContactViewHolder) holder;
        if (contacts != null && contacts.size() > 0) {
            ContactBean contact = contacts.get(position);
            //更新头像；contact.t_islocation是1，表示是通讯录信息；t_istng 1为有tng account信息，0反之
            if (TextUtils.equals("1", contact.t_islocation)) {
                //用户是否是tng 用户
                if (TextUtils.equals("1", contact.t_istng)) {
                    //更新头像
                    ImageLoadFactory.loadWithSignature(context, contact.tngavatar, false, null,
                            R.drawable.icon_medium_contact,
                            R.drawable.icon_medium_contact,
                            viewHolder.avatarView);
                    // A non-empty locationname takes precedence over tngfullname, so a name saved
                    // in the phone book is shown instead of the account's full name.
                    if (TextUtils.isEmpty(contact.locationname)) {//如果通讯录中没有改名，就不显示昵称
                        viewHolder.nameView.setText(contact.tngfullname);
                    } else {
                        viewHolder.nameView.setText(contact.locationname);
                    }
                    // The phone number always comes from tngphone, in every branch, and is passed
                    // through formatMalaysianPhone.
                    viewHolder.phoneView.setText(TngStringUtils.formatMalaysianPhone(contact.tngphone));
                } else {
                    //非tng用户，直接使用通讯录的头像
                    if (!TextUtils.isEmpty(contact.locationavatar)) {
                        // The base64 string in locationavatar is decoded into a Bitmap on every
                        // bind of this row.
                        Bitmap bitmap = BitmapUtils.decodeBase64ToBitmap
                                (contact.locationavatar);
                        viewHolder.avatarView.setImageBitmap(bitmap);
                    } else {
                        // The default icon is set explicitly, so a recycled row does not keep the
                        // previous contact's picture.
                        viewHolder.avatarView.setImageResource(R.drawable.icon_medium_contact);
                    }
                    // This branch shows locationname only, without the tngfullname fallback used
                    // in the other two branches.
                    viewHolder.nameView.setText(contact.locationname);
                    viewHolder.phoneView.setText(TngStringUtils.formatMalaysianPhone(contact.tngphone));
                }
            } else {
                // Rows that are not phone-book entries are handled like account holders: tngavatar
                // goes through ImageLoadFactory with the default icon resource in both drawable
                // slots, and the name uses the same locationname-over-tngfullname choice.
                ImageLoadFactory.loadWithSignature(context, contact.tngavatar, false, null,
                        R.drawable.icon_medium_contact,
                        R.drawable.icon_medium_contact,
                        viewHolder.avatarView);
                if (TextUtils.isEmpty(contact.locationname)) {
                    viewHolder.nameView.setText(contact.tngfullname);
                } else {
                    viewHolder.nameView.setText(contact.locationname);
                }
                viewHolder.phoneView.setText(TngStringUtils.formatMalaysianPhone(contact.tngphone));
            }
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The contacts list itself is passed, and position indexes into it.
                        itemClickListener.onItemClick(v, position, contacts);
                    }
                }
            });
        }
    }

    //刷新数据
    public void setContacts(List data) {
        // Only contacts is replaced here. The items field from BaseRcAdapter keeps the
        // constructor's list.
        this.contacts = data;
        notifyDataSetChanged();
    }

    //设置点击事件
    public void setOnItemClickListener(NewTransferContactAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    //定义点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View v, int position, List<ContactBean> data);
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public CircleImageView avatarView;
        public FontTextView nameView;
        public FontTextView phoneView;
        public FontTextView locationView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_ll_contact);
            avatarView = (CircleImageView) itemView.findViewById(R.id.item_contect_avatar);
            nameView = (FontTextView) itemView.findViewById(R.id.item_tngfullname);
            phoneView = (FontTextView) itemView.findViewById(R.id.item_phonenumber);
            locationView = (FontTextView) itemView.findViewById(R.id.item_locat_name);
        }
    }
}
