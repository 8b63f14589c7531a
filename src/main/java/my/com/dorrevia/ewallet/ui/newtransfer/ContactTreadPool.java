/*
 * Fetches wallet data for a list of phone codes by posting each one to the contact-wallet
 * endpoint, and merges the userList arrays from the responses into one JSON object. requestAll
 * runs requestWalletData on worker threads, with a semaphore capping how many requests are in
 * flight, and collects the strings in a synchronized list. Results land in completion order, not
 * input order. mergeUserLists expects every string to be a JSON object with a userList field; a
 * failure message from requestWalletData makes its parse throw, and the whole merge then returns
 * null.
 */
package my.com.dorrevia.ewallet.ui.newtransfer;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.lib.common.utils.TngTimeUtils;
import my.com.dorrevia.ewallet.model.BaseBean;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

import net.sf.json.JSONArray;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ContactTreadPool {
    /**
     * A null or empty list returns an empty result. A single phone is fetched synchronously on the
     * caller's thread, and larger lists go to the pool, with threads as the number of requests
     * allowed at once.
     */
    public static List<String> requestAll(final List<String> phones, int threads){
        // written to from several worker threads
        final List<String> result = Collections.synchronizedList(new ArrayList<String>());
        if(phones != null && phones.size()>0) {
            if (phones.size() == 1) {
                result.add(requestWalletData(phones.get(0)));
            } else {
                final Semaphore semaphore = new Semaphore(threads);
                // The cached pool starts a thread for every task, and the semaphore limits the
                // network calls: with 5 phones and threads = 2, five threads start but only two
                // requests run at once while the rest wait in acquire.
                ExecutorService executorService = Executors.newCachedThreadPool();
                for (int i = 0; i < phones.size(); i++) {
                    final int index = i;
                    executorService.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                semaphore.acquire();
                                // Logs a timestamp tagged with the task index before and after the
                                // request, for timing each call.
                                LogUtils.info(TngTimeUtils.getCurrentTimeWithMillis(index + "网络请求开始="));
                                String resultData = requestWalletData(phones.get(index));

                                LogUtils.info(TngTimeUtils.getCurrentTimeWithMillis(index + "网络请求结束="));

                                // requestWalletData catches its own errors, so each completed task
                                // adds exactly one entry, either data or the failure message.
                                result.add(resultData);
                            } catch (Exception e) {
                            } finally {
                                semaphore.release();
                            }
                        }
                    });
                }
                executorService.shutdown();
                try {
                    // Blocks the caller until all tasks finish or an hour passes. On timeout or
                    // interrupt the list is returned as filled so far, and tasks still running can
                    // keep appending to it.
                    executorService.awaitTermination(1, TimeUnit.HOURS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Posts para as form field "code" and returns the data string only when the outer code is
     * "000" and the inner statusCode is "00". Every other outcome, including network or parse
     * errors, returns the same fixed message.
     */
    public static String requestWalletData(String para)
    {
        try{

            OkHttpClient client = ApiManager.getClient();
            FormBody formBody = new FormBody.Builder().add("code", para).build();
            Request request = new Request.Builder().url(ApiUrl.contactWalletUrl).post(formBody).build();
            // execute is a blocking call, so on Android this must run off the main thread.
            Response response = client.newCall(request).execute();
            String responseData = response.body().string();
            BaseBean baseBean = JsonUtils.fromJson(responseData, BaseBean.class);
            String result = "";
            if (TextUtils.equals("000", baseBean.getCode())) {
                result= baseBean.getData();
                // The data is parsed with org.json only to read statusCode; the unparsed string is
                // what gets returned.
                JSONObject jsonObject = new JSONObject(result);
                LogUtils.info("统一处理钱包数据"+jsonObject);
                if (TextUtils.equals("00", jsonObject.optString("statusCode"))){
                    return result;
                }
            }
            return "Connection timed out. Please try again!";

        }catch (Exception e){
            return "Connection timed out. Please try again!";
        }
    }



    /**
     * 将返回的userList数据合并
     */
    public static  net.sf.json.JSONObject mergeUserLists(List<String> handlePhones){
        try{
            //合并数据
            JSONArray jsonArrays = new JSONArray();

            //将各个返回数据进行合并
            if(handlePhones.size()>0) {
                for (int i = 0; i < handlePhones.size(); i++) {
                    // Each response string is parsed and its userList array is appended in list
                    // order, so a missing field or non-JSON entry throws and ends in the null
                    // return.
                    jsonArrays.addAll(JSONArray.fromObject(net.sf.json.JSONObject.fromObject(handlePhones.get(i)).getString("userList")));
                }
                // Wraps the combined array as {"userList":[...]} text and parses it again into a
                // net.sf.json object.
                StringBuffer jsonData = new StringBuffer("{\"userList\":").append(jsonArrays).append("}");

                return net.sf.json.JSONObject.fromObject(jsonData.toString());
            }else {
                // An empty list yields {"userList":[]}; a null list throws on size() and returns
                // null through the catch.
                return net.sf.json.JSONObject.fromObject("{\"userList\":" + jsonArrays + "}");
            }
        }catch (Exception e){
            return null;
        }
    }


}
