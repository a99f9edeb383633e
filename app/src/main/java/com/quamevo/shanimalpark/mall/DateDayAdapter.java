/*
 * Binds a list of date strings into date_gv_item TextViews for a grid, keeping a ViewHolder in
 * each row's tag so the TextView is looked up only once per inflated row. Each bound TextView is
 * recorded in mViewList so setBackgroud can reset all their text colours to mall_txt at once.
 */
package com.quamevo.shanimalpark.mall;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quamevo.shanimalpark.R;

import java.util.ArrayList;
import java.util.List;

public class DateDayAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> mDaylist = null;
    /**
     * The list grows on every getView call, recycled rows included, so one TextView can appear
     * several times; setting its colour again does no harm.
     */
    private List<TextView> mViewList = new ArrayList<TextView>();

    public DateDayAdapter(Context Context, ArrayList<String> mDateList) {
        super();
        this.mContext = Context;
        this.mDaylist = mDateList;
    }

    @Override
    public int getCount() {
        return mDaylist.size();
    }

    @Override
    public Object getItem(int position) {
        return mDaylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 用于选中
    public void setBackgroud() {
        // Only views that have already been bound are touched; rows never shown keep the colour
        // from their layout.
        for (TextView item : mViewList) // 循环遍历加入list中的元素，并设置他们的文字颜色
            item.setTextColor(ContextCompat.getColor(mContext,R.color.mall_txt));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.date_gv_item, null); // 具体到gridview中的每一项
            holder.date_tv = (TextView) convertView.findViewById(R.id.date_tv);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.date_tv.setText(mDaylist.get(position));


        mViewList.add(holder.date_tv);      // 把每次产生的view加入list 用于循环遍历来重置GridView中每一项的文字颜色

        return convertView;
    }
    class ViewHolder {
        TextView date_tv;
    }
}
