/*
 * Shows the transit history list. initViews reads the stored session and login ids, attaches an
 * adapter built over the transactions list and sends one history request. The success callback
 * appends each parsed TransitHistoryBean and refreshes the adapter, and tapping an item opens
 * TransitDetailHistoryActivity with that bean.
 */
package my.com.dorrevia.ewallet.ui.newtransit;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iap.ac.android.gradient.n2.f1;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.adapter.NewTransitHistoryAdapter;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.inface.OnItemContentClickListener;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.model.TransitHistoryBean;
import my.com.dorrevia.ewallet.mvp.TransitHistoryMvp;
import my.com.dorrevia.ewallet.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewTransitHistroyActivity extends BaseActivity implements OnItemContentClickListener, TransitHistoryMvp {

  private CommonTitleView titleView;
  private RecyclerView historyRecycler;
  private NewTransitHistoryAdapter historyAdapter;
  private f1 historyPresenter;
  /**
   * A raw list holding TransitHistoryBean items. It is handed to the adapter at startup and is
   * only appended to; nothing here clears it.
   */
  private List transactions = new ArrayList();
  private String sessionId;
  private String loginId;

  @Override
  protected int getLayout() {
    return R.layout.newactivity_transit_histroy;
  }

  @Override
  protected void initViews() {
    sessionId = StorageHelper.getString(this, "sessionId");
    loginId = StorageHelper.getString(this, "loginId");
    titleView = (CommonTitleView) findViewById(R.id.commonview);
    titleView.setTitleVisibleDefault(getResources().getString(R.string.TransitHistory));
    titleView.setOnLeftClick(new CommonTitleView.OnLeftClick() {
      @Override
      public void onLeftClick(View view) {
        NewTransitHistroyActivity.this.finish();
      }
    });


    historyRecycler = (RecyclerView) $(R.id.transit_history_recycle);
    historyRecycler.setLayoutManager(new LinearLayoutManager(this));
    historyAdapter = new NewTransitHistoryAdapter(this, transactions);
    historyRecycler.setAdapter(historyAdapter);
    historyAdapter.setOnItemClickLisenner(this);
    historyPresenter = new f1(this);
    showLoading();
    // The third argument is empty for this one request, and this class sends no further history
    // requests.
    String loadMoreJson = ApiJsonBuilder.onTransactionEnquiryJson(sessionId, loginId, "");
    historyPresenter.getTransitHistory(NewTransitHistroyActivity.this, ApiUrls.TRANSIT_HISTORY, loadMoreJson);
  }

  @Override
  public void onItemContentClick(View view, int position) {
    Intent intent = null;
    if (transactions != null) {
      TransitHistoryBean bean = (TransitHistoryBean) transactions.get(position);
      intent = new Intent(this, TransitDetailHistoryActivity.class);
      intent.putExtra("transitbean", bean);
      startActivity(intent);
    }

  }

  @Override
  public void onTransitHistorySuccess(String result) throws JSONException {
    // Ignores responses that arrive after finish(), because this method updates the adapter.
    if (isFinishing()) {
      return;
    }
    JSONObject jsonObjectInfo = new JSONObject(result);
    // A missing transactions array adds nothing but still notifies the adapter. Each element is
    // turned into its JSON text and mapped by JsonUtils.fromJson.
    JSONArray transactionsArray = jsonObjectInfo.optJSONArray("transactions");
    if (transactionsArray != null) {
      for (int m = 0; m < transactionsArray.length(); m++) {
        TransitHistoryBean transitHistoryBean = JsonUtils.fromJson(transactionsArray.get(m).toString(), TransitHistoryBean.class);
        transactions.add(transitHistoryBean);
      }
    }
    historyAdapter.notifyDataSetChanged();
    LogUtil.logger.i("历史界面刷新时间=" + System.currentTimeMillis());

  }

  @Override
  public void onTransitHistoryFail(String message) throws JSONException {
    showToast(message);
  }

  @Override
  @NonNull
  protected IPresenter createPresenter() {
    return null;
  }
}
