/*
 * Declares only the part of the SDK's map interface that the component uses. For example, the
 * SDK's map also has animated camera moves. OnInfoWindowClickListener and OnMarkerDragListener are
 * declared but have no setter here.
 */
package com.tencent.tencentmap.mapsdk.maps;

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

/**
 * Plain stand-in for the Tencent vector map SDK's map interface (the members the component and the served
 * clustering utilities call); StandInTencentMap keeps what is set on it.
 */
public interface TencentMap {

    interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }

    interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);

        void onInfoWindowClickLocation(int width, int height, int x, int y);
    }

    interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    UiSettings getUiSettings();

    void setRestrictBounds(LatLngBounds bounds, RestrictBoundsFitMode fitMode);

    void setMaxZoomLevel(int level);

    void setMinZoomLevel(int level);

    void moveCamera(CameraUpdate update);

    CameraPosition getCameraPosition();

    Projection getProjection();

    void enableMultipleInfowindow(boolean enable);

    void setBaseMapEnabled(boolean enable);

    void setPoisEnabled(boolean enable);

    void setOnCameraChangeListener(OnCameraChangeListener listener);

    void setOnMarkerClickListener(OnMarkerClickListener listener);

    void setOnMapClickListener(OnMapClickListener listener);

    void setOnMapLoadedCallback(OnMapLoadedCallback callback);

    void setInfoWindowAdapter(InfoWindowAdapter adapter);

    void setLocationSource(LocationSource source);

    void setMyLocationEnabled(boolean enable);

    void setMyLocationStyle(MyLocationStyle style);

    CustomLayer addCustomLayer(CustomLayerOptions options);

    Marker addMarker(MarkerOptions options);

    Polyline addPolyline(PolylineOptions options);

    void clearAllOverlays();
}
