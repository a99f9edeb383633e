/*
 * Grid adapter for a date picker's month cells. Each ShowmonthBean's id is rendered followed by 月,
 * over a list kept by reference; a null list yields an empty grid.
 */
package com.quamevo.shanimalpark.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.ProductDetailBean;

import java.util.List;

/**
 * 日期选择里的月份网格，每格显示“M月”
 */
public class PopDateMonthAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProductDetailBean.DataBean.ShowtimeListDtoBean.ShowmonthBean> mList;

    public PopDateMonthAdapter(Context context, List<ProductDetailBean.DataBean.ShowtimeListDtoBean.ShowmonthBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Convert views are reused, but the TextView is looked up again on every call because no
        // holder is cached.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.date_gv_item, parent, false);
        }
        TextView date_tv = convertView.findViewById(R.id.date_tv);
        // The id is joined to the suffix by string concatenation, so an id of 3 displays as 3月.
        date_tv.setText(mList.get(position).getId() + "月");
        return convertView;
    }
}
