package com.quamevo.shanimalpark.view;

/**
 * 列表适配器基类，子类实现 getCount/getItem/getItemId/getView
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter {
}
