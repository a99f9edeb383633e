/*
 * Recycler adapter that shows collected goods as rows with a rounded image, a name and a price,
 * and forwards row taps to a Click listener with the item's id and position. The list is held by
 * reference and set through setList, and each holder reads the current list when it binds.
 */
package com.quamevo.shanimalpark.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.CollectGoodsBean;
import com.quamevo.shanimalpark.utils.GlideRoundTransform;
import com.quamevo.shanimalpark.utils.ViewTool;

import java.text.DecimalFormat;
import java.util.List;

public class AttentionGoodAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CollectGoodsBean> list;
    private Click click;
    /**
     * Prices are formatted with exactly two decimals, so 12.5 becomes ￥12.50.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    public AttentionGoodAdapter(Context context, Click click) {
        this.context = context;
        this.click = click;
    }

    /**
     * Only stores the reference and does not notify the view; the caller must call
     * notifyDataSetChanged after changing the list.
     */
    public void setList(List<CollectGoodsBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AViewHold(context, ViewTool.inflateFragmentPixels(context, R.layout.fragment_attention_good_item, parent, 750, 1290));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AViewHold) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so binding never runs before setList.
        return list == null ? 0 : list.size();
    }

    class AViewHold extends RecyclerView.ViewHolder {
        private Context context;
        TextView  collect_name,collect_des, tv_price;
        ImageView collect_img;
        LinearLayout lin_attention_good;
        public AViewHold(Context context, View itemView) {
            super(itemView);
            this.context = context;

            collect_name = (TextView) itemView.findViewById(R.id.collect_name);
            collect_des = (TextView) itemView.findViewById(R.id.collect_des);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            collect_img = (ImageView) itemView.findViewById(R.id.collect_img);
            lin_attention_good = (LinearLayout) itemView.findViewById(R.id.lin_attention_good);

        }

        /**
         * The image loads with a loading placeholder and an error image, is centre-cropped, then
         * passes through GlideRoundTransform with 5.
         */
        public void setData(final int position) {
            Glide.with(context).load(list.get(position).getImgurlApp())
                    .diskCacheStrategy(MyApplication.strategy)    //设置缓存
                    .placeholder(R.drawable.imageloading)
                    .error(R.drawable.imageerror)
                    .transform(new CenterCrop(context),new GlideRoundTransform(context,5))
                    .into(collect_img);

            collect_name.setText(list.get(position).getName());
            tv_price.setText("￥"+df.format(list.get(position).getAppprice()));
            if (list.size()>0){
                lin_attention_good.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item id is converted to a string before it reaches the listener.
                        click.setOnItemClicks(v,list.get(position).getId()+"",position);
                    }
                });
            }
        }
    }

    /**
     * Implemented by the owning screen to handle a tapped row's view, id string and position.
     */
    interface Click {
        void setOnItemClicks(View v, String id, int pos);
    }
}
