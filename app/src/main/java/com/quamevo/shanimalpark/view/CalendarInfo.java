/*
 * Carries one calendar day plus its label, and can travel in a Bundle or Intent through
 * Parcelable.
 */
package com.quamevo.shanimalpark.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 日历上某一天的说明（月份从1开始），由 GridCalendarView 显示在日期下方
 */
public class CalendarInfo implements Parcelable {

    public int year;
    public int month;
    public int day;
    public String des;

    public CalendarInfo(int year, int month, int day, String des) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.des = des;
    }

    /**
     * Fields must be read in the same order that writeToParcel writes them: year, month, day, des.
     */
    protected CalendarInfo(Parcel in) {
        year = in.readInt();
        month = in.readInt();
        day = in.readInt();
        des = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
        // writeString accepts null, so an absent label survives the round trip.
        dest.writeString(des);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static CREATOR field is what the Parcelable framework uses to rebuild single instances
     * and arrays.
     */
    public static final Creator<CalendarInfo> CREATOR = new Creator<CalendarInfo>() {
        @Override
        public CalendarInfo createFromParcel(Parcel in) {
            return new CalendarInfo(in);
        }

        @Override
        public CalendarInfo[] newArray(int size) {
            return new CalendarInfo[size];
        }
    };
}
