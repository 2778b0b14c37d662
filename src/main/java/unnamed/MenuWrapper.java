/*
 * Maps support-library menu items and submenus to wrapper objects built with the stored Context.
 * It keeps one wrapper per underlying item, so repeated lookups return the same object. Each cache
 * is created on first use, and objects that are not support types pass through unwrapped.
 * clearCaches and the two removal methods drop entries, so later lookups build fresh wrappers.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.SubMenuWrapperICS;

import androidx.collection.ArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

/**
 * Base class for wrapping Menus with a Context
 *
 * Caches the created wrappers in ArrayMaps
 */
public abstract class MenuWrapper {

    public final Context context;

    /**
     * Stays null until the first support item is looked up, which is why the removal and clear
     * methods check for null.
     */
    public ArrayMap<SupportMenuItem, MenuItem> menuItemCache;
    public ArrayMap<SupportSubMenu, SubMenu> subMenuCache;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem getMenuItemWrapper(final MenuItem realItem) {
        if (realItem instanceof SupportMenuItem) {
            SupportMenuItem supportItem = (SupportMenuItem) realItem;
            if (menuItemCache == null) {
                menuItemCache = new ArrayMap<>();
            }
            // realItem and supportItem are the same object, so the lookup and the put use one key.
            MenuItem item = menuItemCache.get(realItem);
            if (item == null) {
                item = new MenuItemWrapperICS(context, supportItem);
                menuItemCache.put(supportItem, item);
            }
            return item;
        }
        return realItem;
    }

    public final SubMenu getSubMenuWrapper(final SubMenu realSubMenu) {
        if (realSubMenu instanceof SupportSubMenu) {
            SupportSubMenu supportSubMenu = (SupportSubMenu) realSubMenu;
            if (subMenuCache == null) {
                subMenuCache = new ArrayMap<>();
            }
            SubMenu subMenu = subMenuCache.get(supportSubMenu);
            if (subMenu == null) {
                subMenu = new SubMenuWrapperICS(context, supportSubMenu);
                subMenuCache.put(supportSubMenu, subMenu);
            }
            return subMenu;
        }
        return realSubMenu;
    }

    public final void clearCaches() {
        if (menuItemCache != null) {
            menuItemCache.clear();
        }
        if (subMenuCache != null) {
            subMenuCache.clear();
        }
    }

    public final void removeItemsByGroup(int groupId) {
        if (menuItemCache == null) {
            return;
        }

        // Example: with cached keys in groups 1, 2, 1 and groupId 1, the removal at index 0 shifts
        // group 2 into index 0, where it is checked again, then the last key is removed, leaving
        // only group 2.
        for (int i = 0; i < menuItemCache.size();) {
            final SupportMenuItem item = menuItemCache.keyAt(i);
            if (item.getGroupId() == groupId) {
                menuItemCache.removeAt(i);
                // Decrement index so we'll process the item now at i.
                i--;
            }
            // Increment index
            i++;
        }
    }

    /**
     * Removes at most the first cached entry with this id, whereas removeItemsByGroup removes
     * every match.
     */
    public final void removeItemById(int id) {
        if (menuItemCache == null) {
            return;
        }

        for (int i = 0; i < menuItemCache.size(); i++) {
            final SupportMenuItem item = menuItemCache.keyAt(i);
            if (item.getItemId() == id) {
                menuItemCache.removeAt(i);
                break;
            }
        }
    }

}
