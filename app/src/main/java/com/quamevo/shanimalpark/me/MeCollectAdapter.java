/*
 * Shows each collected MenuBean as a row with its image, title and subtitle, plus a
 * cancel-collection button. Pressing cancel opens a confirm dialog. Confirming posts the token and
 * the item's newsid to the server, and a reply with code "0" sends an EventBus event tagged
 * "refreshmenu". The adapter removes no row itself; the list changes only when that event leads to
 * a reload. The list is held by reference from setList, so changes the activity makes show up
 * after it calls notifyDataSetChanged.
 */
package com.quamevo.shanimalpark.me;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.MenuBean;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.CustomDialog;
import com.quamevo.shanimalpark.utils.GlideRoundTransform;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.utils.ViewTool;

import java.util.List;

import org.simple.eventbus.EventBus;

public class MeCollectAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Holds the caller's list object itself; it is not copied.
     */
    private List<MenuBean> menuBeanList;

    public MeCollectAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<MenuBean> menuBeanList) {
        this.menuBeanList = menuBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(context, ViewTool.inflateFragmentPixels(context, R.layout.activity_me_collect_item, parent, 750, 1290));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(menuBeanList, position);
    }

    @Override
    public int getItemCount() {
        // Without a list set yet, the adapter reports zero rows instead of failing.
        return (menuBeanList == null ? 0 : menuBeanList.size());
    }

    /**
     * An inner, non-static class, so the Glide call and the dialogs use the adapter's context
     * field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_collectname)
        TextView tv_collectname;
        @BindView(R.id.tv_collecttime)
        TextView tv_collecttime;
        @BindView(R.id.iv_menu)
        ImageView iv_menu;
        @BindView(R.id.cancel_collect)
        TextView cancel_collect;

        public ViewHolder(Context context, View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * list and position are captured when the row is bound; the click handler reads
         * menuBeanList.get(position) only when the user confirms.
         */
        public void setData(final List<MenuBean> menuBeanList, final int position) {
            Glide.with(context).load(menuBeanList.get(position).getImgurl())
                    .diskCacheStrategy(MyApplication.strategy)
                    .placeholder(R.drawable.imageloading)
                    .error(R.drawable.imageerror)
                    .transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context, 5)})
                    .into(iv_menu);
            tv_collectname.setText(menuBeanList.get(position).getTitle());
            tv_collecttime.setText(menuBeanList.get(position).getSubtitle());

            cancel_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setMessage("确定取消收藏吗？");
                    builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            RequestParams params = new RequestParams();
                            // The request body carries ch "1", the token read from stored key
                            // "logt", and the newsid of the row as bound.
                            params.addBodyParameter("ch", "1");
                            params.addBodyParameter("token", Util.getDataOut(context, "logt"));
                            params.addBodyParameter("newsid", menuBeanList.get(position).getNewsid());
                            // The endpoint is the service host string joined directly to the
                            // cancel-collection path string.
                            String url = context.getResources().getString(R.string.service_host_address).concat(context.getString(R.string.newsqxsccp));
                            NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
                                @Override
                                public void onSuccess(BaseBean baseBean) {
                                    // Only code "0" triggers the "refreshmenu" event with value 0;
                                    // any other code, and any failure, leaves the row shown.
                                    if (baseBean.getCode().equals("0")) {
                                        EventBus.getDefault().post(0, "refreshmenu");
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {

                                }
                            });
                        }
                    });
                    // Dismissing with the negative button sends no request.
                    builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });

        }
    }
}
