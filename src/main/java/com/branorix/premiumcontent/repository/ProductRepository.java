/*
 * Defines the data operations behind the premium lesson shop: loading paid lessons for a
 * dictionary pair, posting verification, unlock and download requests, storing a downloaded lesson
 * and recording a per-product verification flag.
 */
package com.branorix.premiumcontent.repository;

import com.branorix.billing.innerlibrary.util.PurchaseInfo;
import com.branorix.http.RequestResult;
import com.branorix.premiumcontent.model.ProductModel;
import com.branorix.premiumcontent.model.VerificationResult;

import java.util.List;

import rx.Observable;

public interface ProductRepository {
  Observable<List<ProductModel>> getPaidLessons(final String dictionaryItem);

  Observable<RequestResult> requestPaymentVerification(PurchaseInfo purchaseInfo);

  Observable<RequestResult> requestFreeLessonUnlock(String productId);

  Observable<RequestResult> requestLessonDownload(String productId);

  Observable<Boolean> saveLesson(String responseString);

  /**
   * The implementation returns true when the products DAO reports no earlier verification for this
   * lesson.
   */
  boolean wasNotVerifiedBefore(ProductModel lesson);

  void saveVerificationResult(String productId, VerificationResult result);
}
