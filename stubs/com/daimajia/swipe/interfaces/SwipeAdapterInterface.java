// Stand-in for com.daimajia.swipe.interfaces.SwipeAdapterInterface (daimajia AndroidSwipeLayout,
// not served): an adapter whose rows hold a SwipeLayout names that layout's view id.
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {
    int getSwipeLayoutResourceId(int position);
}
