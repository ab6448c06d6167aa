/*
 * Lists the entries of the navigation menu, each pairing a string resource for its title, a
 * drawable resource for its icon and the activity class to open when it is chosen. The constructor
 * sets the three values once and the getters read them back, so the declaration order here is the
 * only ordering the enum itself gives.
 */
package com.branorix.navigation;

import com.branorix.R;
import com.branorix.auth.login.LoginActivity;
import com.branorix.base.BaseFragmentActivity;
import com.branorix.code.EnterCodeActivity;
import com.branorix.guidedtour.GuidedTourActivity;
import com.branorix.information.InformationActivity;
import com.branorix.lesson.LessonsActivity;
import com.branorix.mainview.MainViewActivity;
import com.branorix.settings.SettingsActivity;
import com.branorix.vokabelnshop.VokabelnShopActivity;

public enum NavigationDestination {
    HOME(R.string.menu_start, R.drawable.home_blue_icon, MainViewActivity.class),
    LESSONS(R.string.lessons, R.drawable.lessons_blue_icon, LessonsActivity.class),
    SETTINGS(R.string.settings, R.drawable.settings_blue_icon, SettingsActivity.class),
    VOKABELSHOP(R.string.vokabelshop, R.drawable.shop_blue_icon, VokabelnShopActivity.class),
    IMPRESSUM(R.string.impressum, R.drawable.impressum_blue_icon, InformationActivity.class),
    HELP(R.string.help, R.drawable.help_blue_icon, GuidedTourActivity.class),
    LOGOUT(R.string.logOut, R.drawable.logout_blue_icon, LoginActivity.class),
    ENTER_CODE(R.string.enter_code, R.drawable.unlock_icon, EnterCodeActivity.class);

    private int title;
    private int icon;
    /**
     * Bounded to BaseFragmentActivity subclasses, so every entry opens a screen built on that base
     * class.
     */
    private Class<? extends BaseFragmentActivity> destination;

    NavigationDestination(int title, int icon, Class<? extends BaseFragmentActivity> destination) {
        this.title = title;
        this.icon = icon;
        this.destination = destination;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public Class<? extends BaseFragmentActivity> getDestination() {
        return destination;
    }
}
