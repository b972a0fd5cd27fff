// Stand-in for com.baidu.mapapi.map.MapStatusUpdate of the Baidu map SDK: a change of camera.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    private final MapStatus status;
    private final float zoom;

    MapStatusUpdate(MapStatus status, float zoom) {
        this.status = status;
        this.zoom = zoom;
    }

    /** The camera after this update; what the update leaves unset is taken from current. */
    MapStatus applyTo(MapStatus current) {
        if (status == null) {
            return new MapStatus(current.target, zoom);
        }
        return new MapStatus(status.target != null ? status.target : current.target,
                Float.isNaN(status.zoom) ? current.zoom : status.zoom);
    }
}
