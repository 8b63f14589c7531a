/*
 * Shows the device's phone contacts in two groups, registered and unregistered, after reconciling
 * them with a local contact table and a server lookup. initViews reads session values, wires the
 * list and starts SyncContactsTask on a new thread. That task drops table numbers no longer on the
 * device and passes the device contacts to syncContacts. It sends only the new numbers to the
 * server in signed batches and stores the users returned with a login ID as registered.
 * LoadLocalContactsTask then rebuilds contactBeans from the table and posts message 0 to
 * uiHandler, which shows the list or the empty view and sets the CONTACTS_SYNCED flag that later
 * runs check.
 */
package my.com.dorrevia.ewallet.ui.newtransfer;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.adapter.GroupItemDecoration;
import my.com.dorrevia.ewallet.adapter.NewTransferContactAdapter;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.common.utils.TngDeviceUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngPackageUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngTimeUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.ContactBean;
import my.com.dorrevia.ewallet.table.LocationContact;
import my.com.dorrevia.ewallet.table.LocationContactUtil;
import my.com.dorrevia.ewallet.utils.CollectionUtil;
import my.com.dorrevia.ewallet.utils.Constantsutils;
import my.com.dorrevia.ewallet.utils.ContactUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.WalletSecurityManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewSyncContactListActivity extends BaseActivity implements NewTransferContactAdapter.OnItemClickListener {
    /**
     * Groups made by partitioning the new phone numbers with size 200; each group becomes one
     * request body, kept in the same order in jsonList.
     */
    private List<List<String>> contactBatches;
    private CommonTitleView titleView;
    private RecyclerView contactRecyclerView;
    private LinearLayout emptyLayout;
    private CommentBottomButten closeButton;
    private GroupItemDecoration groupDecoration;
    /**
     * Loaded on the worker thread; if it is null or empty the sync stops early and the empty view
     * is shown.
     */
    ArrayList<LocationContact> deviceContacts;
    private ArrayList<String> devicePhones;
    /**
     * Numbers already in the table before this run; they are compared against devicePhones in both
     * directions.
     */
    private List<String> localPhones;
    /**
     * Read in initViews before the worker thread starts, so the task can put them into every batch
     * request.
     */
    private String sessionId;
    private String loginId;
    private String programCode;
    private RelativeLayout syncingLayout;
    private NewTransferContactAdapter contactAdapter;

    /**
     * Shared by the adapter, the group decoration and LoadLocalContactsTask, which clears and
     * refills it before message 0 is sent.
     */
    private List<ContactBean> contactBeans = new ArrayList<>();

    /**
     * Matches the "1" written by setIsTng for users the server confirmed; onItemClick compares
     * t_istng against it.
     */
    private String registeredFlag = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.newactivity_sync_contact_list;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        // This screen uses no presenter; all work is done by the activity and its two Runnable
        // tasks.
        return null;
    }

    @Override
    protected void initViews() {
        titleView = (CommonTitleView) findViewById(R.id.commontitleview);
        titleView.setTitleViesibledefault(getResources().getString(R.string.PhoneContact));
        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });

        contactRecyclerView = (RecyclerView) findView(R.id.sync_contactlist_recyer);
        emptyLayout = (LinearLayout) findView(R.id.sync_no_contactlist);
        closeButton = (CommentBottomButten) findView(R.id.sync_contact_close);
        syncingLayout = (RelativeLayout) findView(R.id.rl_syncing_text);
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        loginId = TngSecurityStorage.getString(this, "loginId");
        programCode = TngSecurityStorage.getString(this, "programCode");

        bindClick(closeButton);
        contactRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        contactAdapter = new NewTransferContactAdapter(this, contactBeans);
        contactRecyclerView.setAdapter(contactAdapter);
        contactAdapter.setOnItemClickListener(this);
        LogUtils.info(TngTimeUtils.getCurrentTimeWithMillis("加载框请求开始="));
        // The loading state is shown before the sync; the list stays empty until uiHandler
        // receives message 0 or the task takes its empty-contacts path.
        showLoading();
        // Reading contacts, querying the table and waiting on network responses all happen off the
        // main thread.
        new Thread(new SyncContactsTask()).start();
    }

    /**
     * Called from the worker thread, so the toast and view refresh are posted to the UI thread;
     * used when the merged server response is null or cannot be parsed as JSON.
     */
    public void showTimeoutError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("Connection timed out. Please try again!");
                refreshViewState();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.sync_contact_close) {
            finish();
        }
    }

    @Override
    public void onItemClick(View view, int position, List<ContactBean> data) {
        // Guards against a tap arriving while the list is empty or being rebuilt.
        if (contactBeans == null || contactBeans.size() < 1) {
            return;
        }
        ContactBean contactBean = contactBeans.get(position);
        // Only entries the server confirmed as registered open the transfer screen with the bean;
        // any other value, including null, shows the not-registered toast.
        if (TextUtils.equals(contactBean.t_istng, registeredFlag)) {
            Intent intent = new Intent(this, NewTransferContactActivity.class);
            intent.putExtra("contactbean", contactBean);
            startActivity(intent);
        } else {
            showToast("Contact not Registered\n The selected contact is not registered with TnG App");
        }
    }

    /**
     * Handles only message 0, sent by LoadLocalContactsTask. It is created during activity
     * construction, so it runs on the main looper and can touch views.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                LogUtils.info(TngTimeUtils.getCurrentTimeWithMillis("开始显示数据开始="));
                // Chooses between the list and the empty view by the size of contactBeans at the
                // moment the message is handled.
                if (contactBeans.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    contactRecyclerView.setVisibility(View.VISIBLE);
                    syncingLayout.setVisibility(View.GONE);
                    showContacts(contactBeans);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    contactRecyclerView.setVisibility(View.GONE);
                    syncingLayout.setVisibility(View.GONE);
                    refreshViewState();
                }
                // Set after every display, so later runs skip clearAll at the start of
                // SyncContactsTask and diff against the table this run left behind.
                TngSecurityStorage.put(NewSyncContactListActivity.this, Constantsutils.CONTACTS_SYNCED, true);
                LogUtils.info(TngTimeUtils.getCurrentTimeWithMillis("开始显示数据结束="));
            }
        }
    };

    // 显示联系人
    private void showContacts(List<ContactBean> contactBeans) {
        // 更新列表逻辑
        if (groupDecoration == null) {
            // Created once; on later loads the old instance is removed before being re-added, so
            // decorations do not stack and draw headers twice.
            groupDecoration = new GroupItemDecoration(this);
        } else {
            contactRecyclerView.removeItemDecoration(groupDecoration);
        }
        // Receives the same list as the adapter, so headers line up with the items whose isgroup
        // flag is set.
        groupDecoration.setData(contactBeans);
        contactRecyclerView.addItemDecoration(groupDecoration);
        contactAdapter.setData(contactBeans);
        refreshViewState();
    }

    // 取出手机中的通讯录和服务器比较
    class SyncContactsTask implements Runnable {

        /**
         * Runs in a fixed order: optional table reset, read table numbers, read device contacts
         * and numbers, diff, update table, query the server for new numbers, store registered
         * users, then start LoadLocalContactsTask. Each path except the empty-contacts one ends by
         * starting that task.
         */
        @Override
        public void run() {
            //判断第一次是否同步
            if (!TngSecurityStorage.getBooleanOrDefault(NewSyncContactListActivity.this, Constantsutils.CONTACTS_SYNCED, false)) {
                //清空数据库
                LocationContactUtil.getInstance().clearAll();
            }
            LogUtils.info(TngTimeUtils.getCurrentTimeWithMillis("本地数据库开始="));
            // 取出数据库表中本地的数据
            localPhones = LocationContactUtil.getInstance().queryAllPhones();
            LogUtils.info(TngTimeUtils.getCurrentTimeWithMillis("本地数据库结束="));
            // 获取本地通讯录中的手机联系人
            deviceContacts = ContactUtils.loadContacts(NewSyncContactListActivity.this);
            LogUtils.info(TngTimeUtils.getCurrentTimeWithMillis("本地数据库电话="));
            devicePhones = ContactUtils.loadPhoneNumbers(NewSyncContactListActivity.this);
            LogUtils.info(TngTimeUtils.getCurrentTimeWithMillis("插入本地数据库时间开始="));
            // This path neither starts LoadLocalContactsTask nor sets CONTACTS_SYNCED, so the next
            // run still clears the table if no sync has completed before.
            if (deviceContacts == null || deviceContacts.size() <= 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        emptyLayout.setVisibility(View.VISIBLE);
                        contactRecyclerView.setVisibility(View.GONE);
                        syncingLayout.setVisibility(View.GONE);
                        refreshViewState();
                    }
                });
                return;
            }

            // 获取手机联系人和本地数据库联系人中相不同的手机号码数据 求差集：新的数据没有，老的有，说明新的数据比老的数据少（需要减掉的）
            List<String> differentPhones = CollectionUtil.difference(localPhones, devicePhones);
            // 从本地库删除这些联系人
            LocationContactUtil.getInstance().deleteByPhones(differentPhones);
            // 求手机联系人和本地数据库联系人中相不同的手机号码数据
            List<String> differentPhones2 = CollectionUtil.difference(devicePhones, localPhones);
            // 同步所有的联系人信息到数据库表
            LocationContactUtil.getInstance().syncContacts(deviceContacts);

            // differentPhones removes table numbers missing from the device, and differentPhones2
            // holds device numbers missing from the table. Only the latter go to the server.
            // Example: table {A, B} and device {B, C} delete A and query only C.
            LogUtils.info(differentPhones2.size() + "需要同步的数据集合" + TngTimeUtils.getCurrentTimeWithMillis("比对地差异结束="));

            // 向服务器请求同步数据
            if (differentPhones2 != null && differentPhones2.size() > 0) {
                //此处分批次的逻辑
                contactBatches = ContactUtils.partition(differentPhones2, 200);
                // One fully built request string per batch, in the same order as contactBatches.
                ArrayList<String> jsonList = new ArrayList<String>();
                for (int i = 0; i < contactBatches.size(); i++) {
                    LogUtils.info("分批次" + i);
                    List<String> contactBatch = contactBatches.get(i);
                    String dataInnerJson = null;
                    String dataInfo14 = null;
                    String duration = null;
                    LogUtils.info(TngTimeUtils.getCurrentTimeWithMillis(i + "加密数据开始="));
                    // The request is built in layers: the inner JSON holds the session values and
                    // the batch numbers, and the second layer wraps it with the sync endpoint,
                    // login ID and device ID. The signature input adds client ID, time and
                    // version, and the outer layer carries all of these plus the signature.
                    dataInnerJson = ApiService.buildP2pPhoneListJson(sessionId, loginId, programCode, contactBatch);
                    dataInfo14 = ApiService.buildSecondLayerJson(ApiUrl.CONTACT_SYNC, "0", dataInnerJson, TngSecurityStorage.getStringOrDefault(NewSyncContactListActivity.this, "loginId", ""), TngDeviceUtils.getDeviceId(NewSyncContactListActivity.this));
                    String clientId = TngPackageUtils.getPackageName2(NewSyncContactListActivity.this);
                    // Taken per batch, so each batch is signed with its own timestamp.
                    String reqTime = System.currentTimeMillis() + "";
                    String version = TngPackageUtils.getVersionName(NewSyncContactListActivity.this);
                    String signData = ApiService.buildSignJson(clientId, dataInfo14, reqTime, version);
                    // The signature covers the string from buildSignJson, so the client ID, second
                    // layer, time and version sent in the outer layer must match the values used
                    // here.
                    String sign = WalletSecurityManager.signInput(NewSyncContactListActivity.this, signData);
                    duration = ApiService.buildFirstLayerJson(clientId, dataInfo14, reqTime, sign, version);
                    LogUtils.info(TngTimeUtils.getCurrentTimeWithMillis(i + "加密数据结束="));
                    jsonList.add(duration);
                }
                LogUtils.info(TngTimeUtils.getCurrentTimeWithMillis("线程池网络请求开始="));
                // Sends every batch body through ContactTreadPool with the batch count and
                // collects the responses for merging.
                List<String> responses = ContactTreadPool.requestAll(jsonList, contactBatches.size());
                String unifiedResponse = null;
                // A null merge result leaves unifiedResponse null, which is handled below as a
                // failed request.
                if (ContactTreadPool.mergeUserLists(responses) != null) {
                    unifiedResponse = ContactTreadPool.mergeUserLists(responses).toString();
                }
                LogUtils.info(TngTimeUtils.getCurrentTimeWithMillis("线程池网络请求结束="));
                //需要判断回来的数据是不是null或者是一些空的数据，如果是，就删除表中的数据
                if (isFinishing()) {
                    // If the screen is closing, no server results are written and no reload is
                    // started.
                    return;
                }
                // Failure paths (null merge here, a JSON error below) both show the error toast
                // and clear the table before reloading, so the screen then shows the empty view.
                if (unifiedResponse != null) {
                    JSONObject contactJson = null;
                    try {
                        contactJson = new JSONObject(unifiedResponse);
                        JSONArray userLists = contactJson.optJSONArray("userList");
                        ArrayList<LocationContact> addcontacts = new ArrayList<>();
                        // When userList is empty nothing is inserted, but the reload below still
                        // runs.
                        if (userLists.length() > 0) {
                            for (int i = 0; i < userLists.length(); ++i) {
                                JSONObject userObject = userLists.optJSONObject(i);
                                String tngloginId = userObject.optString("loginId");
                                String tngphone = userObject.optString("mobileNumber");
                                String tngfullname = userObject.optString("name");
                                String tngavatar = userObject.optString("avatarURL");
                                LocationContact locationContact = new LocationContact();
                                locationContact.setTngPhone(tngphone);
                                locationContact.setTngLoginId(tngloginId);
                                locationContact.setTngFullName(tngfullname);
                                locationContact.setTngAvatar(tngavatar);
                                // Only entries with a non-empty loginId are stored as registered
                                // rows under the registered header; entries without one are not
                                // added.
                                if (!TextUtils.isEmpty(tngloginId)) {
                                    locationContact.setLocationAvatar("");
                                    locationContact.setLocationName("");
                                    locationContact.setIsLocation("1");
                                    locationContact.setIsRecent("0");
                                    //是tng的用户标记
                                    locationContact.setIsTng("1");
                                    locationContact.setGroupTitle("On TnG App");
                                    locationContact.setIsGroup("0");
                                    addcontacts.add(locationContact);
                                }
                            }
                            LogUtils.info("当前列表的大小" + addcontacts.size() + "," + TngTimeUtils.getCurrentTimeWithMillis("开始插入数据时间="));
                            //插入数据
                            LocationContactUtil.getInstance().insertContacts(addcontacts);
                        }
                        // Starts the reload only after insertContacts returns, so the new
                        // registered rows are included in the displayed list.
                        new Thread(new NewSyncContactListActivity.LoadLocalContactsTask()).start();
                    } catch (JSONException e) {
                        // A response that is not valid JSON is treated like a missing one: toast,
                        // empty table, then a reload that finds nothing.
                        showTimeoutError();
                        LocationContactUtil.getInstance().clearAll();
                        new Thread(new NewSyncContactListActivity.LoadLocalContactsTask()).start();
                    }
                } else {
                    showTimeoutError();
                    LocationContactUtil.getInstance().clearAll();
                    new Thread(new NewSyncContactListActivity.LoadLocalContactsTask()).start();
                }
            } else {
                // No new numbers means no network call; the table is shown as it stands after the
                // diff and syncContacts.
                new Thread(new NewSyncContactListActivity.LoadLocalContactsTask()).start();
            }
        }
    }

    // 更新本地数据库列表的逻辑
    class LoadLocalContactsTask implements Runnable {

        /**
         * Builds the display list from two table queries: registered rows (flag "1") first, then
         * unregistered rows (flag "0"). The first row of each group carries that group's header
         * title.
         */
        @Override
        public void run() {
            // 列表先清除老的数据
            contactBeans.clear();

            LogUtils.info(TngTimeUtils.getCurrentTimeWithMillis("开始取出tng数据开始="));

            // 从数据库表中查询出非TnG用户的联系人
            List<LocationContact> notHasContactTngs = LocationContactUtil.getInstance().queryByTngFlag("0");

            LogUtils.info(TngTimeUtils.getCurrentTimeWithMillis("开始取出tng数据中间="));
            // 从数据库表中查询出TnG用户的联系人
            List<LocationContact> hasContactTngs = LocationContactUtil.getInstance().queryByTngFlag("1");

            LogUtils.info(TngTimeUtils.getCurrentTimeWithMillis("开始取出tng数据结束="));

            // When the table has no contacts at all, nothing is added and the empty view is shown.
            if ((hasContactTngs == null || hasContactTngs.size() == 0)
                    && (notHasContactTngs == null || notHasContactTngs.size() == 0)) {
                // With both queries empty, contactBeans was already cleared, so the handler takes
                // its empty-view branch.
                NewSyncContactListActivity.this.uiHandler.sendEmptyMessage(0);
                return;
            }
            LogUtils.info(TngTimeUtils.getCurrentTimeWithMillis("开始加入hastng数据开始="));
            if (hasContactTngs != null && hasContactTngs.size() > 0) {
                for (int i = 0; i < hasContactTngs.size(); i++) {
                    LocationContact contactTng = hasContactTngs.get(i);
                    ContactBean contactBean = fillContactBean(new ContactBean(), contactTng);
                    // Example: 2 registered and 3 unregistered rows give 5 beans with headers at
                    // index 0 and index 2.
                    if (i == 0) {
                        contactBean.isgroup = true;
                        contactBean.grouptitle = "On TnG App";
                    }
                    contactBeans.add(contactBean);
                }
            }
            LogUtils.info(TngTimeUtils.getCurrentTimeWithMillis("开始加入notng数据开始="));
            if (notHasContactTngs != null && notHasContactTngs.size() > 0) {
                // 在数据库列表中插入title
                for (int i = 0; i < notHasContactTngs.size(); i++) {
                    LocationContact contactTng = notHasContactTngs.get(i);
                    ContactBean contactBean = fillContactBean(new ContactBean(), contactTng);
                    if (i == 0) {
                        contactBean.isgroup = true;
                        contactBean.grouptitle = "Not on TnG App";
                    }
                    contactBeans.add(contactBean);
                }
            }
            LogUtils.info(TngTimeUtils.getCurrentTimeWithMillis("开始加入notng数据结束="));

            // 发送handler  更新本地数据库列表的逻辑
            NewSyncContactListActivity.this.uiHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Copies the nine contact fields from the table row into the given bean and returns that same
     * bean; the group fields are left unchanged, and the caller sets them for each group's first
     * row.
     */
    public ContactBean fillContactBean(ContactBean contactBean, LocationContact contactTng) {
        contactBean.tngphone = contactTng.getTngPhone();
        contactBean.locationavatar = contactTng.getLocationAvatar();
        contactBean.locationname = contactTng.getLocationName();
        contactBean.tngavatar = contactTng.getTngAvatar();
        contactBean.tngfullname = contactTng.getTngFullName();
        contactBean.tngloginId = contactTng.getTngLoginId();
        contactBean.t_islocation = contactTng.getIsLocation();
        contactBean.t_isrecent = contactTng.getIsRecent();
        contactBean.t_istng = contactTng.getIsTng();
        return contactBean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uiHandler != null) {
            // Drops a message 0 still queued so the handler does not update views after destroy;
            // threads already running are not stopped here.
            uiHandler.removeMessages(0);
        }
    }
}
