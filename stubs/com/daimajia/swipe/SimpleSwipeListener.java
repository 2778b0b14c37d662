// Stand-in for com.daimajia.swipe.SimpleSwipeListener (daimajia AndroidSwipeLayout, not served):
// a SwipeLayout.SwipeListener whose callbacks do nothing, for listeners that override only some.
package com.daimajia.swipe;

public class SimpleSwipeListener implements SwipeLayout.SwipeListener {

    @Override
    public void onStartOpen(SwipeLayout layout) {
    }

    @Override
    public void onOpen(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
    }
}
