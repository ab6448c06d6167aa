/*
 * Drives the premium content shop screen: it loads products from the service, sorts them into
 * Klett, PONS, other and all tabs by name, and handles selection, free lessons and store
 * purchases. Every service call goes through PremiumContentSubscriber, which shows a progress
 * dialog on start and turns errors into dialogs, so each callback must hide that dialog itself
 * when it is done. The last loaded list is kept in products, and search filters that list. create
 * starts loading and attaches the view to billing; destroy detaches it.
 */
package com.branorix.premiumcontent.presenter;

import com.branorix.BasePresenter;
import com.branorix.billing.innerlibrary.util.PurchaseInfo;
import com.branorix.http.NotAuthenticatedException;
import com.branorix.premiumcontent.exception.LessonSavingException;
import com.branorix.premiumcontent.exception.NoProductsAvailableException;
import com.branorix.premiumcontent.exception.PaymentVerificationException;
import com.branorix.premiumcontent.exception.ProductDownloadException;
import com.branorix.premiumcontent.exception.PurchaseFailedException;
import com.branorix.premiumcontent.model.LessonsWithSectionsModel;
import com.branorix.premiumcontent.model.ProductModel;
import com.branorix.premiumcontent.model.VerificationResult;
import com.branorix.premiumcontent.ui.PremiumContentView;
import com.branorix.premiumcontent.ui.dialog.DialogCreator;
import com.branorix.premiumcontent.usecases.PremiumContentService;
import com.branorix.session.SessionData;
import com.branorix.utils.ShopTabsProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;

public class PremiumContentPresenter extends BasePresenter<PremiumContentView> {

    private final PremiumContentService premiumContentService;
    /**
     * Replaced, not copied, by each load, and empty until the first load returns, so filtering
     * before then shows empty tabs.
     */
    private List<ProductModel> products = new ArrayList<>();

    @Inject
    public PremiumContentPresenter(PremiumContentService premiumContentService) {
        this.premiumContentService = premiumContentService;
    }

