/*
 * Reads scenic spots and their categories from the local database through DBUtils and hands them
 * to the map view. Spot rows come back as string arrays in columnName order and are copied into
 * SpotBean objects; category rows are sorted by their numeric SORT value. Every call reuses and
 * first clears the spotList and list fields, and spotList is the same instance given to the view
 * each time.
 */
package com.quamevo.shanimalpark.persenter;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.bean.SpotBean;
import com.quamevo.shanimalpark.db.DBUtils;
import com.quamevo.shanimalpark.utils.CommonalUtil;
import com.quamevo.shanimalpark.view.MapsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapPersenter extends BasePresenter<MapsView> {

    Context con;
    MapsView mapsView;
    DBUtils dbUtils;
    List<SpotBean> spotList;
    List<String[]> list;
    String[] columnName;

    public MapPersenter(Context con, MapsView mapsView) {
        super();
        this.con = con;
        this.mapsView = mapsView;
        dbUtils = DBUtils.getInstance(con);
        spotList = new ArrayList<>();
        list = new ArrayList<>();
        // Row indexes follow this order: 0 name, 1 image URL, 2 type, 3 car/walk, 4 longitude, 5
        // latitude, 6 ID, 7 RESERVE1; changing it shifts every index used below.
        columnName = new String[]{"NAME","IMAGE_URL","TYPE", "CAR_WALK", "LONGITUDE", "LATITUDE","ID","RESERVE1"};
    }

    /**
     * 搜索景点 （返回列表）
     *
     * @param name
     */
    public void searchSpotlist(String name) {
        spotList.clear();
        list.clear();
        String searchColumn[] = new String[]{"NAME"};
        list = dbUtils.querylikeList("T_SPOT", columnName, searchColumn, new String[]{name});

        for (int i = 0; i < list.size(); i++) {
            SpotBean bean = new SpotBean();
            bean.setName(list.get(i)[0]);
            bean.setType(list.get(i)[2]);
            bean.setCarOrWalk(list.get(i)[3]);
            bean.setImgUrl(list.get(i)[1]);
            bean.setLongitude(list.get(i)[4]);
            bean.setLatitude(list.get(i)[5]);
            // The row ID is stored as shopid and RESERVE1 as mp3url.
            bean.setShopid(list.get(i)[6]);
            bean.setMp3url(list.get(i)[7]);
            spotList.add(bean);
        }

        mapsView.setSpotdata(spotList);
    }

    /**
     * 查询景点
     *
     * @param type
     */
    public void getSpotlist(String type) {
        spotList.clear();
        list.clear();
        String[] bzcolumn;
        // A null type loads every spot without filtering.
        if (type == null) {
            list = dbUtils.queryList("T_SPOT", columnName, null, null);
        } else {
            String sql2[] = {"NAME"};
            String erjicolumn = "CODE";
            // Looks up the CODE of the category whose NAME equals type; spots are then filtered by
            // TYPECODE.
            String typecode = dbUtils.queryString("T_CATEGOUR", erjicolumn, sql2, new String[]{type});
            String[] arr;
            // A comma-separated code yields two queries with the second code's spots first: for
            // "A,B" the list holds the B rows, then the A rows.
            if (typecode.contains(",")) {
                arr = new String[typecode.split(",").length];
                bzcolumn = new String[]{"TYPECODE"};
                arr = typecode.split(",");
                list = dbUtils.queryList("T_SPOT", columnName, bzcolumn, new String[]{arr[1]});
                list.addAll(dbUtils.queryList("T_SPOT", columnName, bzcolumn, new String[]{arr[0]}));
            } else {
                bzcolumn = new String[]{"TYPECODE"};
                list = dbUtils.queryList("T_SPOT", columnName, bzcolumn, new String[]{typecode});
            }
        }

        for (int i = 0; i < list.size(); i++) {
                SpotBean bean = new SpotBean();
                // LatLng takes latitude first, so index 5 comes before index 4; both columns must
                // parse as doubles or the loop throws.
                LatLng start = new LatLng(Double.parseDouble(list.get(i)[5]), Double.parseDouble(list.get(i)[4]));
                CommonalUtil.getInstance(con).getLatLngDistance(MyApplication.start, start);
                bean.setName(list.get(i)[0]);
                bean.setCarOrWalk(list.get(i)[3]);
                // With a category filter every bean gets the category name passed in; without one
                // it keeps the row's TYPE.
                if (TextUtils.isEmpty(type))
                    bean.setType(list.get(i)[2]);
                else
                    bean.setType(type);
                bean.setImgUrl(list.get(i)[1]);
                bean.setLongitude(list.get(i)[4]);
                bean.setLatitude(list.get(i)[5]);
                bean.setShopid(list.get(i)[6]);
                bean.setMp3url(list.get(i)[7]);
                spotList.add(bean);
          }
        mapsView.setSpotdata(spotList);
    }

    /**
     * 获取景点分类排序
     */
    public void getSort() {
        list.clear();
        String[] arr = {"ID","NAME", "CODE", "SORT"};
        // Index 3 of each category row is SORT, which the comparator parses as an int.
        list = dbUtils.queryList("T_CATEGOUR", arr, null, null);
        //按sort排序
        Collections.sort(list, new Comparator<String[]>() {
            @Override
            public int compare(String[] o1, String[] o2) {
                int sort1 = Integer.parseInt(o1[3]);
                int sort2 = Integer.parseInt(o2[3]);
                if (sort1 > sort2)
                    return 1;
                else if (sort1 < sort2)
                    return -1;
                return 0;
            }
        });
        mapsView.setSort(list);
    }
}
