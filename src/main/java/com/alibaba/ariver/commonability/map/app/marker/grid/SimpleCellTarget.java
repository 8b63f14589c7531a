/*
 * A CellTarget that is itself a Point, used as the target of the cells that Cell builds for a
 * group.
 */
package com.alibaba.ariver.commonability.map.app.marker.grid;

import android.graphics.Point;

import com.alibaba.griver.map.embedview.mapbiz.marker.grid.CellTarget;

public class SimpleCellTarget extends Point implements CellTarget{
	public SimpleCellTarget() {
		super();
	}
	
	public SimpleCellTarget(int x, int y) {
		super(x, y);
	}

	@Override
	public Point toPoint() {
		return this;
	}
}
