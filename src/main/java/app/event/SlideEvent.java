/*
 * Records a slide gesture on a page control, with et "st", as fixed fields plus a list of x/y
 * points with their times, and writes the fields in keys as a JSONObject. addPoint and toJson
 * share this object's lock, which EventBatch.updateLastEvent also holds while raising num and
 * adding a point. No t field is set, so the output has none unless a caller adds one to params.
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
 * 滑屏事件
 * pn：页面名称
 * cn：控件名称
 * et：事件类型
 * ad：坐标/时间 记录
 */
public class SlideEvent extends EventNode {
    public static final String [] keys = {"type", "pn", "cn", "et", "ad", "t", "seq", "num"};

    public Map<String, Object> params = new HashMap<>();

    /**
     * An empty pn or cn becomes "-"; seq is kept as text, and num as the Integer 1.
     */
    public SlideEvent(String pn, String cn, String type, int seq) {
        this.params.put("type", type);
        this.params.put("pn", EventUtils.isEmpty(pn) ? "-" : pn);
        this.params.put("cn", EventUtils.isEmpty(cn) ? "-" : cn);
        this.params.put("et", "st");
        // Shares the adList object, so points from addPoint show up in the output.
        this.params.put("ad",this.adList);
        this.params.put("seq",String.valueOf(seq));
        this.params.put("num",1);
    }

    public List<Map<String, String>> adList =new ArrayList<>();

    @Override
    public synchronized Object toJson() {
        JSONObject result = new JSONObject();

        // Converts num to a String in place before output.
        params.put("num",String.valueOf(params.get("num")));
        for (String key : keys) {
            // Values of other types, such as a num not yet converted, are skipped.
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
                        // The stored adList is not shortened; with 22 points, only the last 20,
                        // indexes 2 to 21, are written.
                        list= list.subList(list.size() - 20, list.size());
                    }
                    result.put(key, EventUtils.toJsonArray(list));
                } catch (JSONException e) {
                }
            }
        }
        return result;
    }

    /**
     * Stores the point's x and y, along with the current time in milliseconds.
     */
    public synchronized void addPoint(double x, double y) {
        Map<String, String> item = new HashMap<String, String>();
        // Coordinates become text through String.valueOf; for example, 12.0 becomes "12.0".
        item.put("x", String.valueOf(x));
        item.put("y", String.valueOf(y));
        item.put("t", String.valueOf(System.currentTimeMillis()));
        this.adList.add(item);
    }
}
