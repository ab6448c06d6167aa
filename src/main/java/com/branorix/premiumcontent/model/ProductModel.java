/*
 * Holds one shop product. Its id, trainer-account ownership and free flag are fixed at
 * construction, while name, description and price start empty and are filled from SkuInfo, and
 * purchase info is attached later. The ownership flag and the purchase info together decide
 * whether the product counts as synchronized or as waiting for payment.
 */
package com.branorix.premiumcontent.model;

import static com.branorix.utils.StringUtils.isNotEmpty;

import com.branorix.billing.innerlibrary.util.PurchaseInfo;
import com.branorix.billing.innerlibrary.util.SkuInfo;

import java.io.Serializable;

public class ProductModel implements Serializable {

    private String name = "";
    private String description = "";
    private String price = "";
    private final String productId;
    private final boolean ownedByTrainerAccount;
    private final boolean free;
    private PurchaseInfo purchaseInfo;

    public ProductModel(String productId, boolean ownedByTrainerAccount, boolean isFreeLesson) {
        this.productId = productId;
        this.ownedByTrainerAccount = ownedByTrainerAccount;
        this.free = isFreeLesson;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getProductId() {
        // Lowercased on every read, so callers always see the id in lower case.
        return productId.toLowerCase();
    }

    public String getPrice() {
        return isFree() ? price : price;
    }

    public boolean isBoughtByGooglePlay() {
        return purchaseInfo != null;
    }

    public boolean isFree() {
        return free;
    }

    public boolean fullySynchronized() {
        // True when there is no purchase info, or when the purchase is both owned by the trainer
        // account and acknowledged; any other purchase still needs syncing.
        return (purchaseInfo == null)
                || (ownedByTrainerAccount && purchaseInfo.isAcknowledged());
    }

    public boolean isOwnedByTrainerAccount() {
        return ownedByTrainerAccount;
    }

    public void setProductDetails(SkuInfo skuInfo) {
        if (skuInfo == null) {
            return;
        }
        this.description = skuInfo.getDescription();
        setTitle(skuInfo.getTitle());
        this.price = skuInfo.getPrice();
    }

    private void setTitle(String title) {
        if (title == null) {
            return;
        }
        // Drops everything from the first " (" on, so "Basics (Shop)" becomes "Basics"; a title
        // that starts with " (" has index 0 and is kept whole.
        int indexOf = title.indexOf(" (");
        if (indexOf > 0) {
            this.name = title.substring(0, indexOf);
        } else {
            this.name = title;
        }
    }

    public void setPurchaseInfo(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }

    public PurchaseInfo getPurchaseInfo() {
        return purchaseInfo;
    }

    public boolean isWaitingForPayment() {
        return purchaseInfo != null && purchaseInfo.getState() == PurchaseInfo.PurchaseState.PENDING;
    }

    public boolean hasValidData() {
        // A product whose details were never set keeps its empty defaults and fails here.
        return isNotEmpty(getDescription())
                && isNotEmpty(getName())
                && isNotEmpty(getPrice())
                && isNotEmpty(getProductId());
    }
}
