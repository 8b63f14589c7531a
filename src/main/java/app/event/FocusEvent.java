/*
 * Records focus changes on a named control with et "fc": the constructor sets fixed fields,
 * addFlag appends a gained-or-lost record with its time, and toJson writes the fields named in
 * keys as a JSONObject. addFlag and toJson both lock this object. EventBatch.updateLastEvent takes
 * the same lock before raising num and calling addFlag.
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
 * 焦点事件：时间 t，焦点变化的次数 num
 * 主要收集以下信息：
 * et：事件类型
 * ad：焦点变化记录
 * f：是否获得焦点
 * t：焦点变化时间
 */
public class FocusEvent extends EventNode {
    /**
     * Keys read by toJson in this order; a missing value, or one of another type, is skipped.
     */
    public static final String [] keys = {"type", "pn", "cn", "et", "ad", "t", "seq", "num"};

    public Map<String, Object> params = new HashMap<>();

    /**
     * An empty pn or cn becomes "-"; t is the creation time in epoch milliseconds as text.
     */
    public FocusEvent(String pn, String cn, String type, int seq) {
        this.params.put("type", type);
        this.params.put("pn", EventUtils.isEmpty(pn) ? "-" : pn);
        this.params.put("cn", EventUtils.isEmpty(cn) ? "-" : cn);
        this.params.put("et", "fc");
        // The same list object as adList, so flags added later are written out; adList is
        // initialized before this body runs.
        this.params.put("ad",this.adList);
        this.params.put("t", String.valueOf(System.currentTimeMillis()));
        this.params.put("seq",String.valueOf(seq));
        // Starts as an Integer; updateLastEvent adds to it.
        this.params.put("num",1);
    }

    public List<Map<String, String>> adList =new ArrayList<>();

    @Override
    public synchronized Object toJson() {
        JSONObject result = new JSONObject();
        // 修改num的类型为String类型存储。而不是int型
        params.put("num",String.valueOf(params.get("num")));
        // Without the conversion above, an Integer num would match no branch below and be left
        // out.
        for (String key : keys) {
            Object object = this.params.get(key);
            if (object != null && object instanceof String) {
                try {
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
                        // Trims only what is written; adList still keeps every record, so 30
                        // records write indexes 10 to 29.
                        list= list.subList(list.size() - 20, list.size());
                    }
                    result.put(key, EventUtils.toJsonArray(list));
                } catch (JSONException e) {
                }
            }
        }
        return result;
    }

    public synchronized void addFlag(boolean flag) {
        Map<String, String> item = new HashMap<String, String>();
        // The flag is stored as the text "true" or "false".
        item.put("f", String.valueOf(flag));
        item.put("t", String.valueOf(System.currentTimeMillis()));

        this.adList.add(item);
    }
}
