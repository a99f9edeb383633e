/*
 * Shows one editable row per String[] in a shared list, plus one extra footer row with cancel and
 * ok buttons. Text typed into a row's name and number fields is written straight back into that
 * row's array at [0] and [1], so the caller sees the edits without any save step. Every click,
 * whether on a row's select button or a footer button, goes to the PerinfomationOnClick callback
 * together with the adapter position. The caller then decides what to do by the view's id.
 */
package com.quamevo.shanimalpark.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quamevo.shanimalpark.R;

import java.util.List;

public class PerinfomationAdapter extends RecyclerView.Adapter {

    /**
     * Only two view types exist: CONTENT for list rows and BOTTOM for the single footer.
     */
    public static final int CONTENT = 0;
    public static final int BOTTOM = 1;
    LayoutInflater layoutInflater;
    PerinfomationOnClick perinfomationOnClick;
    /**
     * Held by reference rather than copied; the watchers write into these arrays and the caller
     * reads the same ones.
     */
    List<String[]> list;
    Context context;

    public PerinfomationAdapter(Context context, List<String[]> list, PerinfomationOnClick perinfomationOnClick) {
        this.context = context;
        this.perinfomationOnClick = perinfomationOnClick;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the extra slot added by getItemCount equals list.size(); with 3 rows, positions 0
        // to 2 are content and 3 is the footer.
        if (position == list.size()) return BOTTOM;
        return CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == BOTTOM)
            return new PerInfofoTailViewHold(layoutInflater.inflate(R.layout.item_perinformational_tail, parent, false));
        else
            return new PerInfofoViewHold(layoutInflater.inflate(R.layout.item_perinformation, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder's class, which onCreateViewHolder chose from the view type.
        if (holder instanceof PerInfofoViewHold) {
            PerInfofoViewHold perInfofoViewHold = (PerInfofoViewHold) holder;
            // A recycled holder first drops the watchers of the row it showed before; setText would
            // otherwise write this row's text into that row.
            perInfofoViewHold.item_information_name.removeTextChangedListener(perInfofoViewHold.nameWatcher);
            perInfofoViewHold.item_information_no.removeTextChangedListener(perInfofoViewHold.noWatcher);
            perInfofoViewHold.item_information_name.setText(list.get(position)[0]);
            perInfofoViewHold.item_information_no.setText(list.get(position)[1]);
            // The title joins [2] and [4] with a dash, so each array needs at least five entries
            // or the bind throws.
            perInfofoViewHold.item_information_title.setText(list.get(position)[2] + "-" + list.get(position)[4]);
            // The watcher is stored in the holder so that the next bind of this holder can remove
            // it; it writes to the position captured at this bind.
            perInfofoViewHold.item_information_no.addTextChangedListener(perInfofoViewHold.noWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires on every keystroke and replaces [1] with the field's whole current
                    // text.
                    list.get(position)[1] = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            perInfofoViewHold.item_information_name.addTextChangedListener(perInfofoViewHold.nameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    list.get(position)[0] = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            perInfofoViewHold.item_information_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    perinfomationOnClick.PFOnClick(v, position);
                }
            });
        } else if (holder instanceof PerInfofoTailViewHold) {
            PerInfofoTailViewHold perInfofoTailViewHold = (PerInfofoTailViewHold) holder;
            perInfofoTailViewHold.information_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For the footer, position is list.size(); the activity's handler uses the
                    // view id, not this value.
                    perinfomationOnClick.PFOnClick(v, position);
                }
            });
            perInfofoTailViewHold.information_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    perinfomationOnClick.PFOnClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer, so even an empty list shows the cancel and ok buttons.
        return list.size() + 1;
    }

    interface PerinfomationOnClick {
        void PFOnClick(View view, int position);
    }

    class PerInfofoViewHold extends RecyclerView.ViewHolder {
        private EditText item_information_name, item_information_no;
        private TextView item_information_select, item_information_title;
        /**
         * The watchers attached at the last bind, kept so that a recycled holder can detach them
         * before it is rebound.
         */
        private TextWatcher nameWatcher, noWatcher;

        public PerInfofoViewHold(View root) {
            super(root);
            item_information_name = (EditText) root.findViewById(R.id.item_information_name);
            item_information_no = (EditText) root.findViewById(R.id.item_information_no);
            item_information_select = (TextView) root.findViewById(R.id.item_information_select);
            item_information_title = (TextView) root.findViewById(R.id.item_information_title);
        }
    }

    class PerInfofoTailViewHold extends RecyclerView.ViewHolder {
        private Button information_cancel, information_ok;

        public PerInfofoTailViewHold(View root) {
            super(root);
            information_cancel = (Button) root.findViewById(R.id.information_cancel);
            information_ok = (Button) root.findViewById(R.id.information_ok);
        }
    }

}
