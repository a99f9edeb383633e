/*
 * Maps a goods record from JSON into a flat object. Gson fills the fields by reflection, and no
 * field here carries a rename annotation, so the field names must match the JSON keys. Four static
 * factories feed Gson: two parse the whole string as one object or as a list, and two first open
 * the string with org.json, take the value under a given key and hand that text to Gson. Keys
 * absent from the JSON leave their fields at Java defaults of 0, false or null. The getters and
 * setters only read and write the fields.
 */
package com.quamevo.shanimalpark.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectGoodsBean {

    private String afterservice;
    /**
     * appprice is a double but price, wapprice and wechatprice are ints, so a JSON value such as
     * 12.5 fits appprice, while the same value under price makes Gson throw JsonSyntaxException.
     */
    private double appprice;
    private int badreview;
    private int brandid;
    private int classid;
    private int commentcount;
    /**
     * createtime, creattimeStr, deltime and shelvetime are held as text and never parsed here, so
     * any date format the JSON carries passes through unchanged.
     */
    private String createtime;
    private String creattimeStr;
    private int customcid;
    private String deltime;
    private int deluserid;
    private String description;
    private int freightid;
    private String fullpath;
    private String fullpathname;
    private int id;
    private String imgsmall;
    private String imgsmallApp;
    private String imgurl;
    private String imgurlApp;
    private String imgurlWap;
    private String imgurlWechat;
    private boolean isdel;
    private boolean isowned;
    private int mediumreview;
    private String name;
    private int pack;
    private String packinglist;
    private int praise;
    private int price;
    private String producer;
    private String pronum;
    private int salescount;
    private int shelflife;
    private String shelvetime;
    private int shopid;
    private String spuinfo;
    private int status;
    private String tag;
    private String title;
    private String titleShort;
    private int userid;
    private int wapprice;
    private int wechatprice;
    private int weight;


    /**
     * Parses the whole string as one object, building a new Gson on every call; malformed JSON
     * throws Gson's unchecked JsonSyntaxException, which is not caught here.
     */
    public static CollectGoodsBean objectFromData(String str) {

        return new Gson().fromJson(str, CollectGoodsBean.class);
    }

    /**
     * Reads the value under key and parses that as the object: {"data":{"id":5}} with key "data"
     * gives a bean whose id is 5. Android's JSONObject.getString turns a nested object back into
     * its JSON text, which lets Gson parse it a second time.
     */
    public static CollectGoodsBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), CollectGoodsBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses a JSON array at the top level: [{"id":1},{"id":2}] gives two beans with ids 1 and 2.
     */
    public static List<CollectGoodsBean> arrayCollectGoodsBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList<CollectGoodsBean> type past
        // erasure; with a raw List type Gson would fill the list with maps instead of beans.
        Type listType = new TypeToken<ArrayList<CollectGoodsBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Works like the keyed single-object factory but expects an array under key:
     * {"list":[{"id":3}]} with key "list" gives a list of one bean with id 3.
     */
    public static List<CollectGoodsBean> arrayCollectGoodsBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<CollectGoodsBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a JSONException this returns a new empty mutable list, where the single-object
        // factory returns null, so callers can iterate the result without a null check.
        return new ArrayList();
    }


    public String getAfterservice() {
        return afterservice;
    }

    /**
     * Setters store the value as given, with no checks, so a null string or a negative count is
     * kept as is.
     */
    public void setAfterservice(String afterservice) {
        this.afterservice = afterservice;
    }

    public double getAppprice() {
        return appprice;
    }

    public void setAppprice(double appprice) {
        this.appprice = appprice;
    }

    public int getBadreview() {
        return badreview;
    }

    public void setBadreview(int badreview) {
        this.badreview = badreview;
    }

    public int getBrandid() {
        return brandid;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreattimeStr() {
        return creattimeStr;
    }

    public void setCreattimeStr(String creattimeStr) {
        this.creattimeStr = creattimeStr;
    }

    public int getCustomcid() {
        return customcid;
    }

    public void setCustomcid(int customcid) {
        this.customcid = customcid;
    }

    public String getDeltime() {
        return deltime;
    }

    public void setDeltime(String deltime) {
        this.deltime = deltime;
    }

    public int getDeluserid() {
        return deluserid;
    }

    public void setDeluserid(int deluserid) {
        this.deluserid = deluserid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getFreightid() {
        return freightid;
    }

    public void setFreightid(int freightid) {
        this.freightid = freightid;
    }

    public String getFullpath() {
        return fullpath;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
    }

    public String getFullpathname() {
        return fullpathname;
    }

    public void setFullpathname(String fullpathname) {
        this.fullpathname = fullpathname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgsmall() {
        return imgsmall;
    }

    public void setImgsmall(String imgsmall) {
        this.imgsmall = imgsmall;
    }

    public String getImgsmallApp() {
        return imgsmallApp;
    }

    public void setImgsmallApp(String imgsmallApp) {
        this.imgsmallApp = imgsmallApp;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getImgurlApp() {
        return imgurlApp;
    }

    public void setImgurlApp(String imgurlApp) {
        this.imgurlApp = imgurlApp;
    }

    public String getImgurlWap() {
        return imgurlWap;
    }

    public void setImgurlWap(String imgurlWap) {
        this.imgurlWap = imgurlWap;
    }

    public String getImgurlWechat() {
        return imgurlWechat;
    }

    public void setImgurlWechat(String imgurlWechat) {
        this.imgurlWechat = imgurlWechat;
    }

    /**
     * Boolean accessors use the is prefix, giving isIsdel; Gson reads the field directly, so these
     * names do not affect parsing.
     */
    public boolean isIsdel() {
        return isdel;
    }

    public void setIsdel(boolean isdel) {
        this.isdel = isdel;
    }

    public boolean isIsowned() {
        return isowned;
    }

    public void setIsowned(boolean isowned) {
        this.isowned = isowned;
    }

    public int getMediumreview() {
        return mediumreview;
    }

    public void setMediumreview(int mediumreview) {
        this.mediumreview = mediumreview;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPack() {
        return pack;
    }

    public void setPack(int pack) {
        this.pack = pack;
    }

    public String getPackinglist() {
        return packinglist;
    }

    public void setPackinglist(String packinglist) {
        this.packinglist = packinglist;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    /**
     * Returns the whole-number price; in this class only appprice keeps a fractional part.
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public String getPronum() {
        return pronum;
    }

    public void setPronum(String pronum) {
        this.pronum = pronum;
    }

    public int getSalescount() {
        return salescount;
    }

    public void setSalescount(int salescount) {
        this.salescount = salescount;
    }

    public int getShelflife() {
        return shelflife;
    }

    public void setShelflife(int shelflife) {
        this.shelflife = shelflife;
    }

    public String getShelvetime() {
        return shelvetime;
    }

    public void setShelvetime(String shelvetime) {
        this.shelvetime = shelvetime;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public String getSpuinfo() {
        return spuinfo;
    }

    public void setSpuinfo(String spuinfo) {
        this.spuinfo = spuinfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleShort() {
        return titleShort;
    }

    public void setTitleShort(String titleShort) {
        this.titleShort = titleShort;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getWapprice() {
        return wapprice;
    }

    public void setWapprice(int wapprice) {
        this.wapprice = wapprice;
    }

    public int getWechatprice() {
        return wechatprice;
    }

    public void setWechatprice(int wechatprice) {
        this.wechatprice = wechatprice;
    }

    /**
     * weight, like the other counts and ids, is an int, so a JSON value beyond int range or with a
     * fraction stops parsing with a JsonSyntaxException.
     */
    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
