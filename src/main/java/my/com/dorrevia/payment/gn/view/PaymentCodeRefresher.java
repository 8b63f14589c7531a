/*
 * Keeps a payment code fresh and polls for its pay result on a single background HandlerThread.
 * start2 sets refreshing and posts two self-rescheduling tasks. One fetches the code through
 * IAPConnect every refreshIntervalMs, and the other queries the pay result every 5 s for the
 * current biz number and its last-six-character suffix. The first order info returned goes to
 * payResultCallback, and refreshing is cleared, so neither task reposts itself. stop clears the
 * state and quits the thread. Separately, fetchGnRatePublic queries an FX rate and reports it to
 * rateCallback and the RMS tracker.
 */
package my.com.dorrevia.payment.gn.view;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.f2fpay.client.pay.F2fPayOrderInfo;
import com.iap.ac.android.biz.IAPConnect;
import com.iap.ac.android.biz.common.callback.IPaymentCodeListener;

import java.util.ArrayList;

import kotlin.Unit;

import my.com.dorrevia.common.aliservice.eventtrack.rms.BaseRmsTrackerManager;
import my.com.dorrevia.common.aliservice.eventtrack.rms.BscanCCrossBorderRmsTracker;
import my.com.dorrevia.common.aliservice.eventtrack.rms.TrackerType;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.member.ILoginStorage;
import my.com.dorrevia.payment.api.bean.GnRateResult;
import my.com.dorrevia.payment.common.GnRateRequest;
import my.com.dorrevia.payment.common.GnRpcRepository;
import my.com.dorrevia.payment.common.GnUniResultPageQueryRequest;
import my.com.dorrevia.payment.common.GnUniResultPageQueryResult;
import my.com.dorrevia.payment.gn.monitors.GNTPAUserIdTracker;

public class PaymentCodeRefresher {
  /**
   * Default only; start2 replaces it with its argument.
   */
  private static final long INTERVAL_PAYMENT_CODE_REFRESH_MS = 60 * 1000L; // 60s
  private static final long INTERVAL_PAY_RESULT_POLL_MS = 5 * 1000L; // 5s

  private HandlerThread refreshThread;
  /**
   * Volatile because stop sets it to null while tasks may be reading it; the schedule methods copy
   * it to a local before the null check so the check and the post use the same handler.
   */
  private volatile Handler refreshHandler;
  private long refreshIntervalMs = INTERVAL_PAYMENT_CODE_REFRESH_MS;
  /**
   * Both task bodies check this before working and reposting, so clearing it ends each loop after
   * its current run.
   */
  private volatile boolean refreshing = false;

  private GnRateCallBack rateCallback;
  private GnF2FPayResultCallback payResultCallback;
  private IPaymentCodeListener paymentCodeListener;

  private GnRpcRepository rpcRepository = new GnRpcRepository();

  private String paymentCode;
  /**
   * Stored in pairs, each biz number followed by its last six characters. rememberBizNo caps the
   * list at 6 entries, which is 3 biz numbers.
   */
  private ArrayList<String> recentBizNos;
  private String currentBizNo;

  private BscanCCrossBorderRmsTracker rmsTracker =
      (BscanCCrossBorderRmsTracker)
          BaseRmsTrackerManager.INSTANCE.provide(TrackerType.B_SCAN_C_CROSS_BORDER);

  /** 重复执行的任务： 拉取 payment code */
  private Runnable paymentCodeTask = () -> refreshPaymentCode();

  /** 重复执行的任务：查询支付结果 */
  private Runnable payResultPollTask = () -> pollPayResultTick();

  /*
  ############### 成员函数
   */

  /** scheduled 执行 查询支付结果（轮询） */
  private void pollPayResultTick() {
    // Queries first, then reposts itself 5 s later on the same handler thread.
    if (!refreshing) return;
    pollPayResult();
    // run in same thread
    schedulePayResultPoll(INTERVAL_PAY_RESULT_POLL_MS);
  }

  /**
   * 查询支付结果
   */
  private void pollPayResult() {
    queryPayResult();
  }

  /**
   * 执行 查询支付结果
   * 事务：查询支付结果
   */
  private void queryPayResult() {
    GnUniResultPageQueryRequest gnUniResultPageQueryRequest = new GnUniResultPageQueryRequest();

    synchronized (this) {
      // The length must exceed 6 so the suffix substring is valid; for example, "1234567" is
      // stored along with "234567". When the query is skipped here, the tick still reschedules.
      if (currentBizNo == null || currentBizNo.length() <= 6) {
        return;
      }

      rememberBizNo();
    }
    gnUniResultPageQueryRequest.bizNos = recentBizNos.toArray(new String[0]);

    ILoginStorage loginStorage =
        Hummingbird.INSTANCE.provide(ILoginStorage.class);
    // The query is scoped to the logged-in account id from ILoginStorage.
    gnUniResultPageQueryRequest.linkTargetId = loginStorage.getAccountId();

    rpcRepository.queryGnPayResult(
        gnUniResultPageQueryRequest,
        (GnUniResultPageQueryResult result) -> {
          onPayResultQueried(result);
          return Unit.INSTANCE;
        },
        (code, message) -> {
          onPayResultError(code, message);
          return Unit.INSTANCE;
        });
  }

