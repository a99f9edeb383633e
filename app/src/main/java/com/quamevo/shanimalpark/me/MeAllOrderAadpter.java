/*
 * Shows a user's orders in a RecyclerView. Each row lists the order's goods, its order number, the
 * total paid and a status label, plus up to three action buttons whose text, visibility and click
 * handlers depend on the numeric order status. TheatreViewHolder.setData binds a row: it picks a
 * single-item panel or a horizontal grid of items, then wires buttons that open a MyDialog. On
 * confirm, a button posts a form through NetUtils to a path appended to the host string resource.
 * When a cancel, confirm-receipt or delete call succeeds, the row is removed from the shared list,
 * the list is rebound and a "refresh" event is posted through EventBus.
 */
package com.quamevo.shanimalpark.me;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.GsonOrder;
import com.quamevo.shanimalpark.bean.OrderStatusEnum;
import com.quamevo.shanimalpark.bean.PayInfoPbject;
import com.quamevo.shanimalpark.impl.DialogImpl;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.GlideRoundTransform;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.utils.ViewTool;
import com.quamevo.shanimalpark.view.MyDialog;

import java.text.DecimalFormat;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MeAllOrderAadpter extends RecyclerView.Adapter {
    /**
     * Holds the caller's list reference as given. setData stores it unchanged, and the network
     * callbacks remove entries from it directly.
     */
    private List<GsonOrder> list;
    Context context;
    /**
     * Replaced with a new MeAllOrderGridAdapter each time an order with several goods lines is
     * bound.
     */
    private MeAllOrderGridAdapter adapter;
    /**
     * Used only to read the display density when sizing the horizontal grid.
     */
    WindowManager windowManager;
    /**
     * Goods lines of the most recently bound order. It is overwritten on every bind, so it is not
     * tied to any one row.
     */
    private List<GsonOrder.LsitdetaisBean> lsitdetais;
    /**
     * Set to the goods-line id in the single-item case. The click handlers instead read the final
     * local orderid declared in setData, which shadows this field.
     */
    private String orderid;
    /**
     * One dialog reused by the awaiting-shipment cancel, the confirm-receipt action and
     * get_detele. The awaiting-payment cancel and the urge action each build their own MyDialog
     * per click.
     */
    private MyDialog dialog;

    public MeAllOrderAadpter(Context context, WindowManager windowManager) {
        this.context = context;
        this.windowManager = windowManager;
        dialog = new MyDialog(context);
    }

    /**
     * Only stores the reference and does not call notifyDataSetChanged, so the caller must refresh
     * the adapter after setting new data.
     */
    public void setData(List<GsonOrder> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, inflated through ViewTool with the fixed values 750 and
        // 1290. viewType is ignored.
        return new TheatreViewHolder(ViewTool.inflateFragmentPixels(context, R.layout.activity_me_allorder_item, parent, 750, 1290));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns TheatreViewHolder.
        TheatreViewHolder theatreViewHolder = (TheatreViewHolder) holder;
        theatreViewHolder.setData(list, position);

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be attached before setData is called.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the views of one order row. As an inner class it reaches the adapter's context,
     * dialog, fields and notifyDataSetChanged.
     */
    class TheatreViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_private, statas, strore_name, tv1, tv2, tv3, num;
        ImageView img;
        LinearLayout lin_item, linearLayout;
        GridView gridView;
        HorizontalScrollView horizontalScrollView;

        TheatreViewHolder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.id_goods_name);
            tv_private = itemView.findViewById(R.id.price_id);
            img = itemView.findViewById(R.id.id_goods_icon);
            strore_name = itemView.findViewById(R.id.id_store_name);
            statas = itemView.findViewById(R.id.id_goods_statas);
            tv1 = itemView.findViewById(R.id.tv_order1);
            tv2 = itemView.findViewById(R.id.tv_order2);
            tv3 = itemView.findViewById(R.id.tv_order3);
            lin_item = itemView.findViewById(R.id.lin_item);
            gridView = itemView.findViewById(R.id.order_grid);
            num = itemView.findViewById(R.id.order_num);
            horizontalScrollView = itemView.findViewById(R.id.scrollView);
            linearLayout = itemView.findViewById(R.id.linearLayout1);
        }

        /**
         * Binds one order in three steps: the goods area, then the number, price and stored
         * values, then the status branch. Holders are recycled, so each branch sets the buttons it
         * uses. A status matching no branch leaves the label and buttons as the previous order
         * left them. getLsitdetais must not return null, because size() is called on it.
         */
        public void setData(List<GsonOrder> list, int position) {
            lsitdetais = list.get(position).getLsitdetais();
            // With an empty goods list the loop body never runs, so the single-item panel and the
            // scroll view keep their recycled visibility.
            for (int i = 0; i < lsitdetais.size(); i++) {

                // Exactly one goods line shows the name-and-image panel and hides the scroll view.
                // With more lines, the grid setup below runs once per line, producing the same
                // result each time.
                if (lsitdetais.size() == 1) {
                    lin_item.setVisibility(View.VISIBLE);
                    horizontalScrollView.setVisibility(View.GONE);

                    String productname = lsitdetais.get(i).getProductname();
                    orderid = String.valueOf(lsitdetais.get(i).getId());//每个订单详情id
                    tv_name.setText(productname);
                    // Glide loads the product image with the app-wide disk cache strategy,
                    // center-crops it and rounds it through GlideRoundTransform with radius 5. It
                    // shows the placeholder while loading and the error drawable on failure.
                    Glide.with(context).load(lsitdetais.get(i).getProductimg()).diskCacheStrategy(MyApplication.strategy).
                            placeholder(R.drawable.imageloading).error(R.drawable.imageerror).
                            transform( new CenterCrop(context), new GlideRoundTransform(context, 5)).into(img);

                } else {
                    lin_item.setVisibility(View.GONE);
                    horizontalScrollView.setVisibility(View.VISIBLE);
                    adapter = new MeAllOrderGridAdapter(context, lsitdetais);
                    gridView.setAdapter(adapter);
                    int listsize = lsitdetais.size();

                    DisplayMetrics dm = new DisplayMetrics();
                    //获取屏幕信息
                    windowManager.getDefaultDisplay().getMetrics(dm);
                    float density = dm.density;
                    // Reserves 100 plus 10 per item, scaled by density. For example, 3 items at
                    // density 2.0 give 3 × 110 × 2 = 660 px, so the grid is wider than the screen
                    // and the HorizontalScrollView scrolls it.
                    int gridviewWidth = (int) (listsize * (100 + 10) * density);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);

                    gridView.setLayoutParams(layoutParams);//将设置好的布局参数应用到GridView中
                    gridView.setColumnWidth((int) (100 * density));//item宽度
                    // This spacing value is passed in pixels and is not multiplied by density.
                    gridView.setHorizontalSpacing(10);//item之间间隔
                    gridView.setStretchMode(GridView.NO_STRETCH);

                    // One column per goods line puts every item in a single row, and NO_STRETCH
                    // keeps each column at the width set above.
                    gridView.setNumColumns(listsize);
                }

            }

            GsonOrder gsonOrder = list.get(position);
            // The count is the number of goods lines, so 3 lines show 共3件商品.
            num.setText("共" + gsonOrder.getLsitdetais().size() + "件商品");
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // Formats the paid amount with exactly two decimals, so 12.5 shows as ￥12.50 and 0 as
            // ￥0.00.
            tv_private.setText("￥" + decimalFormat.format(gsonOrder.getActualPay()));
            //根据状态判断是否显示 groupcode的值
            if (gsonOrder.getStatus() == OrderStatusEnum.待付款.getValue()){//待付款
                // Orders whose status equals the awaiting-payment enum value display the group
                // code; all others display their own code.
                strore_name.setText("订单号：" + gsonOrder.getGroupcode());//订单号
            }else{
                strore_name.setText("订单号：" + gsonOrder.getCode());//订单号
            }
            // Util.saveDataInto runs on every bind under fixed keys, so after scrolling these
            // entries belong to whichever order was bound last.
            Util.saveDataInto(context, "Groupcode", String.valueOf(gsonOrder.getGroupcode()));
            // Final local captured by the click handlers. Because it shadows the orderid field,
            // confirm-receipt sends this order's id rather than a goods-line id.
            final int orderid = gsonOrder.getId();
            Util.saveDataInto(context, "OrderID", String.valueOf(orderid));
            Log.d("orfer", String.valueOf(gsonOrder.getId()));
            Util.saveDataInto(context, "Shopid", String.valueOf(gsonOrder.getShopid()));

            // Most branches compare this string with 0 to 5 and 7 to 10. The branch between 5 and
            // 7 compares the integer status with OrderStatusEnum instead.
            final String s = String.valueOf(gsonOrder.getStatus());

            Util.saveDataInto(context, "OrderStatas", s);
            //根据code值判断是什么样的状态

            if (s.equals("0")) {

                // Awaiting payment: hides tv1 and shows tv2 as pay and tv3 as cancel.
                statas.setText("待付款");
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);

                tv2.setText("去付款");
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PayInfoPbject pbject = new PayInfoPbject();//订单号+数量+总金额
                        pbject.setOrderNun(String.valueOf(list.get(position).getLsitdetais().size()));
                        pbject.setTotalMoeny(String.valueOf(list.get(position).getActualPay()));
                        pbject.setOrderNun(list.get(position).getGroupcode());
                        Log.e("代付款", "去付款");
                    }
                });


                tv3.setText("取消订单");

                // Opens a fresh text-input dialog. The reason the user types arrives as
                // determine's argument s.
                tv3.setOnClickListener(view -> {
                    MyDialog dialog = new MyDialog(context);
                    dialog.showPromptdlgEdit("请输入取消订单的原因", "确定", "取消", new DialogImpl() {
                        @Override
                        public void determine(String s) {
                            RequestParams params = new RequestParams();
                            // The body carries the order id, the token read from the stored logt
                            // entry, the reason, ch fixed to 1 and the current status. The path
                            // comes from the cancelorder string resource appended to the host.
                            params.addBodyParameter("orderid", gsonOrder.getId() + "");//订单主键
                            params.addBodyParameter("token", Util.getDataOut(context, "logt"));
                            params.addBodyParameter("reason", s);//取消原因
                            params.addBodyParameter("ch", "1");
                            params.addBodyParameter("status", String.valueOf(gsonOrder.getStatus()));//订单状态
                            String url = context.getResources().getString(R.string.service_host_address);
                            url = url.concat(context.getResources().getString(R.string.cancelorder));
                            //界面取消
                            NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
                                @Override
                                public void onSuccess(BaseBean baseBean) {
                                    try {

                                        // No response code is checked. Any success callback shows
                                        // the server description, removes the row at the bound
                                        // position, rebinds every row and posts 0 with tag
                                        // refresh. Exceptions are only printed.
                                        Toast.makeText(context, baseBean.getDesc(), Toast.LENGTH_SHORT).show();
                                        list.remove(position);
                                        notifyDataSetChanged();
                                        EventBus.getDefault().post(0, "refresh");

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    // A failed request is only logged and the row stays.
                                    Log.d("order", msg);
                                }
                            });
                        }

                        @Override
                        public void cancle(String result) {//取消方法

                        }
                    });
                });


            } else if (s.equals("1")) {

                // Awaiting shipment: tv1 urges the order, tv2 cancels it and tv3 is hidden.
                statas.setText("待发货");


                //催单按钮
                tv1.setText("催单");
                tv1.setOnClickListener(view -> {
                    MyDialog dialog = new MyDialog(context);
                    // A plain confirm dialog; the string passed to determine is not used.
                    dialog.showPromptdlg("确定催单吗？", "确定", "取消", new DialogImpl() {
                        @Override
                        public void determine(String s) {
                            RequestParams params = new RequestParams();
                            params.addBodyParameter("ch", "1");
                            params.addBodyParameter("token", Util.getDataOut(context, "logt"));
                            params.addBodyParameter("orderid", gsonOrder.getId() + "");
                            String url = context.getResources().getString(R.string.service_host_address);
                            url = url.concat(context.getString(R.string.cd));
                            Log.d("TGA", "orderid=" + gsonOrder.getId());

                            NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
                                @Override
                                public void onSuccess(BaseBean baseBean) {
                                    // Known codes map to messages: 0 success, -101 missing order
                                    // id, -203 order not owned by the user, -106 once per three
                                    // hours, -201 already shipped. Any other code shows nothing.
                                    if (baseBean.getCode().equals("0")) {
                                        Toast.makeText(context, "催单成功！", Toast.LENGTH_SHORT).show();
                                    } else if (baseBean.getCode().equals("-101")) {
                                        Toast.makeText(context, "催单失败,订单ID为空", Toast.LENGTH_SHORT).show();
                                    } else if (baseBean.getCode().equals("-203")) {
                                        Toast.makeText(context, "此订单不属于当前用户！", Toast.LENGTH_SHORT).show();
                                    } else if (baseBean.getCode().equals("-106")) {
                                        Toast.makeText(context, "每三小时才可以催一次单", Toast.LENGTH_SHORT).show();
                                    } else if (baseBean.getCode().equals("-201")) {
                                        Toast.makeText(context, "订单已发货!", Toast.LENGTH_SHORT).show();
                                    }

                                }

                                @Override
                                public void onFailure(String msg) {
                                    // Here a network failure is shown to the user, whereas the
                                    // cancel, receipt and delete paths only log it.
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void cancle(String result) {

                        }
                    });
                });


                //取消申请按钮
                tv2.setText("取消订单");
                tv2.setOnClickListener(view -> {
                    // Uses the adapter's shared dialog. The path here is the literal
                    // /api/app/order/cancel, not the cancelorder resource used for
                    // awaiting-payment orders.
                    dialog.showPromptdlgEdit("请输入取消订单的原因", "确定", "取消", new DialogImpl() {
                        @Override
                        public void determine(String s) {
                            RequestParams params = new RequestParams();
                            params.addBodyParameter("orderid", gsonOrder.getId() + "");//订单id
                            params.addBodyParameter("token", Util.getDataOut(context, "logt"));//身份用户标识
                            params.addBodyParameter("reason", s);//取消原因
                            params.addBodyParameter("ch", "1");
                            params.addBodyParameter("status", String.valueOf(gsonOrder.getStatus()));//订单状态
                            String url = context.getResources().getString(R.string.service_host_address);

                            url = url.concat("/api/app/order/cancel");
                            Log.d("TGA", url);
                            NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
                                @Override
                                public void onSuccess(BaseBean baseBean) {
                                    try {

                                        Toast.makeText(context, baseBean.getDesc(), Toast.LENGTH_SHORT).show();
                                        // Same removal, rebind and refresh event as the
                                        // awaiting-payment cancel.
                                        list.remove(position);
                                        notifyDataSetChanged();
                                        EventBus.getDefault().post(0, "refresh");

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {

                                    Log.d("order", msg);
                                }
                            });
                        }

                        @Override
                        public void cancle(String result) {

                        }
                    });
                });
                // Visibility is set after wiring, so the recycled row shows tv1 and tv2 and hides
                // tv3.
                tv2.setVisibility(View.VISIBLE);
                tv1.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.GONE);
            } else if (s.equals("2")) {
                statas.setText("待收货");

                tv1.setText("查看物流");
                // Clearing the listener stops a handler left from a previously bound order from
                // firing on the logistics label.
                tv1.setOnClickListener(null);


                tv2.setText("确认收货");
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialog.showPromptdlg("您是否收到该订单商品？", "已收货", "未收货", new DialogImpl() {
                            @Override
                            public void determine(String s) {

                                RequestParams params = new RequestParams();
                                // Resolves to the local orderid from setData, which is the order's
                                // own id.
                                params.addBodyParameter("orderid", orderid + "");
                                params.addBodyParameter("token", Util.getDataOut(context, "logt"));
                                params.addBodyParameter("ch", "1");
                                String url = context.getResources().getString(R.string.service_host_address);
                                // Confirm-receipt posts only the order id, the token and ch, with
                                // no status field.
                                url = url.concat("/api/app/order/comfirmreceive");

                                NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
                                    @Override
                                    public void onSuccess(BaseBean baseBean) {
                                        try {

                                            Toast.makeText(context, baseBean.getDesc(), Toast.LENGTH_SHORT).show();
                                            list.remove(position);
                                            notifyDataSetChanged();
                                            EventBus.getDefault().post(0, "refresh");

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        Log.d("order", msg);
                                    }
                                });
                            }

                            @Override
                            public void cancle(String result) {

                            }
                        });

                    }
                });
                tv3.setVisibility(View.GONE);
                tv2.setVisibility(View.VISIBLE);
                tv1.setVisibility(View.VISIBLE);


            } else if (s.equals("3")) {
                statas.setText("已确认收货");
                // iscomment 0 shows the review button; any other value hides tv2.
                if (list.get(position).getIscomment() == 0) {//未评论

                    tv2.setText("去评价");
                    tv2.setVisibility(View.VISIBLE);
                } else {
                    tv2.setVisibility(View.GONE);
                }


                tv1.setText("售后");

                tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                    }
                });

                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                tv3.setText("删除订单");
                // Delete goes through get_detele, which asks for confirmation before sending
                // anything.
                tv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        get_detele(position);
                    }
                });
                tv1.setVisibility(View.VISIBLE);

                tv3.setVisibility(View.VISIBLE);

            } else if (s.equals("4")) {
                // Unpaid cancellation pending: no actions are offered, so all three buttons are
                // hidden.
                statas.setText("未付款取消申请中");

                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);

            } else if (s.equals("5")) {

                // Unpaid and cancelled: only delete is offered.
                statas.setText("未付款已取消");

                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.VISIBLE);
                tv3.setText("删除订单");

                tv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        get_detele(position);
                    }
                });

            } else if (gsonOrder.getStatus()== OrderStatusEnum.已付款取消申请中.getValue()){
                // Like the neighbouring cancellation states, this shows only the label.
                statas.setText("已付款取消申请中");

                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
            } else if (s.equals("7")) {
                statas.setText("已付款已取消");

                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);

            } else if (s.equals("8")) {

                // Completed orders mirror received ones: a review button only when iscomment is 0,
                // plus after-sales and delete.
                if (list.get(position).getIscomment() == 0) {
                    tv2.setText("去评价");

                    tv2.setVisibility(View.VISIBLE);
                } else {
                    tv2.setVisibility(View.GONE);

                }

                statas.setText("已完成");
                tv1.setText("售后");
                tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

                tv3.setText("删除订单");
                tv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        get_detele(position);
                    }
                });
                tv1.setVisibility(View.VISIBLE);

                tv3.setVisibility(View.VISIBLE);
            } else if (s.equals("9")) {
                // Refund in progress and refunded both show only the label, with every button
                // hidden.
                statas.setText("申请退款退货中");

                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
            } else if (s.equals("10")) {
                statas.setText("已退款");

                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
            }


        }
    }

    //删除订单方法
    private void get_detele(final int position) {
        // The request is built only when the user confirms; cancle does nothing, so dismissing
        // leaves the order untouched.
        dialog.showPromptdlg("确定删除订单吗？", "确定", "取消", new DialogImpl() {
            @Override
            public void determine(String s) {
                RequestParams params = new RequestParams();
                // The id is read from the list at confirm time, not at bind time, and is sent
                // under the name id rather than orderid.
                params.addBodyParameter("id", String.valueOf(list.get(position).getId()));
                params.addBodyParameter("token", Util.getDataOut(context, "logt"));
                params.addBodyParameter("ch", "1");
                String url = context.getResources().getString(R.string.service_host_address);
                url = url.concat("/api/app/order/delorder");

                NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        try {

                            Toast.makeText(context, baseBean.getDesc(), Toast.LENGTH_SHORT).show();
                            // Removes the entry at the position captured when the row was bound.
                            // notifyDataSetChanged then rebinds every row, which rewires each
                            // handler with current positions.
                            list.remove(position);
                            notifyDataSetChanged();
                            EventBus.getDefault().post(0, "refresh");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure is only logged and the row remains in the list.
                        Log.d("order", msg);
                    }
                });
            }

            @Override
            public void cancle(String result) {

            }
        });
    }
}
