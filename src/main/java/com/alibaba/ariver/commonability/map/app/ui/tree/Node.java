/*
 * One entry of a tree that is shown as an indented list. A node can be linked in two ways: by
 * numeric id and parentId when it is built from a flat list, and by object parent and children
 * links. Each node also holds a label, an icon state and an expanded flag. NodeHelper builds and
 * links nodes, and NodeTreeAdapter reads them to draw rows.
 */
package com.alibaba.ariver.commonability.map.app.ui.tree;

import java.util.ArrayList;
import java.util.List;

public class Node {
    /**
     * Icon states: NONE is used for leaves, EXPAND shows "+" on a collapsed parent, and COLLAPSE
     * shows "-" on an expanded one.
     */
    public static final int ICON_NONE = 0;
    public static final int ICON_COLLAPSE = 1;
    public static final int ICON_EXPAND = 2;
    private long id = -1;
    private long parentId = -1;
    private String label;
    /**
     * -1 means the level has not been computed yet; getLevel fills it in lazily.
     */
    private int level = -1;
    /**
     * Callers add to this list through getChildren, and setChildren keeps the caller's list
     * itself.
     */
    private List<Node> children = new ArrayList<>();
    private Node parent;
    private int icon;
    private boolean expanded = false;

    public Node() {
    }

    public Node(long id, long pId, String label) {
        this.id = id;
        this.parentId = pId;
        this.label = label;
    }

    public List<Node> getChildren() {
        return children;
    }

    public int getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getLevel() {
        // Computed from the parent chain and cached: a root gets 1, its child 2, a grandchild 3.
        // Changing the parent later does not change a cached level unless setLevel(-1) is called
        // first.
        if (this.level == -1) {
            int level = 1;
            if (parent != null) {
                level += parent.getLevel();
            }
            this.level = level;
        }

        return this.level;
    }

    public Node getParent() {
        return parent;
    }

    public long getParentId() {
        return parentId;
    }

    /**
     * The relation is decided by the numeric ids alone, not by the parent link; nodes built
     * without ids keep -1 for both id and parentId.
     */
    public boolean isChildOf(Node node) {
        return node != null && node.getId() == this.parentId;
    }

    public boolean isExpand() {
        return expanded;
    }

    /**
     * A leaf is a node with no children in its list, whatever its icon says.
     */
    public boolean isLeaf() {
        return children.size() <= 0;
    }

    public boolean isParentOf(Node node) {
        return node != null && node.getParentId() == this.id;
    }

    /**
     * A root is a node with no parent object, whatever its parentId holds.
     */
    public boolean isRoot() {
        return this.parent == null;
    }


    public void setChildren(List<Node> children) {
        this.children = children;
    }

    public void setExpand(boolean expand) {
        this.expanded = expand;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }


}
