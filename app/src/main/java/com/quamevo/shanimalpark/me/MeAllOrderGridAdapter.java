/*
 * Supplies one image cell per order line item to an AdapterView and loads each product image
 * through Glide with a center crop and rounded corners. Cells are reused through a holder kept in
 * the view tag, so only a newly inflated cell searches for its ImageView.
 */
package com.quamevo.shanimalpark.me;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.GsonOrder;
import com.quamevo.shanimalpark.utils.GlideRoundTransform;
import com.quamevo.shanimalpark.utils.ViewTool;

import java.util.List;

public class MeAllOrderGridAdapter extends BaseAdapter {
    Context context;
    private List<GsonOrder.LsitdetaisBean> list;

    public MeAllOrderGridAdapter(Context context, List<GsonOrder.LsitdetaisBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list != null ? list.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler mHodler;
        // A null view means no recycled cell is available, so one is inflated and its holder is
        // stored as the tag; otherwise the holder is read back.
        if (view == null) {
            view = ViewTool.inflateFragmentPixels(context, R.layout.activity_me_allorder_grid_item, viewGroup, 750, 1290);
            mHodler = new ViewHodler();
            mHodler.img = (ImageView) view.findViewById(R.id.order_img);
            view.setTag(mHodler);
        } else {
            mHodler = (ViewHodler) view.getTag();
        }
        String image = list.get(i).getProductimg();
        // An empty URL shows the launcher icon without starting a load. Because every call sets
        // the image again, a recycled cell does not keep its old picture.
        if (image.equals("")) {
            mHodler.img.setImageResource(R.mipmap.ic_launcher);
        } else {
            // The placeholder shows while loading and the error drawable on failure. CenterCrop
            // runs before the rounding transform, so the corners apply to the cropped image.
            Glide.with(context).load(image)
                    .diskCacheStrategy(MyApplication.strategy)
                    .placeholder(R.drawable.imageloading)
                    .error(R.drawable.imageerror)
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                    .into(mHodler.img);
        }

        return view;
    }

    class ViewHodler {
        ImageView img;
    }
}
