/*
 * Rebuilds the local contact store from the phone book on a pool thread and reports success or
 * failure to a callback on the UI thread. The task wipes the store, reads all phone numbers, and
 * sends them in batches of 200 as enquiry requests built from the partner id, token and scene. It
 * then parses the combined reply, writes it to the store, diffs the contacts and hands the changes
 * to the sync manager. The activity serves as the context for reading contacts, making requests,
 * storage and posting the callback, so it must outlive the task.
 */
package my.com.dorrevia.ewallet.ui.transfer.helper;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.iap.ac.android.gradient.contacts.PhoneContactUtils;
import com.iap.ac.android.gradient.contactsync.ContactSyncManager;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.contactsync.ContactDiffer;
import my.com.dorrevia.ewallet.ui.transfer.control.ContactControl;
import my.com.dorrevia.ewallet.utils.ThreadPoolUtils;
import my.com.dorrevia.sync.ContactSyncItem;

public class SyncContactListHelper {

    private Activity activity;
    private String partnerId;
    private String token;
    private String scene;
    private SyncCallBack onSync;
    public SyncContactListHelper(Activity activity, String partnerId, String token, String scene, SyncCallBack onSync){
        this.activity = activity;
        this.partnerId = partnerId;
        this.token = token;
        this.scene = scene;
        this.onSync = onSync;
    }

    class SyncContactsTask implements Runnable {
        @Override
        public void run() {
            // Stays null when the phone book has no numbers, and in that case it reaches the
            // differ as null.
            JSONObject child = null;
            try {
                LogUtil.logger.i(" Total 开始同步 ");
                //先清空数据
                ContactControl.ContactLocalRepository.getInstance().deleteLocationAll();
                LogUtil.logger.i(" Total 删除本地库完成 ");
                //获取所有联系人
                ArrayList<String> numberList = PhoneContactUtils.getAllPhoneList(activity);
                LogUtil.logger.i(" Total 获取本地联系人完成 ");
                // With no numbers, the network and database steps are skipped but the run still
                // reports success.
                if (numberList.size()> 0) {
                    //执行网络请求
                    UserEnquiryRequester enquiry = new UserEnquiryRequester();
                    //对集合进行分批次 200一批次
                    ArrayList<String> userEnquiryRequest = buildEnquiryBatches(PhoneContactUtils.splitList(numberList,200));
                    List userEnquiryResult = new ArrayList<>();
                    LogUtil.logger.i(" Total 开始执行网络请求 ");
                    // Requests are sent only when the activity is an AppCompatActivity; otherwise
                    // the empty result list is parsed.
                    if (activity instanceof AppCompatActivity) {
                        userEnquiryResult = enquiry.userEnquiryByPhoneRequest((AppCompatActivity) activity, userEnquiryRequest);
                    }
                    LogUtil.logger.i(" Total 执行网络请求完成 ");
                    //解析返回值
                    child = enquiry.getParameter(userEnquiryResult);
                    LogUtil.logger.i(" Total 处理数据 ");
                    // Checked after the slow network step. A finishing activity returns with no
                    // callback and no database write, and the store stays wiped.
                    if (activity.isFinishing()) {
                        return;
                    }
                    // A reply that cannot be parsed reports failure and leaves the store empty.
                    if(null == child){
                        LogUtil.logger.i(" Total 处理数据失败 ");
                        showToastSync(false);
                        return;
                    }
                    //成功获取数据插入数据库
                    ContactControl.ContactLocalRepository.getInstance().updateTngAndLocationAll(activity,child);
                    LogUtil.logger.i(" Total 插入本地数据库完成 ");
                    StorageHelper.putBoolean(activity, "is_local_contact_sync",true);
                }
                // Sent before the diff and sync manager run, so an exception in those steps
                // produces a second callback reporting failure.
                showToastSync(true);
                //对比联系人变化并执行同步
                ContactDiffer diffContacts = new ContactDiffer();
                List<ContactSyncItem> contactSyncResult = diffContacts.diffContacts(child);
                ContactSyncManager.Companion.executeSync(contactSyncResult);
                LogUtil.logger.i(" Total 插入本地数据库完成 执行完成 ");

            }catch (Exception e){
                // Any exception in the run reports failure and wipes the store again, undoing a
                // partial write.
                LogUtil.logger.i(" Total 执行网络请求完成 e = "+e);
                showToastSync(false);
                ContactControl.ContactLocalRepository.getInstance().deleteLocationAll();
            }
        }
    }

    /**
     * 构建请求体
     */
    private ArrayList<String> buildEnquiryBatches(List<List<String>> splitPhoneList) {
        ArrayList<String> enquiryList = new ArrayList<>();
        //分批次转换成请求体
        for (int i =0 ; i< splitPhoneList.size() ; i++){
            LogUtil.logger.i(" Total 分批次"+i);
            List<String> result = splitPhoneList.get(i);
            String request = ApiJsonBuilder.toUserEnquiryByPhoneV2(partnerId, token, scene, result);
            enquiryList.add(request);
        }
        return enquiryList;
    }

    /**
     * 同步到的数据再主线程提示
     */
    public void showToastSync(final boolean message) {
        // The callback runs on the UI thread so it can update views; onSync must be non-null.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onSync.syncCallBack(message);
            }
        });
    }

    /**
     * Returns at once; the result arrives later through SyncCallBack.
     */
    public void startSyncContactList(){
        ThreadPoolUtils.getNormalThreadPoolProxy().execute(new SyncContactsTask());
    }

    public interface SyncCallBack{
        void syncCallBack(boolean isSyncSuccess);
    }

}
