/*
 * Greedy clustering: input cells are visited in order, each still unclaimed one merges with the
 * unclaimed rest, and merged members are removed so no cell joins two results.
 */
package com.alibaba.griver.map.embedview.mapbiz.marker.grid;

import java.util.ArrayList;
import java.util.List;

/**
 * 网格聚合算法
 */
public class GridDistance {

    @SuppressWarnings("unchecked")
    public static List<Cell> cluster(List<Cell> cells, int distance) {
        List<Cell> remain = new ArrayList<>(cells);
        List<Cell> results = new ArrayList<>();
        for (Cell cell : cells) {
            if (!remain.contains(cell)) {
                continue;
            }
            Cell merge = cell.merge(remain, distance);
            // Empty children means no cluster formed, so only this cell is consumed.
            if (merge.children.isEmpty()) {
                remain.remove(cell);
            } else {
                remain.removeAll(merge.children);
            }
            results.add(merge);
        }
        return results;
    }
}
