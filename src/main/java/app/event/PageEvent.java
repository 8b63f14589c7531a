/*
 * Represents a page visit, with et "pe" and cn fixed to "-", and writes the fields listed in keys
 * as a JSONObject. It sets no t field, so t is absent from the output unless a caller adds one to
 * the public params. EventBatch.updateLastEvent has no branch for this type, so num stays 1 unless
 * changed directly.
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
 * 页面事件：页面名 pn，事件类型 et，序号 seq，每个页面的参数 ad
 */
public class PageEvent extends EventNode {
    public static final String [] keys = {"type", "pn", "cn", "et", "ad", "t", "seq", "num"};

    public Map<String, Object> params = new HashMap<>();

    /**
     * An empty pn becomes "-"; seq is text, and num is the Integer 1 until toJson converts it.
     */
    public PageEvent(String pn, String type, int seq) {
        this.params.put("type", type);
        this.params.put("pn", EventUtils.isEmpty(pn) ? "-" : pn);
        this.params.put("cn", "-");
        this.params.put("et", "pe");
        // ad refers to adList itself, so entries added to adList later are written.
        this.params.put("ad",this.adList);
        this.params.put("seq",String.valueOf(seq));
        this.params.put("num",1);
    }

    public List<Map<String, String>> adList =new ArrayList<>();

    @Override
    public Object toJson() {
        JSONObject result = new JSONObject();
        //修改num的类型
        params.put("num",String.valueOf(params.get("num")));

        // num must already be a String here; an Integer would match no branch and be left out.
        for (String key : keys) {
            Object object = this.params.get(key);
            if (object != null && object instanceof String) {
                try {
                    result.put(key, object);
                } catch (JSONException e) {
                }
            } else if (object != null && object instanceof EventNode) {
                try {
                    result.put(key, ((EventNode) object).toJson());
                } catch (JSONException e) {
                }
            }else if (object != null && object instanceof Map) {
                // Handles a Map that a caller stored in the public params; each entry is copied
                // into a nested JSONObject. The constructor itself stores only Strings, an Integer
                // and a List.
                try {
                    JSONObject jsonObject=new JSONObject();
                    Map<String, String> map = (Map<String,String>) object;
                    for(String keysb : map.keySet()){
                        jsonObject.put(keysb,map.get(keysb));
                    }
                    result.put(key,jsonObject);

                } catch (JSONException e) {
                }
            } else if (object != null && object instanceof List) {
                try {
                    List list = (List) object;
                    // 保留最新的20条记录
                    if (list.size() > 20) {
                        // Only the written array is limited to the newest 20 entries; adList keeps
                        // everything.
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
