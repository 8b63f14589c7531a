// Stand-in for the app's backend gateway: the user's inbox (message count), user/rpc/InboxTask.
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Field names follow the app's InboxCountResult (user/rpc): msgNum, the unread messages of the
 * logged-in user, as text.
 */
public final class UserInboxOps implements Registry.Area {

    private static final Map<Store, Map<String, List<Message>>> INBOXES = new WeakHashMap<>();

    /** One inbox message; a read one no longer counts. */
    public static final class Message {
        public final String title;
        public boolean read;

        Message(String title) {
            this.title = title;
        }
    }

    @Override
    public void register(Registry registry) {
        registry.rpc("ap.mobileprod.inbox.messagecount", UserInboxOps::messageCount);
    }

    /** The server puts a message into the user's inbox (what a campaign or a transfer notice does). */
    public static synchronized Message deliver(Store store, String userId, String title) {
        Message message = new Message(title);
        INBOXES.computeIfAbsent(store, s -> new HashMap<>())
                .computeIfAbsent(userId, u -> new ArrayList<>()).add(message);
        return message;
    }

    static synchronized JSONObject messageCount(Call call) {
        Store.User user = call.requireUser();
        int unread = 0;
        for (Message message : INBOXES.getOrDefault(call.store(), new HashMap<>())
                .getOrDefault(user.userId, new ArrayList<>())) {
            if (!message.read) {
                unread++;
            }
        }
        return Call.ok().fluentPut("msgNum", String.valueOf(unread));
    }
}
