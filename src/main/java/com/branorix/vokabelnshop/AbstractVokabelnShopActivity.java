/*
 * Sets up the shop screen with a pager of catalogue tabs. While the screen is visible, it turns
 * each tap event into a start of the lesson shop. Fields are injected in onCreate, event delivery
 * is tied to onStart and onStop, and a page view is reported on every start.
 */
package com.branorix.vokabelnshop;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.branorix.R;
import com.branorix.analytics.Analytics;
import com.branorix.base.NavigationDrawerDestinationActivity;
import com.branorix.language.LanguageProvider;
import com.branorix.premiumcontent.ui.AbstractPremiumContentActivity;
import com.branorix.premiumcontent.ui.PremiumContentActivity;

import javax.inject.Inject;

import de.greenrobot.event.EventBus;

/**
 * The vocabulary shop: tabs of catalogue entries; a tapped entry opens the lesson shop at that
 * entry's product group.
 */
public abstract class AbstractVokabelnShopActivity extends NavigationDrawerDestinationActivity {

    @Inject
    LanguageProvider languageProvider;
    @Inject
    Analytics analytics;

    @Override
    protected int contentView() {
        return R.layout.vokabeln_shop;
    }

    @Override
    public String trackedResourceName() {
        return "Vocabulary Shop Screen";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are injected after super.onCreate and before onStart, where analytics is first
        // used.
        getApplicationComponent().inject(this);

        getToolbarViewLayout().setTitle(R.string.vokabelshop);
        ViewPager viewPager = findView(R.id.vokabeln_shop_view_pager);
        viewPager.setAdapter(new VokabelnShopViewPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The tabs post their taps on the default EventBus while this screen is visible.
        EventBus.getDefault().register(this);
        // Sent on every start, so coming back to this screen from another one counts as a new page
        // view.
        analytics.sendPageViewEvent("VokabelnShop");
    }

    @Override
    protected void onStop() {
        // Unregistering before super.onStop undoes the registration in onStart, and taps stop
        // reaching the screen once it is hidden.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * EventBus calls this through its onEvent naming rule for each posted event of this type, so
     * it must stay public. The lesson shop receives the entry's name and a flag saying it was
     * opened from here.
     */
    public void onEvent(OnVokabelnItemClickedEvent event) {
        startActivity(new Intent(this, PremiumContentActivity.class)
                .putExtra(AbstractPremiumContentActivity.KEY_VOKABELN_ITEM_NAME, event.getVokabelnEntry().getName())
                .putExtra(AbstractPremiumContentActivity.KEY_STARTED_FROM_VOKABELSHOP, true));
    }
}
