/*
 * Backs the debug panel's log list with log bundles, each holding an actionTime and an actionParam
 * bundle with LEVEL, TAG and MSG. formatLog turns one bundle into a single text line, which is
 * used for the rows, the long-press copy and the full dump built by formatLogs. The panel swaps in
 * a whole list through setDataProvider when the filter changes, and appends new entries through
 * offer, which caps the list size.
 */
package com.alibaba.ariver.commonability.map.app.ui.debug;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.ariver.commonability.map.R;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H5MapLogAdapter extends BaseAdapter {

    protected List<Bundle> mDataProvider;
    /**
     * Formats only the time of day with milliseconds; the date part is not shown.
     */
    protected SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm:ss.SSS");
    /**
     * Letters for LEVEL 0 to 3; a level outside that range has no entry, so StringBuilder appends
     * the text null in its place.
     */
    protected Map<Integer, String> mLogLevelMap = new HashMap<Integer, String>() {
        {
            put(0, "D");
            put(1, "I");
            put(2, "W");
            put(3, "E");
        }
    };

    public H5MapLogAdapter(List<Bundle> dataProvider) {
        mDataProvider = dataProvider;
    }

    /**
     * Builds "time level/tag: message". For a LEVEL 2 entry tagged Map with message ready, this
     * gives "12:03:04.567 W/Map: ready"; without a tag it gives "12:03:04.567 W ready".
     */
    public CharSequence formatLog(Bundle data) {
        Bundle actionParam = (Bundle) BundleUtils.getParcelable(data, "actionParam");
        long time = BundleUtils.getLong(data, "actionTime");
        Date date = new Date(time);
        StringBuilder sb = new StringBuilder();
        sb.append(mDateFormat.format(date)).append(' ');
        int level = BundleUtils.getInt(actionParam, "LEVEL", 0);
        String levelName = mLogLevelMap.get(level);
        sb.append(levelName);
        String tag = BundleUtils.getString(actionParam, "TAG", "");
        if (!TextUtils.isEmpty(tag)) {
            sb.append('/').append(tag).append(':');
        }
        sb.append(' ');
        String logMessage = BundleUtils.getString(actionParam, "MSG", "");
        sb.append(logMessage);
        return sb;
    }

    /**
     * Joins every entry with newlines, with no newline after the last one.
     */
    protected CharSequence formatLogs() {
        StringBuilder sb = new StringBuilder();
        int count = getCount();
        for (int i = 0; i < count; ++i) {
            Bundle data = mDataProvider.get(i);
            if (i != 0) {
                sb.append('\n');
            }
            sb.append(formatLog(data));
        }
        return sb;
    }

    @Override
    public int getCount() {
        return mDataProvider != null ? mDataProvider.size() : 0;
    }

    public List<Bundle> getDataProvider() {
        return  mDataProvider;
    }

    @Override
    public Object getItem(int position) {
        return mDataProvider != null ? mDataProvider.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_debug_log_list, null);
        }
        TextView logTv = (TextView) convertView.findViewById(R.id.log);
        Bundle data = mDataProvider.get(position);
        Bundle actionParam = (Bundle) BundleUtils.getParcelable(data, "actionParam");
        int level = BundleUtils.getInt(actionParam, "LEVEL", 0);
        // Errors are red, warnings are blue, and every other level is dark grey.
        if (level == 3) {
            logTv.setTextColor(Color.RED);
        } else if (level == 2) {
            logTv.setTextColor(Color.BLUE);
        } else {
            logTv.setTextColor(0xff333333);
        }
        logTv.setText(formatLog(data));
        return convertView;
    }

    /**
     * 日志最多 MAX_CAPACITY 条，超出时先进先出.
     */
    private static final int MAX_CAPACITY = 888;

    /**
     * A null list is replaced by a new one. Otherwise, once the size reaches the cap, one oldest
     * entry is removed per call, so a list at 888 stays at 888 after each offer.
     */
    public void offer(Bundle data) {
        if (mDataProvider == null) {
            mDataProvider = new ArrayList<>();
        } else {
            if (mDataProvider.size() >= MAX_CAPACITY) {
                mDataProvider.remove(0);
            }
        }
        mDataProvider.add(data);
        notifyDataSetChanged();
    }

    /**
     * Passing the list already held returns without a refresh.
     */
    public void setDataProvider(List<Bundle> dataProvider) {
        if (mDataProvider == dataProvider) {
            return;
        }
        this.mDataProvider = dataProvider;
        notifyDataSetChanged();
    }
}
