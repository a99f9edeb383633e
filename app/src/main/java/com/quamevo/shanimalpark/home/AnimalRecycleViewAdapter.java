/*
 * Fills a RecyclerView with scenic-spot entries, one card per list item showing a name and an
 * image with rounded corners. Each holder binds its views when it is built and redraws from the
 * list on every bind. Tapping an image opens either an embedded web page or the spot details
 * screen, depending on the entry's type. Either screen opens only when
 * BaseFragmentActivity.isFastClick returns true.
 */
package com.quamevo.shanimalpark.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.quamevo.shanimalpark.BaseFragmentActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.HomeSpotBean;
import com.quamevo.shanimalpark.h5.MainH5Activity;
import com.quamevo.shanimalpark.home.homefragment.RoundedCornersTransform;
import com.quamevo.shanimalpark.map.SpotDetailsActivity;
import com.quamevo.shanimalpark.utils.ViewTool;

import java.util.List;

public class AnimalRecycleViewAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    /**
     * Held by reference, not copied, so changes the caller makes to the list appear after the
     * adapter is notified.
     */
    private final List<HomeSpotBean.DataBean> animalList;

    public AnimalRecycleViewAdapter(Context context, List<HomeSpotBean.DataBean> animalList){
        this.mContext = context;
        this.animalList = animalList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = ViewTool.inflateFragmentPixels(mContext, R.layout.item_animal, parent, 750, 1290);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder creates only MyViewHolder instances, so this cast always holds.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.setData(position);

    }


    @Override
    public int getItemCount() {
        // animalList must not be null, since size() is called on it directly.
        return animalList.size();
    }

    /**
     * Inner, non-static class, so it can reach the adapter's mContext and animalList.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_animal;
        TextView tv_animal;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills iv_animal and tv_animal through the matching _ViewBinding class; both stay
            // null until this runs.
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            final HomeSpotBean.DataBean dataBean = animalList.get(position);
            tv_animal.setText(dataBean.getScenicname());
            // Glide applies CenterCrop first and RoundedCornersTransform second, so the corners
            // are rounded on the already cropped image. The placeholder shows while loading, and
            // the error image shows if loading fails.
            Glide.with(mContext).load(dataBean.getImg())
                    .diskCacheStrategy(MyApplication.strategy)
                    .placeholder(R.drawable.imageloading).error(R.drawable.imageerror)
                    .transform(new CenterCrop(mContext),new RoundedCornersTransform(mContext, 5))
                    .into(iv_animal);
            // A new listener is set on each bind, so a recycled row's click uses the entry now at
            // this position.
            iv_animal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BaseFragmentActivity.isFastClick()) {
                        // Type 2 opens MainH5Activity with a fixed page address and the spot id,
                        // which H5Impl later hands to the page. Any other type opens
                        // SpotDetailsActivity with the same spot id.
                        if (dataBean.getType() == 2) {
                            Intent intent = new Intent(mContext, MainH5Activity.class);
                            intent.putExtra("spot_id", dataBean.getScenicId());
                            intent.putExtra("h5Path", "http://203.0.113.10/h5_video/#/details?appType=Android");
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, SpotDetailsActivity.class);
                            intent.putExtra("spot_id", dataBean.getScenicId());
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        }
    }

}
