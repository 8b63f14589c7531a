/*
 * Builds Node trees in two ways. toNodes turns a fastjson value into one node per key or array
 * element. sortNodes links a flat list by id and parentId and returns its roots. setExpand and
 * updateIcon keep the icon in step with the expanded flag, and the adapter shows that icon as a
 * +/- marker.
 */
package com.alibaba.ariver.commonability.map.app.ui.tree;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class NodeHelper {

    /**
     * Recursive: each call builds its subtree first and then appends the node to its parent's
     * children. A null value yields no node, so null JSON entries are dropped.
     */
    private static Node buildNode(Node parent, String key, Object value) {
        if (value == null) {
            return null;
        }
        Node node = new Node();
        node.setParent(parent);
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            int size = object.size();
            // Non-empty containers start collapsed with "+". Empty ones keep the default icon 0,
            // which is ICON_NONE.
            if (size > 0) {
                node.setExpand(false);
                node.setIcon(Node.ICON_EXPAND);
            }
            // The label counts the entries, e.g. "user: {3}".
            node.setLabel(key + ": {" + size + "}");
            for (Map.Entry<String, Object> entry : object.entrySet()) {
                buildNode(node, entry.getKey(), entry.getValue());
            }
            if (size != 0) {
                // Object children are sorted by label. Every label starts with "key: ", so this is
                // in practice key order, whatever order the map iterates in.
                Collections.sort(node.getChildren(), new Comparator<Node>() {
                    @Override
                    public int compare(Node lhs, Node rhs) {
                        String lstr = lhs != null ? lhs.getLabel() : null;
                        String rstr = rhs != null ? rhs.getLabel() : null;
                        if (lstr != null && rstr != null) {
                            return lstr.compareTo(rstr);
                        }
                        return 0;
                    }
                });
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            int size = array.size();
            if (size > 0) {
                node.setExpand(false);
                node.setIcon(Node.ICON_EXPAND);
            }
            // Array elements take their index as key, e.g. "items: [2]" with children "0: ..." and
            // "1: ...". They are not sorted, so they keep index order.
            node.setLabel(key + ": [" + array.size() + "]");
            for (int i = 0; i < size; i++) {
                buildNode(node, String.valueOf(i), array.get(i));
            }
        } else {
            StringBuilder label = new StringBuilder();
            label.append(key).append(": ");
            // Strings are quoted and other scalars use their toString: name: "a", count: 3, flag:
            // true.
            if (value instanceof String) {
                label.append("\"");
            }
            label.append(value);
            if (value instanceof String) {
                label.append("\"");
            }
            node.setLabel(label.toString());
        }
        if (parent != null) {
            parent.getChildren().add(node);
        }
        return node;
    }

    public static void setExpand(Node item, boolean expand) {
        item.setExpand(expand);
        if (expand) {
            item.setIcon(Node.ICON_COLLAPSE);
        } else {
            item.setIcon(Node.ICON_EXPAND);
        }
    }

    /**
     * Every pair is checked in both directions, so a parent may come before or after its child in
     * the list. Children are appended in list order. A node whose parentId matches no id in the
     * list stays a root. Only the roots are returned; the other nodes are reached through their
     * children lists.
     */
    public static List<Node> sortNodes(List<Node> parentNodes) {
        List<Node> nodes = new ArrayList<>();
        int nodeSize = parentNodes.size();
        for (int i = 0; i < nodeSize; i++) {
            Node node = parentNodes.get(i);
            for (int j = i + 1; j < nodeSize; j++) {
                Node next = parentNodes.get(j);
                if (node.isParentOf(next)) {
                    node.getChildren().add(next);
                    next.setParent(node);
                } else if (node.isChildOf(next)) {
                    next.getChildren().add(node);
                    node.setParent(next);
                }
            }
        }
        for (Node node : parentNodes) {
            if (node.isRoot()) {
                nodes.add(node);
            }
            updateIcon(node);
        }
        // The caller's list is emptied.
        parentNodes.clear();
        return nodes;
    }

    /**
     * json must be non-null: buildNode returns null for it, and getChildren would then throw. The
     * top node, built with a null key, only serves as a wrapper, and its children are returned.
     */
    public static List<Node> toNodes(JSON json) {
        Node node = buildNode(null, null, json);
        List<Node> children = node.getChildren();
        for (Node n : children) {
            // Clearing the link makes the top entries roots, so their getLevel returns 1 (no level
            // is cached during building).
            n.setParent(null);
        }
        return children;
    }

    private static void updateIcon(Node node) {
        if (!node.isLeaf()) {
            if (node.isExpand()) {
                node.setIcon(Node.ICON_COLLAPSE);
            } else {
                node.setIcon(Node.ICON_EXPAND);
            }
        } else {
            node.setIcon(Node.ICON_NONE);
        }
    }
}
