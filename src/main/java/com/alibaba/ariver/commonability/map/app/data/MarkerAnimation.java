package com.alibaba.ariver.commonability.map.app.data;

import java.util.Map;

/**
 * The duration is a primitive int, so when no value is given it is zero.
 */
public class MarkerAnimation {
    public int duration;
    /**
     x:number,  x轴缩放比例
     y:number,  y轴缩放比例
     */
    public Map<String, String> scale;
    /**
     start:MyLatLng,  起始点
     vertical:number, 纵坐标
     horizontal:number 横坐标
     */
    public Map<String, String> translate;
    /**
     alpha: number;  透明度
     */
    public Map<String, String> alpha;
}
