/*
 * Full-width white popup that drops below an anchor view and shows the category grid. The
 * four-argument constructor inflates the menu, binds PopupAdapter and the caller's click listener
 * to the grid, and then sets the size, focus, background and a touch handler. The one-argument
 * constructor does none of this. A touch released below the inner layout or to either side of it
 * dismisses the popup.
 */
package com.quamevo.tencentMap;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.List;

public class TopMiddlePopup extends PopupWindow {

    private View myMenuView;
    private LayoutInflater inflater = null;
    private AdapterView.OnItemClickListener myOnItemClickListener;
    private List<ScenicBean.DataBean.TypeBean> typeList;
    private Context myContext;
    private LinearLayout popupLL;
    private GridView mGrid;
    private ImageView close;
    private PopupAdapter adapter;

    public TopMiddlePopup(Context context) {
        super(context);

    }

    public TopMiddlePopup(Context context,
                          AdapterView.OnItemClickListener listener
            , List<ScenicBean.DataBean.TypeBean> typeList, ImageView close) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myMenuView = inflater.inflate(R.layout.popup_menu, null);
        this.myContext = context;
        this.typeList = typeList;
        this.close = close;
        myOnItemClickListener = listener;

        // initWidget fills popupLL, which the touch listener added in setPopup reads.
        initWidget();
        setPopup();
    }

    private void initWidget() {
        //绑定item
        mGrid = (GridView) myMenuView.findViewById(R.id.gridView);
        popupLL = (LinearLayout) myMenuView.findViewById(R.id.popup_layout);
        adapter = new PopupAdapter(myContext, typeList);
        mGrid.setAdapter(adapter);
        // Item clicks go straight to the caller's listener, and the popup does not dismiss itself
        // when an item is chosen.
        mGrid.setOnItemClickListener(myOnItemClickListener);
    }

    private void setPopup() {


        this.setContentView(myMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // 触摸弹出窗体,弹出框的消失事件
        myMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The touch position is compared with popupLL's bounds in its parent. For example,
                // with bottom 600, a release at y 750 dismisses the popup. No check is made above
                // the layout.
                int bottom = popupLL.getBottom();
                int left = popupLL.getLeft();
                int right = popupLL.getRight();
                int height = (int) event.getY();
                int width = (int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 如果触摸位置在窗口外面则销毁
                    if (height > bottom || width < left || width > right) {
                        dismiss();
                    }
                }
                // Returns true for every event, so touches on the menu view never pass through to
                // views underneath.
                return true;
            }
        });

    }

    // 定义弹出窗体显示的位置,这里是中上方
    public void show(final View view) {
        // Anchors the popup below the given view.
        showAsDropDown(view);
    }
}
