/*
 * Subclass of the project's wheel widget that shows strings from its own list and reads the
 * centred item's text back through the adapter.
 */
package com.quamevo.shanimalpark.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quamevo.shanimalpark.utils.widget.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的文字滚轮：逐项添加文字，中间一行是选中项，上下拖动切换（滚动与绘制同省市区滚轮）。
 */
public class WheelView extends com.quamevo.shanimalpark.utils.widget.WheelView {

    private final List<String> data = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setViewAdapter(new ArrayWheelAdapter<>(context, data));
    }

    /**
     * Appends to the list the adapter was built over in the constructor, then redraws; no other
     * adapter call is made.
     */
    public void addData(String item) {
        data.add(item);
        invalidate();
    }

    /**
     * 下标超出范围时取最近的一项
     */
    public void setCenterItem(int index) {
        setCurrentItem(index);
    }

    public String getCenterItem() {
        return getViewAdapter().getItemText(getCurrentItem());
    }
}
