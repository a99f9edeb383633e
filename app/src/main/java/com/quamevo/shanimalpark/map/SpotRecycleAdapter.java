/*
 * Shows a list of spots as rows, each with an image, a name, attribute tags, a distance and a
 * walk-or-car badge. The owner hands in the list through setData and must then notify the adapter.
 * On each bind, the row holder reads its spot from that list and loads the image with Glide. It
 * also wires a click that passes the spot's shop id and type back through the HomeOncilk callback
 * given to the constructor.
 */
package com.quamevo.shanimalpark.map;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.SpotBean;
import com.quamevo.shanimalpark.utils.GlideRoundTransform;
import com.quamevo.shanimalpark.utils.ViewTool;

import java.util.ArrayList;
import java.util.List;

public class SpotRecycleAdapter extends RecyclerView.Adapter {

    /**
     * Receives row clicks; SpotlistActivity passes itself here.
     */
    private HomeOncilk homeOncilk;
    private Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 before any data arrives.
     */
    private List<SpotBean> spotList = new ArrayList<>();

    public SpotRecycleAdapter(Context context, HomeOncilk homeOncilk) {
        this.homeOncilk = homeOncilk;
        mContext = context;
    }

    /**
     * Stores the caller's list itself, not a copy, and does not notify the adapter. The caller
     * must call notifyDataSetChanged afterwards, as SpotlistActivity.setSpotdata does. The list
     * must not be null, because getItemCount calls size on it.
     */
    public void setData(List<SpotBean> spotBeanlist) {
        this.spotList = spotBeanlist;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(ViewTool.inflateFragmentPixels(mContext,
                R.layout.item_spot, parent, 750, 1290));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so this cast to MyViewHolder holds.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.setData(position);

    }

    @Override
    public int getItemCount() {
        return spotList.size();
    }

    /**
     * Non-static, so each holder reads the adapter's spotList, mContext and homeOncilk directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_spot)
        ImageView iv_spot;

        @BindView(R.id.tv_spot_type)
        TextView tv_spot_type;

        @BindView(R.id.tv_spot_name)
        TextView tv_spot_name;

        @BindView(R.id.tv_spot_charge)
        TextView tv_spot_charge;

        @BindView(R.id.tv_spot_attribute1)
        TextView tv_spot_attribute1;

        @BindView(R.id.tv_spot_attribute2)
        TextView tv_spot_attribute2;

        @BindView(R.id.tv_spot_attribute3)
        TextView tv_spot_attribute3;

        @BindView(R.id.tv_spot_distance)
        TextView tv_spot_distance;

        @BindView(R.id.ll_spot)
        LinearLayout ll_spot;

        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through SpotRecycleAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }

        public void setData(int pos) {
            // The charge view is hidden on every bind, whatever the spot holds.
            tv_spot_charge.setVisibility(View.INVISIBLE);
            final SpotBean spotBean = spotList.get(pos);

            // Shows a placeholder while the image loads and an error drawable on failure. The
            // image is center-cropped first and then passed to GlideRoundTransform, in that order.
            Glide.with(mContext)
                    .load(spotBean.getImgUrl())
                    .diskCacheStrategy(MyApplication.strategy)
                    .placeholder(R.drawable.imageloading)
                    .error(R.drawable.imageerror)
                    .transform(new CenterCrop(mContext),
                            new GlideRoundTransform(mContext, 5))
                    .into(iv_spot);
            // The listener is replaced on each bind and captures this bind's spotBean, so a
            // recycled row reports the spot it currently shows.
            ll_spot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeOncilk.onItemClick(spotBean.getShopid(),spotBean.getType());
                }
            });
            tv_spot_name.setText(spotBean.getName());
            // Codes select views: 1 shows 1, 3 shows 3, 4 shows 1 and 3, 5 shows 2, 6 shows 1 and
            // 2, 8 shows 2 and 3, and 9 shows all. All three are hidden first, so a recycled row
            // keeps none of an earlier spot's tags; any other code or null shows none.
            tv_spot_attribute1.setVisibility(View.GONE);
            tv_spot_attribute2.setVisibility(View.GONE);
            tv_spot_attribute3.setVisibility(View.GONE);
            if (spotBean.getAttribute() != null) {
                if (spotBean.getAttribute().equals("1")) {
                    tv_spot_attribute1.setVisibility(View.VISIBLE);
                } else if (spotBean.getAttribute().equals("3")) {
                    tv_spot_attribute3.setVisibility(View.VISIBLE);
                } else if (spotBean.getAttribute().equals("4")) {
                    tv_spot_attribute1.setVisibility(View.VISIBLE);
                    tv_spot_attribute3.setVisibility(View.VISIBLE);
                } else if (spotBean.getAttribute().equals("5")) {
                    tv_spot_attribute2.setVisibility(View.VISIBLE);
                } else if (spotBean.getAttribute().equals("6")) {
                    tv_spot_attribute1.setVisibility(View.VISIBLE);
                    tv_spot_attribute2.setVisibility(View.VISIBLE);
                } else if (spotBean.getAttribute().equals("8")) {
                    tv_spot_attribute2.setVisibility(View.VISIBLE);
                    tv_spot_attribute3.setVisibility(View.VISIBLE);
                } else if (spotBean.getAttribute().equals("9")) {
                    tv_spot_attribute1.setVisibility(View.VISIBLE);
                    tv_spot_attribute2.setVisibility(View.VISIBLE);
                    tv_spot_attribute3.setVisibility(View.VISIBLE);
                }
            }
            // The bean's distance string is shown as it comes, after the prefix 约.
            tv_spot_distance.setText("约" + spotBean.getDistance());
            // Calling equals on the literal keeps a null value from throwing. Only "0" picks 步
            // with bg_walkarea2; anything else, null included, picks 车 with bg_cararea2.
            if ("0".equals(spotBean.getCarOrWalk())) {
                tv_spot_type.setText("步");
                tv_spot_type.setBackgroundResource(R.mipmap.bg_walkarea2);
            } else {
                tv_spot_type.setText("车");
                tv_spot_type.setBackgroundResource(R.mipmap.bg_cararea2);
            }
        }
    }

    /**
     * Implemented by the screen that owns the list; onItemClick receives the spot's shop id and
     * type strings.
     */
    interface HomeOncilk{
        void onItemClick(String id,String type);
    }
}
