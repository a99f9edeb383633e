/*
 * Groups items whose Mercator positions at the current zoom lie within MAX_DISTANCE of each other
 * and draws one marker per group. A single item gets its own icon and a group gets a green circle
 * with the count. cluster removes its earlier markers first, so it can be called again. Map events
 * arrive only once this object is registered with the map as its status-change and marker-click
 * listener. A finished zoom change re-clusters, a click on a single marker goes to the item
 * listener, and a click on a group zooms in one level.
 */
package com.quamevo.shanimalpark.bdutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 标注聚合：按当前缩放级别下的距离把相近的标注合成一个（显示数量），缩放结束后重新聚合。
 * 点单个标注回调OnClusterItemClickListener，点聚合标注放大一级。
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener {

    // 聚合距离：约一个标注图标的宽度（dp，按256dp为一圈的墨卡托世界坐标计），图标会重叠的标注才合在一起
    private static final double MAX_DISTANCE = 40;

    private final Context context;
    private final BaiduMap map;
    private final List<T> items = new ArrayList<>();
    /**
     * Maps each marker drawn by the last cluster call to the items it stands for; onMarkerClick
     * looks clicks up here.
     */
    private final Map<Marker, List<T>> markers = new HashMap<>();
    private OnClusterItemClickListener<T> onClusterItemClickListener;
    /**
     * No real zoom level equals -1, so the first finished status change triggers clustering even
     * if cluster was never called.
     */
    private float zoom = -1;

    public ClusterManager(Context context, BaiduMap map) {
        this.context = context;
        this.map = map;
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    public void clearItems() {
        // Markers already on the map stay until the next cluster call.
        items.clear();
    }

    public void addItems(Collection<T> items) {
        this.items.addAll(items);
    }

    /**
     * 清掉上次画的标注，按当前缩放级别重新聚合并画到地图上
     */
    public void cluster() {
        for (Marker marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();
        zoom = map.getMapStatus().zoom;
        // World width in the same units as MAX_DISTANCE; it doubles with each zoom level, so zoom
        // 17 gives 256 × 2^17 = 33,554,432.
        double worldSize = 256 * Math.pow(2, zoom);
        List<T> rest = new ArrayList<>(items);
        // Greedy pass: the first remaining item seeds a group and takes every remaining item
        // within MAX_DISTANCE of that seed. Two members can therefore be up to twice that distance
        // apart, and the grouping depends on list order.
        while (!rest.isEmpty()) {
            T first = rest.remove(0);
            double[] p = toPoint(first.getPosition(), worldSize);
            List<T> group = new ArrayList<>();
            group.add(first);
            Iterator<T> it = rest.iterator();
            while (it.hasNext()) {
                T item = it.next();
                double[] q = toPoint(item.getPosition(), worldSize);
                // Inclusive: items 40 apart join the group, items 41 apart do not.
                if (Math.hypot(p[0] - q[0], p[1] - q[1]) <= MAX_DISTANCE) {
                    group.add(item);
                    it.remove();
                }
            }
            BitmapDescriptor icon = group.size() == 1 ? first.getBitmapDescriptor() : countIcon(group.size());
            // The group marker sits at the seed's position, not at the centre of the group.
            Marker marker = (Marker) map.addOverlay(new MarkerOptions().position(first.getPosition()).icon(icon));
            markers.put(marker, group);
        }
    }

    // 经纬度 -> 墨卡托世界坐标（像素）
    private static double[] toPoint(LatLng latLng, double worldSize) {
        double x = (latLng.longitude + 180) / 360 * worldSize;
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        // Latitude 0 gives worldSize / 2; northern latitudes give smaller y, as in screen
        // coordinates.
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        return new double[]{x, y};
    }

    // 聚合图标：绿色圆点上写数量
    private BitmapDescriptor countIcon(int count) {
        float density = context.getResources().getDisplayMetrics().density;
        // 36 dp, so at density 3 the bitmap is 108 × 108 pixels.
        int size = (int) (36 * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#2E8B57"));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of descent + ascent moves the baseline so the digits sit vertically
        // centred in the circle.
        canvas.drawText(String.valueOf(count), size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        List<T> group = markers.get(marker);
        if (group == null) {
            // A marker not drawn by this manager returns false and is left to other click
            // handling.
            return false;
        }
        if (group.size() == 1) {
            return onClusterItemClickListener != null && onClusterItemClickListener.onClusterItemClick(group.get(0));
        }
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(group.get(0).getPosition());
        // Zooming in changes the zoom, so the finish callback re-clusters and the group can split.
        builder.zoom(zoom + 1);
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        return true;
    }

    public void onMapStatusChangeStart(MapStatus status) {
    }

    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    public void onMapStatusChange(MapStatus status) {
    }

    public void onMapStatusChangeFinish(MapStatus status) {
        // Pans keep the same zoom and leave the markers as drawn; only a zoom change re-clusters.
        if (status.zoom != zoom) {
            cluster();
        }
    }
}
