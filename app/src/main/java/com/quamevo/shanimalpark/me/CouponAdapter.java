/*
 * Shows coupon records in a list, one row per item. Every row's background comes from the single
 * coupon type given to the constructor. Rows are recycled through a ViewHolder kept in each view's
 * tag. Each call to getView resets every text and background, so a reused row shows no data from
 * an earlier item. The adapter keeps the caller's list object, which getmList also returns.
 */
package com.quamevo.shanimalpark.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.CouponBean;
import com.quamevo.shanimalpark.view.BaseAdapter;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * "1" and "2" select backgrounds ydy1 and ydy2; any other value, including null, selects ydy3.
     */
    private String typeStr;
    /**
     * The caller's list is kept by reference, not copied.
     */
    private List<CouponBean.DataBean> mList;

    public CouponAdapter(Context mContext, List<CouponBean.DataBean> mList, String couponType) {
        this.mContext = mContext;
        typeStr = couponType;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public List<CouponBean.DataBean> getmList() {
        return mList;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is given; otherwise the holder comes
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the layout parameters of the row's root are not applied from the
            // list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_item_coupon, null);
            holder.coupon = (LinearLayout) convertView.findViewById(R.id.ll_coupon);
            holder.couponMoney = (TextView) convertView.findViewById(R.id.tv_couponMoney);
            holder.couponNote = (TextView) convertView.findViewById(R.id.tv_couponNote);
            holder.couponType = (TextView) convertView.findViewById(R.id.tv_couponType);
            holder.couponTime = (TextView) convertView.findViewById(R.id.tv_couponTime);
            holder.couponState = (TextView) convertView.findViewById(R.id.tv_couponState);
            holder.tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The background is set on every call, so a reused row never keeps another type's
        // background.
        if ("1".equals(typeStr)) {
            holder.coupon.setBackgroundResource(R.drawable.ydy1);
        } else if ("2".equals(typeStr)) {
            holder.coupon.setBackgroundResource(R.drawable.ydy2);
        } else {
            holder.coupon.setBackgroundResource(R.drawable.ydy3);
        }

        holder.couponNote.setText(mList.get(position).getCouponname());
        holder.couponMoney.setText("￥" + mList.get(position).getFacevalue());

        // Use type 3 shows a fixed label in place of the shop name.
        if (3 == mList.get(position).getCouponusetype()) {
            holder.couponType.setText("全场通用");
        } else {
            holder.couponType.setText(mList.get(position).getShopname());
        }

        // Flags are 1 for "not usable" and 0 for "usable". When both are 0, or on any other value,
        // the state text is cleared, so a reused row keeps no earlier text.
        if (1 == mList.get(position).getIsweekend() && 1 == mList.get(position).getIsholiday()) {
            holder.couponState.setText("周末、节假日不可用");
        } else if (1 == mList.get(position).getIsweekend() && 0 == mList.get(position).getIsholiday()) {
            holder.couponState.setText("周末不可用");
        } else if (0 == mList.get(position).getIsweekend() && 1 == mList.get(position).getIsholiday()) {
            holder.couponState.setText("节假日不可用");
        } else {
            holder.couponState.setText("");
        }


        // Times longer than 10 characters are cut to their first 10, so a 19-character timestamp
        // keeps only its first 10; shorter strings are shown whole.
        String startT = mList.get(position).getGettime().length() > 10 ? mList.get(position).getGettime().substring(0, 10) : mList.get(position).getGettime();
        String endT = mList.get(position).getOuttime().length() > 10 ? mList.get(position).getOuttime().substring(0, 10) : mList.get(position).getOuttime();
        holder.couponTime.setText("有效期" + startT + "至" + endT);
        // Empty or null descriptions show nothing; otherwise the text gets a label prefix.
        holder.tv_des.setText(TextUtils.isEmpty(mList.get(position).getCoupDescribe()) ? "" : "详情：" + mList.get(position).getCoupDescribe());
        return convertView;
    }

    /**
     * Caches the row's views after the first lookup, so recycled rows skip findViewById.
     */
    class ViewHolder {
        LinearLayout coupon;
        TextView couponMoney, couponNote, couponType, couponTime, couponState, tv_des;
    }


}