  /**
   * 查询支付结果 成功回调
   * @param result 查询结果
   */
  private Unit onPayResultQueried(GnUniResultPageQueryResult result) {
    handleBizModels(result.bizModelsJsonStr);
    return Unit.INSTANCE;
  }

  /**
   * 查询支付结果 失败回调
   * @param code 错误码
   * @param message 错误码提示
   */
  private Unit onPayResultError(String code, String message) {
    GNTPAUserIdTracker.INSTANCE.queryUniPayResultResponse(false,
        null,
        code,
        message);
    if (payResultCallback != null) {
      payResultCallback.gnOnPayResultError(code, message);
    }
    return Unit.INSTANCE;
  }

  /**
   * Ignored unless refreshing. The latest code wins; both pending tasks are cancelled and reposted
   * with no delay, so the code fetch and the result query run right away.
   */
  public void refreshWithPaymentCode(String freshPaymentCode) {
    // 未在 refreshing 状态不处理用户操作
    if (!refreshing) return;
    // 并发：以用户的最后动作为准
    this.paymentCode = freshPaymentCode;
    refreshHandler.removeCallbacks(paymentCodeTask);
    // 用户触发 需要单独刷新此次查询到的业务号对应的支付结果
    refreshHandler.removeCallbacks(payResultPollTask);
    // 请求刷新 payment code
    schedulePaymentCodeRefresh(0);
    // 用户触发 需要单独刷新此次查询到的业务号对应的支付结果
    schedulePayResultPoll(0);
  }

  /** 启动定时任务 刷新 Payment code 到一维码 */
  private void schedulePaymentCodeRefresh(long initialDelayMs) {
    // Copy of the volatile handler so a concurrent stop cannot null it between the check and the
    // post.
    Handler handler = refreshHandler;
    if (handler != null) {
      handler.postDelayed(paymentCodeTask, initialDelayMs);
    }
  }

  private void schedulePayResultPoll(long initialDelayMs) {
    Handler handler = refreshHandler;
    if (handler != null) {
      handler.postDelayed(payResultPollTask, initialDelayMs);
    }
  }

  /** scheduled 执行 Payment code 跟新 */
  private void refreshPaymentCode() {
    // Fetches, then reposts with refreshIntervalMs; once refreshing is false, the chain ends.
    if (refreshing) {
      // 优先运行 业务任务
      fetchPaymentCode();
      // 再 重新安排定时 保证了 run in same thread
      schedulePaymentCodeRefresh(refreshIntervalMs);
    }
  }

  /**
   * 拉取 Payment Code
   */
  public void fetchPaymentCode() {
    // Skips an empty code, but refreshPaymentCode still reschedules, so polling continues.
    if (TextUtils.isEmpty(paymentCode)) return;
    GNTPAUserIdTracker.INSTANCE.getPaymentCodeRequest(paymentCode);

    IAPConnect.getPaymentCode(paymentCode, paymentCodeListener);
  }

  /**
   * @param payResultModelsArray payResultModels
   */
  private void handleBizModels(String payResultModelsArray) {
    // Only the first biz model is used; a null or empty array leaves both loops running.
    JSONArray bizModels = JSON.parseArray(payResultModelsArray);

    if (bizModels != null && bizModels.size() > 0) {
      JSONObject bizModel = JSON.parseObject(bizModels.get(0).toString());
      F2fPayOrderInfo f2fPayOrderInfo = bizModel.toJavaObject(F2fPayOrderInfo.class);

      // handle biz model data
      String scrapedPaymentCode = f2fPayOrderInfo.paymentCode;
      // If the order's payment code matches a remembered biz number, its pair is removed; for
      // example, "ABC1234567" removes itself and "234567".
      if (recentBizNos.contains(scrapedPaymentCode)) {
        recentBizNos.remove(scrapedPaymentCode);
        recentBizNos.remove(scrapedPaymentCode.substring(scrapedPaymentCode.length() - 6));
      }

      // The listener is called only while refreshing. refreshing is then cleared even if it was
      // already false, stopping both loops until start2 runs again.
      if (refreshing) {
        payResultCallback.gnOnPayResultArrived(f2fPayOrderInfo);
      }
      refreshing = false;
    }
  }

