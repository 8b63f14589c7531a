/*
 * Grades heap pressure from the Java runtime: getValue samples used memory as a percentage of the
 * maximum heap and keeps it as a short string. invoke turns the stored sample into a usage level,
 * while getRuntimeEnvironmentType takes a fresh sample, inverts it into an availability level and
 * attaches the percentage to the returned type.
 */
package com.alibaba.ariver.app.api.performance.runtime.judgement;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ariver.app.api.performance.DLog;
import com.alibaba.ariver.app.api.performance.RuntimeEnvironmentType;
import com.alibaba.ariver.app.api.performance.runtime.GradeStrategy;
import com.alibaba.fastjson.util.TypeUtils;

public class MemoryGradeJudgement extends AbstractGradeJudgement {
    private static final String TAG = "MemoryJudgement";

    /**
     * Usage bands: below 40 is "low", 40 up to 85 is "medium", and 85 and above is "high"; NaN
     * fails every test and gives "".
     */
    private String getLevel(double proportion) {
        if (proportion < 40.0) {
            return "low";
        }
        if (proportion >= 40.0 && proportion < 85.0) {
            return "medium";
        }
        if (proportion >= 85.0) {
            return "high";
        }
        return "";
    }

    private String mProportion;

    /**
     * Inverse of getLevel: 30 gives "high", 60 "medium" and 90 "low"; a parse failure counts as
     * "high".
     */
    public String getAvailableLevel(String proportion) {
        try {
            double value = TypeUtils.parseDouble(proportion);
            if (value < 40.0) {
                return "high";
            }
            if (value >= 40.0 && value < 85.0) {
                return "medium";
            }
            if (value >= 85.0) {
                return "low";
            }
            return "";
        }catch (Exception e){
            return "high";
        }
    }

    @Override
    public String getValue() {
        mProportion = "";
        try {
            long maxMemory = Runtime.getRuntime().maxMemory();
            long totalMemory = Runtime.getRuntime().totalMemory();
            long freeMemory = Runtime.getRuntime().freeMemory();

            // Total minus free is the heap in use; e.g. 96 MB used of a 256 MB maximum gives
            // "37.5".
            mProportion = "" + ((float) (totalMemory - freeMemory)) / maxMemory * 100;

            // Strings longer than five characters keep their first four, e.g. "37.512345" becomes
            // "37.5" and "5.1234" becomes "5.12"; "100.0" stays whole.
            if (mProportion.length() > 5) {
                mProportion = mProportion.substring(0, 4);
            }
            DLog.d(TAG, "mProportion:" + mProportion);
        } catch (Throwable e) {
            DLog.e(TAG, "invoke error", e);
        }

        return mProportion;
    }

    @Override
    public String invoke() {
        try {
            // Samples only when no sample is held, so repeated calls reuse the last reading taken
            // by getValue.
            if (TextUtils.isEmpty(mProportion)) {
                getValue();
            }
            return getLevel(TypeUtils.parseDouble(mProportion));
        } catch (Throwable e) {
            DLog.d(TAG, "MemoryGradeJudgement invoke error:" + Log.getStackTraceString(e));
        }
        return "";
    }

    @Override
    public RuntimeEnvironmentType getRuntimeEnvironmentType() {
        try {
            String proportionStr = getValue();
            // The percentage is parsed and turned back into a string before grading.
            String availableLevel = getAvailableLevel("" + TypeUtils.parseDouble(proportionStr));
            RuntimeEnvironmentType type = levelConversion(availableLevel);
            // setValue changes the shared object that levelConversion returned, so its value
            // reflects the latest call.
            type.setValue(proportionStr);
            return type;
        } catch (Throwable e) {
            DLog.e(TAG, "invoke error", e);
        }

        return RuntimeEnvironmentType.NORMAL;
    }

    @Override
    public GradeStrategy gradeStrategy() {
        return GradeStrategy.MEMORY;
    }
}
