/*
 * RecyclerView adapter for the hot news list. setData swaps the backing list without calling any
 * notify method, so the caller must refresh the adapter itself. Each row is inflated through
 * ViewTool.inflateFragmentPixels with the values 750 and 1290. MyViewHolder.setData loads the
 * title picture with Glide, sets the title, hides the divider on the last row, and makes a tap
 * open HomeNewsDetailActivity with the item's id.
 */
package com.quamevo.shanimalpark.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.HomeNewListBean;
import com.quamevo.shanimalpark.utils.ViewTool;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsListHotAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Starts as an empty list, so the adapter reports zero rows before setData. setData may
     * replace it with null, which getItemCount also treats as zero rows.
     */
    private List<HomeNewListBean.NewBean> newListBean ;

    public HomeNewsListHotAdapter(Context c) {
        newListBean =new ArrayList<>();
        mContext = c;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * up on the next bind.
     */
    public void setData(List<HomeNewListBean.NewBean> newBeen) {
        this.newListBean = newBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is always the hot item layout; viewType is not used.
        return new MyViewHolder(ViewTool.inflateFragmentPixels(mContext, R.layout.item_homenew_list_hot, parent, 750, 1290));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder h = (MyViewHolder) holder;
        h.setData(position);
    }

    @Override
    public int getItemCount() {
        return newListBean == null ? 0 : newListBean.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_hot)
        ImageView iv_hot;
        @BindView(R.id.rl_homenew_list)
        RelativeLayout rl_homenew_list;
        @BindView(R.id.tv_hot_title)
        TextView tv_hot_title;
        @BindView(R.id.view_line)
        View view_line;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int position) {

            // Reads from the current newListBean, so the position must be valid for the list held
            // at bind time.
            final HomeNewListBean.NewBean newBean =newListBean.get(position);

            // Shows the loading drawable while the picture loads and the error drawable if loading
            // fails; caching follows the shared MyApplication.strategy.
            Glide.with(mContext).load(newBean.getTitlePic()).diskCacheStrategy(MyApplication.strategy).placeholder(R.drawable.imageloading).error(R.drawable.imageerror).into(iv_hot);
            tv_hot_title.setText(newBean.getTitle().toString());

            // Compares against the current list size: with three items, position 2 hides its
            // divider. INVISIBLE keeps the divider's space, and the else branch restores the
            // divider on recycled holders.
            if(position == newListBean.size()-1) {
                view_line.setVisibility(View.INVISIBLE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }

            rl_homenew_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext,HomeNewsDetailActivity.class);
                    // Sent as a string because HomeNewsDetailActivity reads it with
                    // getStringExtra.
                    intent.putExtra("newdetail_id", String.valueOf(newBean.getId()));
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
