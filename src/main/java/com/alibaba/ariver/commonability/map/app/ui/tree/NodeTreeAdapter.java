/*
 * Shows a Node tree in a ListView as a flat, indented list; the LinkedList holds only the visible
 * nodes, in display order. Clicking a row toggles it. Expanding inserts its direct children right
 * after it, and collapsing removes every visible descendant; then notifyDataSetChanged redraws the
 * list. The constructor takes over the ListView's divider, selector and click listener, and the
 * list passed in is changed in place.
 */
package com.alibaba.ariver.commonability.map.app.ui.tree;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.ariver.commonability.map.R;

import java.util.LinkedList;
import java.util.List;

public class NodeTreeAdapter extends BaseAdapter {
    static class ViewHolder {
        public TextView icon;
        public TextView label;
    }

    private LayoutInflater inflater;
    private LinkedList<Node> nodes;
    private int indent;

    public NodeTreeAdapter(ListView listView, LinkedList<Node> nodes) {
        inflater = LayoutInflater.from(listView.getContext());
        this.nodes = nodes;
        // 8 dp in pixels, rounded: a density of 2.75 gives 22.5, which becomes 22.
        indent = (int) (listView.getContext().getResources().getDisplayMetrics().density * 8 + 0.5f);
        listView.setDivider(null);
        // A transparent selector, so a clicked row gets no highlight.
        listView.setSelector(new ColorDrawable(0));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggleNode(position);
            }
        });
    }

    /**
     * Expects the node at position to be followed by its visible subtree. On pass i, children 0 to
     * i-1 have already been removed, so child i sits at position + 1 and its own visible
     * descendants follow it.
     */
    private void collapseNode(Node node, int position) {
        NodeHelper.setExpand(node, false);

        // Children sit right after the node; remove them one by one, collapsing expanded ones first
        List<Node> children = node.getChildren();
        int size = children.size();
        for (int i = 0; i < size; i++) {
            Node c = children.get(i);
            // The expanded child's descendants are removed first, so that the child itself is left
            // at position + 1 for the removal below.
            if (c.isExpand()) {
                collapseNode(c, position + 1);
            }
            nodes.remove(position + 1);
        }
    }

    @Override
    public int getCount() {
        return nodes.size();
    }

    @Override
    public Object getItem(int position) {
        return nodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it changes whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        ViewHolder holder;
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.node_tree_item_layout, null);
            holder = new ViewHolder();
            holder.icon = (TextView) itemView.findViewById(R.id.id_icon);
            holder.label = (TextView) itemView.findViewById(R.id.id_label);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        Node node = nodes.get(position);
        holder.label.setText(node.getLabel());

        // "-" marks an expanded node and "+" a collapsed one. INVISIBLE, unlike GONE, keeps the
        // icon's space, so labels stay aligned.
        if (node.getIcon() == Node.ICON_COLLAPSE) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setText("-");
        } else if (node.getIcon() == Node.ICON_EXPAND) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setText("+");
        } else {
            holder.icon.setText("");
            holder.icon.setVisibility(View.INVISIBLE);
        }

        // Indent grows with depth: level 3 at 22 px per level gives 66 px of left padding.
        itemView.setPadding(node.getLevel() * indent, 5, 5, 5);
        return itemView;
    }

    private void toggleNode(int position) {
        Node node = nodes.get(position);
        // Clicks on leaves do nothing.
        if (node != null && !node.isLeaf()) {
            boolean expand = node.isExpand();
            if (expand) {
                // Same removal as collapseNode: each child in turn sits at position + 1.
                List<Node> children = node.getChildren();
                int size = children.size();
                for (int i = 0; i < size; i++) {
                    Node c = children.get(i);
                    if (c.isExpand()) {
                        collapseNode(c, position + 1);
                    }
                    nodes.remove(position + 1);
                }
            } else {
                // Only direct children are inserted. Collapsing clears the expanded flag on all
                // removed descendants, so re-expanding always shows exactly one level.
                nodes.addAll(position + 1, node.getChildren());
            }
            // The flag and icon flip only after the list has changed, because the branch above
            // depended on the old state.
            NodeHelper.setExpand(node, !expand);

            notifyDataSetChanged();
        }
    }
}
