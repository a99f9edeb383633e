/*
 * Draws nothing and runs no native engine. Instead it holds what is set on it and answers from
 * that state: the camera is clamped to the restricted bounds and the zoom range, and each
 * moveCamera fires both camera callbacks at once on the calling thread. A host drives the user's
 * side through clickMarker and clickMap, and reads the overlays, the blue dot and the open info
 * window back.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayer;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.RestrictBoundsFitMode;
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the Tencent vector map (no native engine, nothing drawn): keeps the markers, polylines,
 * custom layers, camera, restricted bounds, zoom range, listeners and the blue dot as they are set, tells the
 * camera listener of each move, and lets a host play the user's taps on a marker or on the map.
 */
public class StandInTencentMap implements TencentMap {
    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<CustomLayer> customLayers = new ArrayList<>();
    private LatLngBounds restrictBounds;
    private RestrictBoundsFitMode fitMode;
    private float minZoom = 3, maxZoom = 20, zoom = 10;
    private LatLng target = new LatLng(0, 0);
    private boolean multipleInfoWindow = true, baseMapEnabled = true, poisEnabled = true;
    private boolean myLocationEnabled, loaded;
    private MyLocationStyle myLocationStyle;
    private LocationSource locationSource;
    private Location myLocation;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedCallback mapLoadedCallback;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindow;

    StandInTencentMap(View view) {
        this.view = view;
    }

    @Override
    public UiSettings getUiSettings() {
        return uiSettings;
    }

    @Override
    public void setRestrictBounds(LatLngBounds bounds, RestrictBoundsFitMode fitMode) {
        this.restrictBounds = bounds;
        this.fitMode = fitMode;
        target = inBounds(target);
    }

    @Override
    public void setMaxZoomLevel(int level) {
        maxZoom = level;
        zoom = Math.min(zoom, maxZoom);
    }

    @Override
    public void setMinZoomLevel(int level) {
        minZoom = level;
        zoom = Math.max(zoom, minZoom);
    }

    @Override
    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = inBounds(update.target);
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = Math.max(minZoom, Math.min(maxZoom, update.zoom));
        }
        if (cameraChangeListener != null) {
            CameraPosition position = getCameraPosition();
            cameraChangeListener.onCameraChange(position);
            cameraChangeListener.onCameraChangeFinished(position);
        }
    }

    /** The camera never leaves the restricted bounds. */
    private LatLng inBounds(LatLng latLng) {
        if (restrictBounds == null) {
            return latLng;
        }
        LatLng a = restrictBounds.northeast, b = restrictBounds.southwest;
        double lat = Math.max(Math.min(a.latitude, b.latitude), Math.min(Math.max(a.latitude, b.latitude), latLng.latitude));
        double lng = Math.max(Math.min(a.longitude, b.longitude), Math.min(Math.max(a.longitude, b.longitude), latLng.longitude));
        return new LatLng(lat, lng);
    }

    @Override
    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    /** Web-Mercator tile scale (256 px tiles) over the view's size. */
    @Override
    public Projection getProjection() {
        // Uses one flat degrees-per-pixel scale for both axes, so latitude is not
        // Mercator-stretched. For example, at zoom 10 the scale is 360 / 262144, about 0.00137
        // degrees per pixel, so a view 1080 px wide spans about 1.48 degrees of longitude.
        return () -> {
            double degreesPerPixel = 360 / (256 * Math.pow(2, zoom));
            double halfW = view.getWidth() / 2.0 * degreesPerPixel, halfH = view.getHeight() / 2.0 * degreesPerPixel;
            return new VisibleRegion(new LatLngBounds(
                    new LatLng(target.latitude + halfH, target.longitude + halfW),
                    new LatLng(target.latitude - halfH, target.longitude - halfW)));
        };
    }

    @Override
    public void enableMultipleInfowindow(boolean enable) {
        // Stored and never read. clickMarker always replaces the single open info window, so at
        // most one is ever shown, whatever this flag is set to.
        multipleInfoWindow = enable;
    }

    @Override
    public void setBaseMapEnabled(boolean enable) {
        baseMapEnabled = enable;
    }

    @Override
    public void setPoisEnabled(boolean enable) {
        poisEnabled = enable;
    }

    @Override
    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    @Override
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    @Override
    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    @Override
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    /** Once, when the view is first on screen. */
    void mapLoaded() {
        if (!loaded) {
            loaded = true;
            if (mapLoadedCallback != null) {
                mapLoadedCallback.onMapLoaded();
            }
        }
    }

    @Override
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    @Override
    public void setLocationSource(LocationSource source) {
        locationSource = source;
        if (myLocationEnabled && source != null) {
            source.activate(location -> myLocation = location);
        }
    }

    @Override
    public void setMyLocationEnabled(boolean enable) {
        myLocationEnabled = enable;
        if (locationSource != null) {
            if (enable) {
                locationSource.activate(location -> myLocation = location);
            } else {
                locationSource.deactivate();
            }
        }
    }

    @Override
    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    @Override
    public CustomLayer addCustomLayer(CustomLayerOptions options) {
        CustomLayer layer = new CustomLayer(options.getLayerId());
        customLayers.add(layer);
        return layer;
    }

    @Override
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new MapMarker(options);
        markers.add(marker);
        return marker;
    }

    @Override
    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    @Override
    public void clearAllOverlays() {
        hideInfoWindow();
        markers.clear();
        polylines.clear();
    }

    private void hideInfoWindow() {
        infoWindowMarker = null;
        infoWindow = null;
    }

    // ---- what the host sees and does (a user looking at and tapping the map) ----

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<CustomLayer> getCustomLayers() {
        return new ArrayList<>(customLayers);
    }

    /** The blue dot, as the location source last set it. */
    public Location getMyLocation() {
        return myLocation;
    }

    /** The info window shown now, or null. */
    public View getInfoWindow() {
        return infoWindow;
    }

    /** A tap on a marker: the click listener first; unless it takes the tap, the marker's info window opens. */
    public View clickMarker(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return null;
        }
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        infoWindowMarker = window == null ? null : marker;
        infoWindow = window;
        return window;
    }

    /** A tap on the map away from any marker. */
    public void clickMap(LatLng latLng) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }

    /** A marker as the map keeps it: its options, its position. */
    public class MapMarker implements Marker {
        private final MarkerOptions options;
        private LatLng position;

        MapMarker(MarkerOptions options) {
            this.options = options;
            this.position = options.getPosition();
        }

        public MarkerOptions getOptions() {
            return options;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public void setPosition(LatLng latLng) {
            position = latLng;
        }

        @Override
        public void remove() {
            markers.remove(this);
            hideInfoWindow();
        }

        @Override
        public void hideInfoWindow() {
            if (infoWindowMarker == this) {
                StandInTencentMap.this.hideInfoWindow();
            }
        }
    }
}
