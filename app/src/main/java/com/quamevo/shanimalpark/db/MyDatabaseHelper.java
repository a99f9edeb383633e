/*
 * Opens the app's single SQLite database file through one lazily created shared helper, and builds
 * three tables (T_USER, T_SPOT and T_CATEGOUR) when the file is first created. The string
 * constants hold column names of T_CATEGOUR and T_SPOT, so callers can build queries without
 * repeating literals. Callers get the helper from getInstance and then ask it for a database; the
 * framework runs onCreate once, when the file does not yet exist.
 */
package com.quamevo.shanimalpark.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Shared instance handed out by getInstance; null until the first call.
     */
    private static MyDatabaseHelper dbHelper;
    /**
     * Schema version passed to the framework. Raising it makes SQLiteOpenHelper call onUpgrade on
     * existing databases, and onUpgrade has an empty body, so tables created at version 1 are left
     * as they are.
     */
    public static final int version = 1;
    private static final String dbName = "shanimalpark.db";

    /**
     * Column names for T_CATEGOUR, matching the identifiers in its create statement.
     */
    public static final String CATEGOUR_ID = "ID";
    public static final String CATEGOUR_NAME = "NAME";
    public static final String CATEGOUR_CODE = "CODE";
    public static final String CATEGOUR_SORT = "SORT";
    public static final String CATEGOUR_1 = "CATEGOUR1";
    public static final String CATEGOUR_2 = "CATEGOUR2";

    /**
     * Column names for T_SPOT. SPOT_ID and CATEGOUR_ID share the value ID because both tables name
     * that column ID.
     */
    public static final String SPOT_ID = "ID";
    public static final String SPOT_TYPE = "TYPE";
    public static final String SPOT_TYPECODE = "TYPECODE";
    public static final String SPOT_NAME = "NAME";
    public static final String SPOT_IMAGE_URL = "IMAGE_URL";
    public static final String SPOT_ATTRIBUTE = "ATTRIBUTE";
    public static final String SPOT_CAR_WALK = "CAR_WALK";
    public static final String SPOT_LONGITUDE = "LONGITUDE";
    public static final String SPOT_LATITUDE = "LATITUDE";
    public static final String SPOT_IS_CHARGE = "IS_CHARGE";
    public static final String SPOT_RESERVE1 = "RESERVE1";

    /**
     * Private, so every caller goes through getInstance and shares one helper.
     */
    private MyDatabaseHelper(Context context) {
        super(context, dbName, null, version);
    }

    /**
     * synchronized makes the null check and the construction one step, so two threads racing on
     * the first call cannot build two helpers. The context from the first call is kept, and later
     * contexts are ignored.
     */
    public static synchronized MyDatabaseHelper getInstance(Context context){
        if(dbHelper==null){
            dbHelper=new MyDatabaseHelper(context);
        }
        return dbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets each statement run without error if its table is already present.
        // SQLite treats varchar2(n) as a text type and does not enforce the lengths.
        String sql = "create table IF NOT EXISTS "
                + "T_USER"
                + "(USER_CODE varchar2(20) primary key,"
                + "REAL_NAME varchar2(50),"
                + "USER_CARD varchar2(18),"
                + "PASSWORD varchar2(6),"
                + "PHONE varchar2(11),"
                + "OFFLINE varchar2(1),"
                + "SERVER_TIME varchar2(8)"
                + ")";
        db.execSQL(sql);
        sql = "create table IF NOT EXISTS "
                + "T_SPOT"
                + "(ID varchar2(20) primary key,"
                + "TYPE varchar2(10),"
                + "TYPECODE varchar2(10),"
                + "NAME varchar2(20),"
                + "IMAGE_URL varchar2(30),"
                + "ATTRIBUTE varchar2(12),"
                + "CAR_WALK varchar2(3),"
                + "ADDRESS varchar2(30),"
                + "LONGITUDE varchar2(12),"
                + "LATITUDE varchar2(12),"
                + "IS_CHARGE varchar2(2),"
                + "RESERVE1 varchar2(20),"
                + "RESERVE2 varchar2(20)"
                + ")";
        db.execSQL(sql);
        // T_CATEGOUR declares no primary key, unlike the other two tables, so rows with the same
        // ID can both be inserted.
        sql = "create table IF NOT EXISTS "
                + "T_CATEGOUR"
                + "(ID varchar2(20),"
                + "NAME varchar2(20),"
                + "CODE varchar2(30),"
                + "SORT varchar2(30),"
                + "CATEGOUR1 varchar2(20),"
                + "CATEGOUR2 varchar2(20)"
                + ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
