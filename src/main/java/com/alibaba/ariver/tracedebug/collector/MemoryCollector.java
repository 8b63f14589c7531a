package com.alibaba.ariver.tracedebug.collector;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class MemoryCollector {
    public static final String TAG = "AriverTraceDebug:" + MemoryCollector.class.getSimpleName();


    private Context mContext;

    public MemoryCollector(Context context){
        this.mContext = context;
    }

    /**
     * collect current memory of process
     * @return value current memory size
     */
    private int collectMemory() {
        try {
            int alipayPid = android.os.Process.myPid();
            // getTotalPss reports kilobytes, so dividing by 1024 gives megabytes, truncated.
            // Example: 153600 KB becomes 150.
            int alipayMemory = getPidMemorySize(alipayPid) / 1024;
            return alipayMemory;
        }catch (Throwable e){
            RVLogger.e(TAG, "IOException: " + e.getMessage());
        }
        return 0;
    }

    /**
     * @param pid process id
     * @return total PSS of the process, or 0 if the activity service is unavailable
     */
    private int getPidMemorySize(int pid){
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if(am  != null){
            // A single pid is passed, so only the first element of the result is read.
            Debug.MemoryInfo[] memoryInfoArray = am.getProcessMemoryInfo(new int[]{pid});

            int temp = memoryInfoArray[0].getTotalSharedDirty();
            int totalPss = memoryInfoArray[0].getTotalPss();
            return totalPss;
        }
        return 0;
    }
    /**
     * get current memory of liteprocess
     * @return string format value
     */
    public  synchronized String getLiteProcessMemory() {
        // Returns "0" both on failure and when the activity service is missing, so a zero cannot
        // be told apart from an error.
        try {
            int alipayMemory = 0;
            alipayMemory = collectMemory();
            String memory = String.valueOf(alipayMemory);

            return memory;
        }catch (Throwable e) {
            RVLogger.e(TAG, e);
            return "0";
        }
    }
}
