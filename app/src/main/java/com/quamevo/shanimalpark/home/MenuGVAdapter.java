/*
 * BaseAdapter for the home menu grid, built from a fixed list of HomeData.Menu entries. getView
 * reuses a recycled cell when one is offered and keeps its ViewHolder in the view's tag. Each cell
 * is inflated through ViewTool.inflateFragmentPixels with the values 750 and 1290. The menu's
 * drawable id is set as the icon's background, and its name as the label.
 */
package com.quamevo.shanimalpark.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.HomeData;
import com.quamevo.shanimalpark.utils.ViewTool;

import java.util.List;

public class MenuGVAdapter extends BaseAdapter {

    private final Context mContext;

    /**
     * Set once in the constructor; a null list gives a count of zero, but getItem and getView then
     * fail if called.
     */
    private final List<HomeData.Menu> menuList;

    public MenuGVAdapter(Context mContext, List<HomeData.Menu> namelist) {
        this.mContext = mContext;
        menuList = namelist;
    }

    @Override
    public int getCount() {
        return menuList == null ? 0 : menuList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The position itself serves as the id, so ids are only stable while the list order stays
        // the same.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new cell is inflated and bound only when no recycled view is offered; later calls read
        // the holder back from the tag instead of searching for the views again.
        if (convertView == null) {
            convertView = ViewTool.inflateFragmentPixels(mContext, R.layout.item_home_menu, parent, 750, 1290);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        HomeData.Menu menu = menuList.get(position);
        // Applied as the background, not the image source, so the drawable stretches to the
        // ImageView's bounds.
        holder.iv_channel.setBackgroundResource(menu.getDrawableId());
        holder.tv_channel.setText(menu.getName());

        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.iv_channel) ImageView iv_channel;
        @BindView(R.id.tv_channel) TextView tv_channel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
