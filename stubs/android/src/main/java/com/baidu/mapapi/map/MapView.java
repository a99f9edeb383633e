// Plain stand-in of the Baidu map SDK (com.baidu.mapapi) for this project: draws its BaiduMap itself, in Web
// Mercator around the status target: a plain background (no base map is available), the tiles of each tile
// layer (FileTileProvider numbering), polylines, the user's position and markers, with the info window view
// as a child above its point. Drag pans, pinch and double tap zoom, a tap hits a marker or the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK's MapView, whose map is drawn by its native engine, this view paints everything
 * itself on the Canvas in onDraw and handles touches itself in onTouchEvent. Of the SDK's
 * lifecycle calls it has only onDestroy; the SDK's MapView also has onResume and onPause.
 */
public class MapView extends FrameLayout {

    private static final double EARTH_CIRCUMFERENCE = 2 * Math.PI * 6378137;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final float density;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;
    private boolean loaded;
    private boolean moving;
    private boolean destroyed;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startMoving();
                map.moveTo(map.status.merge(new MapStatus.Builder()
                        .target(fromScreen(getWidth() / 2f + distanceX, getHeight() / 2f + distanceY)).build()), false);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(map.status.zoom + 1).build()));
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                startMoving();
                float zoom = map.status.zoom + (float) (Math.log(detector.getScaleFactor()) / Math.log(2));
                map.moveTo(map.status.merge(new MapStatus.Builder().zoom(zoom).build()), false);
                return true;
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    /** This stand-in shows no zoom buttons. */
    public void showZoomControls(boolean show) {
    }

    public void onDestroy() {
        destroyed = true;
        for (TileOverlay overlay : map.tileOverlays) {
            overlay.cache.evictAll();
        }
        removeAllViews();
    }

    // ---------------------------------------------------------------- projection

    private double worldSize(float zoom) {
        return 256 * density * Math.pow(2, zoom);
    }

    private static double worldX(LatLng p, double size) {
        return (p.longitude + 180) / 360 * size;
    }

    private static double worldY(LatLng p, double size) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, p.latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    /**
     * The projection and all drawing ignore status.overlook, so a tilt set through
     * MapStatus.Builder leaves this view flat, whereas the SDK tilts the map.
     */
    PointF toScreen(LatLng p) {
        double size = worldSize(map.status.zoom);
        LatLng c = map.status.target;
        return new PointF((float) (getWidth() / 2.0 + worldX(p, size) - worldX(c, size)),
                (float) (getHeight() / 2.0 + worldY(p, size) - worldY(c, size)));
    }

    LatLng fromScreen(float x, float y) {
        double size = worldSize(map.status.zoom);
        LatLng c = map.status.target;
        double wx = worldX(c, size) + x - getWidth() / 2.0;
        double wy = worldY(c, size) + y - getHeight() / 2.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
        return new LatLng(lat, wx / size * 360 - 180);
    }

    // ---------------------------------------------------------------- touch

    private void startMoving() {
        if (!moving) {
            moving = true;
            if (map.statusChangeListener != null) {
                map.statusChangeListener.onMapStatusChangeStart(map.status);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestures.onTouchEvent(event);
        if (!scaleGestures.isInProgress()) {
            gestures.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && moving) {
            moving = false;
            if (map.statusChangeListener != null) {
                map.statusChangeListener.onMapStatusChangeFinish(map.status);
            }
        }
        return true;
    }

    private void tap(float x, float y) {
        Marker hit = null;
        for (int i = map.overlays.size() - 1; i >= 0 && hit == null; i--) {
            Overlay overlay = map.overlays.get(i);
            if (overlay instanceof Marker) {
                RectF bounds = markerBounds((Marker) overlay);
                if (bounds != null && bounds.contains(x, y)) {
                    hit = (Marker) overlay;
                }
            }
        }
        if (hit != null && map.markerClickListener != null) {
            map.markerClickListener.onMarkerClick(hit);
        } else if (hit == null && map.mapClickListener != null) {
            map.mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    private RectF markerBounds(Marker marker) {
        Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap(getContext());
        if (icon == null || marker.position == null) {
            return null;
        }
        PointF p = toScreen(marker.position);
        return new RectF(p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), p.x + icon.getWidth() / 2f, p.y);
    }

    // ---------------------------------------------------------------- layout

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!loaded && w > 0 && h > 0) {
            loaded = true;
            loadedCallbackSet();
        }
    }

    void loadedCallbackSet() {
        if (loaded && map.mapLoadedCallback != null) {
            final BaiduMap.OnMapLoadedCallback callback = map.mapLoadedCallback;
            post(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        callback.onMapLoaded();
                    }
                }
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        InfoWindow window = map.infoWindow;
        if (window != null && window.view.getParent() == this && window.position != null) {
            View child = window.view;
            PointF p = toScreen(window.position);
            int l = Math.round(p.x - child.getMeasuredWidth() / 2f);
            int b = Math.round(p.y + window.yOffset);
            child.layout(l, b - child.getMeasuredHeight(), l + child.getMeasuredWidth(), b);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(map.mapType == BaiduMap.MAP_TYPE_NONE ? Color.rgb(0xF0, 0xED, 0xE5) : Color.rgb(0xE8, 0xE6, 0xE0));
        if (destroyed) {
            return;
        }
        for (TileOverlay overlay : new ArrayList<>(map.tileOverlays)) {
            drawTiles(canvas, overlay);
        }
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Polyline) {
                drawPolyline(canvas, (Polyline) overlay);
            }
        }
        drawMyLocation(canvas);
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                RectF bounds = markerBounds(marker);
                if (bounds != null) {
                    canvas.drawBitmap(marker.icon.getBitmap(getContext()), bounds.left, bounds.top, paint);
                }
            }
        }
    }

    private void drawTiles(Canvas canvas, TileOverlay overlay) {
        if (!(overlay.options.provider instanceof FileTileProvider)) {
            return;
        }
        FileTileProvider provider = (FileTileProvider) overlay.options.provider;
        float zoom = map.status.zoom;
        int z = Math.round(zoom);
        if (z < provider.getMinDisLevel() || z > provider.getMaxDisLevel()) {
            return;
        }
        double size = worldSize(zoom);
        double tileSize = size / Math.pow(2, z);
        int count = 1 << z;
        LatLng c = map.status.target;
        double left = worldX(c, size) - getWidth() / 2.0;
        double top = worldY(c, size) - getHeight() / 2.0;
        RectF area = null;
        if (overlay.options.bounds != null) {
            area = new RectF((float) worldX(overlay.options.bounds.southwest, size), (float) worldY(overlay.options.bounds.northeast, size),
                    (float) worldX(overlay.options.bounds.northeast, size), (float) worldY(overlay.options.bounds.southwest, size));
        }
        int x0 = Math.max(0, (int) Math.floor(left / tileSize));
        int y0 = Math.max(0, (int) Math.floor(top / tileSize));
        int x1 = Math.min(count - 1, (int) Math.floor((left + getWidth()) / tileSize));
        int y1 = Math.min(count - 1, (int) Math.floor((top + getHeight()) / tileSize));
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                RectF cell = new RectF((float) (x * tileSize), (float) (y * tileSize), (float) ((x + 1) * tileSize), (float) ((y + 1) * tileSize));
                if (area != null && !RectF.intersects(area, cell)) {
                    continue;
                }
                Bitmap bitmap = tile(overlay, provider, x, y, z);
                if (bitmap != null) {
                    cell.offset((float) -left, (float) -top);
                    canvas.drawBitmap(bitmap, null, cell, paint);
                }
            }
        }
    }

    private Bitmap tile(TileOverlay overlay, FileTileProvider provider, int x, int y, int z) {
        String key = z + "_" + x + "_" + y;
        Bitmap bitmap = overlay.cache.get(key);
        if (bitmap == null) {
            Tile tile = provider.getTile(x, y, z);
            if (tile == null || tile.data == null || tile.data.length < tile.width * tile.height * 4) {
                return null;
            }
            bitmap = Bitmap.createBitmap(tile.width, tile.height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(tile.data));
            overlay.cache.put(key, bitmap);
        }
        return bitmap;
    }

    private void drawPolyline(Canvas canvas, Polyline line) {
        List<LatLng> points = line.points;
        if (points.size() < 2) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = toScreen(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(line.width);
        paint.setColor(line.color);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
    }

    private void drawMyLocation(Canvas canvas) {
        MyLocationData data = map.myLocationData;
        if (!map.myLocationEnabled || data == null) {
            return;
        }
        MyLocationConfiguration config = map.myLocationConfiguration;
        PointF p = toScreen(new LatLng(data.latitude, data.longitude));
        double metresPerPixel = EARTH_CIRCUMFERENCE * Math.cos(Math.toRadians(data.latitude)) / worldSize(map.status.zoom);
        float radius = (float) (data.accuracy / metresPerPixel);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(config == null ? 0x334A90E2 : config.accuracyCircleFillColor);
        canvas.drawCircle(p.x, p.y, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(config == null ? 0x884A90E2 : config.accuracyCircleStrokeColor);
        canvas.drawCircle(p.x, p.y, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        Bitmap custom = config == null || config.customMarker == null ? null : config.customMarker.getBitmap(getContext());
        if (custom != null) {
            canvas.drawBitmap(custom, p.x - custom.getWidth() / 2f, p.y - custom.getHeight() / 2f, paint);
        } else {
            if (config == null || config.enableDirection) {
                canvas.save();
                canvas.rotate(data.direction, p.x, p.y);
                Path arrow = new Path();
                arrow.moveTo(p.x, p.y - 14 * density);
                arrow.lineTo(p.x - 6 * density, p.y - 6 * density);
                arrow.lineTo(p.x + 6 * density, p.y - 6 * density);
                arrow.close();
                paint.setColor(0xFF2F7BEA);
                canvas.drawPath(arrow, paint);
                canvas.restore();
            }
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 8 * density, paint);
            paint.setColor(0xFF2F7BEA);
            canvas.drawCircle(p.x, p.y, 6 * density, paint);
        }
        paint.setColor(Color.BLACK);
    }
}
