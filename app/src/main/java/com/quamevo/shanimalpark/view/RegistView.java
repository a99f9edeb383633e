package com.quamevo.shanimalpark.view;

import com.quamevo.shanimalpark.BaseView;

/**
 * 注册界面的View；RegistPersenter 不向它请求任何数据。
 */
public interface RegistView extends BaseView {
}
