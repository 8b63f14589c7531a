/*
 * RecyclerView adapter for profile rows. getItemViewType maps key "account_upgrade" to the upgrade
 * layout and every other item to the normal one, and onCreateViewHolder inflates the matching
 * holder. onBindViewHolder fills title, description, icon and badges, and routes row clicks to
 * ProfileListener only for clickable items. setItems replaces the list without notifying the
 * RecyclerView, so callers must refresh it themselves.
 */
package my.com.dorrevia.ewallet.ui.newprofile;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torlador.uikitsdk.view.FontTextView;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.R;

public class ProfileAdapter extends RecyclerView.Adapter {

    static final public int VIEW_TYPE_NORMAL = 100;
    static final public int VIEW_TYPE_ACCOUNT_UPGRADE = 101;
    static final public int VIEW_TYPE_EXTRA = 102;

    /**
     * The same list object is returned by getItems and replaced by setItems.
     */
    private List<ProfileItem> items = new ArrayList<>();
    private ProfileListener listener;

    ProfileAdapter() {

    }

    @NonNull
    private ProfileItem getItemAt(int position) {
        // A null list or an out-of-range position yields a blank ProfileItem, so binding never
        // indexes past the list.
        ProfileItem item = new ProfileItem();
        if (items != null && position >= 0 && position < items.size()) {
            item = items.get(position);
        }

        return item;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        ProfileItem item = getItemAt(position);
        String key = item.key;
        if (key != null) {
            // Only "account_upgrade" gets its own view type; a null or any other key falls through
            // to the normal type.
            switch (key) {
                case "account_upgrade":
                    return VIEW_TYPE_ACCOUNT_UPGRADE;
                default:
                    break;
            }
        }
        return VIEW_TYPE_NORMAL;
    }

    public List<ProfileItem> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProfileItem item = getItemAt(position);
        // Both holder classes extend ProfileViewHolder, so this cast holds for either view type.
        ProfileViewHolder profileHolder = (ProfileViewHolder) holder;
        profileHolder.bind(item);
        // Holders are recycled, so non-clickable rows clear the listener; otherwise a reused view
        // would keep an earlier row's click.
        if (item.clickable) {
            profileHolder.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    // The listener is read when the click happens, so a listener set later still
                    // applies to rows already bound.
                    listener.OnRowClickListener(item);
                }
            });
        } else {
            profileHolder.itemView.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ACCOUNT_UPGRADE:
                View upgradeView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                        .profile_item_accountupgrade_layout, viewGroup, false);
                return new AccountUpgradeViewHolder(upgradeView);
            default:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                        .profile_item_layout, viewGroup, false);
                return new ProfileViewHolder(view);
        }

    }

    public void setItems(List<ProfileItem> items) {
        this.items = items;
    }

    public void setListener(ProfileListener listener) {
        this.listener = listener;
    }

    public interface ProfileListener {
        public void OnRowClickListener(ProfileItem item);
        public void OnRightIconClickListener(ProfileItem item);
    }

    static class ProfileViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public FontTextView titleView;
        public FontTextView descView;
        public ImageView redPointView;
        public FontTextView cornermarkView;
        public ImageView rightIconView;

        ProfileViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.profile_iv);
            titleView = itemView.findViewById(R.id.profile_tv_title);
            descView = itemView.findViewById(R.id.profile_tv_desc);
            rightIconView = itemView.findViewById(R.id.profile_iv_right);
            redPointView = itemView.findViewById(R.id.profile_iv_redpoint);
            cornermarkView = itemView.findViewById(R.id.profile_tv_cornermark);
        }

        public void bind(ProfileItem item) {
            setTitle(item.title);
            setDescription(item.description);
            setLeftIcon(item.icon);
            // Badge visibility follows the item flags on every bind, which resets whatever state a
            // recycled view had.
            redPointView.setVisibility(item.hasRedPoint ? View.VISIBLE : View.GONE);
            cornermarkView.setText(item.cornermarkText);
            cornermarkView.setVisibility(item.hasCornermark ? View.VISIBLE : View.GONE);
        }

        public void setBackgroundResource(int resId) {
            // Zero means no background, and the current one is left unchanged.
            if (resId != 0) {
                itemView.setBackgroundResource(resId);
            }
        }

        public void setDescription(String desc) {
            descView.setText(desc);

            //set visibility
            if (TextUtils.isEmpty(desc)) {
                descView.setVisibility(View.GONE);
            } else {
                descView.setVisibility(View.VISIBLE);
            }
        }

        public void setEnabled(boolean enabled) {
            itemView.setEnabled(enabled);
            //set color
            if (enabled) {
                // Enabled rows use dark gray for the title and light gray for the description;
                // disabled rows use light gray for both.
                int titleColor = itemView.getResources().getColor(R.color.darkgray);
                int descColor = itemView.getResources().getColor(R.color.lightgray);
                titleView.setTextColor(titleColor);
                descView.setTextColor(descColor);
            } else {
                int colorGrey = itemView.getResources().getColor(R.color.lightgray);
                titleView.setTextColor(colorGrey);
                descView.setTextColor(colorGrey);
            }
        }

        public void setLeftIcon(int resId) {
            //set visibility
            if (resId == 0) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
            }
            //set image
            iconView.setImageResource(resId);
        }

        public void setRightIcon(int resId) {
            //set visibility
            if (resId == 0) {
                rightIconView.setVisibility(View.GONE);
            } else {
                rightIconView.setVisibility(View.VISIBLE);
            }
            //set image
            rightIconView.setImageResource(resId);
        }

        public void setTitle(String title) {
            titleView.setText(title);
            // The title is always shown, even when it is null or empty.
            titleView.setVisibility(View.VISIBLE);
        }
    }

    static class AccountUpgradeViewHolder extends ProfileViewHolder {

        public ProgressBar progressBar;
        public FontTextView statusText;

        AccountUpgradeViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pb_loading_account_upgrade_status);
            statusText = itemView.findViewById(R.id.tv_account_upgrade_status);
        }

        @Override
        public void bind(ProfileItem item) {
            super.bind(item);
            // This cast requires every item keyed "account_upgrade" to be an
            // AccountVerificationItem; the blank fallback from getItemAt has a null key, so it
            // never reaches this holder.
            AccountVerificationItem accountVerificationItem = (AccountVerificationItem) item;
            progressBar.setVisibility(accountVerificationItem.isLoading ? View.VISIBLE : View.GONE);
            // Repeats the badge settings from the base bind with the same values.
            redPointView.setVisibility(item.hasRedPoint ? View.VISIBLE : View.GONE);
            cornermarkView.setText(item.cornermarkText);
            cornermarkView.setVisibility(item.hasCornermark ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(accountVerificationItem.rightText)) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(accountVerificationItem.rightText);
                // Whenever rightText is non-empty, rightTextColorId must be a valid color
                // resource, because ContextCompat.getColor resolves it.
                statusText.setTextColor(ContextCompat.getColor(itemView.getContext(), accountVerificationItem.rightTextColorId));
            } else {
                // Null or empty status text hides the view.
                statusText.setVisibility(View.GONE);
            }
        }
    }
}
