/*
 * Grid clustering node: wraps a CellTarget that yields a point, an optional refer cell and a
 * children list. merge collects every cell in a given list whose point lies within a square window
 * of ±distance around this cell's point. When more than one cell matches, merge returns a new cell
 * at their average point, holding them as children. Otherwise it returns itself.
 */
package com.alibaba.griver.map.embedview.mapbiz.marker.grid;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class Cell<T extends CellTarget> {
    public final T target;
    public final Children children = new Children();
    /**
     * Null for plain cells; in a merged cell it is the member nearest the averaged centre.
     */
    public final Cell<? extends CellTarget> refer;

    public Cell(T target) {
        this.target = target;
        this.refer = null;
    }

    public Cell(T target, Cell<? extends CellTarget> refer) {
        this.target = target;
        this.refer = refer;
    }

    /**
     * When cells contains this cell, it matches itself, so count > 1 means at least one other
     * neighbour.
     */
    public Cell<? extends CellTarget> merge(List<Cell<T>> cells, int distance) {
        Point sourcePoint = this.target.toPoint();
        if (null == sourcePoint) {
            return this;
        }
        // Inclusive square window: point (100, 50) with distance 20 accepts x in 80..120 and y in
        // 30..70.
        int minX = sourcePoint.x - distance;
        int maxX = sourcePoint.x + distance;
        int minY = sourcePoint.y - distance;
        int maxY = sourcePoint.y + distance;

        List<Cell<T>> near = new ArrayList<>();
        int sumX = 0;
        int sumY = 0;

        for (Cell<T> cell : cells) {
            // Cells without a target or point are never gathered into a cluster.
            if (null == cell.target) {
                continue;
            }
            Point point = cell.target.toPoint();
            if (null == point) {
                continue;
            }

            if (point.x >= minX && point.x <= maxX && point.y >= minY && point.y <= maxY) {
                near.add(cell);
                sumX += point.x;
                sumY += point.y;
            }
        }

        int count = near.size();
        if (count > 1) {
            // Integer division truncates, e.g. x values summing to 301 over 3 cells give 100.
            int avgX = sumX / count;
            int avgY = sumY / count;

            // pick the cell closest to the cluster center as the reference
            double dis = -1;
            Cell<T> refer = null;
            for (Cell<T> cell : near) {
                Point point = cell.target.toPoint();
                int x1 = point.x - avgX;
                int y2 = point.y - avgY;
                double distance2 = Math.sqrt(x1 * x1 + y2 * y2);
                // -1 marks "none yet"; the strict comparison keeps the earliest cell on a tie.
                if (dis > distance2 || dis == -1) {
                    dis = distance2;
                    refer = cell;
                }
            }

            Cell<SimpleCellTarget> cell = new Cell<>(new SimpleCellTarget(avgX, avgY), refer);
            cell.children.addAll(near);
            return cell;
        }

        // No cluster formed: the caller sees empty children.
        return this;
    }

    public static class Children extends ArrayList<Cell<? extends CellTarget>> {
    }
}
