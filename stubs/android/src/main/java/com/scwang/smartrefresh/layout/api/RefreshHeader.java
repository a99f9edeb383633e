// Replacement of SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout) for this project: a pull-down header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
