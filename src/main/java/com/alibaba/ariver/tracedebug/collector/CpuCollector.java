/*
 * Estimates this process's CPU share as a whole-number percent by sampling kernel tick counters
 * from the aggregate line of /proc/stat and from /proc/<pid>/stat. getCpuUsage drives each sample.
 * readSystemCpuUsage and readAlipayCpuUsage use file2String and the two extract helpers to parse
 * fresh counters into the After snapshots. getAlipayCpuUsage turns the deltas against the Before
 * snapshots into a percent, and the After values are then copied into Before for the next call.
 * The first call only records a baseline, and isEnableCpu reports separately, once and cached,
 * whether /proc/stat can be read at this API level.
 */
package com.alibaba.ariver.tracedebug.collector;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicBoolean;

public class CpuCollector {
    public static final String TAG = "AriverTraceDebug:" + CpuCollector.class.getSimpleName();

    /**
     * Set lazily by isEnableCpu; null means the check has not run yet, and after that the stored
     * result is returned without touching the filesystem again.
     */
    private AtomicBoolean mReadCpuFile;

    /**
     * One sample of cumulative kernel tick counters; each source fills only some fields: the
     * system snapshot takes /proc/stat columns, the app snapshot takes utime, stime, cutime and
     * cstime.
     */
    private static class CpuSnapshot {
        public long userTime = 0;
        public long systemTime = 0;
        public long niceTime = 0;
        public long idleTime = 0;
        public long iowaitTime = 0;
        public long irqTime = 0;
        public long softirqTime = 0;
        public long stealstolenTime = 0;
        public long guestTime = 0;
        public long guestNiceTime = 0;
        public long childrenUserTime = 0;
        public long childrenSystemTime = 0;
        public long deviceUptimeMillis = 0;
    }

    /**
     * Before holds the previous sample and After the newest; getCpuUsage subtracts them and then
     * rolls After into Before, so each pair describes consecutive calls.
     */
    private CpuSnapshot mSystemBefore = new CpuSnapshot();
    private CpuSnapshot mAppBefore = new CpuSnapshot();
    private CpuSnapshot mSystemAfter = new CpuSnapshot();
    private CpuSnapshot mAppAfter = new CpuSnapshot();


    /**
     * True until the first getCpuUsage call stores a baseline; setting it back to true makes the
     * next call start a fresh baseline and return null.
     */
    public boolean mIsFirst = true;

    /**
     * extract the content of /proc/stat for the line starting with "cpu"
     * @param content content of /proc/stat
     * @return mStatus array split by "\\s+" like {"cpu","650","2295","1040","1968964","17652","4196","3830","0","0"}
     **/
    private String[] extractDeviceStatFileForCpuLine(String content) {
        String[] lines = content.split("\\n");
        for (String line : lines) {
            // The trailing space selects the aggregate line and skips per-core lines such as cpu0;
            // splitting on runs of whitespace puts the label at index 0 and the counters from
            // index 1.
            if (line.startsWith("cpu ")) {
                String[] deviceStatFileContent = line.split("\\s+");
                return deviceStatFileContent;
            }
        }
        // Null when no aggregate line exists; readSystemCpuUsage then logs and leaves its snapshot
        // unchanged.
        return null;
    }

    /**
     * extract the content of /proc/[pid]/stat, with the process name placed at index 1
     * @param content content of /proc/[pid]/stat
     * @return mStatus array split by "\\s" like { pid,name,state,ppid,pgrp,session,tty,tpgid,flags,minflt,cminflt,majflt,cmajflt,utime,stime,cutime,cstime,...}
     **/
    private String[] extractNonDeviceStatFileContent(String content) {
        // The name sits in parentheses and may itself contain spaces or parentheses, so it is cut
        // out between the first '(' and the last ')'. For "123 (my app) S 1 ..." mid becomes "123
        // X S 1 ...", which splits to {"123","X","S","1",...} and keeps every later field at its
        // fixed index; the name then replaces the X. Content without '(' makes substring throw,
        // and getCpuUsage catches that and returns null.
        int pos1 = content.indexOf('(');
        int pos2 = content.lastIndexOf(')');
        String s0 = content.substring(0, pos1);
        String s1 = content.substring(pos1 + 1, pos2);
        String s2 = content.substring(pos2 + 1);
        String mid = s0 + "X" + s2;

        String[] proc_mStatus = mid.split("\\s");
        if (proc_mStatus.length > 1) {
            proc_mStatus[1] = s1; //set s1 mStatus to mStatus[1]
            return proc_mStatus;
        }
        return null;
    }

