/*
 * Hosts a Tencent map as a uni-app component for one bounded park area. The JS side either pushes
 * category and point data through focus, which builds one tab per category and clusters the chosen
 * category's points, or pushes a fixed route through getRoute, which draws a polyline and swaps in
 * route-specific marker listeners. Location updates arrive in onLocationChanged, which tests the
 * position against the park rectangle and moves the blue dot through the listener the map hands to
 * activate. While isRout is set, it also redraws a walking route to endPos on the first routed
 * update and every tenth one after. The orientation sensor feeds the dot's bearing between
 * updates. isRout, routeType, endPos, locationCount, mRouteList and the close button's visibility
 * are shared by the tab, popup, info-window and location callbacks, and resetInit followed by
 * setSpotList is the common way back from any route to the category view.
 */
package com.quamevo.tencentMap;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.quamevo.polyline.LineMark;
import com.quamevo.polyline.UniMarkerClusterItem;
import com.quamevo.uniBean.UniPoint;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.WalkingParam;
import com.tencent.lbssearch.object.result.WalkingResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayer;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.RestrictBoundsFitMode;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.Cluster;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterManager;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.view.DefaultClusterRenderer;

import io.dcloud.common.core.permission.PermissionControler;
import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host view is a vertical LinearLayout holding the inflated layout; the class itself is the
 * map's LocationSource, so Location objects reach the map's blue dot only through the listener
 * this object stores.
 */
public class MyMapView extends UniComponent<LinearLayout> implements TencentLocationListener, LocationSource {

    /**
     * Loaded once by getIcon from mipmap resources and handed out by initMark; they stay null
     * until getIcon has run in initComponentHostView.
     */
    private BitmapDescriptor bdtheater,bdfood,bdinteract,bdplay,bdsouvenir,bdfeatur,bdwc,bdkp,bdxw,bdother; // 剧场、美食、动物互动、游乐、纪念品、动物展区、卫生间、科普讲解、行为展示、其他的图标

    /**
     * Position in spotList of the category item tapped last, set by the category cluster manager's
     * item-click listener and read by infoWindowAdapter.
     */
    private int index;

    /**
     * Index of the route point tapped last, set by the item listener from setListener_route and
     * used by infoWindowAdapter_route to pick the entry from myListDTO.
     */
    private int index_route;

    private TencentMap mTencentMap;

    private TextureMapView mMapView;

    /**
     * Replaced by configCustomClusterManager each time resetInit runs, so map listeners and the
     * renderer must be attached again after each replacement.
     */
    private ClusterManager<MarkerClusterItem> customClusterManager; //自定义聚合类

    private Context context;

    public MyDialog myDialog;

    private SensorManager mSensorManager;

    private Sensor gyroscopeSensor;

    private ImageView left,right;

    private TabLayout tabLayout;

    private TextView closeBtn;
    private TextView tv_msg_ok;
    private LinearLayout exit_linear;

    /**
     * Created anew on each open in showPopupMenu, which is the only place onItemClickListener is
     * handed to a popup.
     */
    private TopMiddlePopup middlePopup; //category弹出框

