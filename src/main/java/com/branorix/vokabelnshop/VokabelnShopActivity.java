package com.branorix.vokabelnshop;

/**
 * The vocabulary shop screen, the drawer's VOKABELSHOP destination.
 */
public class VokabelnShopActivity extends AbstractVokabelnShopActivity {
}
