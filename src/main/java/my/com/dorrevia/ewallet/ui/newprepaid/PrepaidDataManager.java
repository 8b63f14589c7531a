/*
 * Supplies the prepaid top-up screen with its operator list, each operator's fixed amount choices,
 * and the history of recent numbers. Operators and amounts come from in-memory arrays, so those
 * calls return new lists right away. Recent numbers are read in a background AsyncTask and handed
 * back through RecentNumbersCallback on the main thread. getAmounts matches on an operator's code,
 * so the codes set by getOperators must equal the switch constants for any list to come back.
 */
package my.com.dorrevia.ewallet.ui.newprepaid;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.table.PrepaidRecentContact;
import my.com.dorrevia.ewallet.table.PrepaidRecentContactUtils;
import my.com.dorrevia.ewallet.ui.newprepaid.bean.OperatorBean;
import my.com.dorrevia.ewallet.ui.newprepaid.bean.RecentNumberBean;
import my.com.dorrevia.ewallet.utils.LogUtils;

/**
 * 充值页相关数据的管理器。
 */
public class PrepaidDataManager {

    private PrepaidDataManager() {

    }

    /**
     * The holder class puts off creating the instance until getInstance first uses it, and JVM
     * class initialization makes that creation happen only once, even with concurrent callers.
     */
    private static final class SingletonHolder {
        private static final PrepaidDataManager INSTANCE = new PrepaidDataManager();
    }

    public static final PrepaidDataManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public ArrayList<PrepaidAmountBean> amountBeans;

    //以下是运营商数据
    public String[] operatorNames = {
            "Hotlink", "Digi", "U Mobile", "Xpax", "YES", "Tune Talk", "XOX", "ALTEL", "Merchantrade"

    };

    /**
     * operatorNames, operatorCodes, operatorLogos and operatorTableNames are parallel arrays.
     * getOperators reads index i from each while looping to operatorNames.length, so all four must
     * keep the same length and order. The codes here are what getAmounts switches on.
     */
    public String[] operatorCodes = {
            "Hotlink", "Digi", "U Mobile", "Xpax", "YES", "Tune Talk", "XOX", "ALTEL", "Merchantrade"
    };

    public int[] operatorLogos = {
            R.drawable.prepaid_img_hotlink, R.drawable.prepaid_img_digi,
            R.drawable.prepaid_img_umobile, R.drawable.prepaid_img_xpax,
            R.drawable.prepaid_img_yes, R.drawable.prepaid_img_tune,
            R.drawable.prepaid_img_xox, R.drawable.prepaid_img_altel,
            R.drawable.prepaid_img_merchan,

    };

    /**
     * Copied into each operator's hint field by getOperators.
     */
    private String[] operatorTableNames = {
            "TB_HOTLINK",
            "TB_DIGI",
            "TB_UMOBILE",
            "TB_XPAX",
            "TB_YES",
            "TB_TUNETALK",
            "TB_XOX",
            "TB_ALTEL",
            "TB_MERCHANTTRADE"
    };


    /**
     * Copied into every operator's logoUrl field by getOperators.
     */
    public static final String TYPE_PREPAID = "Prepaid";

    /**
     * Each constant is a case label in getAmounts and must match its operatorCodes entry exactly,
     * including case and spaces, as in "U Mobile".
     */
    public static final String HOTLINK = "Hotlink";
    public static final String DIGI = "Digi";
    public static final String U_MOBILE = "U Mobile";
    public static final String XPAX = "Xpax";
    public static final String YES = "YES";
    public static final String TUNE_TALK = "Tune Talk";
    public static final String XOX = "XOX";
    public static final String ALTEL = "ALTEL";
    public static final String MERCHANTRADE = "Merchantrade";

    //获取服务商列表。
    public ArrayList<OperatorBean> getOperators() {
        // Builds new beans on every call, all unselected, so selection changes made to one
        // returned list never show up in the next.
        ArrayList<OperatorBean> operators = new ArrayList<>();
        for (int i = 0; i < operatorNames.length; i++) {
            OperatorBean operatorBean = new OperatorBean();
            operatorBean.iconId = operatorLogos[i];
            operatorBean.name = operatorNames[i];
            operatorBean.code = operatorCodes[i];
            operatorBean.hint = operatorTableNames[i];
            operatorBean.logoUrl = TYPE_PREPAID;
            operatorBean.selected = false;
            operators.add(operatorBean);
        }
        return operators;
    }



    //以下是本地关于服务商的支付金额数据
    public String[] hotlinkAmounts = new String[]{"5", "10", "30", "60", "100"};
    /**
     * Each array becomes one PrepaidAmountBean per entry through buildAmountList, and the tiles
     * appear in this array order.
     */
    public String[] digiAmounts = new String[]{"5", "10", "30", "50", "100"};
    public String[] uMobileAmounts = new String[]{"5", "10", "20", "30", "50", "100", "200", "300"};
    public String[] xpaxAmounts = new String[]{"5", "10", "20", "30", "50", "100"};
    public String[] yesAmounts = new String[]{"5", "10", "30", "50", "100"};
    public String[] tuneTalkAmounts = new String[]{"5", "10", "20", "30", "50", "100", "300"};
    public String[] xoxAmounts = new String[]{"5", "10", "30", "50", "100"};
    public String[] altelAmounts = new String[]{"5", "10", "20", "30", "50", "100"};
    public String[] merchantradeAmounts = new String[]{"5", "10", "30", "50"};


