/*
 * Shows the park's spot map with Baidu Maps, drawing only tiles read from local PNG files because
 * the base map type is none. Category tabs in the top gallery, or a search box, ask the presenter
 * for spots; the presenter calls back setSort and setSpotdata, which fill the tab list and rebuild
 * the clustered markers. Tapping a marker opens an info window whose buttons start routing,
 * details or audio from a bound ExplainService. A location client and the orientation sensor both
 * feed one MyLocationData, sharing the latest latitude, longitude, accuracy and heading fields.
 * Whether the user is inside the park is stored in MyApplication.flag, and the current position in
 * MyApplication.start, for the location button and distance labels.
 */
package com.quamevo.shanimalpark.map;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.map.MapPoi;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quamevo.shanimalpark.BaseFragment;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bdutil.ClusterManager;
import com.quamevo.shanimalpark.bean.SpotBean;
import com.quamevo.shanimalpark.db.DBUtils;
import com.quamevo.shanimalpark.impl.ClusterItem;
import com.quamevo.shanimalpark.persenter.MapPersenter;
import com.quamevo.shanimalpark.utils.CommonalUtil;
import com.quamevo.shanimalpark.utils.GalleryLayoutManager;
import com.quamevo.shanimalpark.utils.GlideRoundTransform;
import com.quamevo.shanimalpark.utils.SpacesItemDecoration;
import com.quamevo.shanimalpark.utils.ViewTool;
import com.quamevo.shanimalpark.view.MapsView;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * Acts as the presenter's view and as the orientation sensor listener; the sensor registration
 * lives between onResume and onStop.
 */
