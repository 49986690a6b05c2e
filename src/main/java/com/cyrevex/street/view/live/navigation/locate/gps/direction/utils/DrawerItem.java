package com.cyrevex.street.view.live.navigation.locate.gps.direction.utils;

/**
 * One row of a start or options list: its title and the drawable id of its icon.
 */
public class DrawerItem {
    public String title;
    /**
     * A drawable resource id, resolved by whatever draws the row.
     */
    public int icon;

    public DrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
