/*
 * Maps a store record from JSON into a flat object through Gson. Gson matches JSON keys to these
 * field names by reflection, so renaming a field stops it being filled. The static factories
 * either parse the whole string or first pull the text under one key out with org.json before Gson
 * parses it, and they return either a single object or a list. Any key missing from the JSON
 * leaves its field at 0, false or null. No accessor validates or converts a value.
 */
package com.quamevo.shanimalpark.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectStoreBean {

    private int accounttype;
    private String bankcardno;
    private String bankname;
    private String banktype;
    private int circleid;
    private int classid;
    private String companyname;
    private int consumption;
    /**
     * creattime and deltime are kept as text and never parsed here.
     */
    private String creattime;
    private String deltime;
    private int deluserid;
    private String description;
    /**
     * discount, distances, latitude and longitude are strings; Gson also accepts JSON numbers into
     * String fields, so 31.23 arrives as "31.23" and must be converted by callers before any
     * arithmetic.
     */
    private String discount;
    private String distances;
    private String hodername;
    private int id;
    private String imgurl;
    /**
     * The eight boolean flags from isdel to issyncup default to false when their keys are absent,
     * so a missing flag reads the same as an explicit false.
     */
    private boolean isdel;
    private boolean isep;
    private boolean isflagship;
    private boolean isfree;
    private boolean isjck;
    private boolean isowned;
    private boolean issupport;
    private boolean issyncup;
    private String latitude;
    private String lineno;
    private String longitude;
    private int margin;
    /**
     * maxEmployee and maxRole are plain ints with no range check; negative values are kept as
     * sent.
     */
    private int maxEmployee;
    private int maxRole;
    private String name;
    private int popularity;
    private String reason;
    /**
     * royaltyrate, margin and the other numeric settings are ints, so a JSON value like 5.5 makes
     * Gson throw JsonSyntaxException rather than round it.
     */
    private int royaltyrate;
    private int settlementtype;
    private String shopaddress;
    private String shopcircle;
    private int shoplevelid;
    private String shopnum;
    private int status;
    private String supporttel;
    private int userid;
    private String username;
    private int workingcost;


    /**
     * Parses the full string as one store, creating a new Gson per call; malformed input throws an
     * unchecked JsonSyntaxException that is not caught.
     */
    public static CollectStoreBean objectFromData(String str) {

        return new Gson().fromJson(str, CollectStoreBean.class);
    }

    /**
     * Takes the text under key and parses it: {"shop":{"id":7,"name":"A"}} with key "shop" gives a
     * store with id 7 and name "A". Android's getString renders the nested object back to JSON
     * text for Gson.
     */
    public static CollectStoreBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), CollectStoreBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Expects a top-level JSON array: [] gives an empty list, and [{"id":1},{"id":2}] gives a list
     * of two stores.
     */
    public static List<CollectStoreBean> arrayCollectStoreBeanFromData(String str) {

        // Capturing ArrayList<CollectStoreBean> in an anonymous TypeToken keeps the element type
        // at runtime, so Gson builds CollectStoreBean elements rather than maps.
        Type listType = new TypeToken<ArrayList<CollectStoreBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Keyed list form: {"rows":[{"id":4}]} with key "rows" yields a list of one store with id 4.
     */
    public static List<CollectStoreBean> arrayCollectStoreBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<CollectStoreBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a JSONException the caller gets a new empty list, not null, unlike the keyed
        // single-object factory.
        return new ArrayList();
    }

    /**
     * accounttype and settlementtype are stored as raw ints; this class gives no meaning to their
     * values.
     */
    public int getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(int accounttype) {
        this.accounttype = accounttype;
    }

    public String getBankcardno() {
        return bankcardno;
    }

    /**
     * Like every setter here, it stores the argument as given, with no trimming or format check.
     */
    public void setBankcardno(String bankcardno) {
        this.bankcardno = bankcardno;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBanktype() {
        return banktype;
    }

    public void setBanktype(String banktype) {
        this.banktype = banktype;
    }

    public int getCircleid() {
        return circleid;
    }

    public void setCircleid(int circleid) {
        this.circleid = circleid;
    }

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public int getConsumption() {
        return consumption;
    }

    public void setConsumption(int consumption) {
        this.consumption = consumption;
    }

    public String getCreattime() {
        return creattime;
    }

    public void setCreattime(String creattime) {
        this.creattime = creattime;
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

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDistances() {
        return distances;
    }

    public void setDistances(String distances) {
        this.distances = distances;
    }

    public String getHodername() {
        return hodername;
    }

    public void setHodername(String hodername) {
        this.hodername = hodername;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    /**
     * Boolean getters are named isIs…; Gson reads fields directly, so these names matter only to
     * code that calls them.
     */
    public boolean isIsdel() {
        return isdel;
    }

    public void setIsdel(boolean isdel) {
        this.isdel = isdel;
    }

    public boolean isIsep() {
        return isep;
    }

    public void setIsep(boolean isep) {
        this.isep = isep;
    }

    public boolean isIsflagship() {
        return isflagship;
    }

    public void setIsflagship(boolean isflagship) {
        this.isflagship = isflagship;
    }

    public boolean isIsfree() {
        return isfree;
    }

    public void setIsfree(boolean isfree) {
        this.isfree = isfree;
    }

    public boolean isIsjck() {
        return isjck;
    }

    public void setIsjck(boolean isjck) {
        this.isjck = isjck;
    }

    public boolean isIsowned() {
        return isowned;
    }

    public void setIsowned(boolean isowned) {
        this.isowned = isowned;
    }

    public boolean isIssupport() {
        return issupport;
    }

    public void setIssupport(boolean issupport) {
        this.issupport = issupport;
    }

    public boolean isIssyncup() {
        return issyncup;
    }

    public void setIssyncup(boolean issyncup) {
        this.issyncup = issyncup;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLineno() {
        return lineno;
    }

    public void setLineno(String lineno) {
        this.lineno = lineno;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getMaxEmployee() {
        return maxEmployee;
    }

    public void setMaxEmployee(int maxEmployee) {
        this.maxEmployee = maxEmployee;
    }

    public int getMaxRole() {
        return maxRole;
    }

    public void setMaxRole(int maxRole) {
        this.maxRole = maxRole;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getRoyaltyrate() {
        return royaltyrate;
    }

    public void setRoyaltyrate(int royaltyrate) {
        this.royaltyrate = royaltyrate;
    }

    public int getSettlementtype() {
        return settlementtype;
    }

    public void setSettlementtype(int settlementtype) {
        this.settlementtype = settlementtype;
    }

    public String getShopaddress() {
        return shopaddress;
    }

    public void setShopaddress(String shopaddress) {
        this.shopaddress = shopaddress;
    }

    public String getShopcircle() {
        return shopcircle;
    }

    public void setShopcircle(String shopcircle) {
        this.shopcircle = shopcircle;
    }

    public int getShoplevelid() {
        return shoplevelid;
    }

    public void setShoplevelid(int shoplevelid) {
        this.shoplevelid = shoplevelid;
    }

    public String getShopnum() {
        return shopnum;
    }

    public void setShopnum(String shopnum) {
        this.shopnum = shopnum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSupporttel() {
        return supporttel;
    }

    public void setSupporttel(String supporttel) {
        this.supporttel = supporttel;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * workingcost is an int and defaults to 0 when the JSON omits it, which reads the same as an
     * explicit 0.
     */
    public int getWorkingcost() {
        return workingcost;
    }

    public void setWorkingcost(int workingcost) {
        this.workingcost = workingcost;
    }
}
