/*
 * Binds a list of followed-store records to RecyclerView rows. Each row shows the store image
 * (loaded by Glide, center-cropped, then given rounded corners), the name, the shop address, and
 * the support telephone value in the price text view. Taps on the row container go to the Onclick
 * callback with the store id as a string and the position. The adapter keeps the caller's list
 * reference, so the owner can change that list and then call notifyDataSetChanged.
 */
package com.quamevo.shanimalpark.me;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.CollectStoreBean;
import com.quamevo.shanimalpark.utils.GlideRoundTransform;
import com.quamevo.shanimalpark.utils.ViewTool;

import java.util.List;

public class AttentionStoreAdapter extends RecyclerView.Adapter{
    private Context context;
    private Onclick onclick;
    /**
     * Shared with the owning fragment by reference; null until setList is called.
     */
    private List<CollectStoreBean> storeBeen;
    public AttentionStoreAdapter(Context context, Onclick onclick) {
        this.context = context;
        this.onclick = onclick;
    }

    /**
     * Stores the reference only and does not refresh the view, so callers must notify the adapter
     * themselves after changing the data.
     */
    public void setList(List<CollectStoreBean> storeBeen)
    {
        this.storeBeen = storeBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated through ViewTool with the pixel sizes passed here, and the
        // adapter's context goes into the holder for Glide.
        return new SViewHold(context, ViewTool.inflateFragmentPixels(context,R.layout.fragment_attention_good_item,parent,750,1290));
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SViewHold)holder).setData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list can be shown before setList runs.
        return storeBeen == null?0:storeBeen.size();
    }


    interface Onclick{
        /**
         * Receives the clicked view, the store id as text, and the adapter position from the bind
         * that set the listener.
         */
        void setOnItemClicks(View view,String id,int position);
    }
    class SViewHold extends RecyclerView.ViewHolder{
        TextView collect_name,collect_des,tv_price;
        LinearLayout lin_attention_good;
        ImageView collect_img;
        private Context mContext;
        public SViewHold(Context context,View itemView) {
            super(itemView);
            this.mContext = context;
            collect_name = (TextView) itemView.findViewById(R.id.collect_name);
            collect_des = (TextView) itemView.findViewById(R.id.collect_des);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            collect_img = (ImageView) itemView.findViewById(R.id.collect_img);
            lin_attention_good = (LinearLayout) itemView.findViewById(R.id.lin_attention_good);

        }
        /**
         * Reads storeBeen at bind time, so the position must be in range of the current list.
         */
        public void setData(final int  position)
        {
            // Transforms run in array order, so the image is cropped to the view first and the
            // corners are rounded (radius 5) afterwards; the placeholder shows while loading and
            // the error drawable shows on failure.
            Glide.with(mContext).load(storeBeen.get(position).getImgurl()).diskCacheStrategy(MyApplication.strategy).placeholder(R.drawable.imageloading).error(R.drawable.imageerror).transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext,5)}).into(collect_img);
            // String.valueOf turns a null name into the text "null" instead of throwing.
            collect_name.setText(String.valueOf(storeBeen.get(position).getName()));
            collect_des.setText(storeBeen.get(position).getShopaddress());
            tv_price.setText(String.valueOf(storeBeen.get(position).getSupporttel()));
            tv_price.setTextColor(Color.parseColor("#FFBB77"));
            if (storeBeen.size()>0)
            {
                // A new listener replaces the one from any earlier bind of this recycled holder.
                lin_attention_good.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is captured at bind time, but the id is read from the list
                        // at click time, so a list changed since the last bind yields that index's
                        // current entry.
                        onclick.setOnItemClicks(v,String.valueOf(storeBeen.get(position).getId()),position);
                    }
                });
            }
        }
    }

}
