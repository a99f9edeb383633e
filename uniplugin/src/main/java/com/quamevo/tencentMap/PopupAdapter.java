/*
 * Backs the category grid: each cell shows a type's category name and an icon chosen by that name.
 * Cells are recycled through a tag holder, so findViewById runs only once for each inflated cell.
 */
package com.quamevo.tencentMap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class PopupAdapter extends BaseAdapter {

    private Context mContext;
    private List<ScenicBean.DataBean.TypeBean> typeList;

    // 构造器
    public PopupAdapter(Context context, List<ScenicBean.DataBean.TypeBean> typeList) {
        this.mContext = context;
        this.typeList = typeList;

    }

    @Override
    public int getCount() {
        // typeList must not be null, or the grid's first count call throws.
        return typeList.size();
    }

    @Override
    public ScenicBean.DataBean.TypeBean getItem(int position) {
        return typeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item has id 0, so click handlers must identify items by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupHolder popupHolder = null;
        if (convertView == null) {
            popupHolder = new PopupHolder();
            // Inflated with no parent, so the root's layout parameters from XML are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.top_popup_item,
                    null);
            popupHolder.text = (TextView) convertView.findViewById(R.id.text);
            popupHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(popupHolder);
        } else {
            // A recycled cell keeps its holder, and both fields below are rebound for the new
            // position.
            popupHolder = (PopupHolder) convertView.getTag();
        }
        ScenicBean.DataBean.TypeBean item = getItem(position);
        popupHolder.text.setText(item.getCategoryName());
        popupHolder.icon.setImageResource(initMark(item.getCategoryName()));
        return convertView;
    }

    //根据type设置不同的图
    private int initMark(String Type) {
        // Matching is by exact category name, and any other name falls back to R.mipmap.qt. A null
        // name throws a NullPointerException on equals.
        return Type.equals("剧场") ? R.mipmap.jc : Type.equals("游乐") ? R.mipmap.yl : Type.equals("动物展区") ? R.mipmap.dwzq : Type.equals("卫生间") ? R.mipmap.wsj : Type.equals("动物互动") ? R.mipmap.dwhd : Type.equals("纪念品店") ?
                R.mipmap.jnpd : Type.equals("美食") ? R.mipmap.ms : Type.equals("科普讲解") ?R.mipmap.kpjj : Type.equals("行为展示") ? R.mipmap.xwzs : R.mipmap.qt;
    }

    /**
     * Caches the cell's two child views.
     */
    private class PopupHolder {
        TextView text;
        ImageView icon;
    }
}
