package com.soltanex.iab;

import com.android.billingclient.api.Purchase;

/**
 * Values that IapConnector hands to its listeners.
 */
public class DataWrappers {

	/**
	 * One product of a store purchase: its SKU and the purchase it belongs to.
	 */
	public static class PurchaseInfo {
		private final String sku;
		private final Purchase purchase;

		/**
		 * Package-private, so only com.soltanex.iab creates these. A purchase of several SKUs
		 * yields one instance per SKU, all sharing the same Purchase.
		 */
		PurchaseInfo(String sku, Purchase purchase) {
			this.sku = sku;
			this.purchase = purchase;
		}

		public String getSku() {
			return sku;
		}

		/**
		 * Package-private; other packages reach the purchase only through purchaseAcknowledgement.
		 */
		Purchase getPurchase() {
			return purchase;
		}
	}
}
