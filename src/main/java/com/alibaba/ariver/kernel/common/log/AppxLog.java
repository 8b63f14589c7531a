/*
 * Formats a custom log line from the AriverNebula business tag, the builder's log type, the parent
 * and group ids, an optional state and free-form content. Instances come only through Builder,
 * which tags the base log as LogType.CUSTOM.
 */
package com.alibaba.ariver.kernel.common.log;

import android.text.TextUtils;

public class AppxLog extends BaseAppLog {
    private static final String APPX_LOG_BIZ_TYPE = "AriverNebula";
    private String mLogContent = "";
    private String mAppxLogType = "Custom";

    private String buildBaseLogContent() {
        StringBuilder appxLogContent = new StringBuilder();
        appxLogContent.append(APPX_LOG_BIZ_TYPE)
                .append(", ")
                .append(mAppxLogType)
                .append(", ")
                .append(getParentId())
                .append(", ")
                .append(getGroupId())
                .append(",");
        // The state and its leading space are added only when the state is non-empty.
        if (!TextUtils.isEmpty(getState())) {
            appxLogContent.append(" ")
                    .append(getState());
        }
        return appxLogContent.toString();
    }

    @Override
    public String toString() {
        // For example type "Custom", parent "p1", group "g1", no state and content "hi" produce
        // "AriverNebula, Custom, p1, g1, hi".
        return buildBaseLogContent() + " " + mLogContent;
    }

    AppxLog(Builder builder) {
        super(builder);
        this.mLogContent = builder.mContent;
        this.mAppxLogType = builder.mLogType;
    }

    public static class Builder extends BaseAppLog.Builder<Builder> {
        private String mContent;
        private String mLogType;

        public Builder() {
            super(LogType.CUSTOM);
        }

        @Override
        public BaseAppLog build() {
            return new AppxLog(this);
        }

        /**
         * Returns the builder itself so the setters inherited from BaseAppLog.Builder chain with
         * the subclass type.
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        public Builder setContent(String content) {
            this.mContent = content;
            return getThis();
        }

        public Builder setLogType(String type) {
            this.mLogType = type;
            return getThis();
        }

    }
}
