/*
 * Loads the paid lessons for the current dictionary, adds store SKU details and existing purchases
 * to them, and keeps only lessons with valid data. An empty result is reported as
 * NoProductsAvailableException rather than an empty list, so subscribers get either at least one
 * lesson or an error.
 */
package com.branorix.premiumcontent.usecases;

import com.branorix.BackgroundSchedulerProvider;
import com.branorix.UISchedulerProvider;
import com.branorix.UseCase;
import com.branorix.billing.GoogleBilling;
import com.branorix.billing.innerlibrary.util.PurchaseInfo;
import com.branorix.language.LanguageProvider;
import com.branorix.premiumcontent.exception.NoProductsAvailableException;
import com.branorix.premiumcontent.model.ProductModel;
import com.branorix.premiumcontent.repository.ProductRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

public class GetPaidLessonsUseCase extends UseCase<GetPaidLessonsUseCase.Params, List<ProductModel>> {

    private final ProductRepository productRepository;
    private final LanguageProvider languageProvider;
    private final GoogleBilling googleBilling;

    @Inject
    public GetPaidLessonsUseCase(ProductRepository productRepository,
                                 BackgroundSchedulerProvider bgScheduler,
                                 UISchedulerProvider uiScheduler,
                                 LanguageProvider languageProvider,
                                 GoogleBilling googleBilling) {
        super(bgScheduler, uiScheduler);
        this.productRepository = productRepository;
        this.languageProvider = languageProvider;
        this.googleBilling = googleBilling;
    }

    @Override
    protected Observable<List<ProductModel>> buildUseCaseObservable(Params params) {
        // Example: of three lessons, one fails hasValidData, so the result is a list of two. If
        // all three fail, toList emits an empty list, the filter drops it, and switchIfEmpty
        // raises the error.
        return productRepository.getPaidLessons(languageProvider.getDictionary())
                .flatMap(this::addSkuDetailsForProducts)
                .flatMap(Observable::from)
                .filter(ProductModel::hasValidData)
                .toList()
                .filter(list -> !list.isEmpty())
                .switchIfEmpty(Observable.error(new NoProductsAvailableException()));
    }


    /**
     * Collects every product id into one list, so the billing inventory is fetched in a single
     * request. It then writes SKU details into each model in place and returns the same list.
     * Purchase info is set only when the inventory holds a purchase for that id, so a lesson
     * without one keeps whatever purchase info it already had.
     */
    private Observable<List<ProductModel>> addSkuDetailsForProducts(List<ProductModel> products) {
        return Observable.from(products)
                .map(ProductModel::getProductId)
                .toList()
                .flatMap(productIds -> googleBilling.getLessonProductsInventory(productIds).toObservable())
                .map(inventory -> {
                    for (ProductModel it : products) {
                        it.setProductDetails(inventory.getSkuDetails(it.getProductId()));

                        PurchaseInfo purchase = inventory.getPurchase(it.getProductId());
                        if (purchase != null) {
                            it.setPurchaseInfo(purchase);
                        }
                    }
                    return products;
                });
    }

    /**
     * Params carries no data, so this overload starts the use case with only a subscriber.
     */
    public void execute(Subscriber<List<ProductModel>> subscriber) {
        super.execute(subscriber, new Params());
    }

    static class Params {
    }
}
