/*
 * Checks Security.verifyPurchase against an RSA key pair made in the test: the purchase JSON is
 * signed with SHA1withRSA, and both the signature and the encoded public key are handed over as
 * Base64 without line breaks.
 */
package com.branorix.billing.innerlibrary.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

/**
 * The local purchase check: only data signed with the key's private half passes; the app's
 * placeholder key, a changed purchase or a missing signature never do.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    private static final String PURCHASE = "{\"productId\":\"fr_de_travel\",\"purchaseState\":1}";

    @Test
    public void onlyAPurchaseSignedWithTheKeyPasses() throws Exception {
        // A new key pair on each run, so the test relies on no stored key.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(PURCHASE.getBytes(StandardCharsets.UTF_8));
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        String key = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);

        assertTrue(Security.verifyPurchase(key, PURCHASE, signature));
        // Changing one product id in the signed text must fail the check even though the signature
        // is the same.
        assertFalse(Security.verifyPurchase(key, PURCHASE.replace("fr_de_travel", "de_fr_food"), signature));
        assertFalse(Security.verifyPurchase(key, PURCHASE, ""));
        // Keys other than the generated one must fail with the same valid signature.
        assertFalse(Security.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", PURCHASE, signature));
        assertFalse(Security.verifyPurchase("", PURCHASE, signature));
    }
}
