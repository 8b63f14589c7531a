/*
 * Clusters a list of cells in one greedy pass. Each cell that no earlier group has claimed gathers
 * the unclaimed cells near it through Cell.merge or Cell.collision, and the gathered cells are
 * taken out so they join no later group. Output follows input order.
 */
package com.alibaba.ariver.commonability.map.app.marker.grid;

import java.util.ArrayList;
import java.util.List;

public class GridDistance {

    public static List<Cell> cluster(List<Cell> source,int distance){
        List<Cell> temp = new ArrayList<Cell>(source);
        List<Cell> result = new ArrayList<Cell>();

        for(Cell c : source){
            if(!temp.contains(c)){
                continue;
            }

            Cell cell = c.merge(temp,distance);

            // Empty children means the cell came back as itself, so only it is consumed; otherwise
            // the whole group is removed from temp.
            if(cell.children.isEmpty()){
                temp.remove(c);
            }else {
                temp.removeAll(cell.children);
            }

            result.add(cell);
        }

        return result;
    }

    public static List<Cell> collision(List<Cell> source,int distance){
        List<Cell> temp = new ArrayList<Cell>(source);
        List<Cell> result = new ArrayList<Cell>();

        for(Cell c : source){
            if(!temp.contains(c)){
                continue;
            }

            Cell cell = c.collision(temp,distance);

            if(cell.children.isEmpty()){
                temp.remove(c);
            }else {
                temp.removeAll(cell.children);
            }

            result.add(cell);
        }

        return result;
    }

}
