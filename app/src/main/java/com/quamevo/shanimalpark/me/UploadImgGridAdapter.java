/*
 * Backs a grid of picked images that reads the shared Bimp.tempSelectBitmap list live on every
 * call, plus one trailing cell for adding more. Nothing is copied, so whoever changes that list
 * must call notifyDataSetChanged() for the grid to follow.
 */
package com.quamevo.shanimalpark.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.utils.Bimp;

/**
 * 评价页的图片格子：Bimp.tempSelectBitmap 中已选的图片，最后一格为“添加”
 */
public class UploadImgGridAdapter extends BaseAdapter {
    /**
     * Built once from the constructor's context and reused for every cell.
     */
    private LayoutInflater inflater;

    public UploadImgGridAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One cell per selected image plus the add cell: 3 images give 4 cells, and an empty list
        // gives 1.
        return Bimp.tempSelectBitmap.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no backing item, so it yields null.
        return position < Bimp.tempSelectBitmap.size() ? Bimp.tempSelectBitmap.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.uploadimggridadapter_item, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.item_grid_image);
        // The position equal to the list size is the trailing add cell. Because rows are reused,
        // both branches set the image, so a recycled cell never keeps the other kind of picture.
        if (position == Bimp.tempSelectBitmap.size()) {
            image.setImageResource(R.drawable.me_add_photo);
        } else {
            image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
        }
        return convertView;
    }
}