    /**
     * Reads the whole file line by line and ends every line with a newline, so callers can split
     * on \n; returns null for an empty path or on any read error, and the finally block closes the
     * file on both paths.
     */
    private String file2String(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        StringBuilder ret = new StringBuilder();
        String line;
        RandomAccessFile reader = null;
        try {
            reader = new RandomAccessFile(fileName, "r");
            ret.setLength(0);
            while ((line = reader.readLine()) != null) {
                ret.append(line).append("\n");
            }
            return ret.toString();
        } catch (Throwable e) {
            RVLogger.e(TAG, "file2String, can't read file, path: " + fileName, e);
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    RVLogger.e(TAG, e);
                }
            }
        }
    }

    /**
     * Adds the process's own and waited-for children's user and system ticks between the two
     * samples and scales them by the total system ticks, truncating: 30 app ticks over 200 total
     * gives 30 * 100 / 200 = 15. A non-positive total, as when the system sample was never read,
     * or a negative app delta yields 0.
     */
    private long getAlipayCpuUsage(CpuSnapshot before, CpuSnapshot after, long totalCpu) {
        long appSum = (after.userTime - before.userTime)
                + (after.systemTime - before.systemTime)
                + (after.childrenUserTime - before.childrenUserTime)
                + (after.childrenSystemTime - before.childrenSystemTime);

        if (totalCpu <= 0 || appSum < 0) {
            return 0;
        }
        return appSum * 100L / totalCpu;
    }

    private void readAlipayCpuUsage(int pid, long now) {
        String alipay_cpu_path = "/proc/" + pid + "/stat";
        String status = file2String(alipay_cpu_path);
        if (TextUtils.isEmpty(status)) {
            RVLogger.e(TAG, "readCpuStatus, empty alipay cpu usage mStatus");
            return;
        }

        String[] alipayProcStatArrayWithName = extractNonDeviceStatFileContent(status);

        // Indexes 13 to 16 hold utime, stime, cutime and cstime, so at least 17 fields are needed;
        // on a short or unparsable line mAppAfter keeps, wholly or in part, the previous sample's
        // values.
        if (alipayProcStatArrayWithName == null || alipayProcStatArrayWithName.length < 17) {
            RVLogger.e(TAG, "cpu data length exception");
        } else {
            try {
                mAppAfter.userTime = Long.parseLong(alipayProcStatArrayWithName[13]);
                mAppAfter.systemTime = Long.parseLong(alipayProcStatArrayWithName[14]);
                mAppAfter.childrenUserTime = Long.parseLong(alipayProcStatArrayWithName[15]);
                mAppAfter.childrenSystemTime = Long.parseLong(alipayProcStatArrayWithName[16]);
                mAppAfter.deviceUptimeMillis = now;
            } catch (NumberFormatException e) {
                RVLogger.e(TAG, "cpu data format exception");
            }
        }
    }

    private void readSystemCpuUsage(long now) {
        String cpu_path = "/proc/stat";
        // The system counters are read only below API level 26; otherwise mSystemAfter is never
        // filled, every system delta stays 0, and getCpuUsage reports "0".
        if (Build.VERSION.SDK_INT < 26) {
            String status = file2String(cpu_path);
            if (TextUtils.isEmpty(status)) {
                RVLogger.e(TAG, "readCpuStatus, empty system cpu usage mStatus");
                return;
            }

            String[] systemProcStatArrayWithDesc = extractDeviceStatFileForCpuLine(status);
            if (systemProcStatArrayWithDesc == null) {
                RVLogger.e(TAG, "readCpuStatus, can't find system cpu usage mStatus");
                return;
            }

            // Fields 1 to 9 are user, nice, system, idle, iowait, irq, softirq, steal and guest in
            // /proc/stat order, so ten entries including the cpu label are required; guestNiceTime
            // is not parsed and stays 0.
            if (systemProcStatArrayWithDesc.length < 10) {
                RVLogger.e(TAG, "cpu data length exception");
            } else {
                try {
                    mSystemAfter.userTime = Long.parseLong(systemProcStatArrayWithDesc[1]);
                    mSystemAfter.niceTime = Long.parseLong(systemProcStatArrayWithDesc[2]);
                    mSystemAfter.systemTime = Long.parseLong(systemProcStatArrayWithDesc[3]);
                    mSystemAfter.idleTime = Long.parseLong(systemProcStatArrayWithDesc[4]);
                    mSystemAfter.iowaitTime = Long.parseLong(systemProcStatArrayWithDesc[5]);
                    mSystemAfter.irqTime = Long.parseLong(systemProcStatArrayWithDesc[6]);
                    mSystemAfter.softirqTime = Long.parseLong(systemProcStatArrayWithDesc[7]);
                    mSystemAfter.stealstolenTime = Long.parseLong(systemProcStatArrayWithDesc[8]);
                    mSystemAfter.guestTime = Long.parseLong(systemProcStatArrayWithDesc[9]);
                    mSystemAfter.deviceUptimeMillis = now;
                } catch (NumberFormatException e) {
                    RVLogger.e(TAG, "cpu data format exception");
                }
            }
        }
    }

    /**
     * get current cpu usage of the app process
     * @return string format value, null on the first call
     */
    public synchronized String getCpuUsage() {

        // Any Throwable, including unchecked exceptions from parsing, is logged and returned as
        // null, the same value the baseline call returns.
        try {
            String percent = null;

            int alipayPid = android.os.Process.myPid();


            // First call: sample both sources and copy them into Before so the next call has a
            // baseline; there is no interval yet, so null is returned.
            if (mIsFirst == true) {
                long now = System.currentTimeMillis();
                readSystemCpuUsage(now);
                readAlipayCpuUsage(alipayPid, now);

                mAppBefore.userTime = mAppAfter.userTime;
                mAppBefore.systemTime = mAppAfter.systemTime;
                mAppBefore.niceTime = mAppAfter.niceTime;
                mAppBefore.idleTime = mAppAfter.idleTime;
                mAppBefore.iowaitTime = mAppAfter.iowaitTime;
                mAppBefore.irqTime = mAppAfter.irqTime;
                mAppBefore.softirqTime = mAppAfter.softirqTime;
                mAppBefore.stealstolenTime = mAppAfter.stealstolenTime;
                mAppBefore.guestTime = mAppAfter.guestTime;
                mAppBefore.guestNiceTime = mAppAfter.guestNiceTime;
                mAppBefore.childrenUserTime = mAppAfter.childrenUserTime;
                mAppBefore.childrenSystemTime = mAppAfter.childrenSystemTime;
                mAppBefore.deviceUptimeMillis = mAppAfter.deviceUptimeMillis;

                mSystemBefore.userTime = mSystemAfter.userTime;
                mSystemBefore.systemTime = mSystemAfter.systemTime;
                mSystemBefore.niceTime = mSystemAfter.niceTime;
                mSystemBefore.idleTime = mSystemAfter.idleTime;
                mSystemBefore.iowaitTime = mSystemAfter.iowaitTime;
                mSystemBefore.irqTime = mSystemAfter.irqTime;
                mSystemBefore.softirqTime = mSystemAfter.softirqTime;
                mSystemBefore.stealstolenTime = mSystemAfter.stealstolenTime;
                mSystemBefore.guestTime = mSystemAfter.guestTime;
                mSystemBefore.guestNiceTime = mSystemAfter.guestNiceTime;
                mSystemBefore.childrenUserTime = mSystemAfter.childrenUserTime;
                mSystemBefore.childrenSystemTime = mSystemAfter.childrenSystemTime;
                mSystemBefore.deviceUptimeMillis = mSystemAfter.deviceUptimeMillis;

                mIsFirst = false;
                return null;
            } else {
                long now = System.currentTimeMillis();
                readSystemCpuUsage(now);
                readAlipayCpuUsage(alipayPid, now);

                // Total system ticks elapsed since the previous call, summed over every /proc/stat
                // column the snapshot keeps; this is the denominator of the app percentage.
                long cpuTime = (mSystemAfter.userTime - mSystemBefore.userTime) + (mSystemAfter.niceTime - mSystemBefore.niceTime)
                        + (mSystemAfter.systemTime - mSystemBefore.systemTime) + (mSystemAfter.idleTime - mSystemBefore.idleTime)
                        + (mSystemAfter.iowaitTime - mSystemBefore.iowaitTime) + (mSystemAfter.irqTime - mSystemBefore.irqTime)
                        + (mSystemAfter.softirqTime - mSystemBefore.softirqTime) + (mSystemAfter.stealstolenTime - mSystemBefore.stealstolenTime)
                        + (mSystemAfter.guestTime - mSystemBefore.guestTime) + (mSystemAfter.guestNiceTime - mSystemBefore.guestNiceTime);

                long pid_cpu_usage = getAlipayCpuUsage(mAppBefore, mAppAfter, cpuTime);

                // Roll the new sample into Before so the next call measures only the interval
                // after this one.
                mAppBefore.userTime = mAppAfter.userTime;
                mAppBefore.systemTime = mAppAfter.systemTime;
                mAppBefore.niceTime = mAppAfter.niceTime;
                mAppBefore.idleTime = mAppAfter.idleTime;
                mAppBefore.iowaitTime = mAppAfter.iowaitTime;
                mAppBefore.irqTime = mAppAfter.irqTime;
                mAppBefore.softirqTime = mAppAfter.softirqTime;
                mAppBefore.stealstolenTime = mAppAfter.stealstolenTime;
                mAppBefore.guestTime = mAppAfter.guestTime;
                mAppBefore.guestNiceTime = mAppAfter.guestNiceTime;
                mAppBefore.childrenUserTime = mAppAfter.childrenUserTime;
                mAppBefore.childrenSystemTime = mAppAfter.childrenSystemTime;
                mAppBefore.deviceUptimeMillis = mAppAfter.deviceUptimeMillis;

                mSystemBefore.userTime = mSystemAfter.userTime;
                mSystemBefore.systemTime = mSystemAfter.systemTime;
                mSystemBefore.niceTime = mSystemAfter.niceTime;
                mSystemBefore.idleTime = mSystemAfter.idleTime;
                mSystemBefore.iowaitTime = mSystemAfter.iowaitTime;
                mSystemBefore.irqTime = mSystemAfter.irqTime;
                mSystemBefore.softirqTime = mSystemAfter.softirqTime;
                mSystemBefore.stealstolenTime = mSystemAfter.stealstolenTime;
                mSystemBefore.guestTime = mSystemAfter.guestTime;
                mSystemBefore.guestNiceTime = mSystemAfter.guestNiceTime;
                mSystemBefore.childrenUserTime = mSystemAfter.childrenUserTime;
                mSystemBefore.childrenSystemTime = mSystemAfter.childrenSystemTime;
                mSystemBefore.deviceUptimeMillis = mSystemAfter.deviceUptimeMillis;

                // Whole-number percent as a string, for example "15".
                percent = String.valueOf(pid_cpu_usage);
            }
            return percent;
        } catch (Throwable e) {
            RVLogger.e(TAG, e);
            return null;
        }
    }

    /**
     * Caches the first answer: true only when /proc/stat exists, is readable and the API level is
     * below 26, which is the same condition under which readSystemCpuUsage parses it. If the check
     * throws, the flag is left false and later calls return that.
     */
    public boolean isEnableCpu() {
        try {
            if (mReadCpuFile != null) {
                return mReadCpuFile.get();
            }

            mReadCpuFile = new AtomicBoolean();
            final File file = new File("/proc/stat");
            if (file.exists() && file.canRead() && Build.VERSION.SDK_INT < 26) {
                mReadCpuFile.set(true);
                return true;
            }
            mReadCpuFile.set(false);
        } catch (Throwable e) {
            RVLogger.e(TAG, e);
        }
        return false;
    }
}
