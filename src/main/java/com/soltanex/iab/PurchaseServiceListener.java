package com.soltanex.iab;

import java.util.Map;

/**
 * Told by IapConnector what the store reports.
 */
public interface PurchaseServiceListener {

	/** Prices of the store's products, keyed by SKU. */
	void onPricesUpdated(Map<String, String> iapKeyPrices);

	/** A purchase made now went through. */
	void onProductPurchased(DataWrappers.PurchaseInfo purchaseInfo);

	/** A product bought earlier is owned. */
	void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo);
}
