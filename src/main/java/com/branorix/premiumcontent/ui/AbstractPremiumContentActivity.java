/*
 * Shows the premium lesson shop and serves as the view for PremiumContentPresenter. The presenter
 * pushes product lists, dialogs and billing attachment back through the PremiumContentView
 * methods. User input is forwarded to the presenter: search text, product clicks arriving over
 * EventBus, the bottom-bar refresh and download-again confirmations. Products appear either in a
 * ViewPager of three groups with tabs, or, while search text is present, in a separate
 * all-products fragment shown in their place.
 */
package com.branorix.premiumcontent.ui;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branorix.R;
import com.branorix.analytics.Analytics;
import com.branorix.base.NavigationActivity;
import com.branorix.billing.GoogleBilling;
import com.branorix.language.LanguageFlagsView;
import com.branorix.language.LanguageProvider;
import com.branorix.login.LoginDialog;
import com.branorix.premiumcontent.OnProductClickedEvent;
import com.branorix.premiumcontent.model.LessonsWithSectionsModel;
import com.branorix.premiumcontent.model.ProductModel;
import com.branorix.premiumcontent.presenter.PremiumContentPresenter;
import com.branorix.premiumcontent.ui.dialog.DialogCreator;
import com.branorix.premiumcontent.ui.dialog.DownloadLessonDialogFragment;
import com.branorix.premiumcontent.ui.tab.ShopTabFragment;
import com.branorix.premiumcontent.ui.tab.ShopViewPagerAdapter;
import com.branorix.utils.BottomBarElementsProvider;
import com.branorix.utils.BottomBarView;
import com.branorix.utils.KeyboardUtil;
import com.branorix.utils.TextChangedListener;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public abstract class AbstractPremiumContentActivity extends NavigationActivity implements
    PremiumContentView,
    DownloadLessonDialogFragment.DownloadLessonDialogListener, BottomBarView.OnElementClickListener {

  public static final String KEY_STARTED_FROM_VOKABELSHOP = "vokabeln_previous";
  public static final String KEY_VOKABELN_ITEM_NAME = "vokabeln_item_name";
  /**
   * Positions of bottom bar elements; only REFRESH is acted on in onElementClick.
   */
  public static final int LANGUAGE_BUTTON = 0;
  public static final int REFRESH = 1;

  @Inject
  PremiumContentPresenter premiumContentPresenter;
  @Inject
  GoogleBilling googleBilling;
  @Inject
  LanguageProvider languageProvider;
  @Inject
  Analytics analytics;
  protected LanguageFlagsView languageView;

  private ViewPager shopTabsViewPager;
  private TabLayout shopTabLayout;
  private ShopViewPagerAdapter shopViewPagerAdapter;
  /**
   * Looked up in the layout rather than supplied by the pager. It is null when the layout has no
   * allShopTab, and every use checks for that.
   */
  private ShopTabFragment allShopTabFragment;

  /**
   * Only dialogs opened through showDialogBox are tracked here; the download-again dialog is not.
   */
  private DialogFragment currentDialog;
  private TextView noProductsTextView;
  private EditText searchBoxEditText;
  protected BottomBarView bottomBarView;

  @Override
  protected int contentView() {
    return R.layout.paid_lesson;
  }

  @Override
  public String trackedResourceName() {
    return "Paid Lesson Screen";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to come before anything below, because the presenter, analytics and language
    // provider fields stay null until it runs.
    getApplicationComponent().inject(this);

    noProductsTextView = findViewById(R.id.noLessonsAvailable);
    initActionBar();
    setupShopTabs();
    setupSearchBox();
    // By the time the view is bound and create() is called, the widgets used by the view methods
    // are already assigned.
    premiumContentPresenter.bindView(this);
    premiumContentPresenter.create();

    setupBottomBar();

    sendShowLessonsToBuyEvent();
  }

  private void setupSearchBox() {
    searchBoxEditText = findViewById(R.id.search_box_edit_text);
    searchBoxEditText.addTextChangedListener(new TextChangedListener() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text made only of whitespace counts as empty and brings the tabs back, but the untrimmed
        // text is still passed to the presenter for filtering.
        if (s.toString().trim().isEmpty()) {
          hideAllProductsSearchAndShowTabs();
        } else {
          showAllProductsSearchAndHideTabs();
        }
        premiumContentPresenter.filterAndShowProducts(s.toString());
      }
    });

    searchBoxEditText.setOnEditorActionListener((view, actionId, keyEvent) -> {
      // Only the search action is consumed, after the keyboard is hidden. Returning false leaves
      // any other action to default handling.
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        KeyboardUtil.hideKeyboard(view, this);
        return true;
      }

      return false;
    });
  }

  private void setupShopTabs() {
    shopTabsViewPager = findViewById(R.id.shop_view_pager);
    shopTabLayout = findViewById(R.id.shop_tab_layout);
    shopViewPagerAdapter = new ShopViewPagerAdapter(getSupportFragmentManager());
    shopTabsViewPager.setAdapter(shopViewPagerAdapter);
    allShopTabFragment = (ShopTabFragment) getSupportFragmentManager()
        .findFragmentById(R.id.allShopTab);
    // The all-products fragment starts out hidden, so the tabs show until the user types.
    hideAllProductsSearchAndShowTabs();
  }

  private void hideTabNames() {
    shopTabLayout.setVisibility(View.GONE);
  }

  private void showAllProductsSearchAndHideTabs() {
    // Without the all-products fragment, typing leaves the tabs as they are and only the
    // presenter's filtering runs.
    if (allShopTabFragment != null) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.show(allShopTabFragment);
      fragmentTransaction.commit();

      hideTabNames();
    }
  }

  private void hideAllProductsSearchAndShowTabs() {
    if (allShopTabFragment != null) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.hide(allShopTabFragment);
      fragmentTransaction.commit();

      showTabNamesIfAppIsNotBranded();
    }
  }

  private void showTabNamesIfAppIsNotBranded() {
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Registered only between onStart and onStop, so product click events posted while the screen
    // is stopped do not reach onEvent.
    EventBus.getDefault().register(this);

    analytics.sendPageViewEvent("BuyLessons");
  }

  @Override
  protected void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  protected void sendShowLessonsToBuyEvent() {
    analytics.sendShowLessonsToBuyEvent(languageProvider.getAlphabeticalLanguagesPairIsoCode());
  }

  private void setupBottomBar() {
    bottomBarView = findViewById(
        R.id.bottomBar);
    bottomBarView.setup(BottomBarElementsProvider.getBottomBarElements(
        BottomBarElementsProvider.DestinationView.PREMIUM_CONTENT_ACTIVITY, this));
    bottomBarView.setOnElementClickListener(this);
  }

  @Override
  protected void onDestroy() {
    // The presenter is destroyed before the view is unbound, so it can still detach the view
    // from billing.
    super.onDestroy();
    premiumContentPresenter.destroy();
    premiumContentPresenter.unbindView(this);
  }

  @Override
  public void showWarningForDemoUser() {
    showDialogBox(DialogCreator.NOT_ALLOWED_IN_DEMO_ERROR);
  }

  @Override
  public void showLoginScreen() {
    navigator.showLoginScreen(this);
  }

  @Override
  public void showLoginDialog() {
    // onRefreshClicked is handed to the dialog as its callback, which reloads products through
    // displayAvailableProducts(true).
    LoginDialog loginDialog = new LoginDialog(this, this::onRefreshClicked);
    loginDialog.show();
  }

  @Override
  public void showDialogBox(DialogCreator dialogCreator) {
    // The previously tracked dialog is dismissed first, so at most one dialog opened by this
    // method is shown at a time.
    if (currentDialog != null) {
      currentDialog.dismiss();
    }

    currentDialog = dialogCreator.getDialog(this);
    currentDialog.setCancelable(true);
    currentDialog.show(getSupportFragmentManager(), null);
  }

  private void initActionBar() {
    languageView = new LanguageFlagsView(this);
    getToolbarViewLayout().setTitle(R.string.buyLesson);
  }

  @Override
  public void onDownloadProductAgainConfirmed(ProductModel productToBeDownloaded) {
    premiumContentPresenter.downloadProductAgain(productToBeDownloaded);
  }

  @Override
  public void hideDialog() {
    if (currentDialog != null) {
      currentDialog.dismiss();
    }
  }

  @Override
  public void showNoProductsInfoTextAndHideLists() {
    shopTabsViewPager.setVisibility(View.GONE);
    noProductsTextView.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideNoProductsInfoTextAndShowLists() {
    shopTabsViewPager.setVisibility(View.VISIBLE);
    noProductsTextView.setVisibility(View.GONE);
  }

  @Override
  public void attachToBilling() {
    // Billing keeps a reference to this activity until detachFromBilling clears it with null.
    googleBilling.setActivity(this);
  }

  @Override
  public void detachFromBilling() {
    googleBilling.setActivity(null);
  }

  @Override
  public void showDownloadLessonAgainDialog(ProductModel productToBeDownloaded) {
    DownloadLessonDialogFragment downloadLessonDialogFragment =
        DownloadLessonDialogFragment.getInstance(productToBeDownloaded);
    downloadLessonDialogFragment.show(getSupportFragmentManager(), null);
  }

  @Override
  public void refreshProductsLists(LessonsWithSectionsModel groupOneProducts,
      LessonsWithSectionsModel groupTwoProducts, LessonsWithSectionsModel groupThreeProducts,
      LessonsWithSectionsModel allProducts) {
    // The three groups feed the tab pages; allProducts goes only to the search fragment, when it
    // exists.
    shopViewPagerAdapter.refreshData(groupOneProducts, groupTwoProducts, groupThreeProducts);

    if (allShopTabFragment != null) {
      allShopTabFragment.refreshData(allProducts);
    }
  }

  @Override
  public void clearSearch() {
    // Setting empty text fires the text listener, which shows the tabs again and has the presenter
    // filter with an empty string.
    searchBoxEditText.setText("");
  }

  /**
   * EventBus delivers a product click here while the activity is registered between onStart and
   * onStop.
   */
  public void onEvent(OnProductClickedEvent event) {
    premiumContentPresenter.onProductSelected(event.getProduct());
  }

  @Override
  public void onElementClick(int position) {
    if (position == REFRESH) {
      onRefreshClicked();
    }
  }

  private void onRefreshClicked() {
    premiumContentPresenter.displayAvailableProducts(true);
  }

  @Override
  public String getVokabelnShopProductName() {
    // Returns the product name passed in the launching intent under KEY_VOKABELN_ITEM_NAME, or
    // null when that extra is absent.
    return getIntent().getStringExtra(KEY_VOKABELN_ITEM_NAME);
  }

  @Override
  public void showProductGroup(int productGroup, String vokabelnShopProductName) {
    // productGroup is used directly as the pager page index, so it has to fall within the
    // adapter's page range.
    shopTabsViewPager.setCurrentItem(productGroup);
    shopViewPagerAdapter.showProductGroup(productGroup, vokabelnShopProductName);
  }
}
