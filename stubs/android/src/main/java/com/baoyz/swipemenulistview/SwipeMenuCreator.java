// Replacement of SwipeMenuListView (com.baoyz.swipemenulistview) for this project: fills the swipe menu of each row.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
