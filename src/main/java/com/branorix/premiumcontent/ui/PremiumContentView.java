/*
 * Lists the calls the presenter makes on the shop screen: it hooks billing up and down, reads the
 * vocabulary-shop entry, and switches between the product lists and a no-products text. It also
 * refreshes those lists and opens the login screen, the login dialog, the demo warning or the
 * re-download dialog.
 */
package com.branorix.premiumcontent.ui;

import com.branorix.View;
import com.branorix.premiumcontent.model.LessonsWithSectionsModel;
import com.branorix.premiumcontent.model.ProductModel;

/**
 * What PremiumContentPresenter asks of the lesson shop screen.
 */
public interface PremiumContentView extends View {

    void attachToBilling();

    void detachFromBilling();

    /**
     * The vocabulary-shop entry the shop was opened for, or null.
     */
    String getVokabelnShopProductName();

    void showProductGroup(int productGroup, String vokabelnShopProductName);

    void clearSearch();

    void hideNoProductsInfoTextAndShowLists();

    void showNoProductsInfoTextAndHideLists();

    /**
     * Takes four separately sectioned models, so each of the four lists keeps its own sections.
     */
    void refreshProductsLists(LessonsWithSectionsModel groupOneProducts,
                              LessonsWithSectionsModel groupTwoProducts,
                              LessonsWithSectionsModel groupThreeProducts,
                              LessonsWithSectionsModel allProducts);

    void showLoginScreen();

    void showWarningForDemoUser();

    void showLoginDialog();

    void showDownloadLessonAgainDialog(ProductModel productToBeDownloaded);
}