    @Override
    public void create() {
        super.create();
        // In demo mode no products are loaded; the login screen and the demo warning are shown
        // instead.
        if (SessionData.instance().isDemoMode()) {
            showDemoUserWarning();
        } else {
            displayAvailableProductsWithSynchronization();
        }

        // Billing is attached in both modes, after loading has been started.
        if (isViewAttached()) {
            getView().attachToBilling();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (isViewAttached()) {
            getView().detachFromBilling();
        }
    }

    private void displayAvailableProductsWithSynchronization() {
        // Only this load, not displayAvailableProducts, also synchronizes purchases and opens the
        // product named by the VokabelnShop, if there is one.
        premiumContentService.getAvailableProducts(new PremiumContentSubscriber<List<ProductModel>>() {
            @Override
            public void onNext(List<ProductModel> productModels) {
                refreshLists(productModels);
                synchronizeProducts(productModels);

                // Runs after refreshLists, so the tabs already hold the products when the view is
                // asked to show one.
                navigateToProductFromVokabelnShop();
            }

            @Override
            public void onCompleted() {
                // Hides the progress dialog that the subscriber's onStart opened.
                hideCurrentDialog();
            }
        });
    }

    private void navigateToProductFromVokabelnShop() {
        if (isViewAttached()) {
            String vokabelnShopProductName = getView().getVokabelnShopProductName();
            if (vokabelnShopProductName == null || vokabelnShopProductName.isEmpty()) {
                return;
            }

            // Tab index: 0 = Klett, 1 = PONS, 2 = other sources
            int productGroup = ShopTabsProvider.OBV_TAB_INDEX;
            // Klett is checked before PONS, so a name containing both, such as "Klett PONS Set",
            // selects the Klett tab; a name with neither falls back to the other-sources tab.
            if (isKlettProduct(vokabelnShopProductName)) {
                productGroup = ShopTabsProvider.KLETT_TAB_INDEX;
            } else if (isPonsProduct(vokabelnShopProductName)) {
                productGroup = ShopTabsProvider.PONS_TAB_INDEX;
            }
            getView().showProductGroup(productGroup, vokabelnShopProductName);
        }
    }

    private boolean isKlettProduct(String productName) {
        // Case-insensitive substring match, so "KLETT Englisch" counts as Klett.
        return productName.toLowerCase().contains("klett");
    }

    private boolean isPonsProduct(String productName) {
        return productName.toLowerCase().contains("pons");
    }

    public void filterAndShowProducts(String query) {
        List<ProductModel> filteredProducts = new ArrayList<>();
        for (ProductModel product : products) {
            // The query is trimmed and lowercased, so " pons " matches "PONS Latein"; an empty or
            // blank query matches every product because contains("") is true.
            if (product.getName().toLowerCase().contains(query.trim().toLowerCase())) {
                filteredProducts.add(product);
            }
        }
        showProductsInTabs(filteredProducts);
    }

    private void refreshLists(List<ProductModel> productModels) {
        products = productModels;
        if (isViewAttached()) {
            // Clearing the search keeps the search box in line with the unfiltered lists shown
            // next.
            getView().clearSearch();
        }
        showProductsInTabs(products);
    }

    private void showProductsInTabs(List<ProductModel> products) {
        // Copied, so the list passed as the all tab is separate from the one stored in products.
        List<ProductModel> allProducts = new ArrayList<>(products);
        if (isViewAttached()) {
            List<ProductModel> klettProducts = new ArrayList<>();
            List<ProductModel> otherSourcesProducts = new ArrayList<>();
            List<ProductModel> ponsProducts = new ArrayList<>();
            // Same Klett-before-PONS order as navigation, so each product lands in exactly one of
            // the three source tabs and also in the all tab.
            for (ProductModel product : allProducts) {
                if (isKlettProduct(product.getName())) {
                    klettProducts.add(product);
                } else if (isPonsProduct(product.getName())) {
                    ponsProducts.add(product);
                } else {
                    otherSourcesProducts.add(product);
                }
            }
            getView().hideNoProductsInfoTextAndShowLists();
            // The arguments go in the order Klett, other sources, PONS, all.
            getView().refreshProductsLists(LessonsWithSectionsModel.createFromProducts(klettProducts),
                    LessonsWithSectionsModel.createFromProducts(otherSourcesProducts),
                    LessonsWithSectionsModel.createFromProducts(ponsProducts),
                    LessonsWithSectionsModel.createFromProducts(allProducts));
        }
    }

    public void displayAvailableProducts(boolean showProgress) {
        if (SessionData.instance().isDemoMode()) {
            showDemoUserWarning();
        } else {
            premiumContentService.getAvailableProducts(new PremiumContentSubscriber<List<ProductModel>>() {

                @Override
                public void onStart() {
                    // Without showProgress, super.onStart is skipped entirely, so no progress
                    // dialog opens; onCompleted below then leaves dialogs alone to match.
                    if (showProgress) {
                        super.onStart();
                    }
                }

                @Override
                public void onNext(List<ProductModel> productModels) {
                    refreshLists(productModels);
                }

                @Override
                public void onCompleted() {
                    if (showProgress) {
                        hideCurrentDialog();
                    }
                }
            });
        }
    }

    private void showDemoUserWarning() {
        getView().showLoginScreen();
        getView().showWarningForDemoUser();
    }

    private void synchronizeProducts(List<ProductModel> allProducts) {
        premiumContentService.synchronizeProducts(allProducts,
                new PremiumContentSubscriber<List<VerificationResult>>() {
                    @Override
                    public void onNext(List<VerificationResult> verificationResults) {
                        // Hides the progress dialog shown when the sync subscription started,
                        // before any error dialog replaces it.
                        hideCurrentDialog();
                        handleVerificationResults(verificationResults);
                    }
                });
    }

    private void handleVerificationResults(List<VerificationResult> verificationResults) {
        // Example: [SUCCESS, FAILED_ON_DOWNLOAD, FAILED_ON_VERIFICATION] shows VERIFY_ERROR,
        // because a verification failure anywhere wins; [SUCCESS, FAILED_ON_DOWNLOAD] shows
        // SYNC_ERROR; an empty list, or one holding only SUCCESS and UNKNOWN, shows nothing.
        if (isViewAttached() && shouldDisplayVerificationError(verificationResults)) {
            if (verificationResults.contains(VerificationResult.FAILED_ON_VERIFICATION)) {
                getView().showDialogBox(DialogCreator.VERIFY_ERROR);
            } else {
                getView().showDialogBox(DialogCreator.SYNC_ERROR);
            }
        }
    }

    private boolean shouldDisplayVerificationError(List<VerificationResult> verificationResults) {
        for (VerificationResult verificationResult : verificationResults) {
            if (verificationResult.isError()) {
                return true;
            }
        }
        return false;
    }

    public void downloadProductAgain(ProductModel product) {
        premiumContentService.downloadProductAgain(product,
                new PremiumContentSubscriber<Boolean>() {

                    @Override
                    public void onNext(Boolean succeeded) {
                        // The result flag is ignored; success and failure both just close the
                        // progress dialog.
                        hideCurrentDialog();
                    }
                });
    }

    public void onProductSelected(ProductModel product) {
        // Taps on a product with a pending store purchase are ignored until payment completes.
        if (product.isWaitingForPayment()) {
            return;
        }

        // Products the trainer account already owns are not bought again; the user is offered a
        // fresh download instead.
        if (product.isOwnedByTrainerAccount()) {
            if (isViewAttached()) {
                getView().showDownloadLessonAgainDialog(product);
            }
        } else {
            getLesson(product);
        }
    }

    private void getLesson(ProductModel product) {
        if (product.isFree()) {
            getFreeLesson(product);
        } else {
            purchaseLesson(product);
        }
    }

    private void getFreeLesson(ProductModel product) {
        premiumContentService.getFreeLesson(product,
                new PremiumContentSubscriber<Boolean>() {

                    @Override
                    public void onNext(Boolean purchaseSucceeded) {
                        // On success the lists reload under their own progress dialog, which that
                        // load's onCompleted closes; on failure only the current dialog is closed.
                        if (purchaseSucceeded) {
                            displayAvailableProducts(true);
                        } else {
                            hideCurrentDialog();
                        }
                    }
                });
    }

    private void purchaseLesson(ProductModel product) {
        premiumContentService.purchaseLesson(product,
                new PremiumContentSubscriber<PurchaseInfo>() {

                    @Override
                    public void onNext(PurchaseInfo purchaseInfo) {
                        // The progress dialog is closed first and the lists reload without
                        // progress; then a pending purchase shows the pending dialog and a
                        // completed one the success dialog, and any other state shows neither.
                        hideCurrentDialog();
                        displayAvailableProducts(false);
                        if (purchaseInfo.getState() == PurchaseInfo.PurchaseState.PENDING) {
                            displayPurchasePendingDialog();
                        } else if (purchaseInfo.getState() == PurchaseInfo.PurchaseState.PURCHASED) {
                            displayPurchaseSuccessDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The lists are reloaded even on failure, before the base handler closes
                        // the progress dialog and shows the error dialog.
                        displayAvailableProducts(false);
                        super.onError(throwable);
                    }
                });
    }

    private void displayPurchasePendingDialog() {
        if (isViewAttached()) {
            getView().showDialogBox(DialogCreator.PURCHASE_PENDING);
        }
    }

    private void displayPurchaseSuccessDialog() {
        if (isViewAttached()) {
            getView().showDialogBox(DialogCreator.PURCHASE_SUCCESS);
        }
    }

    private void showProgress() {
        if (isViewAttached()) {
            getView().showDialogBox(DialogCreator.PROGRESS_DIALOG);
        }
    }

    private void hideCurrentDialog() {
        if (isViewAttached()) {
            getView().hideDialog();
        }
    }

    private void handleContentError(Throwable throwable) {
        if (isViewAttached()) {
            hideCurrentDialog();
            // The checks run in this order, so the first matching type decides the dialog;
            // unmatched errors get STANDARD_ERROR.
            if (throwable instanceof IOException) {
                getView().showDialogBox(DialogCreator.NO_INTERNET_ERROR);
            } else if (throwable instanceof PaymentVerificationException
                    || throwable instanceof PurchaseFailedException) {
                getView().showDialogBox(DialogCreator.VERIFY_ERROR);
            } else if (throwable instanceof ProductDownloadException
                    || throwable instanceof LessonSavingException) {
                getView().showDialogBox(DialogCreator.SYNC_ERROR);
            } else if (throwable instanceof NoProductsAvailableException) {
                // Having no products is shown as an info text in place of the lists, not as a
                // dialog.
                getView().showNoProductsInfoTextAndHideLists();
            } else if (throwable instanceof NotAuthenticatedException) {
                getView().showLoginDialog();
            } else {
                getView().showDialogBox(DialogCreator.STANDARD_ERROR);
            }
        }
    }

    /**
     * Base for every service subscription here: onStart opens the progress dialog, onError closes
     * it and shows the mapped error, and onCompleted does nothing, so callbacks that override
     * onNext or onCompleted must close the dialog themselves.
     */
    private abstract class PremiumContentSubscriber<T> extends Subscriber<T> {
        @Override
        public void onStart() {
            super.onStart();
            showProgress();
        }

        @Override
        public void onError(Throwable throwable) {
            handleContentError(throwable);
        }

        @Override
        public void onCompleted() {
        }
    }
}
