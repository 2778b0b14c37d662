// Stand-in for com.daimajia.swipe.interfaces.SwipeItemMangerInterface (daimajia AndroidSwipeLayout,
// not served): marks what keeps track of a list's open swipe rows. No caller needs a member of it.
package com.daimajia.swipe.interfaces;

public interface SwipeItemMangerInterface {
}
