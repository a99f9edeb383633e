/*
 * Adapts a list of group beans for an ExpandableListView. Each group is one row showing its name,
 * and its children are the entries of that group's spu list, each shown with a name, a ¥-prefixed
 * price and a colored short tag. Row views are reused through a holder stored in the view's tag,
 * so every bind must overwrite any state a previous binding set. Taps on a child's root layout and
 * on its purchase-notes view both go to the one listener given at construction, with the group
 * position, child position and tapped view, so the listener tells the two apart by the view.
 */
package com.quamevo.shanimalpark.mall;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.ShopListBean2;
import com.quamevo.shanimalpark.inter.OnItemClickListener;

import java.util.List;

public class TicketListExpendLvAdapter extends BaseExpandableListAdapter {

    /**
     * Outer list supplies the groups, and each element's spu list supplies that group's children;
     * a null list is reported as zero groups by getGroupCount.
     */
    private List<ShopListBean2.DataBean> groupList;
    /**
     * May be null, in which case child taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public TicketListExpendLvAdapter(List<ShopListBean2.DataBean> groupList, OnItemClickListener onItemClickListener) {
        this.groupList = groupList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getSpuList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are plain positions, so they are unique only within one group.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();

        ChildViewHolder holder;
        // A row is inflated only when no recycled view is offered; its holder is cached in the tag
        // so later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ticket_list_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        ShopListBean2.DataBean.SpuListBean bean = (ShopListBean2.DataBean.SpuListBean) groupList.get(groupPosition).getSpuList().get(childPosition);
        if (bean != null) {
            holder.tvName.setText(bean.getName());
            holder.tvPrice.setText("¥" + bean.getAppprice());

            String shortTag = bean.getShorttag();
            if (shortTag != null) {
                // Only the first '|' counts: with "A|B", i is 1, so just "A" is drawn lavender by
                // the span and "|B" keeps the default color.
                int i = shortTag.indexOf("|");
                if (i >= 0) {
                    SpannableStringBuilder split = new SpannableStringBuilder(shortTag);
                    split.setSpan(new ForegroundColorSpan(context.getColor(R.color.lavender)), 0, i, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // Restores the default colors because a recycled row may still carry the solid
                    // lavender set for a tag without '|'; without this the whole tag would turn
                    // lavender, not just the span.
                    holder.tvIsDayTicket.setTextColor(holder.defaultTagColors);
                    holder.tvIsDayTicket.setText(split);
                } else {
                    holder.tvIsDayTicket.setTextColor(context.getColor(R.color.lavender));
                    holder.tvIsDayTicket.setText(shortTag);
                }
            } else {
                // Clearing the text stops a recycled row from showing the previous child's tag.
                holder.tvIsDayTicket.setText(null);
            }

        }

        // Listeners are replaced on every bind so a recycled row reports its current positions
        // rather than the ones it was first bound with.
        holder.ll_root.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnClick(groupPosition, childPosition, v);
            }
        });

        holder.tvPurchaseNotes.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnClick(groupPosition, childPosition, v);
            }
        });

        return convertView;
    }

    class ChildViewHolder {
        TextView tvName;
        LinearLayout llCenter;
        TextView tvIsDayTicket;
        TextView tvIsRetire;
        TextView tvPurchaseNotes;
        LinearLayout ll_root;
        TextView tvPrice;
        TextView tvDiscount;
        TextView btnBookNow;
        ColorStateList defaultTagColors;

        public ChildViewHolder(View v) {
            tvName = v.findViewById(R.id.tv_name);
            llCenter = v.findViewById(R.id.ll_center);
            tvIsDayTicket = v.findViewById(R.id.tv_is_day_ticket);
            // Captured once, right after lookup and before any bind changes the color, so it holds
            // the layout's own colors for restoring later.
            defaultTagColors = tvIsDayTicket.getTextColors();
            tvIsRetire = v.findViewById(R.id.tv_is_retire);
            tvPurchaseNotes = v.findViewById(R.id.tv_purchase_notes);
            tvPrice = v.findViewById(R.id.tv_price);
            tvDiscount = v.findViewById(R.id.tv_discount);
            btnBookNow = v.findViewById(R.id.tv_book_now);
            ll_root = v.findViewById(R.id.ll_root);
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupList.get(groupPosition).getSpuList().size();
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null list reports zero groups, so the list view asks for no group or child rows.
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        ParentViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ticket_list_parent, null);
            holder = new ParentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }

        holder.tv_group_name.setText(groupList.get(groupPosition).getName());
        return convertView;
    }

    class ParentViewHolder {
        TextView tv_group_name;

        public ParentViewHolder(View v) {
            tv_group_name = v.findViewById(R.id.tv_group_name);
        }
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }
}
