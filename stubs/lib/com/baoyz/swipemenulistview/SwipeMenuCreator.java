/* Stand-in for SwipeMenuListView's (com.baoyz.swipemenulistview, not served) menu factory: fills the menu of each new row. */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
