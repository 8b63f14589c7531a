// Stand-in for the Ariver engine's app state log (engine class, not in the tree); the members
// RuntimeHelper uses.
package com.alibaba.ariver.kernel.common.log;

public final class AppLog extends BaseAppLog {
    private final String mAppId;
    private final String mDesc;

    private AppLog(Builder builder) {
        super(builder);
        mAppId = builder.appId;
        mDesc = builder.desc;
    }

    @Override
    public String toString() {
        return baseInfo() + " " + mAppId + ", " + mDesc;
    }

    public static class Builder extends BaseAppLog.Builder<Builder> {
        private String appId = "";
        private String desc = "";

        public Builder() {
            super(LogType.STATE);
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        @Override
        public BaseAppLog build() {
            return new AppLog(this);
        }
    }
}