    // 获取服务商的支付金额。
    public ArrayList<PrepaidAmountBean> getAmounts(OperatorBean mOperatorBean) {
        // A null operator, or a code that matches no case, gives callers null rather than an empty
        // list.
        if (mOperatorBean == null) {
            return null;
        }
        String serviceStatusCode = mOperatorBean.code;
        LogUtils.info("PrepaidListActivity serviceStatusCode = " + serviceStatusCode);
        ArrayList<PrepaidAmountBean> mDatas;
        // Switching on a String throws NullPointerException if code is null, so the bean
        // must always carry a code.
        switch (serviceStatusCode) {
            case HOTLINK: {
                mDatas = buildAmountList(hotlinkAmounts);
                break;
            }
            // For example, code "Digi" lands here and returns five unselected beans: 5, 10, 30,
            // 50, 100.
            case DIGI: {
                mDatas = buildAmountList(digiAmounts);
                break;
            }
            case U_MOBILE: {
                mDatas = buildAmountList(uMobileAmounts);
                break;
            }
            case XPAX: {
                mDatas = buildAmountList(xpaxAmounts);
                break;
            }
            case YES: {
                mDatas = buildAmountList(yesAmounts);
                break;
            }
            case TUNE_TALK: {
                mDatas = buildAmountList(tuneTalkAmounts);
                break;
            }
            case XOX: {
                mDatas = buildAmountList(xoxAmounts);
                break;
            }
            case ALTEL: {
                mDatas = buildAmountList(altelAmounts);
                break;
            }
            case MERCHANTRADE: {
                mDatas = buildAmountList(merchantradeAmounts);
                break;
            }
            default:
                mDatas = null;
                break;
        }
        return mDatas;
    }


    /**
     * Makes a new bean for each source entry in array order; an empty array gives an empty list,
     * not null.
     */
    private ArrayList<PrepaidAmountBean> buildAmountList(String[] source) {
        ArrayList<PrepaidAmountBean> mDatas = new ArrayList<>();
        for (int i = 0; i < source.length; i++) {
            PrepaidAmountBean bean = new PrepaidAmountBean();
            bean.amountsize = source[i];
            bean.isSelected = false;
            mDatas.add(bean);
        }
        return mDatas;
    }


    /**
     * 从本地数据库读取最近联系人
     *
     * @param callBack 返回本地最近联系人.
     */
    public void loadRecentNumbers(RecentNumbersCallback callBack) {
        // Each call creates and runs a new task, because an AsyncTask instance can execute only
        // once; the callback fires later on the main thread, after this method has returned.
        new LoadRecentNumbersTask(callBack).execute();
    }

    public void saveRecentContact(PrepaidRecentContact contact) {
        // Runs the save directly on the caller's thread, unlike loadRecentNumbers, which goes
        // through a background task.
        PrepaidRecentContactUtils.getInstance().saveContact(contact);
    }

    /**
     * 从本地数据库读取最近联系人
     */
    class LoadRecentNumbersTask extends AsyncTask<Object, Integer, ArrayList<RecentNumberBean>> {
        /**
         * The task holds the callback strongly, keeping it reachable until the task finishes.
         */
        private final RecentNumbersCallback callback;

        public LoadRecentNumbersTask(RecentNumbersCallback callback) {
            this.callback = callback;
        }

        @Override
        protected ArrayList<RecentNumberBean> doInBackground(Object... params) {
            // Runs on a background thread so the database read does not block the UI; a null
            // result is treated as no contacts.
            List<PrepaidRecentContact> recentList = PrepaidRecentContactUtils.getInstance().getRecentContacts();
            ArrayList<RecentNumberBean> mDatas = new ArrayList<>();
            if (recentList != null) {
                for (PrepaidRecentContact contact : recentList) {
                    // Null entries are skipped, so the returned list can be shorter than the
                    // stored one but is never null.
                    if (contact != null) {
                        RecentNumberBean bean = new RecentNumberBean();
                        bean.number = contact.getRecentContactNumber();
                        bean.topUpAmount = contact.getRecentTopUpAmount();
                        bean.topUpTime = contact.getRecentTopUpTime();
                        mDatas.add(bean);
                    }
                }
            }
            return mDatas;
        }

        @Override
        protected void onPostExecute(ArrayList<RecentNumberBean> recentNumberBeans) {
            // onPostExecute runs on the main thread, so the callback can update views directly.
            super.onPostExecute(recentNumberBeans);
            if (callback != null) {
                callback.onRecentNumbersLoaded(recentNumberBeans);
            }
        }
    }

    /**
     * Package-private, like AnimationCallback; the list it receives from LoadRecentNumbersTask is
     * never null but may be empty.
     */
    interface RecentNumbersCallback {
        void onRecentNumbersLoaded(ArrayList<RecentNumberBean> dataList);
    }



}
