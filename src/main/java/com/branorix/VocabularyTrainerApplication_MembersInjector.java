/*
 * Fills the application's injected billing field. injectMembers takes a GoogleBilling from the
 * provider on each call and writes it directly into the package-visible googleBilling field.
 * create is a static factory over the same constructor, and injectGoogleBilling lets a caller set
 * the field from a ready instance without a provider.
 */
package com.branorix;

import com.branorix.billing.GoogleBilling;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VocabularyTrainerApplication_MembersInjector implements MembersInjector<VocabularyTrainerApplication> {

    private final Provider<GoogleBilling> googleBillingProvider;

    public VocabularyTrainerApplication_MembersInjector(Provider<GoogleBilling> googleBillingProvider) {
        this.googleBillingProvider = googleBillingProvider;
    }

    public static MembersInjector<VocabularyTrainerApplication> create(Provider<GoogleBilling> googleBillingProvider) {
        return new VocabularyTrainerApplication_MembersInjector(googleBillingProvider);
    }

    @Override
    public void injectMembers(VocabularyTrainerApplication instance) {
        injectGoogleBilling(instance, googleBillingProvider.get());
    }

    public static void injectGoogleBilling(VocabularyTrainerApplication instance, GoogleBilling googleBilling) {
        instance.googleBilling = googleBilling;
    }
}
