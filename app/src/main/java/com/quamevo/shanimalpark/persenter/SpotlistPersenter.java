/*
 * Builds the park's spot lists for a SpotlistView from the local T_SPOT and T_CATEGOUR tables,
 * either by name match or by category, and gives the view the category list ordered by its SORT
 * column. Both spot queries read the nine columns named in columnName and turn each row into a
 * SpotBean that carries its distance from MyApplication.start. They sort the beans nearest first
 * and push them to the view between showLoading and hideLoading. Every call reuses the list and
 * spotList fields, so each result replaces the previous one.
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
import com.quamevo.shanimalpark.view.SpotlistView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SpotlistPersenter extends BasePresenter<SpotlistView> {
    private SpotlistView spotlistView;
    private Context con;
    private DBUtils dbUtils;
    /**
     * Raw rows from the last query; each array follows the order of columnName, so index 0 is
     * NAME, 4 LONGITUDE, 5 LATITUDE and 8 ATTRIBUTE.
     */
    private List<String[]> list;
    private String[] columnName;
    private List<SpotBean> spotList;
    public SpotlistPersenter(Context con,SpotlistView spotlistView){
        this.con=con;
        this.spotlistView=spotlistView;
        dbUtils = DBUtils.getInstance(con);
        spotList=new ArrayList<>();
        list = new ArrayList<>();
        // This order fixes every index used below; adding or reordering a column means updating
        // each list.get(i)[n] in both spot methods.
        columnName = new String[]{"NAME", "IMAGE_URL", "TYPE", "CAR_WALK", "LONGITUDE", "LATITUDE","ID","IS_CHARGE","ATTRIBUTE"};

    }

    /**
     * 全局查询景点
     * @param name
     */
    public void searchSpotlist(String name) {
        spotlistView.showLoading();
        spotList.clear();
        list.clear();
        // Only the NAME column is matched against name, and the returned rows replace list.
        list = dbUtils.querylikeList("T_SPOT", columnName,
                new String[]{"NAME"}, new String[]{name});
        for (int i = 0; i < list.size(); i++) {
            SpotBean spotBean = new SpotBean();
            // LatLng takes latitude first, so column 5 (LATITUDE) is passed before column 4
            // (LONGITUDE); a coordinate that is not a number makes parseDouble throw and ends the
            // whole search.
            LatLng latLng2 = new LatLng(Double.parseDouble(list.get(i)[5]), Double.parseDouble(list.get(i)[4]));//将终点地址转换成经纬度
            // The distance comes back as text, which the comparator below has to parse back into
            // meters.
            String dis = CommonalUtil.getInstance(con).getLatLngDistance(MyApplication.start, latLng2);
            spotBean.setDistance(dis);
            spotBean.setName(list.get(i)[0]);
            spotBean.setCarOrWalk(list.get(i)[3]);
            spotBean.setType(list.get(i)[2]);
            spotBean.setImgUrl(list.get(i)[1]);
            spotBean.setLatitude(list.get(i)[5]);
            spotBean.setLongitude(list.get(i)[4]);
            spotBean.setShopid(list.get(i)[6]);
            spotBean.setIsCharge(list.get(i)[7]);
            spotBean.setAttribute(list.get(i)[8]);
            spotList.add(spotBean);
        }
        Collections.sort(spotList, new Comparator<SpotBean>() {
            @Override
            public int compare(SpotBean o1, SpotBean o2) {
                double m1, m2;
                // km is tested before m because km also contains m: stripping only m from 1.2km
                // would leave 1.2k, which does not parse. Traced: 1.2km gives 1200 and 850m gives
                // 850, so the 850m spot sorts first; commas are removed so that 1,200m parses as
                // 1200.
                if (o1.getDistance().contains("km")) {
                    m1 = Double.parseDouble(o1.getDistance().replace("km", "").replace(",", "")) * 1000;
                } else {
                    m1 = Double.parseDouble(o1.getDistance().replace("m", "").replace(",", ""));
                }
                if (o2.getDistance().contains("km")) {
                    m2 = Double.parseDouble(o2.getDistance().replace("km", "").replace(",", "")) * 1000;
                } else {
                    m2 = Double.parseDouble(o2.getDistance().replace("m", "").replace(",", ""));
                }
                // Ascending by meters, nearest spot first; equal distances keep their query order
                // because Collections.sort is stable.
                if (m1 >m2) {
                    return 1;
                } else if (m1 == m2) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        spotlistView.setSpotdata(spotList);
        spotlistView.hideLoading();

    }
    /**
     * 通过类型获取景点列表
     * @param typeName
     */
    public void getSpotlist(String typeName){
        spotlistView.showLoading();
        spotList.clear();
        list.clear();
        // A null type lists every spot, while an empty string still goes through the category
        // lookup.
        if(typeName==null){
            list=dbUtils.queryList("T_SPOT", columnName,
                    null, null);
        }else {
            // The category NAME maps to the CODE that WelcomePersenter.getSpotList stores in
            // T_SPOT.TYPECODE.
            String code = dbUtils.queryString("T_CATEGOUR", "CODE", new String[]{"NAME"}, new String[]{typeName});
            // A comma-separated code such as a,b runs two queries, b's rows first and then a's,
            // and uses only the first two codes; that order does not reach the view, because the
            // beans are sorted by distance afterwards.
            if (code.contains(",")) {
                String[] errcodes = new String[code.split(",").length];
                errcodes = code.split(",");
                list = dbUtils.queryList("T_SPOT", columnName,
                        new String[]{"TYPECODE"}, new String[]{errcodes[1]});
                list.addAll(dbUtils.queryList("T_SPOT", columnName,
                        new String[]{"TYPECODE"}, new String[]{errcodes[0]}));
            } else {
                list = dbUtils.queryList("T_SPOT", columnName,
                        new String[]{"TYPECODE"}, new String[]{code});
            }
        }

        for (int i = 0; i < list.size(); i++) {
            SpotBean spotBean = new SpotBean();
            LatLng latLng2 = new LatLng(Double.parseDouble(list.get(i)[5]), Double.parseDouble(list.get(i)[4]));//将终点地址转换成经纬度
            String dis = CommonalUtil.getInstance(con).getLatLngDistance(MyApplication.start, latLng2);
            spotBean.setDistance(dis);
            spotBean.setName(list.get(i)[0]);
            spotBean.setCarOrWalk(list.get(i)[3]);
            // With a type given, every bean is labelled with the requested name instead of the
            // row's own TYPE, so spots from both codes of a merged category show the same label.
            spotBean.setType(TextUtils.isEmpty(typeName)?list.get(i)[2]:typeName);
            spotBean.setImgUrl(list.get(i)[1]);
            spotBean.setLatitude(list.get(i)[5]);
            spotBean.setLongitude(list.get(i)[4]);
            spotBean.setShopid(list.get(i)[6]);
            spotBean.setIsCharge(list.get(i)[7]);
            spotBean.setAttribute(list.get(i)[8]);
            spotList.add(spotBean);
        }
        // Same meter parsing and nearest-first order as in searchSpotlist.
        Collections.sort(spotList, new Comparator<SpotBean>() {
            @Override
            public int compare(SpotBean o1, SpotBean o2) {
                double m1, m2;
                if (o1.getDistance().contains("km")) {
                    m1 = Double.parseDouble(o1.getDistance().replace("km", "").replace(",", "")) * 1000;
                } else {
                    m1 = Double.parseDouble(o1.getDistance().replace("m", "").replace(",", ""));
                }
                if (o2.getDistance().contains("km")) {
                    m2 = Double.parseDouble(o2.getDistance().replace("km", "").replace(",", "")) * 1000;
                } else {
                    m2 = Double.parseDouble(o2.getDistance().replace("m", "").replace(",", ""));
                }
                if (m1 >m2) {
                    return 1;
                } else if (m1 == m2) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        spotlistView.setSpotdata(spotList);
        spotlistView.hideLoading();

    }
    /**
     * 获取数据库排序列表
     */
    public void getSort() {
        list.clear();
        // With these columns, index 3 holds SORT for the comparator.
        String[] strings=new String[]{"ID","NAME","CODE","SORT"};
        list= dbUtils.queryList("T_CATEGOUR",strings,
                null, null);

        Collections.sort(list, new Comparator<String[]>() {
            @Override
            public int compare(String[] o1, String[] o2) {
                // SORT is compared as an integer, so 2 sorts before 10, where a string comparison
                // would put 10 first; a SORT value that is not a number makes parseInt throw.
                int  sort1 =Integer.parseInt(o1[3]);
                int  sort2 =Integer.parseInt(o2[3]);
                if (sort1 > sort2) {
                    return 1;
                } else if (sort1 == sort2) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        // The view receives the raw arrays in ID, NAME, CODE, SORT order.
        spotlistView.setSort(list);
    }
}
