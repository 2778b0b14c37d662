/*
 * Defines the contract a delegate follows when it takes over an activity's or dialog's lifecycle
 * callbacks, content view, action bar and options menu calls. A static set of weak references
 * records registered delegates without keeping them alive, and one shared lock guards every access
 * to it. addActiveDelegate and removeActiveDelegate both go through cleanUpActiveDelegates, which
 * also drops references whose delegate has been collected. The night mode getters return the
 * stored default or the constant -100, and nothing in this class assigns a new night mode.
 */
package unnamed;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.collection.ArraySet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Both factories return AppCompatDelegateImpl instances, for an activity or for a dialog.
 */
public abstract class AppDelegate {

  /**
   * Shared default returned by getDefaultNightMode. It starts at -100, the same value the instance
   * getLocalNightMode returns, and no method here assigns it.
   */
  public static int localNightMode = -100;
  /**
   * Holds weak references, so an entry never keeps its delegate alive. An entry whose delegate was
   * collected stays in the set until the next cleanUpActiveDelegates pass. Every access goes
   * through ACTIVE_DELEGATES_LOCK because ArraySet is not synchronized.
   */
  public static final ArraySet<WeakReference<AppDelegate>> ACTIVE_DELEGATES =
          new ArraySet<>();
  public static final Object ACTIVE_DELEGATES_LOCK = new Object();

  public static int getDefaultNightMode() {
    return localNightMode;
  }

  public static AppDelegate create(Activity activity, AppCompatCallback callback) {
    return new AppCompatDelegateImpl(activity, callback);
  }

  public static AppDelegate create(Dialog dialog, AppCompatCallback callback) {
    return new AppCompatDelegateImpl(dialog, callback);
  }

  public abstract void onCreate(Bundle savedInstanceState);

  public abstract void onPostCreate(Bundle savedInstanceState);

  public abstract void onConfigurationChanged(Configuration newConfig);

  public abstract void onStart();

  public abstract void onStop();

  public abstract void onPostResume();

  public abstract void setTitle(CharSequence title);

  public abstract MenuInflater getMenuInflater();

  public abstract <T extends View> T findViewById(int id);

  public abstract void setContentView(View v);

  public abstract void setContentView(View v, ViewGroup.LayoutParams lp);

  public abstract void addContentView(View v, ViewGroup.LayoutParams lp);

  @Deprecated
  public void attachBaseContext(Context context) {
    // no-op
  }

  /**
   * Passes the context to attachBaseContext as a hook, then returns the argument itself. In this
   * base class the result is therefore never a wrapped context.
   */
  public Context wrapContext(Context context) {
    attachBaseContext(context);
    return context;
  }

  public abstract boolean requestWindowFeature(int featureId);

  public abstract void setSupportActionBar(Toolbar toolbar);

  public abstract ActionBar getSupportActionBar();

  public abstract ActionBarDrawerToggle.Delegate getDrawerToggleDelegate();

  /**
   * Ignores any per-instance setting and always returns -100, matching the starting value of the
   * static default.
   */
  public int getLocalNightMode() {
    return -100;
  }

  public void setThemeResId(int themeResId) {
    // no-op.
  }

  public abstract void invalidateOptionsMenu();

  public abstract void onSaveInstanceState(Bundle outState);

  public abstract void onDestroy();

  public abstract void setContentView(int layoutResId);

  public abstract void onPause();

  /**
   * Removing any existing entry for the same delegate first keeps at most one reference per
   * delegate. WeakReference compares by identity, so without this step the set would accept a
   * second wrapper around the same object.
   */
  public static void addActiveDelegate(@NonNull AppDelegate delegate) {
    synchronized (ACTIVE_DELEGATES_LOCK) {
      cleanUpActiveDelegates(delegate);
      ACTIVE_DELEGATES.add(new WeakReference<>(delegate));
    }
  }

  /**
   * Runs the same prune as the add path but adds nothing back, so it also clears collected
   * references as a side effect.
   */
  public static void removeActiveDelegate(@NonNull AppDelegate delegate) {
    synchronized (ACTIVE_DELEGATES_LOCK) {
      cleanUpActiveDelegates(delegate);
    }
  }

  /**
   * Walks with an explicit Iterator so entries can be removed during the loop, which removing
   * through the set itself would not allow. The lock is reentrant, so the add and remove methods
   * can call this while they already hold it.
   */
  public static void cleanUpActiveDelegates(@NonNull AppDelegate newDelegate) {
    synchronized (ACTIVE_DELEGATES_LOCK) {
      final Iterator<WeakReference<AppDelegate>> i = ACTIVE_DELEGATES
              .iterator();
      while (i.hasNext()) {
        final AppDelegate delegate = i.next().get();
        if (delegate == newDelegate || delegate == null) {
          // Drop the given delegate and cleared references
          i.remove();
        }
      }
    }
  }


}