  /** 标记一个支付码到最近的一些支付码池中 */
  private void rememberBizNo() {
    if (recentBizNos.contains(currentBizNo)) {
      return;
    }

    // Drops the oldest pair (two entries) so adding one pair keeps the size at most 6.
    if (recentBizNos.size() >= 6) {
      recentBizNos.remove(0);
      recentBizNos.remove(0);
    }

    recentBizNos.add(currentBizNo);
    recentBizNos.add(currentBizNo.substring(currentBizNo.length() - 6));
    GNTPAUserIdTracker.INSTANCE.queryUniPayResultRequest();
  }

  /*
  ############# 公开函数
   */

  public void start2(String paymentCode, long refreshIntervalMs) {
    // Resets the biz-number pool and reuses the thread and handler if they already exist. Removing
    // before posting keeps repeated calls from running two chains of each task.
    this.paymentCode = paymentCode;
    // 重置 以清除 上次 停止时的现场数据
    this.recentBizNos = new ArrayList<>(6);

    if (refreshThread == null) {
      refreshThread = new HandlerThread("PaymentCodeRefreshExecutor_Thread");
      refreshThread.start();
    }
    if (refreshHandler == null) {
      refreshHandler = new Handler(refreshThread.getLooper());
    }
    this.refreshIntervalMs = refreshIntervalMs;
    refreshing = true;
    refreshHandler.removeCallbacks(paymentCodeTask);
    refreshHandler.removeCallbacks(payResultPollTask);
    schedulePaymentCodeRefresh(0);
    schedulePayResultPoll(0);
  }

  /**
   * Clears refreshing first so a running tick will not repost, clears the biz number under the
   * same lock queryPayResult uses, then removes pending tasks and quits the thread.
   */
  public void stop() {
    refreshing = false;
    synchronized (this) {
      currentBizNo = null;
    }
    if (refreshHandler != null) {
      refreshHandler.removeCallbacks(paymentCodeTask);
      refreshHandler.removeCallbacks(payResultPollTask);
      refreshHandler = null;
    }
    if (refreshThread != null) {
      refreshThread.quit();
      refreshThread = null;
    }
  }

  /**
   * Uploads FX-rate query failures with the region and account; no-op without a tracker.
   */
  public void uploadRateFailure(String code, String message, String region, String onceFromAccount) {
    if (rmsTracker != null) {
      rmsTracker.uploadFailedRmsTrackerForQueryRegionRate(
          "ap.tngdwallet.biz.apacquire.exchangeRate.inquiry",
          code,
          message,
          region,
          onceFromAccount);
    }
  }

  public void uploadRateSuccess(String region, String rate) {
    if (rmsTracker != null){
      rmsTracker.uploadSuccessRmsTrackerForQueryRegionRate(region, rate);
    }
  }

  /**
   * rateCallback must be set before this is called. The flow is tracking, then gnRateStart, then
   * the RPC, whose result goes to onRateResult or onRateError.
   */
  public void fetchGnRatePublic(String region) {
    GNTPAUserIdTracker.INSTANCE.queryFxRateRequest(region);
    rateCallback.gnRateStart();
    sendRateRequest(region);
  }

  public void setPayResultCallback(GnF2FPayResultCallback callback) {
    payResultCallback = callback;
  }

  public void setRateCallback(GnRateCallBack callback) {
    rateCallback = callback;
  }

  /**
   * Synchronized on this object to match the locked read in queryPayResult.
   */
  public synchronized void setBizNo(String currentBizNo) {
    this.currentBizNo = currentBizNo;
  }

  public void setPaymentCodeListener(IPaymentCodeListener listener) {
    paymentCodeListener = listener;
  }

  /**
   * Rpc 请求 fx rate
   */
  private void sendRateRequest(String region) {
    GnRateRequest gnRateRequest = new GnRateRequest();
    gnRateRequest.region = region;

    rpcRepository.queryGnRate(
        gnRateRequest,
        (result) -> {
          onRateResult(region, result);
          return Unit.INSTANCE;
        },
        (code, message, uploadId) -> {
          onRateError(region, code, message, uploadId);
          return Unit.INSTANCE;
        });
  }

  /**
   * Records result.success in the tracker, but the RMS upload and gnRateArrived run whatever its
   * value.
   */
  private Unit onRateResult(String region, GnRateResult result) {
    GNTPAUserIdTracker.INSTANCE.queryFxRateResponse(
        result.success,
        null,
        null);
    uploadRateSuccess(region, result.exchangeRateFormat);
    rateCallback.gnRateArrived(result.exchangeRateFormat);
    return Unit.INSTANCE;
  }

  /**
   * Reports the failure to the tracker, RMS and rateCallback, passing uploadId as the account
   * argument.
   */
  private Unit onRateError(String region, String code, String message, String uploadId) {
    GNTPAUserIdTracker.INSTANCE.queryFxRateResponse(
        false,
        code,
        message);
    uploadRateFailure(code, message, region, uploadId);
    rateCallback.gnRateFailed();
    return Unit.INSTANCE;
  }
}
