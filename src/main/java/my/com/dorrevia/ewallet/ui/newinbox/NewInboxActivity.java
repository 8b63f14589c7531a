/*
 * Shows the signed-in user's inbox list and refreshes it on every resume. initView builds the list
 * and wires the tap and delete listeners, and onResume starts a server query through the
 * presenter. Whether that query succeeds or fails, a QueryMessageTask is run and its list replaces
 * the adapter's data. Tapping an item opens the detail screen and marks its stored row as read.
 * Deleting removes the item from the list, then removes its stored row. Each message's time string
 * is the key that selects its row in InboxProvider.
 */
package my.com.dorrevia.ewallet.ui.newinbox;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.adapter.MyItemDecoration;
import my.com.dorrevia.ewallet.adapter.NewInboxAdapter;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleScrollView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.InboxBean;
import my.com.dorrevia.ewallet.mvp.QueryInboxInfoMvp;
import my.com.dorrevia.ewallet.presenter.QueryInboxInfoPresenter;
import my.com.dorrevia.ewallet.provider.InboxProvider;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;

/**
 * 消息盒子页面
 */
public class NewInboxActivity extends BaseActivity implements QueryInboxInfoMvp {

    private CommonTitleScrollView titleView;
    private RecyclerView recyclerView;
    private NewInboxAdapter inboxAdapter;
    private QueryInboxInfoPresenter presenter;
    /**
     * Read once in initView and passed with every inbox query.
     */
    private String userLoginId;
    /**
     * Only the initial backing list handed to the adapter; later loads go through setInboxList
     * instead of this field.
     */
    private ArrayList<InboxBean> inboxList = new ArrayList<>();

    public static final String titleKey = "title";
    public static final String contentKey = "Content";
    public static final String timeKey = "time";
    public static final String countKey = "count";
    public static final String isReadKey = "isread";

    public static final String merchantOrderIdKey = "merchantOrderId";
    public static final String loginIdKey = "loginId";
    public static final String msgTypeKey = "msgtype";

    public static void start(Context context) {
        Intent intent = new Intent(context, NewInboxActivity.class);
        // A context that is not an Activity cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newactivity_inbox;
    }

    @Override
    protected void initView() {
        titleView = (CommonTitleScrollView) findViewById(R.id.commontitleview);
        // The item layout is inflated with no parent and handed to the title view as its content,
        // so the RecyclerView is looked up inside that view rather than the activity layout.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_inbox_item, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.inbox_recycler);
        titleView.withTitle(getResources().getString(R.string.rl_my_box)).withContent(view).attach(this);
        titleView.setBackOnlcik(new CommonTitleScrollView.BackOnlcik() {
            @Override
            public void onBackClick(View v) {
                finish();
            }
        });
        userLoginId = TngSecurityStorage.getString(this, "loginId");
        // Created here by hand because createPresenter returns null.
        presenter = new QueryInboxInfoPresenter<>(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new MyItemDecoration());
        inboxAdapter = new NewInboxAdapter(this, inboxList);
        recyclerView.setAdapter(inboxAdapter);
        inboxAdapter.setOnItemContentClickListener(new NewInboxAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(View view, int position, List<InboxBean> mList) {
                // Ignores the click if the adapter passes no list.
                if (mList == null) return;
                InboxBean bean = mList.get(position);
                Intent intent = new Intent(NewInboxActivity.this, NewInboxDetialActivity.class);
                intent.putExtra("InboxBean", bean);
                startActivity(intent);
                // Marks the row read after launching the detail screen; the detail screen gets the
                // bean as it was, and every row sharing the same time string is updated.
                ContentValues values = new ContentValues();
                values.put(isReadKey, 1);
                String[] argsTime = new String[]{bean.time};
                getContentResolver().update(InboxProvider.CONTENT_URI, values, "time=?", argsTime);
            }
        });
        inboxAdapter.setOnItemDeleteClickListener(new NewInboxAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClick(View view, int position, List<InboxBean> mList) {
                // Ignores the delete if the adapter passes no list.
                if (mList == null) return;
                InboxBean bean = mList.get(position);
                // Removes the item from the list and redraws before deleting the stored row, so a
                // failed delete only shows again after the next reload.
                mList.remove(bean);
                inboxAdapter.notifyDataSetChanged();
                deleteInbox(bean.time);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume lets read flags set in the tap handler show up after returning
        // from the detail screen.
        loadInbox();
    }

    private void loadInbox() {
        showLoading();
        presenter.queryInboxInfo(this, ApiUrl.QUERY_INBOX_URL, userLoginId);
    }

    private void deleteInbox(String time) {
        try {
            // Deletes every row whose time matches; any exception is caught and ignored, and the
            // row count only picks which log line is written.
            int result = getContentResolver().delete(InboxProvider.CONTENT_URI, "time=?", new String[]{time});
            if (result > 0) {
                LogUtils.info("====inbox删除成功====");
            } else {
                LogUtils.info("====inbox删除失败====");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    public void onInboxInfoLoaded(String result) throws JSONException {
        // Skips the reload if a response arrives while the activity is finishing.
        if (isFinishing()) return;
        // The server result string is not read here; the displayed list comes only from the task's
        // callback.
        new QueryMessageTask(this, new QueryMessageTask.InboxCallback() {
            @Override
            public void onPostExecute(ArrayList<InboxBean> mlist, int count) {
                if (inboxAdapter != null) {
                    inboxAdapter.setInboxList(mlist);
                }
            }
        }).execute();
    }

    @Override
    public void onInboxInfoFailed(String message) throws JSONException {
        if (isFinishing()) return;
        // After the toast, the task still runs, so the list shows whatever the task returns.
        showToast(message);
        new QueryMessageTask(this, new QueryMessageTask.InboxCallback() {
            @Override
            public void onPostExecute(ArrayList<InboxBean> mlist, int count) {
                if (inboxAdapter != null) {
                    inboxAdapter.setInboxList(mlist);
                }
            }
        }).execute();

    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }


}
