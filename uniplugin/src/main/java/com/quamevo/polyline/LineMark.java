/*
 * Places numbered route-point markers on a Tencent map through a clustering manager.
 * configCustomClusterManager_route must run first, because it creates the manager that the other
 * two methods use and registers it for camera and marker events. initCustomClusterManager_route
 * then installs the renderer, and setDTOSList replaces every item with one item per point. The
 * renderer builds each marker from an inflated view. The view shows the item's index plus one and
 * the name looked up in listDTO by that index, so listDTO and the items must stay in step.
 */
package com.quamevo.polyline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quamevo.tencentMap.R;
import com.quamevo.uniBean.UniPoint;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterManager;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.List;

public class LineMark {
    private ClusterManager<UniMarkerClusterItem> customClusterManager_route;
    /**
     * Reused between calls and cleared at the start of each setDTOSList, so it only ever holds the
     * current route's items.
     */
    private List<UniMarkerClusterItem> items_route = new ArrayList<>();
    private Context context;
    private TencentMap mTencentMap;
    /**
     * The renderer reads point names from this list by item index, so it has to be the list the
     * current items were built from.
     */
    private List<UniPoint.PointListDTO> listDTO;

    public List<UniPoint.PointListDTO> getListDTO() {
        return listDTO;
    }

    public LineMark(Context context, TencentMap mTencentMap) {
        this.context = context;
        this.mTencentMap = mTencentMap;
    }

    public void setListDTO(List<UniPoint.PointListDTO> listDTO) {
        this.listDTO = listDTO;
    }


    public ClusterManager<UniMarkerClusterItem> getCustomClusterManager_route() {
        return customClusterManager_route;
    }



    /*
     * 获取所有点位标记
     * */
    public void setDTOSList(List<UniPoint.PointListDTO> listDTO, TextView tvRouteTitle) {
    // Stored before the items are built, so the renderer sees the new names when cluster() draws
    // the markers.
    setListDTO(listDTO);
    //先清除
    items_route.clear();
    // Removes the previous route's markers. This throws a NullPointerException if
    // configCustomClusterManager_route has not yet created the manager.
    customClusterManager_route.clearItems();

    for (int i = 0; i < listDTO.size(); i++) {
        String lat = listDTO.get(i).getLatitudeTX();
        String lng = listDTO.get(i).getLongitudeTX();
        // Null coordinates throw a NullPointerException and non-numeric ones a
        // NumberFormatException. Either one aborts the loop after the manager has already been
        // cleared.
        double latitude = Double.parseDouble(lat);
        double longitude = Double.parseDouble(lng);
        //",i"表示index，也就是第几个
        items_route.add(new UniMarkerClusterItem(latitude, longitude, i));
    }

    customClusterManager_route.addItems(items_route);
    // Items added to the manager are not drawn until this clustering pass runs.
    customClusterManager_route.cluster();

    //显示title
    tvRouteTitle.setVisibility(View.VISIBLE);
    }




    /*
    聚合设置
     */
    public void configCustomClusterManager_route() {
        // 初始化ClusterManager
        customClusterManager_route = new ClusterManager<UniMarkerClusterItem>(context, mTencentMap);
        NonHierarchicalDistanceBasedAlgorithm nonHierarchicalDistanceBasedAlgorithm = new NonHierarchicalDistanceBasedAlgorithm<UniMarkerClusterItem>(context);
        //最大允许多个少米内聚合，也就是根据zoom级别，当允许小于这个数的时候，聚合
        nonHierarchicalDistanceBasedAlgorithm.setMaxDistanceAtZoom(1);
        customClusterManager_route.setAlgorithm(nonHierarchicalDistanceBasedAlgorithm);
        // The manager receives camera changes, so clusters are recomputed as the map moves, and it
        // also receives marker taps.
        mTencentMap.setOnCameraChangeListener(customClusterManager_route);
        mTencentMap.setOnMarkerClickListener(customClusterManager_route);
    }

    /**
     * 初始化配点元素图标视图渲染器
     * 点位
     */
    public void initCustomClusterManager_route() {
        CustomIconClusterRenderer_route customIconClusterRenderer_route = new CustomIconClusterRenderer_route(context, mTencentMap, customClusterManager_route);
        // Groups with fewer than 5 nearby items are drawn as individual markers instead of a
        // cluster.
        customIconClusterRenderer_route.setMinClusterSize(5);
        // Clusters of 100 or more are labelled by these bucket values rather than by their exact
        // count.
        customIconClusterRenderer_route.setBuckets(new int[]{100, 200, 300});
        customClusterManager_route.setRenderer(customIconClusterRenderer_route);
    }

    /**
     * 路线标记点位视图渲染器
     */
    class CustomIconClusterRenderer_route extends DefaultClusterRenderer<UniMarkerClusterItem> {

        public CustomIconClusterRenderer_route(Context context, TencentMap map, ClusterManager<UniMarkerClusterItem> clusterManager) {
            super(context, map, clusterManager);
        }

        /**
         * 在此绘制自定义视图
         *
         * @param item   点位元素
         * @param markerOptions markerOptions
         */
        @Override
        public void onBeforeClusterItemRendered(UniMarkerClusterItem item, MarkerOptions markerOptions) {//  自定义从View转化为Bitmap添加到地图上。
            // infoWindow处理覆盖物部分自定义
            markerOptions.viewInfoWindow(true);
            // A fresh view is inflated for every item, with no parent.
            View view = LayoutInflater.from(LineMark.this.context).inflate(R.layout.infowindow_polyline, null);
            TextView tv_route_number = view.findViewById(R.id.tv_route_number);
            TextView tv_route_title = view.findViewById(R.id.tv_route_title);
            // Draws the point name at half opacity below full-strength numbering.
            tv_route_title.setAlpha(0.5f);
            tv_route_number.setText( String.valueOf(item.getIndex() + 1) );
            // The item's index must still be within the current listDTO, or get() throws an
            // IndexOutOfBoundsException.
            tv_route_title.setText(getListDTO().get(item.getIndex()).getPointName());
            // The view is turned into a bitmap icon, so later changes to the view do not reach the
            // marker.
            markerOptions.icon(BitmapDescriptorFactory.fromView(view));
        }
    }
}
