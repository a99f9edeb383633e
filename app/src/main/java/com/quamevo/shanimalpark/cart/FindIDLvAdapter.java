/*
 * Shows a list of stored ID entries, each row giving a name, a phone number and a card number,
 * with a delete icon. Tapping delete sends the card number with the stored token to the server's
 * delete-card address. When the send reports success, the adapter shows the server's message,
 * removes that entry from its list and redraws. The list is shared with whoever built the adapter,
 * because the constructor keeps the reference it was given.
 */
package com.quamevo.shanimalpark.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.IdBean;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;

import java.util.List;

public class FindIDLvAdapter extends BaseAdapter {
    /**
     * This is the caller's own list object, so a successful delete in DelID also removes the entry
     * from the caller's list.
     */
    private List<IdBean.DataBean> mList;
    private Context mContext;

    public FindIDLvAdapter(Context context, List<IdBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated only when no recycled view is offered. A recycled view brings its
        // ViewHolder in the tag, which saves looking the views up again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.findiditem, null);
            holder.id_img_del = convertView.findViewById(R.id.id_img_del);
            holder.id_tv_name = convertView.findViewById(R.id.id_tv_name);
            holder.id_tv_phone = convertView.findViewById(R.id.id_tv_phone);
            holder.id_tv_id = (TextView) convertView.findViewById(R.id.id_tv_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.id_tv_name.setText(mList.get(position).getName());
        holder.id_tv_phone.setText(mList.get(position).getPhone());
        holder.id_tv_id.setText(mList.get(position).getCard());
        // A fresh listener is set on every bind, so a recycled row's delete icon always acts on
        // the position that row now shows.
        holder.id_img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DelID(mList.get(position).getCard() + "", position);
            }
        });

        return convertView;
    }

    private void DelID(String icard, final int position) {

        // The item is taken before the request so that success removes this exact entry by
        // equality, even if positions have shifted before the response arrives.
        final IdBean.DataBean item = mList.get(position);
        RequestParams params = new RequestParams();
        // The token is the value stored under "logt". The card number travels as idcard.
        params.addBodyParameter("token", Util.getDataOut(mContext, "logt"));
        params.addBodyParameter("ch", String.valueOf(1));
        params.addBodyParameter("idcard", icard);
        String url = mContext.getResources().getString(R.string.service_host_address) + mContext.getString(R.string.delCardInfo);
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                try {
                    Toast.makeText(mContext, bean.getDesc(), Toast.LENGTH_SHORT).show();
                    mList.remove(item);
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Caches the four row views so that each bind only sets text and the listener.
     */
    class ViewHolder {
        ImageView id_img_del;
        TextView id_tv_name, id_tv_phone, id_tv_id;
    }
}
