/*
 * Collects data for one monitor event: a Builder gathers an event id, a biz code, a level and a
 * string map of extras, and build() wraps them in a MapEvent that MapLogger.event(MapEvent) sends
 * to the monitor. Typed values go into numbered key/value slot pairs, so each reported field shows
 * up in the extras map as a name entry plus a value entry rather than under its own name. Plain
 * putExtra entries sit beside those slots under their literal keys.
 */
package com.alibaba.ariver.commonability.map.api.log;

import java.util.HashMap;
import java.util.Map;

public class MapEvent {

    /**
     * Smaller numbers mean higher priority: HIGH is 1, MEDIUM 2 and LOW 3, and MapLogger's
     * three-argument event overload uses MEDIUM.
     */
    public static final int LEVEL_HIGH = 1;
    public static final int LEVEL_LOW = 3;
    public static final int LEVEL_MEDIUM = 2;
    public final String bizCode;
    public final String eventId;
    public final Map<String, String> extras;
    public final int level;

    protected MapEvent(String eventId, String bizCode, int level, Map<String, String> extras) {
        this.eventId = eventId;
        this.bizCode = bizCode;
        this.level = level;
        this.extras = extras;
    }

    public static class Builder {
        /**
         * Last used slot index for numbers and for strings. Each add call pre-increments its
         * counter, so the first slot is 1 and the two counters advance independently.
         */
        protected int mNumberCount;
        protected int mStringCount;
        protected String mEventId = "1010501";
        protected String mBizCode = "aomp";
        protected int mLevel = LEVEL_LOW;
        protected Map<String, String> mExtras = new HashMap<String, String>();

        /**
         * Every builder starts with source_appid and referer_url set to empty strings, so both
         * keys are present even if the caller never sets them.
         */
        public Builder() {
            putExtra("source_appid", "");
            putExtra("referer_url", "");
        }

        public Builder addAllCount(int allCount) {
            return addNumber("allCount", allCount);
        }

        public Builder addCode(String code) {
            return addString("mapCode", code);
        }

        public Builder addDelay(double delay) {
            return addNumber("delay", delay);
        }

        public Builder addError(String error) {
            return addString("mapErr", error);
        }

        public Builder addErrorMessage(String errorMessage) {
            return addString("mapErrMsg", errorMessage);
        }

        public Builder addExt(String ext) {
            return addString("ext", ext);
        }

        public Builder addHttpCode(String httpCode) {
            return addString("httpCode", httpCode);
        }

        public Builder addJsApi(String jsapi) {
            return addString("JSAPI", jsapi);
        }

        public Builder addMapJsApi(String mapJsapi) {
            return addString("mapJSAPI", mapJsapi);
        }

        public Builder addMessage(String message) {
            return addString("mapMsg", message);
        }

        /**
         * Each call takes a new slot, so repeating a key never overwrites: addDelay(1.5) then
         * addDelay(2) yields nk1=delay, nv1=1.5, nk2=delay, nv2=2.0.
         */
        public Builder addNumber(String key, Number value) {
            return putNumber(++mNumberCount, key, value);
        }

        public Builder addPerfCost(long perfCost) {
            return addNumber("perfCost", perfCost);
        }

        public Builder addPerfCount(int perfCount) {
            return addNumber("perfCount", perfCount);
        }

        public Builder addRootCount(int rootCount) {
            return addNumber("rootCount", rootCount);
        }

        public Builder addSource(String source) {
            return addString("source", source);
        }

        public Builder addString(String key, String value) {
            return putString(++mStringCount, key, value);
        }

        public Builder addTiny(String tiny) {
            return addString("tiny", tiny);
        }

        public Builder addType(String type) {
            return addString("type", type);
        }

        /**
         * create the MapEvent object
         *
         * @return
         */
        public MapEvent build() {
            // The builder's own map is handed over, not copied, so later calls on this builder
            // also change the extras of events it has already built.
            return new MapEvent(mEventId, mBizCode, mLevel, mExtras);
        }

        public Map<String, String> getExtras() {
            return mExtras;
        }

        public Builder putExtra(String key, String value) {
            mExtras.put(key, value);
            return this;
        }

        /**
         * A null map is ignored. Entries with slot keys such as sk1 overwrite existing slots
         * without moving the counters, so later add calls may overwrite them again.
         */
        public Builder putExtras(Map<String, String> extras) {
            if (extras != null) {
                mExtras.putAll(extras);
            }
            return this;
        }

        protected Builder putNumber(int index, String key, Number value) {
            mExtras.put("nk" + index, key);
            // String.valueOf turns a null value into the text null rather than failing.
            mExtras.put("nv" + index, String.valueOf(value));
            return this;
        }

        protected Builder putString(int index, String key, String value) {
            mExtras.put("sk" + index, key);
            mExtras.put("sv" + index, value);
            return this;
        }

        public Builder setAppId(String appId) {
            return putExtra("appId", appId);
        }

        /**
         * set the group, default "aomp"
         *
         * @param bizCode
         * @return
         */
        public Builder setBizCode(String bizCode) {
            mBizCode = bizCode;
            return this;
        }

        public Builder setEvent(String event) {
            return putExtra("event", event);
        }

        /**
         * set the event id
         *
         * @param eventId
         * @return
         */
        public Builder setEventId(String eventId) {
            mEventId = eventId;
            return this;
        }

        public Builder setLevel(int level) {
            mLevel = level;
            return this;
        }
    }
}
