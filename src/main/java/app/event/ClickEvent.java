/*
 * Records a click on a page control as a map of named fields plus a list of time records, and
 * writes the fields listed in keys as a JSONObject. The constructor fills every field once.
 * EventBatch.updateLastEvent later raises num and appends to adList while holding this object's
 * lock, and toJson, synchronized on the same object, reads both.
 */
package app.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.EventUtils;
import model.EventNode;

/**
 * 点击事件：点击的时候收集一下信息
 * pn：页面名称
 * cn：控件名称
 * et：事件类型
 * ad：附加记录列表
 * t：时间
 * seq：事件序号
 * num：次数
 */
public class ClickEvent extends EventNode {
    /**
     * toJson reads only these keys, in this order, and writes a value only if it is a String,
     * EventNode or List.
     */
    public static final String [] keys = {"type", "pn", "cn", "et", "ad", "t", "seq", "num"};

    public Map<String, Object> params = new HashMap<>();

    /**
     * An empty pn or cn becomes "-"; t is the creation time in epoch milliseconds as text, and seq
     * is stored as text.
     */
    public ClickEvent(String pn, String cn, String type, int seq) {
        this.params.put("type", type);
        this.params.put("pn", EventUtils.isEmpty(pn) ? "-" : pn);
        this.params.put("cn", EventUtils.isEmpty(cn) ? "-" : cn);
        this.params.put("et", "cc");
        // Stores the adList object itself, so records appended later appear in the output; field
        // initializers run before this constructor body, so adList is already non-null here.
        this.params.put("ad", this.adList);
        this.params.put("t", String.valueOf(System.currentTimeMillis()));
        this.params.put("seq",String.valueOf(seq));
        // Starts as an Integer; toJson turns it into a String.
        this.params.put("num",1);
    }

    public List<Map<String, String>> adList =new ArrayList<>();

    @Override
    public synchronized Object toJson() {
        JSONObject result = new JSONObject();

        // Converts num to a String in place; EventBatch.updateLastEvent reads it from its text.
        params.put("num",String.valueOf(params.get("num")));
        for (String key : keys) {
            Object object = params.get(key);
            if (object != null && object instanceof String) {
                try {
                    // A failing put is swallowed, and that key is simply left out of the result.
                    result.put(key, object);
                } catch (JSONException e) {
                }
            }else if (object != null && object instanceof EventNode) {
                try {
                    result.put(key, ((EventNode) object).toJson());
                } catch (JSONException e) {
                }
            }else if (object != null && object instanceof List) {
                try {
                    List list = (List) object;
                    // 保留最新的20条记录
                    if (list.size() > 20) {
                        // Only the local reference is narrowed, so adList keeps every entry; with
                        // 25 records, indexes 5 to 24 are written.
                        list= list.subList(list.size() - 20, list.size());
                    }
                    result.put(key, EventUtils.toJsonArray(list));
                } catch (JSONException e) {
                }
            }
        }
        return result;
    }
}
