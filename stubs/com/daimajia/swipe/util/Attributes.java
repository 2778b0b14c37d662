// Stand-in for com.daimajia.swipe.util.Attributes (daimajia AndroidSwipeLayout, not served): the
// swipe modes of a list, one open row at a time (Single) or any number (Multiple).
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode { Single, Multiple }
}
