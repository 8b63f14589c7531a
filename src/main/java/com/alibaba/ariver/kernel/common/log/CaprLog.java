/*
 * Formats a LogType.Caprimulgus log line as the base info from BaseAppLog, followed by an app id
 * and a description that are both set through the fluent Builder.
 */
package com.alibaba.ariver.kernel.common.log;

public class CaprLog extends BaseAppLog {
    private String mAppId;
    private String mDesc;

    private CaprLog(Builder builder){
        super(builder);
        mAppId = builder.appId;
        mDesc = builder.desc;
    }

    @Override
    public String toString(){
        return baseInfo() + " " + mAppId + ", " + mDesc;
    }

    public static class Builder extends BaseAppLog.Builder<Builder> {
        /**
         * Both default to empty strings, so an unset field prints as nothing rather than as the
         * text null.
         */
        private String appId = "";
        private String desc = "";

        public Builder() {
            super(LogType.Caprimulgus);
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return getThis();
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return getThis();
        }

        @Override
        public BaseAppLog build() {
            return new CaprLog(this);
        }
    }
}
