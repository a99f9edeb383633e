/*
 * Row click callback passing a group index, a position and the clicked view.
 */
package com.quamevo.shanimalpark.inter;

import android.view.View;

/**
 * 列表条目点击回调：分组（或类型）、位置、被点的 view
 */
public interface OnItemClickListener {

    void OnClick(int group, int position, View v);
}
