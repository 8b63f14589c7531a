// Stand-in for the IAP Reach SDK's manager (not in the tree): receivers register under a topic and
// get each message delivered to that topic.
package com.alipay.mobile.common.reach;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import reach.IAPReachMsgModel;
import reach.MessageReceiver;

public final class ReachManager {
    private static final ReachManager INSTANCE = new ReachManager();
    private final Map<String, List<MessageReceiver<String>>> receivers = new ConcurrentHashMap<>();

    public static ReachManager getInstance() {
        return INSTANCE;
    }

    public void registerMsgReceiver(String topic, MessageReceiver<String> receiver) {
        receivers.computeIfAbsent(topic, k -> new CopyOnWriteArrayList<>()).add(receiver);
    }

    public void deliver(String topic, String payload) {
        List<MessageReceiver<String>> list = receivers.get(topic);
        if (list == null) return;
        for (MessageReceiver<String> receiver : list) {
            receiver.onMessageReceived(new IAPReachMsgModel<>(payload));
        }
    }
}
