package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import unnamed.BoundedCache;

public final class zak extends BoundedCache<Object, Drawable> {
  public zak() {
    // Passes a bound of 10 to BoundedCache.
    super(10);
  }
}
