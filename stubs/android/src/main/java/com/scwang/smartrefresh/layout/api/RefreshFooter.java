// Replacement of SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout) for this project: a pull-up (load more) footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
