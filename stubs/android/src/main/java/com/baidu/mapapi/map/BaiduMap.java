// Plain stand-in of the Baidu map SDK (com.baidu.mapapi) for this project: the state of one MapView (status
// within the zoom limits, tile layers, overlays, info window, the user's position) and its listeners. Status
// changes apply at once (animate too) and are told to the OnMapStatusChangeListener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    /** no base map: only tile layers and overlays show */
    public static final int MAP_TYPE_NONE = 3;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        default void onMapStatusChangeStart(MapStatus status, int reason) {
        }

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12, 0);
    private float minZoom = 4;
    private float maxZoom = 21;
    int mapType = MAP_TYPE_NORMAL;
    final List<TileOverlay> tileOverlays = new ArrayList<>();
    final List<Overlay> overlays = new ArrayList<>();
    InfoWindow infoWindow;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    MyLocationConfiguration myLocationConfiguration;
    OnMapClickListener mapClickListener;
    OnMapLoadedCallback mapLoadedCallback;
    OnMapStatusChangeListener statusChangeListener;
    OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /** Redraws the view (and places the info window again). */
    void changed() {
        view.requestLayout();
        view.invalidate();
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        changed();
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        status = clamp(status);
        changed();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        moveTo(status.merge(update.change), true);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        moveTo(status.merge(update.change), true);
    }

    /** Sets the status; whole tells the listener start, change and finish at once (a gesture tells them itself). */
    void moveTo(MapStatus next, boolean whole) {
        if (whole && statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(status);
        }
        status = clamp(next);
        changed();
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChange(status);
            if (whole) {
                statusChangeListener.onMapStatusChangeFinish(status);
            }
        }
    }

    private MapStatus clamp(MapStatus s) {
        return new MapStatus(s.target, Math.max(minZoom, Math.min(maxZoom, s.zoom)), s.overlook);
    }

    public Projection getProjection() {
        return new Projection(view);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** This stand-in has no base map, so there are no base-map places to show. */
    public void showMapPoi(boolean show) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        changed();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        changed();
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        view.addView(window.view);
        changed();
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            view.removeView(infoWindow.view);
            infoWindow = null;
            changed();
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        changed();
        return overlay;
    }

    /** The markers whose point lies inside the bounds. */
    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> inside = new ArrayList<>();
        for (Overlay overlay : overlays) {
            LatLng p = overlay instanceof Marker ? ((Marker) overlay).position : null;
            if (p != null && p.latitude >= bounds.southwest.latitude && p.latitude <= bounds.northeast.latitude
                    && p.longitude >= bounds.southwest.longitude && p.longitude <= bounds.northeast.longitude) {
                inside.add((Marker) overlay);
            }
        }
        return inside;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        changed();
    }

    public TileOverlay addTileLayer(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(this, options);
        tileOverlays.add(overlay);
        changed();
        return overlay;
    }

    void removeTileOverlay(TileOverlay overlay) {
        tileOverlays.remove(overlay);
        changed();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** Called once the map view has its size (at once if it has already). */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        view.loadedCallbackSet();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