public class MapFragment extends BaseFragment<MapsView, MapPersenter> implements MapsView, SensorEventListener {

    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.rv_map_topmenu)
    RecyclerView rvMapTopmenu;
    @BindView(R.id.tv_map_line)
    TextView tvMapLine;
    @BindView(R.id.ib_map_route)
    ImageButton ibMapRoute;
    @BindView(R.id.ib_map_location)
    ImageButton ibMapLocation;
    @BindView(R.id.ib_map_spotlist)
    ImageButton ibMapSpotlist;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.ib_map_search)
    ImageButton ibMapSearch;
    @BindView(R.id.ll_menutype)
    LinearLayout llMenutype;

    /**
     * Marker icons, one per category, loaded once in initMap and handed out by initMark.
     */
    private BitmapDescriptor bdbuffet;
    private BitmapDescriptor bdtheater;
    private BitmapDescriptor bdfood;
    private BitmapDescriptor bdinteract;
    private BitmapDescriptor bdplay;
    private BitmapDescriptor bdsouvenir;
    private BitmapDescriptor bdfeatur;
    private BitmapDescriptor bdwc;
    private BitmapDescriptor bdkp;
    private BitmapDescriptor bdxw;
    private BitmapDescriptor bdother;

    private BaiduMap mBaiduMap;
    private Handler mHandler = new Handler();
    /**
     * Receives map status and marker clicks, so it decides when markers are grouped and which item
     * was tapped.
     */
    private ClusterManager<MyMarkerItem> mClusterManager;
    /**
     * Markers built by setSpotdata; each one's index points into m_spotList, so the two lists must
     * be rebuilt together.
     */
    private List<MyMarkerItem> items;
    private InfoWindow mInfoWindow;
    /**
     * Last tile built by the tile provider; reset to null at the start of each getTile call.
     */
    private Tile offlineTile; //离线显示的瓦片
    // 定位相关
    LocationClient mLocClient;
    /**
     * Registered with the location client in setLocation; it updates both map and shared
     * application state.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private TileProvider tileProvider;
    private TileOverlay tileOverlay;
    private UiSettings mUiSettings;
    private MyLocationData locData;// 定位数据
    private float mCurrentAccracy;// 当前精度
    private MapStatusUpdate mMapStatusUpdate;

    private SensorManager mSensorManager;
    // 方向传感器X方向值
    private int mCurrentDirection = 0;

    // 当前定位的经纬度
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;

    private Intent intent;// 服务的意图
    /**
     * Null until the service connects and again after it disconnects, so every use checks for null
     * first.
     */
    private ExplainService.MyBind myBind;

    /**
     * Previous raw sensor X value, updated on every event and compared against the next one.
     */
    private Double lastX = 0.0;

    private MainActivity mainActivity;
    private TopmenuAdapter topmenuAdapter;
    private List<String> menuList = new ArrayList<>();
    /**
     * Spots currently on the map, in the same order as the marker indices given to MyMarkerItem.
     */
    private List<SpotBean> m_spotList = new ArrayList<>();

    /**
     * Tile provider serves levels 17 to 20, while the map itself stops zooming out at 17.5.
     */
    private static final int MAX_LEVEL = 20;
    private static final int MIN_LEVEL = 17;
    private GalleryLayoutManager layoutManager;

    /**
     * Park box used by isInPark: latitude must lie between the two corners' latitudes and
     * longitude between their longitudes.
     */
    private LatLng southwest = new LatLng(31.068202, 121.71894); // 西南角
    private LatLng northeast = new LatLng(31.054996, 121.739134);//东北角
    private DBUtils dbUtils;
    private Bitmap bm = null;
    public boolean isSearch;

    /**
     * Columns read from T_CATEGOUR when checking that categories are stored locally.
     */
    private String[] columnName = new String[]{"ID",
            "NAME", "CODE",
            "SORT"};
    /**
     * Current category; passed to the spot list screen and to presenter.getSpotlist, with null
     * meaning all spots.
     */
    private String typeName;
    /**
     * Distance text from the user's last position to the spot in the open info window; also passed
     * to the route screen.
     */
    private String distance;
    private LatLng end;
    /**
     * Play/pause icon of the most recent info window; the service callback changes its image.
     */
    private ImageView start_pause;
    private ServiceConnection serviceConnection;
    /**
     * When true, the next out-of-park location fix shows a toast; it is then cleared until the
     * location button sets it again.
     */
    private boolean sz_flg = true;
    /**
     * Initial camera centre at zoom 18.
     */
    private LatLng startAnimal = new LatLng(31.0615175, 121.7289435);
    private RecommendDialog recommendDialog;
    /**
     * Shop id of the spot whose audio was last started; empty when nothing is playing or after a
     * stop.
     */
    private String ScenicSign = "";

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_map;
    }

    @Override
    public int getStatusBarHeight() {
        return getStatusBarH();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The order matters: initMap builds the gallery layout manager and adapter that
        // setListener attaches listeners to.
        recommendDialog = new RecommendDialog(getActivity());
        mainActivity = (MainActivity) getActivity();
        dbUtils = DBUtils.getInstance(getActivity());
        // Keeps the tab index 6 as it is; any other value is replaced by the launching intent's
        // "selecttable_map" extra, defaulting to 0.
        if (MainActivity.topmenu_flg != 6){
            MainActivity.topmenu_flg = getActivity().getIntent().getIntExtra("selecttable_map", 0);
        }
        initMap();
        setListener();
        inMediaService();
    }

    /**
     * Binds ExplainService with auto-create; the binder is stored only after the connection
     * callback, so audio taps before then do nothing.
     */
    private void inMediaService() {
        intent = new Intent(getActivity(), ExplainService.class);
        serviceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                myBind = (ExplainService.MyBind) service;
                myBind.getServicce().setOnProgressListener(new ExplainService.MyServiceListener() {
                    @Override
                    public void onUpdateUI(int flg) {
                        if (start_pause != null){
                            start_pause.setImageResource(flg);
                        }
                    }

                    @Override
                    public void onUpdateToast(String msg) {
                        // Clearing ScenicSign after a service message makes the next tap on the
                        // same spot start audio as for a new spot.
                        myDialog.showToastdlg(msg);
                        ScenicSign = "";
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                myBind = null;
            }
        };
        getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Each time the fragment becomes visible it reloads tabs and all spots, but only if the local
     * category table has rows; otherwise it shows a network toast. When hidden, audio pauses.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (dbUtils.queryList("T_CATEGOUR", columnName, null, null).size() != 0) {
                presenter.getSort();
                presenter.getSpotlist(null);
                typeName = "全部";
            } else {
                myDialog.showToastdlg("网络开小差了~");
            }
            // Selection is set to -1 before reattaching, then to the stored tab index, so the
            // gallery lands on MainActivity.topmenu_flg.
            layoutManager.setCurSelectedPosition(-1);
            layoutManager.attach(rvMapTopmenu, MainActivity.topmenu_flg);
            layoutManager.setCurSelectedPosition(MainActivity.topmenu_flg);
        } else {
            mediaPlayerStop();
        }
    }

    /**
     * Sets up icons, map camera and limits, gestures, cluster listeners and the offline tile
     * layer, then builds an empty tab gallery and asks the presenter for categories.
     */
    private void initMap() {
        bdbuffet = BitmapDescriptorFactory.fromResource(R.mipmap.map_buffet);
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

        items = new ArrayList<>();
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        mBaiduMap = bmapView.getMap();
        mClusterManager = new ClusterManager<>(getActivity(), mBaiduMap);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(18.0f);
        builder.target(startAnimal);
        // Lower limit is 17.5 rather than 17, so the map never zooms out past half a level above
        // the lowest tile level.
        mBaiduMap.setMaxAndMinZoomLevel(MAX_LEVEL, MIN_LEVEL + 0.5f);
        mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        // No base map is drawn; the only imagery is the offline tile overlay added below.
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NONE);
        mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setOverlookingGesturesEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);

        mBaiduMap.showMapPoi(false);
        bmapView.showZoomControls(false);

        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        // Location starts only once the map has loaded, through setLocation.
        mBaiduMap.setOnMapLoadedCallback(this::setLocation);

        offlineTile();

        initTopMenu(null);

        presenter.getSort();
    }

    /**
     * Turns on the user location layer in normal mode and starts a location client reporting
     * bd09ll coordinates every 5000 ms to MyLocationListenner.
     */
    private void setLocation() {

        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // Both colours have zero alpha, so the accuracy circle is drawn fully transparent.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null, 0x00ffffff, 0x00ffffff));
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        mBaiduMap.setMyLocationEnabled(true);
        // If the client cannot be created the exception is ignored and mLocClient stays null, so
        // no location updates arrive.
        try {
            LocationClient.setAgreePrivacy(true);
            mLocClient = new LocationClient(getActivity());
        } catch (Exception e) {
        }

        if (mLocClient != null) {
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            option.setScanSpan(5000);
            mLocClient.setLocOption(option);
            mLocClient.start();
        }
    }

    /**
     * Builds the tab list from column 1 of each category row, creates a new gallery layout manager
     * attached at the stored tab index, and sets a new adapter; a null list gives an empty
     * gallery.
     */
    private void initTopMenu(List<String[]> sortList) {
        menuList.clear();

        if (sortList != null) {
            for (int i = 0; i < sortList.size(); i++) {
                menuList.add(sortList.get(i)[1]);
            }
        }

        layoutManager = new GalleryLayoutManager(0);
        layoutManager.attach(rvMapTopmenu, MainActivity.topmenu_flg);
        layoutManager.setCallbackInFling(true);

        // Adds 35 pixels of spacing on the two horizontal sides of each tab.
        rvMapTopmenu.addItemDecoration(new SpacesItemDecoration(35, 35, 0, 0));
        topmenuAdapter = new TopmenuAdapter(getActivity(), menuList);
        rvMapTopmenu.setAdapter(topmenuAdapter);
    }

    /**
     * Maps a spot type string to its marker icon by exact match; any unmatched type gets the
     * generic icon, and type must not be null.
     */
    private BitmapDescriptor initMark(String type) {
        if (type.equals("剧场")) {
            return bdtheater;
        } else if (type.equals("游乐")) {
            return bdplay;
        } else if (type.equals("动物展区")) {
            return bdfeatur;
        } else if (type.equals("卫生间")) {
            return bdwc;
        } else if (type.equals("动物互动")) {
            return bdinteract;
        } else if (type.equals("纪念品店")) {
            return bdsouvenir;
        } else if (type.equals("美食")) {
            return bdfood;
        } else if (type.equals("小卖部")) {
            return bdbuffet;
        } else if (type.equals("科普讲解")) {
            return bdkp;
        } else if (type.equals("行为展示")) {
            return bdxw;
        } else {
            return bdother;
        }
    }

    /**
     * Wires the buttons, tab selection, map clicks, marker clicks and search box; topmenuAdapter
     * and layoutManager must already exist.
     */
    private void setListener() {
        ibMapSpotlist.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SpotlistActivity.class);
            intent.putExtra("spotType", typeName);
            // Request code 3 is used for the result of the spot list screen.
            getActivity().startActivityForResult(intent, 3);
            MobclickAgent.onEvent(getActivity(), "37");
        });
        ibMapRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    MobclickAgent.onEvent(getActivity(), "38");
                    recommendDialog.showjointlyProposerdlg();
                }
            }
        });
        ibMapLocation.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "36");
            sz_flg = true;
            // The button only recentres when the last location fix was inside the park; otherwise
            // it shows a toast.
            if (!MyApplication.flag) {
                Toast.makeText(getActivity(), "不在园区内", Toast.LENGTH_LONG).show();
            } else {
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(MyApplication.start);
                mBaiduMap.setMapStatus(mapStatusUpdate);
            }
        });
        // A tab tap only scrolls to it; loading spots happens in the selection listener when the
        // gallery settles.
        topmenuAdapter.setOnItemClickListener((view, flag) -> rvMapTopmenu.smoothScrollToPosition(flag));

        layoutManager.setOnItemSelectedListener((recyclerView, item, position) -> {
            int width = item.getWidth();
            // Before the first layout the underline's width is 0, so the resize is posted to run
            // after layout; later it is applied directly.
            if (tvMapLine.getWidth() == 0) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tvMapLine.setWidth(width);
                    }
                });
            } else {
                tvMapLine.setWidth(width);
            }
            typeName = menuList.get(position);
            presenter.getSpotlist(typeName);
        });

        // Any tap on the map background pauses audio and closes the info window.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mediaPlayerStop();
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
        mClusterManager.setOnClusterItemClickListener(item -> {
            showWindow(item);
            // Returning false leaves the cluster manager's own marker click handling in place.
            return false;
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs a search on every edit, wrapping the text in % on both sides; typing "lion"
                // sends "%lion%", and clearing the box sends "%%".
                presenter.searchSpotlist("%" + etSearch.getText().toString() + "%");
            }
        });
        // The first tap only switches to search mode by showing the box and hiding the tabs; later
        // taps search again if the box has text.
        ibMapSearch.setOnClickListener(v -> {
            if (!isSearch) {
                isSearch = true;
                back.setVisibility(View.VISIBLE);
                etSearch.setVisibility(View.VISIBLE);
                llMenutype.setVisibility(View.GONE);
            } else {
                if (etSearch.getText().toString().length() > 0) {
                    presenter.searchSpotlist("%" + etSearch.getText().toString() + "%");
                }
            }
        });
        back.setOnClickListener(v -> {
            back();
        });
    }

    /**
     * Pauses audio if the service is bound and always forgets the playing spot, so the next play
     * counts as a new spot.
     */
    private void mediaPlayerStop() {
        if (myBind != null) {
            myBind.pauseMediaPlayer();
        }
        ScenicSign = "";
    }

    /**
     * Leaves search mode by showing the tabs instead of the box, then reloads spots for the
     * selected tab.
     */
    public void back() {
        isSearch = false;
        back.setVisibility(View.GONE);
        etSearch.setVisibility(View.GONE);
        llMenutype.setVisibility(View.VISIBLE);
        // Restores the category from the tab that is still selected in the gallery (all spots
        // when there are no categories).
        typeName = menuList.isEmpty() ? null : menuList.get(layoutManager.getCurSelectedPosition());
        presenter.getSpotlist(typeName);
    }

    /**
     * Builds the info window for a tapped marker using the spot at the marker's index in
     * m_spotList, fills in name and distance, and shows it once the image load either succeeds or
     * fails.
     */
    private void showWindow(MyMarkerItem item) {
        SpotBean spotBeans = m_spotList.get(item.getPositionFlg());
        // 生成一个View用于在地图中显示InfoWindow
        View windowView = ViewTool.inflateLayoutPixels(getActivity(), R.layout.layout_spotwindow, 750, 1290);
        ImageView iv_window_spot = (ImageView) windowView.findViewById(R.id.iv_window_spot);
        Button btn_window_go = (Button) windowView.findViewById(R.id.btn_window_go);
        TextView tv_window_name = (TextView) windowView.findViewById(R.id.tv_window_name);
        TextView tv_window_distance = (TextView) windowView.findViewById(R.id.tv_window_distance);
        Button btn_window_detail = (Button) windowView.findViewById(R.id.btn_window_detail);
        start_pause = (ImageView) windowView.findViewById(R.id.start_pause);

        // Latitude and longitude are stored as strings and parsed here; a value that is not a
        // number throws NumberFormatException.
        end = new LatLng(Double.parseDouble(spotBeans.getLatitude()), Double.parseDouble(spotBeans.getLongitude()));
        distance = CommonalUtil.getInstance(getActivity()).getLatLngDistance(MyApplication.start, end);

        // Any audio from a previously opened spot is paused before the new window appears.
        mediaPlayerStop();

        Glide.with(getActivity())
                .load(spotBeans.getImgUrl())
                .transform(new GlideRoundTransform(getActivity(), 5))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        tv_window_name.setText(spotBeans.getName());
                        tv_window_distance.setText(distance);
                        LatLng latLng = item.getPosition();
                        // 创建InfoWindow展示的view
                        mInfoWindow = new InfoWindow(windowView, latLng, -47);
                        // 显示InfoWindow
                        mBaiduMap.showInfoWindow(mInfoWindow);
                        // Centres the camera on the spot at zoom 18 after opening the window.
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.zoom(18.0f);
                        builder.target(latLng);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        iv_window_spot.setImageDrawable(resource);
                        tv_window_name.setText(spotBeans.getName());
                        tv_window_distance.setText(distance);
                        LatLng latLng = item.getPosition();
                        // 创建InfoWindow展示的view
                        mInfoWindow = new InfoWindow(windowView, latLng, -47);
                        // 显示InfoWindow
                        mBaiduMap.showInfoWindow(mInfoWindow);
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.zoom(18.0f);
                        builder.target(latLng);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                        return false;
                    }
                }).diskCacheStrategy(MyApplication.strategy)
                .placeholder(R.drawable.imageloading)
                .error(R.drawable.imageerror)
                .into(iv_window_spot);

        // An mp3 URL that is empty or the literal text "null" means no audio, so the play control
        // is hidden.
        if (TextUtils.isEmpty(spotBeans.getMp3url()) || "null".equals(spotBeans.getMp3url())) {
            start_pause.setVisibility(View.GONE);
        } else {
            start_pause.setVisibility(View.VISIBLE);
        }
        iv_window_spot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(spotBeans.getMp3url()) || "null".equals(spotBeans.getMp3url())) {

                } else {
                    // Tapping the same spot again calls startMediaPlayer with false; a different
                    // spot records its shop id and calls it with true. Both need the service
                    // bound.
                    if (ScenicSign.equals(spotBeans.getShopid())) {
                        if (myBind != null) {
                            myBind.startMediaPlayer(spotBeans.getMp3url(), false);
                        }
                    } else {
                        if (myBind != null) {
                            ScenicSign = spotBeans.getShopid();
                            myBind.startMediaPlayer(spotBeans.getMp3url(), true);
                        }
                    }
                }
            }
        });
        btn_window_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LatLng ll = item.getPosition();
                // Route screen receives the marker's coordinates and the distance text.
                Intent intent = new Intent(getActivity(), RoutActivity.class);
                intent.putExtra("LONGITUDE", ll.longitude);
                intent.putExtra("LATITUDE", ll.latitude);
                intent.putExtra("DISTANCE", distance);
                startActivity(intent);
            }
        });
        btn_window_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SpotDetailsActivity.class);
                intent.putExtra("spot_id", spotBeans.getShopid());
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Strict bounds, so a point on an edge counts as outside; for example latitude 31.06 and
     * longitude 121.73 fall inside, while longitude 121.74 exceeds 121.739134 and is outside.
     */
    private boolean isInpark(BDLocation lo) {//判断坐标是否在园内
        return lo.getLatitude() > northeast.latitude && lo.getLatitude() < southwest.latitude &&
                lo.getLongitude() < northeast.longitude && lo.getLongitude() > southwest.longitude;
    }

    /**
     * 定位SDK监听函数,返回数据
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Ignores fixes that arrive without a location or after onDestroy has cleared the map
            // view.
            if (location == null || bmapView == null) {
                return;
            }
            // Both branches store the position for distance and recentring and update the map's
            // location marker; only the outside branch may show the one-shot toast.
            MyApplication.flag = isInpark(location);
            if (!MyApplication.flag) {
                if (sz_flg) {
                    Toast.makeText(getActivity(), "不在园区内", Toast.LENGTH_LONG).show();
                    sz_flg = false;
                }
                mCurrentLat = location.getLatitude();
                mCurrentLon = location.getLongitude();
                MyApplication.start = new LatLng(mCurrentLat, mCurrentLon);
                mCurrentAccracy = location.getRadius();
                locData = new MyLocationData.Builder().accuracy(location.getRadius())
                        .direction(mCurrentDirection).latitude(mCurrentLat).longitude(mCurrentLon).build();
                mBaiduMap.setMyLocationData(locData);
            } else {
                mCurrentLat = location.getLatitude();
                mCurrentLon = location.getLongitude();
                MyApplication.start = new LatLng(mCurrentLat, mCurrentLon);
                mCurrentAccracy = location.getRadius();
                locData = new MyLocationData.Builder().accuracy(location.getRadius())
                        .direction(mCurrentDirection).latitude(mCurrentLat).longitude(mCurrentLon).build();
                mBaiduMap.setMyLocationData(locData);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    public MapPersenter initPresenter() {
        return new MapPersenter(getActivity(), this);
    }

    /**
     * Uses the orientation sensor's X value as heading, redrawing only when it moves more than one
     * degree from the previous event; since lastX follows every event, 90.4 then 91.2 gives a 0.8
     * change and no redraw.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        double x = event.values[SensorManager.DATA_X];// 坐标值
        if (Math.abs(x - lastX) > 1.0) {
            // Casting truncates, so 91.9 degrees becomes 91.
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder().accuracy(mCurrentAccracy)
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Closes the window and pauses audio, then rebuilds markers from the list with each marker's
     * index equal to its list position; an empty result only shows a toast and leaves the previous
     * spots and markers in place.
     */
    @Override
    public void setSpotdata(List<SpotBean> spotList) {
        mBaiduMap.hideInfoWindow();
        mediaPlayerStop();

        if (spotList.size() == 0) {
            Toast.makeText(getActivity(), "没有查询到景点", Toast.LENGTH_LONG).show();
        } else {
            m_spotList.clear();
            items.clear();
            mClusterManager.clearItems();
            m_spotList.addAll(spotList);
            MyMarkerItem item;
            for (int i = 0; i < m_spotList.size(); i++) {
                LatLng latLng = new LatLng(Double.parseDouble(m_spotList.get(i).getLatitude()), Double.parseDouble(m_spotList.get(i).getLongitude()));
                item = new MyMarkerItem(latLng, i, m_spotList.get(i).getType());
                items.add(item);
            }
            mClusterManager.addItems(items);
            // Regroups markers for the current zoom once all items are added.
            mClusterManager.cluster();
        }
    }

    /**
     * Cluster item for one spot, holding its coordinates, its index into m_spotList and its type
     * for choosing an icon.
     */
    public class MyMarkerItem implements ClusterItem, com.quamevo.shanimalpark.bdutil.ClusterItem {

        private final LatLng mPosition;
        private final int position;
        private String type;

        public MyMarkerItem(LatLng position, int flag, String type) {
            mPosition = position;
            this.position = flag;
            this.type = type;
        }

        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            return initMark(type);
        }

        @Override
        public int getPositionFlg() {
            return position;
        }

    }

    /**
     * Fills the tabs from column 1 of each category row and refreshes the adapter; a null or empty
     * list shows an error toast and keeps the old tabs.
     */
    @Override
    public void setSort(List<String[]> data) {
        if (data == null || data.size() <= 0)
            myDialog.showToastdlg(getString(R.string.str_spoterror));
        else {
            menuList.clear();
            for (int i = 0; i < data.size(); i++) {
                menuList.add(data.get(i)[1]);
            }
            topmenuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Listens at UI rate from resume; the matching unregister is in onStop.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        super.onResume();
    }

    @Override
    public void onStop() {
        // 取消注册传感器监听
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    /**
     * Stops location updates, turns off the location layer, destroys and clears the map view, then
     * unbinds the explanation service.
     */
    @Override
    public void onDestroy() {
        // 退出时销毁定位
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        if (bmapView != null) {
            bmapView.onDestroy();
            bmapView = null;
        }
        intent = new Intent(getActivity(), ExplainService.class);
        // The connection was registered by bindService in init, so it is released here even if
        // the service never connected or has disconnected.
        if (serviceConnection != null) {
            getActivity().unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    /**
     * Replaces any existing overlay with one that reads PNG tiles from MyApplication.savePath,
     * covering latitudes from -80 to 80 and all longitudes.
     */
    private void offlineTile() {
        // 添加自定义离线图层
        if (tileOverlay != null && mBaiduMap != null) {
            tileOverlay.removeTileOverlay();
        }

        tileProvider = new FileTileProvider() {
            @Override
            public Tile getTile(int arg0, int arg1, int arg2) {
                offlineTile = null;
                String path = MyApplication.savePath + "/LocalTileImage/LocalTileImage/" + arg2 + "/" + arg2 + "_" + arg0 + "_" + arg1 + ".png".trim();
                bm = getFromAssets2(path);
                if (bm == null) {
                    return null;
                }
                offlineTile = new Tile(bm.getWidth(), bm.getHeight(), toRawData(bm));
                // The pixels have already been copied into the Tile, so the bitmap is recycled at
                // once to free its memory.
                bm.recycle();
                bm = null;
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
        LatLng northeast = new LatLng(80, 180);
        LatLng southwest = new LatLng(-80, -180);
        options.tileProvider(tileProvider).setPositionFromBounds(new LatLngBounds.Builder().include(northeast).include(southwest).build());

        tileOverlay = mBaiduMap.addTileLayer(options);
    }

    /**
     * Decodes a bitmap from the app's assets, returning null if opening fails; the stream is
     * closed in every case.
     */
    public Bitmap getFromAssets(String fileName) {
        Bitmap image = null;
        AssetManager am = getActivity().getAssets();
        InputStream is = null;
        try {
            is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return image;
    }

    /**
     * Decodes a bitmap from a file system path; BitmapFactory.decodeFile returns null for a
     * missing or undecodable file.
     */
    public Bitmap getFromAssets2(String fileName) {
        Bitmap image = null;
        try {
            image = BitmapFactory.decodeFile(fileName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return image;
    }

    /**
     * Copies the bitmap's pixels into a byte array sized at four bytes per pixel; a 256 by 256
     * bitmap gives 262,144 bytes.
     */
    byte[] toRawData(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getWidth() * bitmap.getHeight() * 4);
        bitmap.copyPixelsToBuffer(buffer);
        byte[] data = buffer.array();
        buffer.clear();
        return data;
    }

    /**
     * Reads the platform's status bar height resource, returning 0 when the resource id is not
     * found.
     */
    private int getStatusBarH() {
        int cc = 0;
        int resourceId = getActivity().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            cc = getActivity().getResources().getDimensionPixelSize(resourceId);
        }
        return cc;
    }

    @Override
    public String getFragmentName() {
        return "地图";
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
