/*
 * Renders one list row for each child item of an order: product image, count, name, price, status
 * text and use date. A tap on a row opens that product's detail screen by its spu id. The adapter
 * starts with an empty list, and setList then replaces it with the caller's list. Rows are
 * recycled, and each one keeps a ViewHodler in its tag.
 */
package com.quamevo.shanimalpark.me;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bdutil.OrderStatus;
import com.quamevo.shanimalpark.bean.OrderDetail;
import com.quamevo.shanimalpark.utils.StartProductDetail;
import com.quamevo.shanimalpark.view.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetails_Adapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    /**
     * setList stores the caller's list reference itself, so getCount and getView read whatever
     * that list holds at call time.
     */
    private List<OrderDetail.Orderc> list;

    public OrderDetails_Adapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = new ArrayList<OrderDetail.Orderc>();
    }

    public void setList(List<OrderDetail.Orderc> list) {
        this.list = list;
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return (this.list != null) ? this.list.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply its position.
        return i;
    }

    /**
     * Caches a row's child views, so findViewById runs only when a row is first inflated.
     */
    class ViewHodler {
        TextView txt_count, txt_name, txt_price, txt_status, txt_utime;
        ImageView img_small;
        LinearLayout lin_item;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHodler viewHodler;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.orderdetails_list_a, null);
            viewHodler = new ViewHodler();
            viewHodler.txt_price = (TextView) convertView.findViewById(R.id.txt_price);
            viewHodler.txt_utime = (TextView) convertView.findViewById(R.id.txt_utime);
            viewHodler.txt_status = (TextView) convertView.findViewById(R.id.txt_status);
            viewHodler.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            viewHodler.txt_count = (TextView) convertView.findViewById(R.id.txt_count);
            // The image view is cast to RoundRectImageView but is stored as a plain ImageView.
            viewHodler.img_small = (RoundRectImageView) convertView.findViewById(R.id.img_small);
            viewHodler.lin_item = (LinearLayout) convertView.findViewById(R.id.lin_item);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        OrderDetail.Orderc order = list.get(position);
        // If loading fails, the pending request for this view is cancelled and the image is
        // cleared, so a recycled row does not keep the previous product's picture.
        try {
            Picasso.with(context)
                    .load(order.getProductimg())
                    .config(Bitmap.Config.ARGB_8888)
                    .into(viewHodler.img_small);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(context).cancelRequest(viewHodler.img_small);
            viewHodler.img_small.setImageDrawable(null);
        }
        // The count is prefixed with "x" and the price with a yuan sign.
        viewHodler.txt_count.setText("x" + order.getProductcount());
        viewHodler.txt_name.setText(order.getProductname());
        viewHodler.txt_price.setText("￥" + order.getProductprice());
        viewHodler.txt_status.setText(OrderStatus.ctoString(order.getStatus()));
        // A non-empty use time keeps only its first ten characters, followed by "使用" (used); an
        // empty string clears text left over from a recycled row.
        if (!"".equals(order.getUsetime())) {
            viewHodler.txt_utime.setText(order.getUsetime().substring(0, 10) + "使用");
        } else {
            viewHodler.txt_utime.setText("");
        }
        // The listener is replaced on every bind, so a recycled row opens the product at its
        // current position, and the spu id is passed as a string.
        viewHodler.lin_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartProductDetail.GetProdetails(list.get(position).getSpuid() + "", context);
            }
        });
        return convertView;
    }
}
