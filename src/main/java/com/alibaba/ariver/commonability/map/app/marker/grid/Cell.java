/*
 * Groups map marker cells: a cell collects the cells in a list whose points lie in a square window
 * around its own point and, if more than one is found, returns a new cell whose children are that
 * group. collision places the new cell at the calling cell's point and refers to that cell. merge
 * places it at the group's integer centroid and refers to the member nearest that centroid. If the
 * target has no point, or fewer than two cells fall in the window, the calling cell itself is
 * returned.
 */
package com.alibaba.ariver.commonability.map.app.marker.grid;

import android.graphics.Point;

import com.alibaba.griver.map.embedview.mapbiz.marker.grid.CellTarget;

import java.util.ArrayList;
import java.util.List;

public class Cell<T extends CellTarget> {
    public static class Children extends ArrayList<Cell<? extends CellTarget>> {
    }
    public final T target;
    /**
     * Cell that a grouped cell was built around: the calling cell for collision, the member
     * nearest the centroid for merge, and null for the one-argument constructor.
     */
    public final Cell<? extends CellTarget>    refer;
    public final Children               children = new Children();
    public Cell(T target) {
        this.target = target;
        this.refer = null;
    }
    public Cell(T target, Cell<? extends CellTarget> refer) {
        this.target = target;
        this.refer = refer;
    }

    public Cell<? extends CellTarget> collision(List<Cell<T>> source, int distance) {
        Point t = target.toPoint();

        if(t != null){
            // The window includes its edges: with distance 10 around (5,5), a point at (15,-5)
            // still counts.
            int left = t.x - distance;
            int right = t.x + distance;
            int top = t.y - distance;
            int bottom = t.y + distance;
            List<Cell<T>> tempList = new ArrayList<Cell<T>>();

            for(Cell<T> cell : source){
                T n = cell.target;

                if(n == null){
                    continue;
                }

                Point tempPoint = n.toPoint();

                if(tempPoint == null || tempPoint.x < left || tempPoint.x > right || tempPoint.y < top || tempPoint.y > bottom){
                    continue;
                }

                tempList.add(cell);
            }

            // This cell falls in its own window when it is in source, so a size above one means at
            // least one other cell is near.
            if(tempList.size() > 1){
                // The unchecked cast only satisfies the generic type; the new target is a
                // SimpleCellTarget.
                Cell<T> c = (Cell<T>) new Cell<SimpleCellTarget>(new SimpleCellTarget(t.x,t.y),this);
                c.children.addAll(tempList);

                return c;
            }
        }

        return this;
    }

    public Cell<? extends CellTarget> merge(List<Cell<T>> source, int distance) {
        Point t = target.toPoint();

        if(t != null){
            int left = t.x - distance;
            int right = t.x + distance;
            int top = t.y - distance;
            int bottom = t.y + distance;

            List<Cell<T>> tempList = new ArrayList<Cell<T>>();
            int totalX = 0;
            int totalY = 0;

            for(Cell<T> cell : source){
                T n = cell.target;

                if(n == null){
                    continue;
                }

                Point tempPoint = n.toPoint();

                if(tempPoint == null || tempPoint.x < left || tempPoint.x > right || tempPoint.y < top || tempPoint.y > bottom){
                    continue;
                }

                tempList.add(cell);
                totalX += tempPoint.x;
                totalY += tempPoint.y;
            }

            int size = tempList.size();

            if(size > 1){
                // Integer division truncates: members at (0,0) and (5,0) give a centroid of (2,0).
                int avgX = totalX / size;
                int avgY = totalY / size;
                double dis = -1;
                Cell<T> keyCell = null;

                // pick the cell closest to the centroid as the reference
                for(Cell<T> cell : tempList){
                    Point tempPoint = cell.target.toPoint();
                    int dx = tempPoint.x - avgX;
                    int dy = tempPoint.y - avgY;
                    double temp = Math.sqrt(dx * dx + dy * dy);

                    // The -1 check takes the first member; the strict comparison keeps the earlier
                    // cell on a tie, so (0,0) and (4,0) around (2,0) pick (0,0).
                    if(dis > temp || dis == -1){
                        dis = temp;
                        keyCell = cell;
                    }
                }

                Cell<T> c = (Cell<T>) new Cell<SimpleCellTarget>(new SimpleCellTarget(avgX,avgY),keyCell);
                c.children.addAll(tempList);

                return c;
            }
        }

        return this;
    }
}
