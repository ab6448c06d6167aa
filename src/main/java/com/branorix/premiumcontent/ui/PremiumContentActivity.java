package com.branorix.premiumcontent.ui;

/**
 * The lesson shop screen; the vocabulary shop opens it for one of its entries.
 */
public class PremiumContentActivity extends AbstractPremiumContentActivity {
}
