/*
 * Prepares the app at startup: checks the server for a newer offline map, downloads the map
 * archive on request while reporting progress, refreshes the local spot and category tables from
 * the server, and can parse a text file on external storage into three-line records. The
 * constructor sends the map check at once. When the server's update time differs from the stored
 * one, the map URL goes to the OnMapUpdateListener. A later getBDTile download stores that time
 * and sets the shared completion flag only when it succeeds. getSpotList replaces T_SPOT and
 * T_CATEGOUR, which SpotlistPersenter reads back.
 */
package com.quamevo.shanimalpark.persenter;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.MapImage;
import com.quamevo.shanimalpark.bean.ShopBean;
import com.quamevo.shanimalpark.db.DBUtils;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.WelcomeView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WelcomePersenter extends BasePresenter<WelcomeView> {
    File file;
    String target;
    /**
     * Assembly buffer reused by readText on each call.
     */
    StringBuffer stringBuffer = new StringBuffer();
    Context con;
    List<String[]> list;
    List<String[]> spotLis;
    DBUtils dbUtils;
    private WelcomeView welcomeView;
    /**
     * Static, so every instance shares this flag; each new instance resets it to false, and only
     * the download's success callback sets it to true.
     */
    private static boolean isComplete;
    private OnMapUpdateListener onMapUpdateListener;
    private OnDownloadMapListener onDownloadMapListener;
    /**
     * Server update time of a map that getMapImage found newer, held until the download succeeds.
     */
    private String pendingUpdateTime;
    public WelcomePersenter(Context con, WelcomeView welcomeView) {
        file = new File(Environment.getExternalStorageDirectory().getPath() + "/shanghai" + ".txt");
        this.con = con;
        this.welcomeView = welcomeView;
        spotLis = new ArrayList<>();
        dbUtils = DBUtils.getInstance(con);
        // Directory that receives the downloaded archive; the same path is handed to the view on
        // success.
        target = MyApplication.savePath + "/LocalTileImage";
        isComplete=false;
        // The request starts inside the constructor, but the listener field is read only when the
        // response arrives.
        getMapImage();
    }

    public boolean isComplete(){
        return isComplete;
    }
    /**
     * Reads the file as GBK text and groups every three lines into one record in list. Traced with
     * lines a, b, c, d: the buffer becomes a,b,c,;d, which splits on ; into a,b,c, and d, and then
     * on commas into [a, b, c] and [d], since split drops trailing empty strings. A line that
     * itself contains a comma is split into more fields.
     */
    public void readText() {
        InputStreamReader inputStreamReader = null;
        try {
            stringBuffer.setLength(0);
            inputStreamReader = new InputStreamReader(new FileInputStream(file), "gbk");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            int i = 0;
            while ((line = reader.readLine()) != null) {
                i++;
                stringBuffer.append(line);
                stringBuffer.append(",");
                if (i%3 == 0) {
                    stringBuffer.append(";");
                }

            }
            // stringBuffer is a field and is reset at the start of each call, so only this
            // call's content is split.
            String[] vals=stringBuffer.toString().split(";");
            // list is replaced only after the whole file has been read, so an IOException leaves
            // it as it was before the call.
            list=new ArrayList<>();
            for(int j=0;j<vals.length;j++){
                String[] valss=vals[j].split(",");
                list.add(valss);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStreamReader != null) {
                try {
                    // Closing the reader also closes the FileInputStream it wraps.
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
    /**
     * Downloads the archive at imgUrl to LocalTileImage.zip inside target.
     */
    public void getBDTile(String imgUrl) {
        System.out.println("下载开始！！！！！！！！！！");
        MyApplication.hp.download(imgUrl, target + "/LocalTileImage.zip", new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // The view gets the file path and the target directory only if the file exists,
                // while isComplete becomes true after any success callback.
                if (responseInfo.result.exists()) {
                    welcomeView.setOnSuccess(responseInfo.result.toString(), target);
                    // Because the time is saved only here, a failed download keeps the old stored
                    // time, so the next getMapImage call offers the map again.
                    if (pendingUpdateTime != null) {
                        Util.saveDatalogin(con, "updateTime", pendingUpdateTime);
                    }
                }
                isComplete=true;
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // isComplete stays false and no time is saved; a null message reaches the view as
                // the text null.
                welcomeView.setErrorStr(""+s);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                if(onDownloadMapListener != null){
                    // The progress counts from the download callback are passed on boxed as Long.
                    onDownloadMapListener.onDownloadMap(Long.valueOf(total), Long.valueOf(current));
                }
            }
        });
    }

    public void getMapImage() {
        // One timestamp is sent as both time and touristTime.
        String newTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        params.addBodyParameter("time", newTime);
        params.addBodyParameter("touristTime", newTime );
        String http=con.getString(R.string.service_host_address)
                .concat(con.getString(R.string.getAppMap));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST,http, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                MapImage info = gson.fromJson(responseInfo.result.toString(), MapImage.class);
                // Only the first data entry is used, and a missing or empty data list means no
                // update.
                if(info.getData() != null && info.getData().size() > 0){
                    String updateTime = info.getData().get(0).getUpdateTime();
                    String updateTime2 = Util.getDatalogin(con, "updateTime");
                    // A missing stored time always triggers an update; otherwise the server time
                    // must be non-null and differ from it. The time is kept and saved only once
                    // the map download succeeds.
                    if(updateTime2 == null || (updateTime2 != null && updateTime != null && !updateTime.equals(updateTime2))){
                        pendingUpdateTime = updateTime;
                        if(onMapUpdateListener != null){
                            // With no listener registered, pendingUpdateTime is still set but no
                            // download is offered.
                            onMapUpdateListener.onMapUpdate(info.getData().get(0).getUrl());
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failed check is only printed; no update is offered and the view is not told.
                e.printStackTrace();
            }
        });
    }
    /**
     * 网络请求，获取游览点信息
     */
    public void getSpotList() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ch", "1");
        params.addBodyParameter("state", "1");
        //请求地址
        String http=con.getString(R.string.service_host_address)
                .concat(con.getString(R.string.getSpotList));
        MyApplication.hp.send(HttpRequest.HttpMethod.POST, http, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                ShopBean booleanBean = gson.fromJson(responseInfo.result, ShopBean.class);
                // Only code 0 changes the database; any other code leaves both tables untouched
                // and shows the server's desc.
                if (booleanBean.getCode() == 0) {
                    //获取景点列表
                    List<ShopBean.DataBean.ScenicBean> scenicBeanList = booleanBean.getData().getScenic();
                    // Each array built below follows this order: TYPE gets the type name, TYPECODE
                    // the type, CAR_WALK the scenicarea, ATTRIBUTE the property and RESERVE1 the
                    // mp3 url.
                    String strings[] = new String[]{"ID", "NAME", "IMAGE_URL", "TYPE", "TYPECODE", "CAR_WALK", "LONGITUDE", "LATITUDE","IS_CHARGE","ATTRIBUTE","RESERVE1"};
                    spotLis.clear();
                    for (int i = 0; i < scenicBeanList.size(); i++) {
                        // Appending an empty string turns id, coordinates, property and mp3 url
                        // into text, and an empty ischarge is stored as an empty string.
                        spotLis.add(new String[]{scenicBeanList.get(i).getId() + "", scenicBeanList.get(i).getScenicname(),
                                scenicBeanList.get(i).getImg(), scenicBeanList.get(i).getTypeName(),
                                scenicBeanList.get(i).getType(), scenicBeanList.get(i).getScenicarea(), scenicBeanList.get(i).getLongitude() + "", scenicBeanList.get(i).getLatitude() + "",
                                TextUtils.isEmpty(scenicBeanList.get(i).getIscharge())?"":scenicBeanList.get(i).getIscharge()
                                ,scenicBeanList.get(i).getProperty()+"", scenicBeanList.get(i).getMp3url()+""});
                    }
                    //清空数据库景点数据，并重新录入
                    dbUtils.delete("T_SPOT", null, null);
                    // Deleting before inserting makes the table an exact copy of this response, so
                    // a spot dropped on the server also disappears locally.
                    dbUtils.insertMorelines(strings, spotLis, "T_SPOT");
                    // spotLis is reused as the row buffer for the category insert, so it has to be
                    // emptied first.
                    spotLis.clear();
                    //获取景点类型
                    List<ShopBean.DataBean.TypeBean> typeBeanList = booleanBean.getData().getType();
                    String typestr[] = new String[]{"ID", "NAME", "CODE", "SORT"};
                    for (int i = 0; i < typeBeanList.size(); i++) {
                        // SpotlistPersenter looks up CODE by category name to filter T_SPOT by
                        // TYPECODE, and uses SORT to order the category list.
                        spotLis.add(new String[]{typeBeanList.get(i).getId(), typeBeanList.get(i).getName(), typeBeanList.get(i).getCode(), typeBeanList.get(i).getSort()});
                    }
                    //清空数据库类型表，并重新录入
                    dbUtils.delete("T_CATEGOUR", null, null);
                    dbUtils.insertMorelines(typestr, spotLis, "T_CATEGOUR");
                } else {
                    welcomeView.setErrorStr(""+booleanBean.getDesc());
                }


            }

            @Override
            public void onFailure(HttpException e, String s) {
                // An exception thrown by the view while showing the error is printed, not passed
                // on.
                try {
                    welcomeView.setErrorStr(""+s);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
    }

    public void setOnMapUpdateListener(OnMapUpdateListener onMapUpdateListener){
        this.onMapUpdateListener = onMapUpdateListener;
    }
    /**
     * Receives the archive URL when the server reports a map newer than the stored one.
     */
    public interface OnMapUpdateListener{
        void onMapUpdate(String url);
    }
    public void setOnDownloadMapListener(OnDownloadMapListener onDownloadMapListener){
        this.onDownloadMapListener = onDownloadMapListener;
    }
    /**
     * Receives download progress as total and current counts.
     */
    public interface OnDownloadMapListener{
        void onDownloadMap(Long total,Long current);
    }

}
