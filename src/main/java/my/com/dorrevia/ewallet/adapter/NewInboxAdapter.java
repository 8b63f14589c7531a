/*
 * Binds inbox messages to swipeable rows. onCreateViewHolder inflates a row whose holder finds the
 * swipe layout, content area, delete area, title view and time view, and onBindViewHolder fills
 * them from the InboxBean at that position. The title color marks read versus unread, and the time
 * is shown as local time. A click on either area first closes the swipe menu, then passes the
 * position and the whole list to whichever listener the host registered through the two setters.
 * setData swaps in a new list and redraws every row.
 */
package my.com.dorrevia.ewallet.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.base.BaseRcAdapter;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.common.utils.TngTimeUtils;
import my.com.dorrevia.ewallet.model.InboxBean;
import my.com.dorrevia.ewallet.utils.LogUtils;

/**
 * Inbox list adapter for InboxBean rows. Each row is a swipe layout with a content area and a
 * delete area. items and context come from BaseRcAdapter.
 */
public class NewInboxAdapter extends BaseRcAdapter {
    /**
     * Receives taps on a row's content area. Until setOnItemContentClickListener is called this is
     * null, so a tap only closes the swipe menu.
     */
    private OnItemContentClickListener contentClickListener;
    private OnItemDeleteClickListener deleteClickListener;

    public NewInboxAdapter(Context ctx, List data) {
        super(ctx, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.newitem_inbox, parent, false);
        return new InboxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // This cast holds because onCreateViewHolder creates nothing but InboxViewHolder.
        InboxViewHolder contentHolder = (InboxViewHolder) holder;
        if (items == null || items.size() <= 0) {
            return;
        }
        final InboxBean bean = (InboxBean) items.get(position);
        if (bean == null) {
            return;
        }
        String title = bean.title;
        LogUtils.info("isread==="+bean.isread);
        // String.valueOf lets the comparison with "0" work whatever type isread has. Any other
        // value, including null (which becomes "null"), takes the read branch.
        if("0".equals(String.valueOf(bean.isread))){
            //未读
            contentHolder.titleView.setText(title);
            contentHolder.titleView.setTextColor(Color.parseColor("#282828"));
        }else{
            //已读
            contentHolder.titleView.setText(title);
            contentHolder.titleView.setTextColor(Color.parseColor("#787878"));
        }
        // The server time is shifted from UTC to local time first, and only then reduced to a
        // day-month-year string for display.
        String utcTime = TngTimeUtils.utcToLocalTime(bean.time);
        String time = TngTimeUtils.toDayMonthYear(utcTime);
        contentHolder.timeView.setText(time);
        contentHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InboxViewHolder) holder).swipeLayout.smoothCloseMenu();
                if (contentClickListener != null) {
                    contentClickListener.onItemContentClick(view, position, items);
                }
            }
        });
        contentHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InboxViewHolder) holder).swipeLayout.smoothCloseMenu();
                if (deleteClickListener != null) {
                    // The listener gets the adapter's whole items list and the bound position, so
                    // it must index into that list itself, for example to remove the entry.
                    deleteClickListener.onItemDelete(view, position, items);
                }
            }
        });
    }
    //设置内容点击事件
    public void setOnItemContentClickListener(OnItemContentClickListener listener) {
        this.contentClickListener = listener;
    }
    // 设置删除点击事件
    public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

    //定义内容点击事件接口
    public interface OnItemContentClickListener {
        void onItemContentClick(View v, int pos, List<InboxBean> data);
    }

    //定义删除点击事件接口
    public interface OnItemDeleteClickListener {
        void onItemDelete(View v, int pos, List<InboxBean> data);
    }

    //ViewHolder
    class InboxViewHolder extends RecyclerView.ViewHolder {
        public SwipeMenuLayout swipeLayout;
        public LinearLayout contentView;
        public LinearLayout deleteView;
        public FontTextView titleView;
        public FontTextView timeView;

        public InboxViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeMenuLayout) itemView.findViewById(R.id.inbox_swipe_layout);
            contentView = (LinearLayout) itemView.findViewById(R.id.item_notice_content);
            deleteView = (LinearLayout) itemView.findViewById(R.id.item_notice_delete);
            titleView = (FontTextView) itemView.findViewById(R.id.inbox_title);
            timeView = (FontTextView) itemView.findViewById(R.id.inbox_time);
        }
    }

    //刷新数据
    public void setData(List data) {
        // Assigns the caller's list to the shared items field from BaseRcAdapter instead of
        // copying it, so the adapter and the caller hold the same list object.
        this.items = data;
        LogUtils.info("NewInboxAdapter  ");
        // This is a full refresh: every visible row is rebound.
        notifyDataSetChanged();
    }

}
