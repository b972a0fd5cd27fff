// Stand-in for com.baidu.mapapi.map.MapPoi of the Baidu map SDK: a point of interest tapped on
// the map. The stand-in map shows no POIs, so none is ever created; the type is what
// BaiduMap.OnMapClickListener names.
package com.baidu.mapapi.map;

public class MapPoi {
}
