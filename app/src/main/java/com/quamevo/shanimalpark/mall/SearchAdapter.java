/*
 * Feeds both the search-history grid and the hot-keyword grid in SearchActivity. Each
 * RecordItemBean's text goes into the search_tv of a search_item row, and rows are reused through
 * a view holder.
 */
package com.quamevo.shanimalpark.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.RecordBean;
import com.quamevo.shanimalpark.bean.RecordItemBean;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
    private Context mContext;
    private List<RecordItemBean> list;

    public SearchAdapter(Context mContext, RecordBean data) {
        // Keeps the list returned by getData, so the row count follows that list's current size.
        list = data.getData();
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, because items carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Because no parent is passed, the row root's layout parameters from XML are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_item, null);
            holder.search_tv = (TextView) convertView.findViewById(R.id.search_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // SearchActivity's click handlers read this text back from search_tv to fill the search
        // box.
        holder.search_tv.setText(list.get(position).getRecorde());
        return convertView;
    }

    class ViewHolder {
        TextView search_tv;
    }
}
