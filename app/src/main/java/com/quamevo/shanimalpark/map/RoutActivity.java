/*
 * Shows a walking route from the user's live position to a destination taken from the Intent,
 * drawn over an offline tile map built from local PNG files. init builds the map and tile layer
 * and, only when MyApplication.flag is set, reads the destination and distance; otherwise a prompt
 * closes the screen. After the map loads, setLocation starts location fixes every 5 seconds. The
 * first fix that has a destination calls walkRout, and onGetWalkingRouteResult then draws the
 * route and an info window with the estimated minutes. Location fixes and orientation readings
 * share the current position, accuracy and direction fields, so either one can refresh the
 * location marker.
 */
package com.quamevo.shanimalpark.map;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.FileTileProvider;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Tile;
import com.baidu.mapapi.map.TileOverlay;
import com.baidu.mapapi.map.TileOverlayOptions;
import com.baidu.mapapi.map.TileProvider;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.quamevo.shanimalpark.BaseActivity;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.impl.DialogImpl;
import com.quamevo.shanimalpark.utils.ViewTool;

import java.io.InputStream;
import java.nio.ByteBuffer;

import butterknife.BindView;

public class RoutActivity extends BaseActivity implements SensorEventListener, OnGetRoutePlanResultListener {

    @BindView(R.id.mapRout)
    MapView mapRout;
    @BindView(R.id.v_rout_back)
    TextView v_rout_back;

    private MyLocationConfiguration.LocationMode mCurrentMode;
    //设置最大级别
    private final static int MAX_LEVEL = 21;
    //设置最小级别
    private final static int MIN_LEVEL = 3;
    //UI界面控制器和地图控制器
    private UiSettings mUiSettings;
    private BaiduMap mBaiduMap;
    private MapStatus mMapStatus;
    //地图状态变换
    private MapStatusUpdate mMapStatusUpdate;
    //定义传感器管理器
    private SensorManager mSensorManager;
    //定位
    private MyLocationData locData;
    /**
     * Latest accuracy, heading and coordinates. The location listener and onSensorChanged both
     * write them and both read them back when rebuilding MyLocationData, so each keeps the other's
     * latest values.
     */
    private float mCurrentAccracy;
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private boolean isFirst = true;
    private InfoWindow mInfoWindow;
    private BitmapDescriptor bitmapDescriptor;
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();

