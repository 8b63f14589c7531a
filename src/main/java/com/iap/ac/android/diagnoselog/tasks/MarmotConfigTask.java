/*
 * Fetches a diagnose configuration for a time range and starts the log upload it describes. run
 * calls FetchMarmotConfigFacade through RPCProxyHost. On a successful result it copies the task
 * id, upload URL and OSS signing fields into a DiagnoseTask, serializes it to JSON and passes it
 * to UserDiagnosing.startTask. Any exception or unsuccessful result reports failure to the
 * listener instead.
 */
package com.iap.ac.android.diagnoselog.tasks;

import com.iap.ac.android.common.json.JsonUtils;
import com.iap.ac.android.common.rpc.RPCProxyHost;
import com.iap.ac.android.diagnoselog.api.OnLogUploadListener;
import com.iap.ac.android.diagnoselog.core.DiagnoseLogContext;
import com.iap.ac.android.diagnoselog.core.UserDiagnosing;
import com.iap.ac.android.diagnoselog.rpc.marmotconfig.DiagnoseTask;
import com.iap.ac.android.diagnoselog.rpc.marmotconfig.FetchMarmotConfigFacade;
import com.iap.ac.android.diagnoselog.rpc.marmotconfig.MarmotConfigRequest;
import com.iap.ac.android.diagnoselog.rpc.marmotconfig.MarmotConfigResult;
import com.iap.ac.android.loglite.utils.LoggerWrapper;

public class MarmotConfigTask implements Runnable {
  public final DiagnoseLogContext context;
  /**
   * The bounds of the time range are sent to the server and copied into the DiagnoseTask
   * unchanged.
   */
  public final long startTime;
  public final long endTime;
  public final OnLogUploadListener listener;

  public MarmotConfigTask(DiagnoseLogContext context, long startTime, long endTime,
                          OnLogUploadListener listener) {
    this.context = context;
    this.startTime = startTime;
    this.endTime = endTime;
    this.listener = listener;
  }

  @Override
  public void run() {
    // fetch marmot config for the time range
    MarmotConfigResult rpcResult;
    try {
      FetchMarmotConfigFacade facade =
          RPCProxyHost.getInterfaceProxy(FetchMarmotConfigFacade.class, "diagnoselog_biz");
      MarmotConfigRequest request = new MarmotConfigRequest();
      request.platform = "ANDROID";
      request.startTime = startTime;
      request.endTime = endTime;
      rpcResult = facade.fetchMarmotConfig(request);
    } catch (Exception e) {
      LoggerWrapper.w("DiagnoseLogContext", e);
      // A failed call is handled the same way as an unsuccessful response below.
      rpcResult = null;
    }
    if (rpcResult != null && rpcResult.success) {
      // async upload file
      UserDiagnosing diagnoser = new UserDiagnosing(context.appContext, context.logConfig, listener);
      DiagnoseTask task = new DiagnoseTask();
      task.startTime = startTime;
      task.endTime = endTime;
      task.taskId = rpcResult.taskId;
      task.uploadUrl = rpcResult.uploadUrl;
      DiagnoseTask.UploadParams params = new DiagnoseTask.UploadParams();
      task.uploadParams = params;
      params.OSSAccessKeyId = rpcResult.OSSAccessKeyId;
      params.Signature = rpcResult.Signature;
      params.key = rpcResult.key;
      params.policy = rpcResult.policy;
      // The task reaches UserDiagnosing as a JSON string built from the DiagnoseTask and its
      // UploadParams, not as an object.
      String content = JsonUtils.toJson(task);
      diagnoser.startTask(content);
    } else if (listener != null) {
      // async upload failed
      listener.onFinished(false, "");
    }
  }
}
