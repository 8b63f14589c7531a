/*
 * Holds a run of recorded events and writes them as a JSONArray made from each event's own JSON.
 * Callers append to the public items list. updateLastEvent merges a repeated action into the
 * newest event instead of adding a new one: it raises that event's num and appends a detail record
 * for its type while holding that event's lock.
 */
package app.event;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import model.EventNode;

public class EventBatch extends EventNode {

    /**
     * The context is not stored; this only delegates to the no-argument constructor.
     */
    public EventBatch(Context context) {
        this();
    }

    public EventBatch() {
        super();
    }

    public List<EventNode> items = new ArrayList<>();

    @Override
    public Object toJson() {
        JSONArray result = new JSONArray();

        // Reassigns items to its last 15 entries, so older ones are gone for later calls too; with
        // 18 items, indexes 3 to 17 remain, and items becomes a subList view of the old list.
        if (items.size() > 15) {
            items = items.subList(items.size() - 15, items.size());
        }
        for (EventNode event : items) {
            // Null entries are skipped rather than written as JSON null.
            if (event != null) {
                result.put(event.toJson());
            }
        }
        return result;
    }

    /*
     * 更新最后一个事件，四种事件都要进行处理，num 均增加 event_num
     * 点击事件：追加一条时间记录
     * 资源曝光：追加 value 对应的 key 记录
     * 焦点：追加焦点状态记录
     * 滑屏：追加坐标记录
     */
    public synchronized void updateLastEvent(int event_num,String value,boolean focus,double x,double y) {
        // Requires a non-empty items list; an empty one makes get(-1) throw
        // IndexOutOfBoundsException.
        EventNode item = items.get(items.size() - 1);
        if (item instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) item;
            synchronized (clickEvent) {
                // num may be an Integer or, after toJson has stored it, a String; it is read
                // from its text either way.
                int num = Integer.parseInt(String.valueOf(clickEvent.params.get("num")));
                // Example: num "3" with event_num 2 stores the Integer 5, which the event's toJson
                // later turns back into text.
                clickEvent.params.put("num", num + event_num);//更新num
                synchronized (clickEvent) {
                    Map<String, String> item2 = new HashMap<String, String>();
                    item2.put("t", String.valueOf(System.currentTimeMillis()));
                    // A click record holds only the time; value, focus, x and y are not used for
                    // clicks.
                    clickEvent.adList.add(item2);
                }
            }
        } else if (item instanceof ImpressionEvent) {
            ImpressionEvent exposureEvent = (ImpressionEvent) item;
            synchronized (exposureEvent) {
                // A num whose text is not a decimal integer makes parseInt throw
                // NumberFormatException.
                int num = Integer.parseInt(String.valueOf(exposureEvent.params.get("num")));
                exposureEvent.params.put("num", num + event_num);
                exposureEvent.addKey(value);
            }
        } else if (item instanceof FocusEvent) {
            FocusEvent focusEvent = (FocusEvent) item;
            synchronized (focusEvent) {
                int num = Integer.parseInt(String.valueOf(focusEvent.params.get("num")));
                focusEvent.params.put("num", num + event_num);
                focusEvent.addFlag(focus);
            }
        } else if (item instanceof SlideEvent) {
            SlideEvent slideEvent = (SlideEvent) item;
            synchronized (slideEvent) {
                int num = Integer.parseInt(String.valueOf(slideEvent.params.get("num")));
                slideEvent.params.put("num", num + event_num);
                slideEvent.addPoint(x, y);
            }
        }
        // Puts the same object back into the last slot; for a type with no branch, such as
        // PageEvent, nothing has changed.
        items.set(items.size() - 1,item);
    }
}
