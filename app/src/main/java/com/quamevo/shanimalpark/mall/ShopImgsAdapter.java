/*
 * Fills the shop image grid from a list of image beans and, on a tap, opens a full-screen viewer
 * with the whole set. Each tap rebuilds the URL list from the current beans, so the viewer gets
 * every image in order plus the index of the tapped one.
 */
package com.quamevo.shanimalpark.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.ShopImgsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺图片列表，点一张打开大图
 */
public class ShopImgsAdapter extends RecyclerView.Adapter<ShopImgsAdapter.ViewHolder> {
    private Context mContext;
    private List<ShopImgsBean.DataBean> list;

    public ShopImgsAdapter(Context context, List<ShopImgsBean.DataBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            // Decoded as ARGB_8888, which uses four bytes per pixel. A failed load shows the error
            // drawable.
            Picasso.with(mContext).load(list.get(position).getImgurl()).error(R.drawable.imageerror)
                    .config(Bitmap.Config.ARGB_8888).into(holder.iv_shop_img);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(mContext).cancelRequest(holder.iv_shop_img);
            holder.iv_shop_img.setImageResource(R.drawable.imageerror);
        }
        holder.iv_shop_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // URLs are collected in list order so that the position sent below points at the
                // tapped picture. For example, tapping the third cell sends "2".
                ArrayList<String> urls = new ArrayList<>();
                for (ShopImgsBean.DataBean bean : list) {
                    urls.add(bean.getImgurl());
                }
                Intent intent = new Intent(mContext, ShowImageViewActivity.class);
                intent.putExtra("imgurl", urls);
                // The position is sent as a string, not an int, so the viewer must read it with
                // getStringExtra.
                intent.putExtra("position", position + "");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells, so the grid shows empty instead of failing.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_shop_img;

        ViewHolder(View view) {
            super(view);
            iv_shop_img = view.findViewById(R.id.iv_shop_img);
        }
    }
}
