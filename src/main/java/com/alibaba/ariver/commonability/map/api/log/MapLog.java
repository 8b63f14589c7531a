/*
 * Describes one log record that MapLogger sends in one of two forms: as an SPM click or expose,
 * which is keyed by a seed id and needs a Context, or as a monitor event keyed by an event id. The
 * Builder gathers string extras under fixed keys, and build() picks the form: a non-empty event id
 * makes an event record, and anything else makes an SPM record. Each constructor leaves the other
 * form's fields null, so MapLogger's guards drop a record sent down the other path.
 */
package com.alibaba.ariver.commonability.map.api.log;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MapLog {

    protected static final String SPM_MAP_BUSINESS = "a565.b11414.c27269.d51586";
    protected static final String SPM_MAP_PERFORMANCE = "a565.b11414.c27269.d51587";
    /**
     * tracker event needs a context
     */
    public final Context context;
    public final String eventId;
    public final Map<String, String> extras;
    public final String seedId;

    /**
     * SPM form: eventId stays null, so MapLogger.event on this record returns without logging.
     */
    protected MapLog(Context context, String seedId, Map<String, String> extras) {
        this.context = context;
        this.seedId = seedId;
        this.extras = extras;
        this.eventId = null;
    }

    /**
     * Event form: context and seedId are null, so MapLogger.click and expose on this record return
     * early.
     */
    protected MapLog(String eventId, Map<String, String> extras) {
        this.eventId = eventId;
        this.extras = extras;
        this.context = null;
        this.seedId = null;
    }

    public static class Builder {
        protected Context mContext;
        protected String mEventId;
        /**
         * data extras
         */
        protected Map<String, String> mExtras = new HashMap<String, String>();
        protected String mSeedId;

        public Builder() {
        }

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * A null or empty event id selects the SPM form, with the seed id defaulting to the
         * business SPM when none was set. That default is written back into the builder, so later
         * builds reuse it. Any non-empty event id wins, and the seed id and context are then
         * discarded.
         */
        public MapLog build() {

            if (TextUtils.isEmpty(mEventId)) {
                if (mSeedId == null) {
                    mSeedId = SPM_MAP_BUSINESS;
                }
                return new MapLog(mContext, mSeedId, mExtras);
            } else {
                return new MapLog(mEventId, mExtras);
            }
        }

        public Map<String, String> getExtras() {
            return mExtras;
        }

        /**
         * Unlike MapEvent, values sit under their literal keys, so setting the same field twice
         * keeps only the last value.
         */
        public Builder putExtra(String name, String value) {
            mExtras.put(name, value);
            return this;
        }

        public Builder putExtras(Map<String, String> extras) {
            if (extras != null) {
                mExtras.putAll(extras);
            }
            return this;
        }

        public Builder setAllCount(String allCount) {
            return putExtra("allCount", allCount);
        }

        public Builder setAppId(String appId) {
            return putExtra("appId", appId);
        }

        public Builder setBusinessTag() {
            return setSeedId(SPM_MAP_BUSINESS);
        }

        public Builder setCode(String code) {
            return putExtra("mapCode", code);
        }

        public Builder setDelay(String delay) {
            return putExtra("delay", delay);
        }

        public Builder setError(String error) {
            return putExtra("mapErr", error);
        }

        public Builder setErrorMessage(String errorMessage) {
            return putExtra("mapErrMsg", errorMessage);
        }

        public Builder setEvent(String event) {
            return putExtra("mapEvent", event);
        }

        public Builder setEventId(String eventId) {
            mEventId = eventId;
            return this;
        }

        /**
         * Switches the record to the event form with a fixed id and pre-fills source_appid and
         * referer_url with empty strings, overwriting any values already set under those keys.
         */
        public Builder setEventTag() {
            mEventId = "1010501";
            putExtra("source_appid", "");
            putExtra("referer_url", "");
            return this;
        }

        public Builder setExt(String ext) {
            return putExtra("ext", ext);
        }

        public Builder setHttpCode(String httpCode) {
            return putExtra("httpCode", httpCode);
        }

        public Builder setJsApi(String jsApi) {
            return putExtra("JSAPI", jsApi);
        }

        public Builder setMap2d(String map2d) {
            return putExtra("map2d", map2d);
        }

        public Builder setMapJsApi(String mapJsApi) {
            return putExtra("mapJSAPI", mapJsApi);
        }

        public Builder setMessage(String message) {
            return putExtra("mapMsg", message);
        }

        public Builder setPerfCost(String perfCost) {
            return putExtra("perfCost", perfCost);
        }

        public Builder setPerfCount(String perfCount) {
            return putExtra("perfCount", perfCount);
        }

        public Builder setPerfEvent(String perfEvent) {
            return putExtra("mapPerf", perfEvent);
        }

        /**
         * Routes the record to the performance SPM id. This only matters when no event id is set,
         * since build() otherwise ignores the seed id.
         */
        public Builder setPerfTag() {
            return setSeedId(SPM_MAP_PERFORMANCE);
        }

        public Builder setRootCount(String rootCount) {
            return putExtra("rootCount", rootCount);
        }

        public Builder setSeedId(String seedId) {
            mSeedId = seedId;
            return this;
        }

        public Builder setSource(String source) {
            return putExtra("source", source);
        }

        public Builder setTiny(String tiny) {
            return putExtra("tiny", tiny);
        }

        public Builder setType(String type) {
            return putExtra("type", type);
        }
    }
}