    /** 弹出框中选择类型 **/
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Same teardown as selecting a tab. The clustering is rebuilt only if a route was
            // active or shown (close button visible), because setListener_route replaced the map listeners.
            if(isRout||closeBtn.getVisibility()==View.VISIBLE){
                resetInit();// 关闭导航
            }
            isRout = false;
            mRouteList.clear();//清除路线
            mTencentMap.clearAllOverlays();
            typeName = typeList.get(position).getCategoryName();
            categoryId = typeList.get(position).getCategoryId();
            setSpotList(typeName,categoryId,pointList);
            // Only moves the tab indicator to the chosen position; it does not select the tab, so
            // onTabSelected does not run the same teardown a second time.
            tabLayout.setScrollPosition(position, 0, true);
            middlePopup.dismiss();
        }
    };

    /**
     * Cluster items built by setSpotList; each item's index is its position in spotList, which is
     * how a tapped marker is mapped back to its point.
     */
    private List<MarkerClusterItem> items; //标注的点集合

    /**
     * Used for the first camera position and, when Off_No is on, as the fixed user position in
     * isInpark, onLocationChanged and the sensor callback.
     */
    private LatLng startAnimal = new LatLng(31.055170, 121.722609); //起始位置

    /**
     * Together with northeast, bounds both the map's restricted area in initMap and the strict
     * in-park test in isInpark.
     */
    private LatLng southwest = new LatLng(31.04860, 121.71290); //园区西南角坐标点

    private LatLng northeast = new LatLng(31.06380,121.731450); //园区东北角坐标点

    private LocationManager locationManager;

    /**
     * Created lazily by startLocation; goToPoint and both go buttons call startLocation first when
     * it is still null, so they never call requestLocationUpdates on a null listener.
     */
    private LocationListener locationListener;

    /**
     * Last known user position, written by isInpark and onLocationChanged; null until the first
     * update, and mapLocation, doRoute and the info windows skip their use of it while it is null.
     */
    private LatLng mLocation; //当前定位

    /**
     * Route target: set by a go button from the tapped point, or looked up by pointId in
     * onLocationChanged when routeType is 2.
     */
    private LatLng endPos; //终点

    /**
     * Array snapshot of mRouteList taken each time a polyline is drawn.
     */
    LatLng[] routeArray;

    /**
     * Vertices of the polyline to draw, filled from getRoute's line points or from walking-route
     * results; cleared before each new walking route and by every return to the category view.
     */
    private List<LatLng> mRouteList = new ArrayList<>();

    private SensorEventListener sensorEventListener;

    /**
     * Last azimuth from the orientation sensor, in degrees; written on every sensor event and used
     * as the bearing of each location update in showMyLocation.
     */
    private float lastX = 0;

    /**
     * Latest update that passed the in-park test; the sensor callback pushes nothing until it is
     * set.
     */
    private TencentLocation mCurrentTencentLocation;

    /**
     * Supplied by the map through activate and cleared by deactivate; both the location path and
     * the sensor path check it for null before pushing a Location.
     */
    private OnLocationChangedListener locationChangedListener;

    /**
     * Markers whose info window is open in the category view and in the route view, kept so a map
     * tap can hide that window; only one window can be open because initMap disables multiple
     * windows.
     */
    private Marker tMarker,tMarker_route; //点击的marker

    /**
     * Layer id taken from focus data; the map-loaded callback reads whatever value it holds when
     * the map finishes loading.
     */
    private String layerId = "";

    private CustomLayer mCustomLayer = null; //腾讯自定义图层

    /**
     * isFirst clears on the first location callback and isFocus sets when focus data arrives; the
     * progress dialog is hidden by whichever comes second, onLocationChanged or initJsonData, so
     * both must have happened.
     */
    private boolean isFirst = true; //判断进来是第一次还是有更新

    private boolean isFocus = false;

    /**
     * When true, every position shown or routed from is replaced by startAnimal and the park test
     * always passes.
     */
    private boolean Off_No = false; // 调试开关，开启时使用固定的起始位置

    private String typeName;

    private long categoryId;

    /**
     * Trace: starting at 0, the first routed update draws and counts to 1; updates two to ten only
     * count up to 10; the eleventh resets to 0 and draws again, so routes are redrawn on updates
     * 1, 11, 21 and so on.
     */
    private int locationCount = 0; //等于0时重新绘制导航路径，每10次定位重绘一次

    /**
     * Only the value 2 changes behaviour in onLocationChanged: the target is then resolved from
     * pointId on each update.
     */
    private int routeType = 0; //绘制路线的类型：1：点击信息窗上的导航，2：按点位id导航，0：普通定位

    /**
     * Points of the route given to getRoute, indexed by index_route in the route info window.
     */
    private List<UniPoint.PointListDTO> myListDTO = new ArrayList<>(); //路线上的点位集合

    /**
     * Points of the selected category in pointList order; rebuilt by setSpotList and indexed by
     * index in infoWindowAdapter.
     */
    private List<ScenicBean.DataBean.PointBean> spotList = new ArrayList<>(); //当前类型的点位集合

    /**
     * Result of the last park test; showMyMarker and showRoute read it to decide whether to zoom
     * in and whether a route can be planned.
     */
    private boolean flag = false; //判断是否在园区内

    private List<ScenicBean.DataBean.TypeBean> typeList = new ArrayList<>(); //点位大类集合

    private List<ScenicBean.DataBean.PointBean> pointList = new ArrayList<>(); //全部点位集合

    /**
     * Target id from goToPoint, parsed with Long.valueOf on each routed update, so a non-numeric
     * id throws NumberFormatException there.
     */
    private String pointId;

    /**
     * True while a live walking route should follow the user; onLocationChanged draws routes only
     * while it is true, and tab changes, popup choices, the close buttons, getRoute and arrival
     * all clear it.
     */
    private boolean isRout = false;

    /**
     * Created on the first getRoute call and reused afterwards; it owns the cluster manager for
     * route points.
     */
    private LineMark lineMark; //路线点位的处理


    public MyMapView(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }


    /**
     * Request code sent with the location permission request and matched in
     * onRequestPermissionsResult.
     */
    final int REQUEST_CODE = 11111;

    private static String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Casts the instance context to Activity, so the component must be hosted by an Activity; with
     * a null context nothing is requested.
     */
    @UniJSMethod(uiThread = true)
    public void requestPermissions() {
        if (mUniSDKInstance.getContext() != null ) {
            PermissionControler.requestPermissions((Activity) mUniSDKInstance.getContext(), permissions, REQUEST_CODE);
        }

    }

    /**
     * Ignores options and replies once with code success when a callback is given.
     */
    @UniJSMethod(uiThread = true)
    public void testAsyncFunc(JSONObject options, UniJSCallback callback) {
        if (callback != null) {
            JSONObject data = new JSONObject();
            data.put("code", "success");
            callback.invoke(data);
        }
    }

    /**
     * Parses the JSON into ScenicBean and rebuilds tabs, clusters and layer; the data must hold at
     * least one category, because initJsonData reads the first one as default.
     */
    @UniJSMethod
    public void focus(String json){
        Log.d("MyMapView","focus");
        Log.d("focus","json："+json);
        ScenicBean mScenicBean = JSON.parseObject(json, ScenicBean.class);
        initJsonData(mScenicBean);
    }
    @UniJSMethod
    public void location(){
        mapLocation();
    }
    @UniJSMethod
    public void getRoute(String json){
        // Stops a running navigation; the tab and popup handlers see the shown route by the close button.
        isRout = false; //关闭导航
        if(lineMark==null){
            lineMark = new LineMark(context,mTencentMap);
        }
        // The route cluster manager and route listeners are set up before the overlays are cleared
        // and the JSON is checked, so a route without line points still leaves the map in the
        // route listener state with nothing drawn.
        lineMark.configCustomClusterManager_route();
        setListener_route(lineMark.getCustomClusterManager_route()); //设置路线点位的监听
        mTencentMap.clearAllOverlays();
        UniPoint mScenicBean = JSON.parseObject(json, UniPoint.class); // 路线实体类
        if(mScenicBean.getLineDTOS()==null){
            return;
        }
        lineMark.initCustomClusterManager_route(); //再次初始化集合
        lineMark.setDTOSList(mScenicBean.getPointList(),closeBtn);
        // Kept so the route info window can look up the tapped point by index_route.
        myListDTO.clear();
        myListDTO.addAll(mScenicBean.getPointList());
        if (mRouteList != null) {
            mRouteList.clear();
        }
        // Each line point becomes one polyline vertex, in the given order.
        for (int i = 0; i < mScenicBean.getLineDTOS().size(); i++) {
            // 纬度
            double latitude = mScenicBean.getLineDTOS().get(i).getLatitude();
            // 经度
            double longitude = mScenicBean.getLineDTOS().get(i).getLongitude();
            LatLng mLocation = new LatLng(latitude, longitude);
            mRouteList.add(mLocation);
        }
        // Drawn once; location updates do not redraw it, because isRout was cleared above.
        playDriveAnim();
    }

    /**
     * Starts navigation to a point by id; nothing is drawn here, the route appears on the next
     * in-park update, where the id is resolved against pointList.
     */
    @UniJSMethod
    public void goToPoint(String pointId){
        Log.d("MyMapView","goToPoint");
        if(TextUtils.isEmpty(pointId)){
            return;
        }
        if(null == locationListener){
            startLocation();
        }
        locationListener.requestLocationUpdates(); // 请求定位更新
        this.pointId = pointId;
        isRout = true;
        routeType = 2;
        // A count of 0 makes the next routed update draw at once.
        locationCount = 0;
    }

    /****权限申请结果回调****/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // Only logs a granted fine-location result; location is started by initLocation whatever
        // the outcome here.
        if(REQUEST_CODE==requestCode){
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int result = results[i];
                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) &&
                        result == PackageManager.PERMISSION_GRANTED) {
                    Log.d("MyMapView","获取权限结果："+permissions);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, results);
    }

    /* 创建组件的宿主View */
    @Override
    protected LinearLayout initComponentHostView(Context context) {
        // Builds the view in a fixed order: privacy flag before map creation, permission request,
        // layout inflation, then initMap, which needs mMapView, initLocation and getIcon; the
        // progress dialog stays up until both focus data and a first location update have arrived.
        Log.d("MyMapView","initComponentHostView：");

        this.context = context;

        items = new ArrayList<>();

        myDialog = new MyDialog(context);

        // 设置是否同意隐私政策, 需要在初始化地图之前完成
        TencentMapInitializer.setAgreePrivacy(true);
        Log.d("init","focus："+isFocus+" first："+isFirst);

        /** 申请定位权限 **/
        if (mUniSDKInstance.getContext() != null ) {
            PermissionControler.requestPermissions((Activity) mUniSDKInstance.getContext(), permissions, REQUEST_CODE);
        }

        LinearLayout parentView = new LinearLayout(context);
        parentView.setOrientation(LinearLayout.VERTICAL);

        //传入的参数是fragment的layoutId
        View mView = ViewTool.inflateLayoutPixels(context,R.layout.custom_fragment,1080,1920);
        // These views are kept in fields because setListener, setSpotList, the popup and the route
        // code all use them later.
        left = (ImageView)mView.findViewById(R.id.search_button);
        right = (ImageView)mView.findViewById(R.id.image_button);
        tabLayout = (TabLayout)mView.findViewById(R.id.tab_layout);
        closeBtn = (TextView) mView.findViewById(R.id.close_btn);

        exit_linear = (LinearLayout)mView.findViewById(R.id.exit_linear);
        tv_msg_ok = (TextView) mView.findViewById(R.id.tv_msg_ok);

        mMapView = mView.findViewById(R.id.mapView);
        initMap();
        initLocation();
        getIcon();
        parentView.addView(mView);
        myDialog.showProgressDialog("数据获取中...");
        return parentView;
    }

    /**
     * Rebuilds the category view from pushed data: tabs, tab listener, click listeners, cluster
     * renderer, custom layer, then the first category's markers. An empty category list throws at
     * the first get(0).
     */
    private void initJsonData(ScenicBean mScenicBean){
        isFocus = true;
        layerId = mScenicBean.getLayerId(); //先得到layerId
        typeList = mScenicBean.getData().getCategory(); //具体点位大类
        pointList = mScenicBean.getData().getPoint(); //具体点位集合
        typeName = typeList.get(0).getCategoryName(); //默认第一个名字
        categoryId = typeList.get(0).getCategoryId();
        /** 生成tablayout标签 **/
        tabLayout.clearOnTabSelectedListeners();
        // Listeners were cleared just before, and the new one is added only after the tabs exist,
        // so building tabs here does not trigger a redraw and repeated focus calls do not stack
        // handlers.
        tabLayout.removeAllTabs();
        for (int i=0;i<typeList.size();i++){
            tabLayout.addTab(tabLayout.newTab().setText(typeList.get(i).getCategoryName()));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(isRout||closeBtn.getVisibility()==View.VISIBLE){
                    resetInit();// 关闭导航
                }
                isRout = false;
                mRouteList.clear();//清除路线
                mTencentMap.clearAllOverlays();
                // The loop only matches the tab's own position, so it picks typeList at that
                // position.
                for(int i=0;i<typeList.size();i++){
                    if(tab.getPosition()==i){
                        typeName = typeList.get(i).getCategoryName();
                        categoryId = typeList.get(i).getCategoryId();
                        setSpotList(typeName,categoryId,pointList);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Runs before initCustomClusterManager; both work on the manager created in initMap or by
        // the last resetInit.
        setListener();
        /** 标注点位 **/
        initCustomClusterManager();

        // Replaces the load callback set in initMap, so a later map load adds the layer with the
        // received id.
        mTencentMap.setOnMapLoadedCallback(new TencentMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                Log.d("MyMapView", "onMapLoaded：initJsonData  layerId："+layerId);
                // 当地图加载完成后可以在回调里面增加图层
                mCustomLayer = mTencentMap.addCustomLayer(new CustomLayerOptions().layerId(layerId));
            }
        });

        // Added directly as well as in the load callback, so the layer is requested whether or not
        // the map has already finished loading.
        mTencentMap.addCustomLayer(new CustomLayerOptions().layerId(layerId));
        Log.d("init","initJsonData focus："+isFocus+" first："+isFirst);

        if(isFocus&&!isFirst){
            //进度条消失
            myDialog.hideProgressDialog();
        }

        mMapView.invalidate();

        /** 刷新点位 **/
        setSpotList(typeName,categoryId,pointList);
    }

    /**
     * Wires the four buttons and the category cluster manager's tap listeners, and points the
     * map's click and info-window handling at the category view; resetInit calls it again after
     * replacing the manager.
     */
    private void setListener(){

        left.setOnClickListener(clickListener);

        right.setOnClickListener(clickListener);

        closeBtn.setOnClickListener(clickListener);

        tv_msg_ok.setOnClickListener(clickListener);

        //注册监听事件，当用户点击自定义对象身上的图标，并且该对象响应了事件是，会触发
        customClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MarkerClusterItem>() {
            @Override
            public boolean onClusterItemClick(MarkerClusterItem clusterItem) {
                // Returning false leaves the tap unconsumed, so the map's default marker handling
                // still runs after index is recorded.
                index = clusterItem.getIndex();
                return false;
            }
        });
        // A tap on a cluster takes the tap, so no info window opens for the last tapped item's index.
        customClusterManager.setOnClusterClickListener(cluster -> true);

        mTencentMap.setOnMapClickListener(
                new TencentMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        if(tMarker!=null){
                            tMarker.hideInfoWindow();
                        }
                    }
                });
        mTencentMap.setInfoWindowAdapter(infoWindowAdapter);
    }

    /** 返回**/
    private void resetInit(){
        // Order matters: a fresh manager is made first because the map listeners, setListener and
        // initCustomClusterManager all read the customClusterManager field. This undoes
        // setListener_route and restores the category click and info-window handling.
        configCustomClusterManager();
        mTencentMap.setOnCameraChangeListener(customClusterManager);
        mTencentMap.setOnMarkerClickListener(customClusterManager);
        setListener();
        initCustomClusterManager();
        exit_linear.setVisibility(View.GONE);
    }

    /**
     * Mirrors setListener for the route cluster manager and replaces the map's click and
     * info-window handlers; the map's camera and marker listeners are not changed here.
     */
    private void setListener_route(ClusterManager<UniMarkerClusterItem> customClusterManager_route){
        //注册监听事件，当用户点击自定义对象身上的图标，并且该对象响应了事件是，会触发
        customClusterManager_route.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<UniMarkerClusterItem>() {
            @Override
            public boolean onClusterItemClick(UniMarkerClusterItem clusterItem) {
                index_route = clusterItem.getIndex();
                return false;
            }
        });
        customClusterManager_route.setOnClusterClickListener(cluster -> true);
        mTencentMap.setOnMapClickListener(
                new TencentMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        if(tMarker_route!=null){
                            tMarker_route.hideInfoWindow();
                        }
                    }
                });
        mTencentMap.setInfoWindowAdapter(infoWindowAdapter_route);
    }
    /** 筛选**/
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves four views, told apart by id; the close button and tv_msg_ok
            // both end any route and restore the current category.
            int id = v.getId();
            if (id == R.id.search_button) {
                // Sends onLeft to the JS side with an empty detail string.
                Map<String, Object> data = new HashMap();
                String detail = "";
                data.put("detail", detail);
                fireEvent("onLeft", data);
            } else if (id == R.id.image_button) {
                //右上角筛选
                showPopupMenu();
            } else if (id == R.id.close_btn || id == R.id.tv_msg_ok) {
                //关闭自定义控件
                isRout = false;//关闭传入的路径
                // Clearing isRout before the teardown keeps onLocationChanged from drawing a new
                // route on the next update.
                mRouteList.clear();
                mTencentMap.clearAllOverlays();
                resetInit();// 关闭导航
                setSpotList(typeName,categoryId,pointList);
            }
        }
    };

    /** 右上角显示**/
    private void showPopupMenu(){
        // The button shows the close image while the popup is open and gets the category image
        // back when it is dismissed.
        right.setImageResource(R.mipmap.close_top);
        // A new popup is built on every open from the current typeList, so it lists the latest
        // focus data.
        middlePopup = new TopMiddlePopup(context,onItemClickListener,typeList,right);
        middlePopup.show(right);
        middlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                right.setImageResource(R.mipmap.fenlei);
            }
        });
    }

    /** 加载标签 **/
    private void getIcon(){
        // Must run before initMark, which returns these fields.
        bdtheater = BitmapDescriptorFactory.fromResource(R.mipmap.map_theater);
        bdfood = BitmapDescriptorFactory.fromResource(R.mipmap.map_food);
        bdinteract = BitmapDescriptorFactory.fromResource(R.mipmap.map_interact);
        bdplay = BitmapDescriptorFactory.fromResource(R.mipmap.map_play);
        bdsouvenir = BitmapDescriptorFactory.fromResource(R.mipmap.map_souvenir);
        bdfeatur = BitmapDescriptorFactory.fromResource(R.mipmap.map_featur);
        bdwc = BitmapDescriptorFactory.fromResource(R.mipmap.map_wc);
        bdkp = BitmapDescriptorFactory.fromResource(R.mipmap.map_jiangjie);
        bdxw = BitmapDescriptorFactory.fromResource(R.mipmap.map_xingwei);
        bdother = BitmapDescriptorFactory.fromResource(R.mipmap.map_other);
    }

    private int initIcon(String type){
        // Maps a category name to the drawable shown in the marker card; a name other than the
        // nine listed gets map_other, and a null name throws because equals is called on it.
        if(type.equals("剧场")){
            return R.mipmap.map_theater;
        }else if(type.equals("游乐")){
            return R.mipmap.map_play;
        }else if(type.equals("动物展区")){
            return R.mipmap.map_featur;
        }else if(type.equals("卫生间")){
            return R.mipmap.map_wc;
        }else if(type.equals("动物互动")){
            return R.mipmap.map_interact;
        }else if(type.equals("纪念品店")){
            return R.mipmap.map_souvenir;
        }else if(type.equals("美食")){
            return R.mipmap.map_food;
        }else if(type.equals("科普讲解")){
            return R.mipmap.map_jiangjie;
        }else if(type.equals("行为展示")){
            return R.mipmap.map_xingwei;
        }else{
            return R.mipmap.map_other;
        }
    }

    /** 根据具体点位大类进行刷选 **/
    private void setSpotList(String typeName, long categoryId, List<ScenicBean.DataBean.PointBean> pointList){
        // Filters pointList by categoryId while keeping pointList order, so the i-th spotList
        // entry and the cluster item with index i are the same point.
        spotList.clear();
        for(int i=0;i<pointList.size();i++){
            if(categoryId==pointList.get(i).getCategoryId()){
                    spotList.add(pointList.get(i));
                }
        }
        items.clear();
        //标注点位集合
        customClusterManager.clearItems();
        for(int i=0;i<spotList.size();i++){
            // The loop counter i is stored in each item and is what index receives when that
            // marker is tapped.
            items.add( new MarkerClusterItem(spotList.get(i).getLatitudeTX(),spotList.get(i).getLongitudeTX(),i,spotList.get(i).getCategoryName(),spotList.get(i).getPointName())); //type：动物园类型展区，美食，卫生间……
        }

        customClusterManager.addItems(items);
        customClusterManager.cluster();//聚合点进行刷新

        // A hidden close button marks that no route is on screen; showMyMarker reads this to
        // decide whether to zoom in on the next route.
        closeBtn.setVisibility(View.GONE); //移除关闭图标
    }

    /**
     * Also stores the position in mLocation as a side effect. Bounds are strict, so a point
     * exactly on an edge is outside. Example: lat 31.0550, lon 121.7226 lies between 31.04860 and
     * 31.06380 and between 121.71290 and 121.731450, so the result is true.
     */
    private boolean isInpark(TencentLocation tencentLocation) {
        double latitude = tencentLocation.getLatitude();// 纬度
        double longitude = tencentLocation.getLongitude();// 经度

        if(Off_No){
            mLocation = startAnimal; //定义起始位置
            Log.d("MyMapView", "inpark定位结果：lat："+latitude+" - lon："+longitude);
            flag = true;
        }else{
            mLocation = new LatLng(latitude, longitude); //记录当前位置
            flag = latitude>southwest.getLatitude()&&latitude<northeast.getLatitude()
                    &&longitude<northeast.getLongitude()&&longitude>southwest.getLongitude();
        }
        return flag;
    }

    private void initLocation(){
        Log.d("MyMapView","initLocation");
        // Location starts only when the GPS provider is on; otherwise only a toast appears. The
        // sensor listener is built here but registered in onActivityResume.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
            //没有开启位置服务
            showStartLocationToast();
        }else{
            startLocation();
        }

        mSensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        // The first value of the orientation sensor is used as azimuth for the dot's bearing.
        gyroscopeSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorEventListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                float x = event.values[SensorManager.DATA_X];
                // Only changes of more than one degree push a Location, and only after an in-park
                // update exists. lastX still updates on every event, so 90.0 followed by 90.8
                // pushes nothing and the next change is measured from 90.8.
                if (Math.abs(x - lastX) > 1.0 && mCurrentTencentLocation != null) {
                    // The pushed Location reuses the last update's provider and coordinates; only
                    // the bearing is new.
                    Location location = new Location(mCurrentTencentLocation.getProvider());

                    if(Off_No){
                        location.setLatitude(mLocation.getLatitude()); //设置纬度
                        location.setLongitude(mLocation.getLongitude());//设置经度
                    }else{
                        location.setLatitude(mCurrentTencentLocation.getLatitude());
                        location.setLongitude(mCurrentTencentLocation.getLongitude());
                    }
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    if(!Float.isNaN(x)){
                        location.setBearing(x);
                    }
                    if (locationChangedListener != null) {
                        locationChangedListener.onLocationChanged(location);
                    }
                }
                lastX = x;
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                Log.e("TAG", "TAG===>>>" + accuracy);
            }
        };
    }
    public void showStartLocationToast() {
        Toast.makeText(context, "地图功能需要开启GPS定位方可使用，请前往设置", Toast.LENGTH_LONG).show();
    }
    public void startLocation() {
        // Creates the listener once and asks it to start on every call.
        if(null == locationListener){
            locationListener = new LocationListener(this,context);
        }
        Log.d("MyMapView", "inpark准备开启定位");
        locationListener.startLocation();
    }

    private void initMap(){
        // Sets the map's fixed state: no rotation or tilt, the park rectangle as pan limit, zoom
        // 15 to 17, camera on startAnimal, base map and POIs off, and this class as location
        // source.
        mTencentMap = mMapView.getMap();

        //是否支持旋转手势（参数false 关闭）
        mTencentMap.getUiSettings().setRotateGesturesEnabled(false);
        //是否支持倾斜手势（参数false 关闭）
        mTencentMap.getUiSettings().setTiltGesturesEnabled(false);
        //设置地图显示区域, limitBounds：地图的显示区域，fitMode：显示区域的适配方式

        LatLngBounds limitBounds = new LatLngBounds(northeast, southwest); //东北角和西南角的位置

        // Built from the same corners that isInpark tests, so panning is kept to the rectangle
        // where routing is allowed.
        mTencentMap.setRestrictBounds(limitBounds, RestrictBoundsFitMode.FIT_WIDTH);

        //地图的最大和最小缩放级别
        mTencentMap.setMaxZoomLevel(17);
        mTencentMap.setMinZoomLevel(15);

        //定位移动中心位置
        CameraUpdate cameraSigma = CameraUpdateFactory.newLatLng(startAnimal);
        mTencentMap.moveCamera(cameraSigma);

        // 获取UI控制器的实例
        UiSettings uiSettings = mTencentMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);//是否支持旋转手势（参数false 关闭）
        uiSettings.setTiltGesturesEnabled(false); //是否支持倾斜手势（参数false 关闭）
        mTencentMap.enableMultipleInfowindow(false);//参数false的时候，关闭同时点击多个Marker多窗体显示的功能，同时只能显示一个信息窗体

        //不需要显示腾讯自带的文字标注，应该所有文字图标都进行了添加label 关闭
        mTencentMap.setBaseMapEnabled(false);
        mTencentMap.setPoisEnabled(false);

        /** 标注点位 **/
        configCustomClusterManager();
        // The cluster manager gets camera changes so it can recluster on zoom, and marker clicks
        // so it can pass item and cluster taps to its listeners.
        mTencentMap.setOnCameraChangeListener(customClusterManager);
        mTencentMap.setOnMarkerClickListener(customClusterManager);


        // With this class as location source the map calls activate, and the dot then moves only
        // by Locations pushed through that listener.
        mTencentMap.setLocationSource(this);
        mTencentMap.setMyLocationEnabled(true);
        mTencentMap.setMyLocationStyle(new MyLocationStyle().myLocationType(1));

        // Reads layerId when the map finishes loading; initJsonData later installs its own
        // callback.
        mTencentMap.setOnMapLoadedCallback(new TencentMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                Log.d("MyMapView", "onMapLoaded：initMap");
                // 当地图加载完成后可以在回调里面增加图层
                mCustomLayer = mTencentMap.addCustomLayer(new CustomLayerOptions().layerId(layerId));
            }
        });
    }

    /**
     * Called by the map once my-location is enabled; the listener stored here is the only path
     * that moves the blue dot.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
    }

    /** 加载标签 **/
    private BitmapDescriptor initMark(String type){
        // Same name mapping as initIcon but returns the preloaded descriptors, which are null
        // until getIcon has run.
        if(type.equals("剧场")){
            return bdtheater;
        }else if(type.equals("游乐")){
            return bdplay;
        }else if(type.equals("动物展区")){
            return bdfeatur;
        }else if(type.equals("卫生间")){
            return bdwc;
        }else if(type.equals("动物互动")){
            return bdinteract;
        }else if(type.equals("纪念品店")){
            return bdsouvenir;
        }else if(type.equals("美食")){
            return bdfood;
        }else if(type.equals("科普讲解")){
            return bdkp;
        }else if(type.equals("行为展示")){
            return bdxw;
        }else{
            return bdother;
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    /**
     * Per update: on the first one hide the dialog if data is in, run the park test, stop location
     * when outside, otherwise move the dot and, while routing, resolve the target and redraw on
     * the count schedule.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        if(null==tencentLocation){
            return;
        }
        if(isFirst){ //第一次定位
            Log.d("MyMapView", "定位回调 message:"+reason+" code："+error);
            isFirst = false;
            if(isFocus){
                //进度条消失
                myDialog.hideProgressDialog();
            }
        }

        flag = isInpark(tencentLocation);

        // Outside the park the listener is stopped, and neither the dot nor a route is updated for
        // this position.
        if(!flag){
            //不在园区内
            locationListener.stopLocation();

        }else{
            // 刷新我的定位小蓝点
            showMyLocation(tencentLocation);

            if(isRout){ // 导航路线准备更新
                double latitude = tencentLocation.getLatitude();// 纬度
                double longitude = tencentLocation.getLongitude();// 经度
                if(Off_No){
                    mLocation = startAnimal;
                }else{
                    mLocation = new LatLng(latitude, longitude); //记录当前位置
                }
                /** 按点位id导航***/
                if(routeType == 2){
                    if(!TextUtils.isEmpty(pointId)){
                        // The target is resolved anew on each update; if several points share the
                        // id, the last match in pointList wins.
                        long longPointId= Long.valueOf(pointId);
                        endPos = null;
                        for(int i=0;i<pointList.size();i++){
                            if(pointList.get(i).getPointId()==longPointId){
                                //纬度、经度
                                double lat = pointList.get(i).getLatitudeTX();
                                double lng = pointList.get(i).getLongitudeTX();
                                endPos = new LatLng(lat, lng);
                            }
                        }
                    }
                    // Without a match the update ends here without counting, so a point that
                    // arrives in later focus data is picked up on a later update.
                    if(endPos == null){
                        return; // 点位尚未加载或不存在
                    }
                }
                // The reset comes before the draw check, so the draw happens on the update after
                // the count reaches 10.
                if (locationCount == 10) {
                    locationCount = 0;
                }
                Log.d("init","locationCount ："+locationCount);
                if (locationCount == 0) {
                    doRoute(); // 绘制导航路线
                    Log.d("init","doRoute 重新导航");
                }
                locationCount++;

            }

        }
    }

    private void mapLocation(){
        if(mLocation == null){
            return;
        }
        //定位移动中心位置
        CameraUpdate cameraSigma = CameraUpdateFactory.newLatLng(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
        mTencentMap.moveCamera(cameraSigma);
    }

    private void showMyLocation(TencentLocation tencentLocation) {
        // Stored for the sensor callback, which reuses its provider and coordinates between
        // updates.
        mCurrentTencentLocation = tencentLocation;
        Location location = new Location(mCurrentTencentLocation.getProvider());
        if(Off_No){
            location.setLatitude(mLocation.getLatitude()); //设置纬度
            location.setLongitude(mLocation.getLongitude());//设置经度
        }else{
            location.setLatitude(mCurrentTencentLocation.getLatitude()); //设置纬度
            location.setLongitude(mCurrentTencentLocation.getLongitude());//设置经度

        }

        // The bearing comes from the last sensor reading, so a location update keeps the dot's
        // current heading.
        location.setBearing(lastX); //设置方向
        if (locationChangedListener != null) {
            locationChangedListener.onLocationChanged(location); //地图是通过这个回调来刷新定位蓝点的
        }
    }

    /**
     * Makes a new manager with a distance-based algorithm; the map keeps calling the old manager
     * until its camera and marker listeners are set again, as initMap and resetInit do right
     * after.
     */
    private void configCustomClusterManager() {
        customClusterManager = new ClusterManager<>(context, mTencentMap);
        NonHierarchicalDistanceBasedAlgorithm algorithm = new NonHierarchicalDistanceBasedAlgorithm<MarkerClusterItem>(context);
        algorithm.setMaxDistanceAtZoom(1);
        customClusterManager.setAlgorithm(algorithm);
    }
    /**
     * Attaches a new renderer to the current manager; it must follow configCustomClusterManager
     * because the renderer is built for that manager.
     */
    private void initCustomClusterManager() {
        CustomIconClusterRenderer customIconClusterRenderer = new CustomIconClusterRenderer(context, mTencentMap, customClusterManager);
        customIconClusterRenderer.setMinClusterSize(5);//设置最少聚合数量
        //聚合等级
        customIconClusterRenderer.setBuckets(new int[]{100, 200, 300});
        customClusterManager.setRenderer(customIconClusterRenderer);
    }

    /*** 绘制导航路线*/

    private void doRoute() {
        // Sets isRout so later updates keep redrawing, then draws only when a position is known
        // and the count is 0. After a go button zeroes the count this call draws, and since it
        // does not count, the next routed update draws again.
        isRout = true;
        if (null != mLocation  && locationCount == 0) {
            showMyMarker();

        }
    }

    /**
     * Measures the distance to endPos, places the camera, then either ends the route on arrival or
     * requests a new walking route.
     */
    private void showMyMarker() {
        double distance = 0;
        if(mLocation!=null&&endPos!=null){
            String localDistanceor = getLatLngDistance(mLocation, endPos);
            // Only meter strings can signal arrival; a km result leaves distance at 0. Example:
            // "42.5m" parses to 42.5, within 50, so the route ends, while "1.2km" stays 0 and the
            // route is redrawn.
            if(!localDistanceor.contains("km")){
                //m距离
                distance = Double.parseDouble(localDistanceor.replace("m", "").trim());
            }
        }
        // A visible close button means a route is already on screen, so the camera only follows
        // the user; otherwise the first draw shows the button and zooms to 16, inside the 15 to 17
        // limit.
        if(closeBtn.getVisibility()==View.VISIBLE){
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(mLocation);
            mTencentMap.moveCamera(cameraUpdate);
        }else{
            if(flag){
                closeBtn.setVisibility(View.VISIBLE);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(mLocation, 16);
                mTencentMap.moveCamera(cameraUpdate);
            }
        }
        // A distance of exactly 0 counts as not arrived, which also covers a null target.
        if(50>=distance && distance != 0){
            isRout = false;
            //已到达终点附近，清除路线
            mRouteList.clear();
            mTencentMap.clearAllOverlays();
            // Arrival returns to the category view with the same steps as the close button.
            resetInit();
            setSpotList(typeName,categoryId,pointList);
        }else{
            showRoute();
        }
    }

    private void showPosMarker(LatLng latlon,int drawable,String snippet) {
        // Adds a plain marker outside both cluster managers; the next clearAllOverlays removes it.
        BitmapDescriptor bdd = BitmapDescriptorFactory.fromResource(drawable);
        //构建图标选项
        MarkerOptions markerOptions = new MarkerOptions(latlon)
                .draggable(false)//设置mMarker是否可拖拽
                .visible(true)//设置mMarker是否可见
                .icon(bdd)//设置mMarker展示的icon
                .snippet(snippet);//设置摸mMarker弹出气泡的文本信息

        //构建mMarker
        mTencentMap.addMarker(markerOptions);
    }

    private void showRoute() {
        // Clears the last route and overlays before adding the end marker, so each redraw shows
        // one end marker and the new polyline; outside the park only a toast appears.
        if(Off_No){
            mRouteList.clear();
            mTencentMap.clearAllOverlays();
            showPosMarker(endPos,R.mipmap.end_icon,"终点");
            getWalkingRoute(mLocation, endPos);
        } else if (flag) { //在园区内
            // 绘制路线
            mRouteList.clear();
            mTencentMap.clearAllOverlays();
            showPosMarker(endPos,R.mipmap.end_icon,"终点");
            getWalkingRoute(mLocation, endPos);
        } else {
            Toast.makeText(context, "您当前不在园区内，无法进行路线规划", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * @Description : 获取规划的路线
     */
    private void getWalkingRoute(LatLng start, LatLng end) {
        // Asks the search service for a walking plan; the answer comes later in onSuccess, after
        // showRoute has already cleared the map and added the end marker.
        WalkingParam walkingParam = new WalkingParam();
        walkingParam.from(start);
        walkingParam.to(end);
        TencentSearch tencentSearch = new TencentSearch(context.getApplicationContext());
        tencentSearch.getRoutePlan(walkingParam, new HttpResponseListener<WalkingResultObject>() {
            @Override
            public void onSuccess(int i, WalkingResultObject walkingResultObject) {
                if(walkingResultObject==null){
                    return;
                }
                if(walkingResultObject.result==null){
                    return;
                }
                WalkingResultObject.RouteResult result = walkingResultObject.result;
                List<WalkingResultObject.Route> routes = result.routes;
                if (routes == null) {
                    return;
                } else {
                    Log.d("MyMapView", "路线规划成功 message:"+walkingResultObject.message);
                    for (WalkingResultObject.Route route : routes) {
                        // Points of all returned routes are appended in turn, so several routes
                        // become one joined polyline.
                        mRouteList.addAll(route.polyline);
                    }
                    playDriveAnim();
                }
            }
            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // A failed plan stops location, so no later update retries the route.
                if(null != locationListener){
                    locationListener.stopLocation();
                }
                Toast.makeText(context, "规化路线失败，请退出重试。", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void playDriveAnim() {
        // Draws the current mRouteList as one arrowed polyline; it only adds to the map, so
        // callers clear the previous line first, as getRoute and showRoute do.
        routeArray = mRouteList.toArray(new LatLng[mRouteList.size()]);
        // 绘制轨迹
        PolylineOptions polylineOptions = new PolylineOptions()
                .add(routeArray)
                .lineCap(true)
                .color(6)
                .width(20f)
                .arrow(true)
                .arrowSpacing(50)
                .arrowTexture(BitmapDescriptorFactory.fromAsset("color_arrow_texture.png"));
        mTencentMap.addPolyline(polylineOptions).setLevel(1);// 在地图上画线并添加到地图，setLevel(1) 设置置于建筑物上层
        Log.d("MyMapView","playDriveAnim success");
    }

    @Override
    public void onActivityResume() {
        Log.d("MyMapView","onActivityResume");
        // The sensor is registered only while the activity is resumed and removed again on pause.
        mSensorManager.registerListener(sensorEventListener, gyroscopeSensor, SensorManager.SENSOR_DELAY_UI);
        super.onActivityResume();
    }

    @Override
    public void onActivityPause() {
        Log.d("MyMapView","onActivityPause");
        mSensorManager.unregisterListener(sensorEventListener);
        super.onActivityPause();
    }

    @Override
    public void onActivityDestroy() {
        Log.d("MyMapView","onActivityDestroy");
        // Location is stopped before the map view is destroyed.
        if(locationListener!=null){
            locationListener.stopLocation();
        }
        mMapView.onDestroy();
        super.onActivityDestroy();
    }

    /**
     * Great-circle distance by the spherical law of cosines with an earth radius of 6371.004 km.
     * Example: two points 0.001 degrees of latitude apart on one meridian give 0.11120 km, which
     * becomes 111.195 m and is shown as "111.2m".
     */
    public String getLatLngDistance(LatLng latlon,LatLng end_latlon) {
        //纬度
        double lat1 = Math.PI / 180 * latlon.latitude;
        double lat2 = Math.PI / 180 * end_latlon.latitude;
        // 经度
        double lon1 = Math.PI / 180 * latlon.longitude;
        double lon2 = Math.PI / 180 * end_latlon.longitude;

        // 地球半径
        double R = 6371.004;
        // 两点间距离 km，如果想要米的话，结果*1000就可以了
        double d = Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1)
                * Math.cos(lat2) * Math.cos(lon2 - lon1)) * R;
        String result = "";
        NumberFormat n = NumberFormat.getNumberInstance();
        Boolean isMeter = false;
        if(d<1) {// 小于1千米用m做单位
            n.setMaximumFractionDigits(1); // 1位小数
            result = n.format(d * 1000);
            isMeter = true;
        }else{// 大于1千米单位转换为 km
            // Values of 1 km or more, for example 2.22392, are shown as "2.22km".
            n.setMaximumFractionDigits(2); // 2位小数
            result = n.format(d);
        }
        if (isMeter) {
            result += "m";
        } else {
            result += "km";
        }
        return result;
    }

    /**
     * Renders clusters and single items alike as an inflated card of category icon and point name.
     */
    class CustomIconClusterRenderer extends DefaultClusterRenderer<MarkerClusterItem> {


        public CustomIconClusterRenderer(Context context, TencentMap map, ClusterManager<MarkerClusterItem> clusterManager) {
            super(context, map, clusterManager);
        }//构造函数

        //自定义聚合后的图标
        @Override
        public void onBeforeClusterRendered(Cluster<MarkerClusterItem> cluster, MarkerOptions markerOptions) {

            // The card is rebuilt for each item and the icon overwritten each time, so a cluster
            // shows the card of the last item returned by getItems.
            for (MarkerClusterItem clusterItem : cluster.getItems()) {
                markerOptions.viewInfoWindow(true);
                View view = View.inflate(context, R.layout.item_guide_marker_card, null);
                ImageView icon = view.findViewById(R.id.icon);
                TextView text = view.findViewById(R.id.text);
                icon.setImageResource(initIcon(clusterItem.getType()));
                text.setText(clusterItem.getPointName());
                markerOptions.icon(BitmapDescriptorFactory.fromView(view));
            }
        }

        //自定义不聚合的图标
        @Override
        public void onBeforeClusterItemRendered(MarkerClusterItem clusterItem , MarkerOptions markerOptions) {
            View view = View.inflate(context, R.layout.item_guide_marker_card, null);
            ImageView icon = view.findViewById(R.id.icon);
            TextView text = view.findViewById(R.id.text);
            // Single items show their name at half opacity.
            text.setAlpha(0.5f);
            icon.setImageResource(initIcon(clusterItem.getType()));
            text.setText(clusterItem.getPointName());
            markerOptions.icon(BitmapDescriptorFactory.fromView(view));
            markerOptions.viewInfoWindow(true);
        }
    }
    /** 定义自定义弹窗**/
    TencentMap.InfoWindowAdapter infoWindowAdapter_route = new TencentMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            // Builds the route point window from myListDTO at index_route; unlike the category
            // window it leaves the go button and explanation icon as the layout has them.
            tMarker_route = marker;
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_spotwindow, null);
            UniPoint.PointListDTO mPointListDTO = myListDTO.get(index_route);
            ImageView spot = (ImageView) inflate.findViewById(R.id.iv_window_spot);
            Button go = (Button) inflate.findViewById(R.id.btn_window_go);
            TextView name = (TextView) inflate.findViewById(R.id.tv_window_name);
            TextView distance = (TextView) inflate.findViewById(R.id.tv_window_distance);
            TextView detail = (TextView) inflate.findViewById(R.id.btn_window_detail);
            ImageView electroniceExplanation = (ImageView) inflate.findViewById(R.id.start_pause);
            name.setText(mPointListDTO.getPointName());
            String dis = "";
            LatLng position = marker.getPosition();
            // Without a position the distance text stays as laid out, and the detail event then
            // sends an empty distance.
            if(mLocation!=null&&position!=null){
                //计算两点间的距离
                String localDistanceor = getLatLngDistance(mLocation, position);
                dis = localDistanceor;
                distance.setText(dis);
            }else{
                //显示空
                dis="";
            }

            // Only the first file path is loaded, with rounded corners and the loading and error
            // drawables.
            if(mPointListDTO.getFilePathDTOS().size()>0){
                String picUrl = mPointListDTO.getFilePathDTOS().get(0).getFileAbsPath();
                if(!TextUtils.isEmpty(picUrl)){
                    Glide.with(getContext())
                            .load(picUrl)
                            .transform(new GlideRoundTransform(context, 5)) //这是设置其中一个圆角半径
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.imageloading)
                            .error(R.drawable.imageerror)
                            .into(spot);
                }
            }

            //点击了查看详情
            String finalDis = dis;
            // Sends toDetail with the point id and the distance string computed when the window
            // was built.
            detail.setOnClickListener(v -> {
                //通知uni打开详情
                long pointId = mPointListDTO.getPointId();
                Map<String, Object> data = new HashMap();
                Map<String, Object> result = new HashMap();
                result.put("id",pointId);
                result.put("distance", finalDis);
                data.put("detail", result);
                fireEvent("toDetail", data);
            });
            //点击了前往导航
            go.setOnClickListener(v -> {
                // Routes from the current position to this point: routeType 1 keeps the target
                // fixed, and the zero count makes doRoute draw at once.
                if(null == locationListener){
                    startLocation();
                }
                locationListener.requestLocationUpdates();// 请求定位更新
                // Coordinates arrive as strings here, so a non-numeric value throws
                // NumberFormatException when go is tapped.
                double lat = Double.parseDouble(mPointListDTO.getLatitudeTX());
                double lng = Double.parseDouble(mPointListDTO.getLongitudeTX());
                routeType = 1;
                locationCount = 0;
                endPos = new LatLng(lat, lng);
                doRoute(); // 开始绘制导航
            });
            return inflate;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    };

    /** 定义自定义弹窗**/
    TencentMap.InfoWindowAdapter infoWindowAdapter = new TencentMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            // Builds the category point window; the point comes from spotList at the index
            // recorded by the item tap.
            tMarker = marker;
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_spotwindow, null);
            // index is set by onClusterItemClick, which runs before the map asks for the info
            // window (a cluster's tap is taken, so only an item's marker gets here). It is the
            // item's position in spotList, because setSpotList builds items and spotList in the
            // same order.
            ScenicBean.DataBean.PointBean mTypeBean = spotList.get(index);
            ImageView spot = (ImageView) inflate.findViewById(R.id.iv_window_spot);
            Button go = (Button) inflate.findViewById(R.id.btn_window_go);
            TextView name = (TextView) inflate.findViewById(R.id.tv_window_name);
            TextView distance = (TextView) inflate.findViewById(R.id.tv_window_distance);
            TextView detail = (TextView) inflate.findViewById(R.id.btn_window_detail);
            ImageView electroniceExplanation = (ImageView) inflate.findViewById(R.id.start_pause);
            name.setText(mTypeBean.getPointName());
            String dis = "";
            LatLng position = marker.getPosition();
            if(mLocation!=null&&position!=null){
                //计算两点间的距离
                String localDistanceor = getLatLngDistance(mLocation, position);
                dis = localDistanceor;
                distance.setText(dis);
            }else{
                //显示空
                dis="";
            }

            if(mTypeBean.getFilePathDTOS().size()>0){
                String picUrl = mTypeBean.getFilePathDTOS().get(0).getFileAbsPath();
                if(!TextUtils.isEmpty(picUrl)){
                    Glide.with(getContext())
                            .load(picUrl)
                            .transform(new GlideRoundTransform(context, 5)) //这是设置其中一个圆角半径
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.imageloading)
                            .error(R.drawable.imageerror)
                            .into(spot);
                }
            }

            // The explanation icon hides for an empty value and for the literal text "null".
            if(TextUtils.isEmpty(mTypeBean.getElectronicExplanation())||"null".equals(mTypeBean.getElectronicExplanation())){
                //当没有电子讲解的时候
                electroniceExplanation.setVisibility(View.GONE);
            }else{
                electroniceExplanation.setVisibility(View.VISIBLE);
            }

            //只有区域为2的点位显示导航按钮
            if(2==mTypeBean.getRegion()){
                go.setVisibility(View.VISIBLE);
            }else{
                go.setVisibility(View.GONE);
            }

            //点击了查看详情
            String finalDis = dis;
            // Sends toDetail with the point id and the distance string captured when the window
            // was built.
            detail.setOnClickListener(v -> {
                //通知uni打开详情
                long pointId = mTypeBean.getPointId();
                Map<String, Object> data = new HashMap();
                Map<String, Object> result = new HashMap();
                result.put("id",pointId);
                result.put("distance", finalDis);
                data.put("detail", result);
                fireEvent("toDetail", data);
            });
            //点击了前往导航
            go.setOnClickListener(v -> {
                // Same start as the route window's go button, but the target is taken from the
                // point's numeric coordinates.
                if(null == locationListener){
                    startLocation();
                }
                locationListener.requestLocationUpdates();// 请求定位更新
                routeType = 1;
                locationCount = 0;
                endPos = new LatLng(mTypeBean.getLatitudeTX(), mTypeBean.getLongitudeTX());
                doRoute(); // 开始绘制导航
            });
            return inflate;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    };
}
