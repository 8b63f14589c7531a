/*
 * Shows an array of billers in a grid where title rows span the full width and biller cells take
 * one column each. A bean counts as a title only when its isTitle field equals "true", and that
 * test drives the view type, the span size and how each row is bound. Tapping a biller logs
 * analytics, then either opens the unifi web page or copies the biller into a BillerListBean and
 * starts PaybillsDetailActivity. onAttachedToRecyclerView casts the layout manager, so the
 * RecyclerView needs a GridLayoutManager before this adapter is attached.
 */
package my.com.dorrevia.ewallet.ui.newprepaid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.base.BaseRcAdapter;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.tracker.AppsFlyerTrackEventUtlis;
import my.com.dorrevia.ewallet.ui.newpaybills.BillerListBean;
import my.com.dorrevia.ewallet.ui.newpaybills.BillerSortListBean;
import my.com.dorrevia.ewallet.ui.newpaybills.PayBillsServiceSortActivity;
import my.com.dorrevia.ewallet.ui.newpaybills.PaybillsDetailActivity;
import my.com.dorrevia.ewallet.utils.Constantsutils;

public class ServiceSortDetailListAdapter extends BaseRcAdapter {
    /**
     * Compared case-sensitively with billerName, so only an exact "unifi" takes the web route.
     */
    private static final String UNIFI_BILLER_NAME = "unifi";
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Every method reads entries from this array by index. Arrays.asList gives the base adapter a
     * fixed-size list backed by this same array.
     */
    private BillerSortListBean[] billers;
    /**
     * Used as the tracking context for biller clicks.
     */
    private PayBillsServiceSortActivity activity;
    /**
     * Width given to title rows; it must equal the grid's column count for a title to fill a whole
     * row.
     */
    private int spanCount = 3;

    public ServiceSortDetailListAdapter(Context context, BillerSortListBean[] serviceList, PayBillsServiceSortActivity activity) {
        super(context, Arrays.asList(serviceList));
        this.billers = serviceList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        // The viewType comes from getItemViewType, and any value other than TYPE_TITLE gets an
        // item cell.
        switch (i) {
            case TYPE_TITLE:
                View titleView = LayoutInflater.from(context).inflate(R.layout.item_prepaidlist_title, viewGroup, false);
                holder = new TitleViewHolder(titleView);
                break;
            case TYPE_ITEM:
            default:
                View view = LayoutInflater.from(context).inflate(R.layout.item_prepaidlist_view, viewGroup, false);
                holder = new ItemViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (billers != null && billers.length > 0) {
            BillerSortListBean bean = billers[position];
            if (bean == null) {
                return;
            }
            // onCreateViewHolder gives titles a TitleViewHolder and items an ItemViewHolder. The
            // casts below hold as long as isTitle gives the same answer for this position.
            if (!isTitle(billers[position])) {
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                // The icon is looked up by drawable name at runtime, so imageString must match a
                // drawable name in this package.
                itemViewHolder.iconView.setImageDrawable(ContextCompat.getDrawable(context, context.getResources().getIdentifier(bean.imageString, "drawable", context.getPackageName())));
                itemViewHolder.nameView.setText(bean.billerName);
                itemViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The AppsFlyer start event is sent before the checks, so it fires even
                        // when the click leads nowhere.
                        AppsFlyerTrackEventUtlis.Transaction.billsStart();
                        if (billers[position] == null) {
                            return;
                        }
                        // The entry is checked again at click time because the listener reads
                        // billers[position] when tapped rather than keeping the bound bean.
                        if (isTitle(billers[position])) {
                            return;
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("item", billers[position].billerName);
                        // The click is logged under the biller's name, for example item=unifi.
                        EventTracking.trackClick(activity, "TNGAPP.BILLS.MAIN.BillerList", "clicked", map);
                        if (TextUtils.equals(billers[position].billerName, UNIFI_BILLER_NAME)) {
                            openWebPage(billers[position]);
                        } else {
                            openBillerDetail(billers[position]);
                        }
                    }
                });
            } else if (isTitle(billers[position])) {
                final TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.titleView.setText(bean.titleName);
            }
        }
    }

    /**
     * Copies the amount limits, character limits, outlet, description, entry module and station
     * code into a BillerListBean. That bean is passed as the SERVICE_DETAIL_BEAN extra, together
     * with IS_P3_GRAYSCALE_OPEN set to true.
     */
    private void openBillerDetail(BillerSortListBean bean) {
        if (bean == null) {
            return;
        }
        BillerListBean billerListBean = new BillerListBean();
        billerListBean.billerName = bean.billerName;
        billerListBean.imageString = bean.imageString;
        billerListBean.maxAmount = bean.maxAmount;
        billerListBean.minAmount = bean.minAmount;
        billerListBean.maxChar = bean.maxChar;
        billerListBean.minChar = bean.minChar;
        billerListBean.outletName = bean.outletName;
        billerListBean.paymentDesc = bean.paymentDesc;
        billerListBean.serviceIntentModule = bean.serviceIntentModule;
        billerListBean.stationCodeChar = bean.stationCodeChar;
        Intent intent = new Intent(context, PaybillsDetailActivity.class);
        intent.putExtra(Constantsutils.SERVICE_DETAIL_BEAN, billerListBean);
        intent.putExtra("IS_P3_GRAYSCALE_OPEN", true);
        context.startActivity(intent);
    }

    private void openWebPage(BillerSortListBean bean) {
        if (bean == null) {
            return;
        }
        // context is cast to Activity here, so the adapter must be built with an Activity for the
        // unifi route to work.
        WebViewMicroApp.splicingContainerParameters((Activity) context, ApiUrl.UNIFI_BILL_URL);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is not a title, so it is treated as an item.
        if (isTitle(billers[position])) {
            return TYPE_TITLE;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        // Example: a title followed by four billers lays out as one full-width title row, then a
        // row of three billers, then a row with the fourth.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                boolean isTitle = isTitle(billers[position]);
                if (isTitle) {
                    return spanCount;//标题占3格
                } else {
                    return 1;//其他的占1格
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array counts as an empty list.
        if (billers != null) {
            return billers.length;
        }
        return 0;
    }


    class TitleViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;//标题

        TitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_tv_prepaid_title);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private ImageView iconView;
        private FontTextView nameView;

        ItemViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_ll_prepaid);
            iconView = (ImageView) itemView.findViewById(R.id.item_iv_prepaidicon);
            nameView = (FontTextView) itemView.findViewById(R.id.item_tv_prepaidname);

        }
    }

    /**
     * The flag is a string, so "true" passes while "TRUE" or null do not.
     */
    private boolean isTitle(BillerSortListBean bean) {
        if (bean == null) {
            return false;
        }
        return TextUtils.equals(bean.isTitle, "true");
    }
}
