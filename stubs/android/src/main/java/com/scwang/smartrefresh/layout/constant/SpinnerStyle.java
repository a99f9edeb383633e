// Replacement of SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout) for this project: how a header or
// footer moves while pulled (this replacement moves every style along with the content).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale
}
