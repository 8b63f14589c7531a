/*
 * Lists referral reward history. Each row shows the referral description, the award value followed
 * by a cashback label, and the occurrence time reformatted for display. Counting and binding both
 * tolerate a null list, and a null entry leaves its row unbound.
 */
package my.com.dorrevia.ewallet.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.ui.mgm.MgmHistoryBean;

public class RewardsHistoryAdapter extends RecyclerView.Adapter<RewardsHistoryAdapter.ViewHolder> {
    /**
     * Both formats are created lazily on first use in formatOccurredTime and then reused for every
     * later row.
     */
    private SimpleDateFormat serverFormat, displayFormat;
    private List<MgmHistoryBean.ReferralListBean> referrals;
    private Context context;

    public RewardsHistoryAdapter(Context ctx, List<MgmHistoryBean.ReferralListBean> data) {
        this.context = ctx;
        this.referrals = data;
    }

    @NonNull
    @Override
    public RewardsHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rewardshistoryitem, parent, false);
        return new RewardsHistoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RewardsHistoryAdapter.ViewHolder viewHolder, int position) {
        if (referrals != null && referrals.size() > 0) {
            MgmHistoryBean.ReferralListBean bean = referrals.get(position);
            if (bean == null) {
                return;
            }
            viewHolder.descriptionView.setText(bean.getDescription());
            // The award value and the label are joined with a single space by string
            // concatenation, so getAwardValue's result is turned into text whatever its type.
            viewHolder.amountView.setText(bean.getAwardValue() + " " + context.getString(R.string.x20cashback));
            //时间 dd-MM-yyyy HH:mm
            String time = formatOccurredTime(bean.getOccurredTime());
            viewHolder.timeView.setText(time);
        }
    }

    @Override
    public int getItemCount() {
        return referrals != null ? referrals.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private FontTextView descriptionView;
        private FontTextView timeView;
        private FontTextView amountView;

        public ViewHolder(View itemView) {
            super(itemView);
            descriptionView = itemView.findViewById(R.id.tv_invited_name);
            timeView = itemView.findViewById(R.id.tv_invited_time);
            amountView = itemView.findViewById(R.id.tv_invited_money);

        }
    }

    /**
     * Parses the server's form, which has a literal T between date and time, and writes it out as
     * day-month-year with hours and minutes, dropping the seconds. Any failure is caught and gives
     * an empty string, which leaves the time view blank. That includes null input, which parse
     * rejects with an exception, and badly formed input. Both formats use the device's default
     * locale and time zone.
     */
    public String formatOccurredTime(String serverTime) {
        String localTime = "";
        try {
            if (serverFormat == null) {
                serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            }
            if (displayFormat == null) {
                displayFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            }
            Date serverDate = serverFormat.parse(serverTime);
            localTime = displayFormat.format(serverDate);
        } catch (Exception e) {
            localTime = "";
        }
        return localTime;
    }
}
