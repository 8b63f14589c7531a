/*
 * Records exposure of keyed resources on a page control, with et "ei". Each addKey call appends a
 * key and its time, and toJson writes the fields in keys as a JSONObject with at most the latest
 * 20 records. Both methods synchronize on this object, which EventBatch.updateLastEvent also locks
 * while raising num and calling addKey.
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
 * et：事件类型
 * ad：key/时间 记录
 */
public class ImpressionEvent extends EventNode {
    public static final String [] keys = {"type", "pn", "cn", "et", "ad", "t", "seq", "num"};

    public Map<String, Object> params = new HashMap<>();

    /**
     * An empty pn or cn becomes "-"; t and seq are stored as text, and num starts as the Integer
     * 1.
     */
    public ImpressionEvent(String pn, String cn, String type, int seq) {
        this.params.put("type", type);
        this.params.put("pn", EventUtils.isEmpty(pn) ? "-" : pn);
        this.params.put("cn", EventUtils.isEmpty(cn) ? "-" : cn);
        this.params.put("et", "ei");
        // Holds the adList object itself, so records from later addKey calls appear in the output.
        this.params.put("ad",adList);
        this.params.put("t", String.valueOf(System.currentTimeMillis()));
        this.params.put("seq",String.valueOf(seq));
        this.params.put("num",1);
    }

    public List<Map<String, String>> adList =new ArrayList<>();

    public synchronized void addKey(String key) {
        Map<String, String> item = new HashMap<String, String>();
        // The key is stored unchanged, null included.
        item.put("key", key);
        item.put("t", String.valueOf(System.currentTimeMillis()));
        this.adList.add(item);
    }

    @Override
    public synchronized Object toJson() {
        JSONObject result = new JSONObject();
        // After this, "num" holds a String and is no longer an int.
        params.put("num",String.valueOf(params.get("num")));
        // Iterates keys rather than params, so anything put into the public params under another
        // name is never written.
        for (String key : keys) {
            Object object = this.params.get(key);
            if (object != null && object instanceof String) {
                try {
                    // A failing put only leaves that key out.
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
                        // Narrows only the local list; for example, 21 records write indexes 1 to
                        // 20, and adList stays at 21.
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
