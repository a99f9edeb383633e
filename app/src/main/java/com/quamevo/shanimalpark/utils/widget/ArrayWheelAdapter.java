/*
 * Backs WheelView with a list, supplying the item count and display text.
 */
package com.quamevo.shanimalpark.utils.widget;

import android.content.Context;

import java.util.List;

/**
 * 滚轮的数据：一个列表（可以为 null，表示没有数据），每项显示它的 toString()。
 */
public class ArrayWheelAdapter<T> {

    private Context context;
    private List<T> list;

    public ArrayWheelAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    public int getItemsCount() {
        return list == null ? 0 : list.size();
    }

    public String getItemText(int index) {
        // Out-of-range indexes, and any index on a null list, give an empty string; a null element
        // shows as "null" through String.valueOf.
        if (index < 0 || index >= getItemsCount()) {
            return "";
        }
        return String.valueOf(list.get(index));
    }
}
