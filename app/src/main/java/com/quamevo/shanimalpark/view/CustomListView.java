/*
 * A ListView that measures its height with a very large AT_MOST limit, so it reports the full
 * height of all its rows instead of a clipped single-screen height when placed inside a scrolling
 * parent.
 */
package com.quamevo.shanimalpark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 解决Ï³listview in scrollview的问题
 */

public class CustomListView extends ListView {

    public CustomListView(Context context) {

        super(context);

    }



    public CustomListView(Context context, AttributeSet attrs) {

        super(context, attrs);

    }



    public CustomListView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

    }



    @Override

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 keeps the value within the 30 bits MeasureSpec reserves for size,
        // because the top two bits hold the mode; a larger value would spill into the mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