    // 初始化全局 bitmap 信息，不用时及时 recycle
    private Tile offlineTile;
    //记录上次的方向值
    private Double lastX = 0.0;
    @Override
    public void init(Bundle savedInstanceState) {
        initMap();
        // When the flag is false, initData never runs, so endNodeStr stays null and the confirm
        // button only closes the activity.
        if (MyApplication.flag) {
            initData();
        } else {
            myDialog.showPromptdlg("当前不在园区内，无法进行路径规划！", "确定", null, new DialogImpl() {
                @Override
                public void determine(String str) {
                    finish();
                }

                @Override
                public void cancle(String str) {

                }
            });
        }
    }
    private String DISTANCE;
    /**
     * Reads the destination from the Intent, where a missing coordinate defaults to 0. It also
     * turns the DISTANCE text into minutes at 50 m per minute for the info window.
     */
    private void initData() {
        myDialog.showProgressDialog(getString(R.string.loding));
        double LONGITUDE = getIntent().getDoubleExtra("LONGITUDE", 0);
        double LATITUDE = getIntent().getDoubleExtra("LATITUDE", 0);
        DISTANCE = getIntent().getStringExtra("DISTANCE");
        try {
            if (DISTANCE.contains("km")) {
                // For example, "1.2km" gives 1.2 × 1000 / 50 = 24 minutes, and "300m" gives 300 /
                // 50 = 6 minutes.
                time = Math.round(Float.parseFloat(DISTANCE.replace("km", "")) * 1000 / 50);
            } else {
                time = Math.round(Float.parseFloat(DISTANCE.replace("m", "")) / 50);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Marker used as the route's terminal icon by MyWalkingRouteOverlay.getTerminalMarker.
        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_en);
        endNodeStr = new LatLng(LATITUDE, LONGITUDE);
    }
    //创建路径规划实例
    private RoutePlanSearch mSearch = null;
    //定义起始、终点
    private LatLng endNodeStr, startNodeStr;
    /**
     * The route currently drawn; it is removed before a new search and replaced when a new result
     * arrives, so only one route shows at a time.
     */
    private OverlayManager routeOverlay = null;

    /**
     * Order here matters: the map and tile layer exist before any location work, and the route
     * search listener is set before walkRout can run.
     */
    private void initMap() {
        //获取SensorManager负责管理传感器
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mBaiduMap = mapRout.getMap();
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(18.0f);
        mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
        // Zoom is held between 14 and 20, inside the tile provider's 3–21 range, and the view
        // starts at 18.
        mBaiduMap.setMaxAndMinZoomLevel(20.0f, 14.0f);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        mUiSettings = mBaiduMap.getUiSettings();

        // No base map is drawn, so only the offline tile layer added by offlineTile() is visible.
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NONE);

        mUiSettings.setOverlookingGesturesEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);
        mBaiduMap.showMapPoi(false);
        mapRout.showZoomControls(false);
        // Location tracking starts only after the map has finished loading, so the first fix
        // always has a ready map to centre.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                setLocation();
            }
        });
        offlineTile();
        // 实例化路径规划查询实例
        mSearch = RoutePlanSearch.newInstance();
        // 配置路径规划结果监听者
        mSearch.setOnGetRoutePlanResultListener(this);
        v_rout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 初始化定位
     */
    private void setLocation() {
        //定位图层显示
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // Normal mode with direction on and the default icon; both 0xFFFFFF colours have a zero
        // alpha byte, so they are fully transparent.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null, 0xFFFFFF, 0xFFFFFF));

        MapStatus.Builder builder4 = new MapStatus.Builder();
        builder4.overlook(0);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder4.build()));
        mBaiduMap.setMyLocationEnabled(true);

        // 定位初始化
        try {
            // If agreeing to the privacy terms or building the client throws, mLocClient stays
            // null and the block below is skipped, so no fixes and no route ever arrive.
            LocationClient.setAgreePrivacy(true);
            mLocClient = new LocationClient(this);
        } catch (Exception e) {

        }
        if (null != mLocClient) {
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            // 打开gps
            option.setOpenGps(true);
            option.setCoorType("bd09ll"); // 设置坐标类型
            // Asks for a new fix every 5000 ms; each fix goes to myListener.onReceiveLocation.
            option.setScanSpan(5000);
            mLocClient.setLocOption(option);
            mLocClient.start();
        }

    }

    /**
     * 步行路径规划
     *
     * @param address
     */
    public void walkRout(LatLng address) {
        // Clears the previous info window and route before searching. The result comes back
        // asynchronously in onGetWalkingRouteResult.
        mBaiduMap.hideInfoWindow();
        if (this.routeOverlay != null) {
            this.routeOverlay.removeFromMap();
        }
        // startNodeStr must already hold a fix; the only caller, the location listener, sets it
        // just before calling.
        PlanNode stNode = PlanNode.withLocation(startNodeStr);
        PlanNode enNode = PlanNode.withLocation(address);
        mSearch.walkingSearch((new WalkingRoutePlanOption())
                .from(stNode)
                .to(enNode));

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public String getActivityName() {
        return "路径规划Activity";
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_rout;
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // The marker is only rebuilt when the X value differs from the immediately previous
        // reading by more than 1. lastX is updated on every event, so the comparison is always
        // against the last sample, not the last applied heading.
        double x = event.values[SensorManager.DATA_X];
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    .direction(mCurrentDirection)
                    .latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }


    /**
     * Receives each periodic fix and updates the shared position fields, the start point and the
     * location marker.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mapRout == null) {
                return;
            }

            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            startNodeStr = new LatLng(mCurrentLat, mCurrentLon);
            mCurrentAccracy = location.getRadius();
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix recenters on the user and starts the route search. isFirst keeps
            // the search from repeating on every 5 s scan; outside the park (no destination set)
            // nothing is searched.
            if (isFirst && endNodeStr != null) {
                mMapStatus = new MapStatus.Builder().target(startNodeStr).build();
                isFirst = false;
                walkRout(endNodeStr);
            } else {
                mMapStatus = new MapStatus.Builder().build();
            }
            mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            mBaiduMap.setMapStatus(mMapStatusUpdate);
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    private TextView textView;
    private View windowView;
    private int time;


    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {

        // A non-null error result still shows the toast and then falls through, so it reaches the
        // ambiguity check or the final hideProgressDialog.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(RoutActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            if (result == null) {
                myDialog.hideProgressDialog();
                return;
            }
        }
        // For an ambiguous address, this shows an alert and ends early with the progress dialog
        // hidden.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义，通过以下接口获取建议查询信息
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("检索地址有歧义，请重新设置。\n可通过getSuggestAddrInfo()接口获得建议查询信息");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.create().show();
            myDialog.hideProgressDialog();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // A successful search with no route lines hides the progress dialog and draws nothing.
            if (result.getRouteLines().size() <= 0) {
                Log.d("route result", "结果数<0");
                myDialog.hideProgressDialog();
                return;
            }
            // The overlay also becomes the marker click listener. The old route is removed before
            // the new one replaces it, and the first route line is the one drawn.
            RoutActivity.MyWalkingRouteOverlay overlay = new RoutActivity.MyWalkingRouteOverlay(mBaiduMap);
            this.mBaiduMap.setOnMarkerClickListener(overlay);
            if (this.routeOverlay != null) {
                this.routeOverlay.removeFromMap();
            }
            this.routeOverlay = overlay;
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            // The info window view is inflated once at a 750×1290 design size and reused by later
            // results.
            if (windowView == null) {
                windowView = ViewTool.inflateLayoutPixels(this, R.layout.layout_textviewdialog, 750, 1290);
                textView = windowView.findViewById(R.id.tv_window_name);
            }
            textView.setText("约" + time + "分钟");

            mInfoWindow = new InfoWindow(windowView, endNodeStr, -68);
            //显示InfoWindow
            mBaiduMap.showInfoWindow(mInfoWindow);
        }
        myDialog.hideProgressDialog();
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }


    /**
     * 覆盖物
     */
    private class MyWalkingRouteOverlay extends WalkingRouteOverlay {
        /**
         * Styles WalkingRouteOverlay with a red line and custom start and end icons.
         */
        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public int getLineColor() {
            // Fully opaque pure red.
            return Color.argb(255 /*透明度*/, 255/*红*/, 0/*绿*/, 0/*蓝*/);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            // Set in initData. An overlay only exists after a search, and a search needs
            // endNodeStr, which also comes from initData, so this is non-null here.
            return bitmapDescriptor;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Registered here and unregistered in onStop, so heading updates only arrive while the
        // activity is visible.
        mSensorManager.registerListener(
                this,
                mSensorManager.getDefaultSensor(
                        Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
        super.onResume();
    }

    @Override
    public void onStop() {
        //取消注册传感器监听
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    /**
     * Location is stopped before the map is destroyed. Nulling mapRout makes any late fix return
     * early in onReceiveLocation.
     */
    @Override
    public void onDestroy() {
        // 退出时销毁定位
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mapRout.onDestroy();
        mapRout = null;
        // Drops cached tiles and the tile layer so the decoded tile data is released with the
        // activity.
        if (tileOverlay != null) {
            tileOverlay.clearTileCache();
            tileOverlay.removeTileOverlay();

        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        super.onDestroy();
    }

    private Bitmap bm=null;
    /**
     * Replaces any existing tile layer with one that decodes PNG tiles from local storage on
     * demand.
     */
    private void offlineTile() {
        if (tileOverlay != null && mBaiduMap != null) {
            tileOverlay.removeTileOverlay();
        }
        // 继承 FileTileProvider 或者 UrlTileProvider 类实现 TileProvider
        // 创建一个 FileTileProvider 通过 tile
        // 图片对地图瓦片进行覆盖 (自行载入本地 tile 图片)

        tileProvider = new FileTileProvider() {
            @Override
            public Tile getTile(int x, int y, int z) {
                // For example, z=18, x=5, y=7 reads savePath +
                // "/LocalTileImage/LocalTileImage/18/18_5_7.png".
                String tilePath = MyApplication.savePath + "/LocalTileImage/LocalTileImage/" + z + "/" + z + "_" + x + "_" + y + ".png";
                bm = getFromAssets2(tilePath);
                if (bm == null) {
                    return null; // 返回空的 tile, 下次刷新会再次刷新 tile
                } else {
                    offlineTile = new Tile(bm.getWidth(), bm.getHeight(), toRawData(bm)); // Tile 每次载入的图片的大小必须一致
                }
                // The pixels have already been copied into the Tile's byte array, so the bitmap
                // can be recycled right away.
                bm.recycle();
                bm=null;
                return offlineTile;
            }

            @Override
            public int getMaxDisLevel() {
                return MAX_LEVEL;
            }

            @Override
            public int getMinDisLevel() {
                return MIN_LEVEL;
            }


        };

        TileOverlayOptions options = new TileOverlayOptions();
        // Bounds of ±80° latitude and ±180° longitude let the layer cover the whole map, so any
        // tile index the map asks for reaches getTile.
        LatLng northeast = new LatLng(80.0,  180.0);
        LatLng southwest = new LatLng(-80.0, -180.0);


        options.tileProvider(tileProvider).setPositionFromBounds(new LatLngBounds.Builder().include(northeast).include(southwest).build());

        tileOverlay = mBaiduMap.addTileLayer(options);
    }

    private TileProvider tileProvider;

    private TileOverlay tileOverlay;
    private ByteBuffer buffer = null;

    /**
     * Copies the bitmap's pixels into a buffer sized to its byte count and returns the backing
     * array, giving the raw pixel bytes that Tile takes.
     */
    byte[] toRawData(Bitmap bitmap) {
        buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        byte[] rawBitmapData = buffer.array();
        buffer.clear();
        buffer=null;
        return rawBitmapData;
    }

    // 从 assets 中读取图片
    public Bitmap getFromAssets(String fileName) {
        AssetManager am = this.getAssets();
        Bitmap bm = null;
        InputStream is = null;
        try {
            is = am.open(fileName);
            bm = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

    // 传入的 urlpath 为完整的图片路径
    public Bitmap getFromAssets2(String bitmapPath) {
        Bitmap bitmap = null;
        try {
            bitmap =BitmapFactory.decodeFile(bitmapPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
