/*
 * Wraps a Play Billing client behind a small listener API. Construction merges the non-consumable
 * and consumable SKUs into one in-app list and starts the connection at once. When setup reports
 * OK, BillingService queries the details of the in-app and subscription SKUs and caches them by
 * SKU. It then reports prices, then purchases already owned as restored. purchase() works only for
 * SKUs whose details are cached, and purchases finished on the store screen come back through
 * onPurchasesUpdated as purchased. Listeners added after a report miss it, and acknowledging each
 * delivered purchase goes through getBillingService().
 */
package com.soltanex.iab;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-app purchases through Google Play Billing. It connects to the store, looks up the given
 * products, starts a purchase and tells its listeners what was bought or is already owned. Where
 * no store is installed the connection never opens, so a purchase does nothing and nothing is
 * unlocked.
 */
public class IapConnector {

	private final BillingService billingService;

	/**
	 * @param key the app's licence key from the Play Console (not used to check signatures here)
	 */
	public IapConnector(Context context, List<String> nonConsumableKeys, List<String> consumableKeys,
			List<String> subscriptionKeys, String key, boolean enableLogging) {
		// The list is copied so that addAll leaves the caller's list unchanged. Both kinds are
		// queried as INAPP, so consumables are not told apart here.
		List<String> inAppKeys = new ArrayList<>(nonConsumableKeys);
		inAppKeys.addAll(consumableKeys);
		billingService = new BillingService(context, inAppKeys, subscriptionKeys, enableLogging);
	}

	public void addPurchaseListener(PurchaseServiceListener listener) {
		// There is no duplicate check, so a listener added twice hears every event twice.
		billingService.listeners.add(listener);
	}

	/** Opens the store's purchase screen for the SKU, once the store has described it. */
	public void purchase(Activity activity, String sku) {
		billingService.buy(activity, sku);
	}

	public void consumePurchase(ConsumeParams consumeParams, ConsumeResponseListener listener) {
		// Passed straight to the client; the outcome reaches only the given listener.
		billingService.client.consumeAsync(consumeParams, listener);
	}

	public BillingService getBillingService() {
		return billingService;
	}

	/**
	 * The connection to the store.
	 */
	public static class BillingService implements PurchasesUpdatedListener, BillingClientStateListener {
		final BillingClient client;
		final List<PurchaseServiceListener> listeners = new ArrayList<>();
		/**
		 * Filled by query and read by buy. It stays empty until the store answers, so a buy before
		 * then is dropped with a log line.
		 */
		private final Map<String, SkuDetails> skuDetails = new HashMap<>();
		private final List<String> inAppKeys, subscriptionKeys;
		private final boolean enableLogging;

		BillingService(Context context, List<String> inAppKeys, List<String> subscriptionKeys, boolean enableLogging) {
			this.inAppKeys = inAppKeys;
			this.subscriptionKeys = subscriptionKeys;
			this.enableLogging = enableLogging;
			// With pending purchases enabled the store can return purchases that are still
			// pending; report skips them because their state is not PURCHASED.
			client = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
			client.startConnection(this);
		}

		@Override
		public void onBillingSetupFinished(BillingResult result) {
			log("setup: " + result.getResponseCode() + " " + result.getDebugMessage());
			// Both queries run only on an OK setup. On any other code nothing is queried and the
			// details map stays empty.
			if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
				query(BillingClient.SkuType.INAPP, inAppKeys);
				query(BillingClient.SkuType.SUBS, subscriptionKeys);
			}
		}

		@Override
		public void onBillingServiceDisconnected() {
			// Only logged; the connection is not restarted here.
			log("disconnected");
		}

		/** Reads the products' details and prices, then the purchases the user already owns. */
		private void query(final String skuType, List<String> skus) {
			SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skus).build();
			client.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
				@Override
				public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
					// A null list ends the chain here, so neither prices nor owned purchases of
					// this type are reported.
					if (list == null) {
						return;
					}
					Map<String, String> prices = new HashMap<>();
					for (SkuDetails details : list) {
						skuDetails.put(details.getSku(), details);
						prices.put(details.getSku(), details.getPrice());
					}
					// Loops over a copy, so a listener that adds another listener during the
					// callback does not disturb the iteration.
					for (PurchaseServiceListener listener : new ArrayList<>(listeners)) {
						listener.onPricesUpdated(prices);
					}
					// Owned purchases are read only after the details arrive, and are reported
					// with restored set to true.
					client.queryPurchasesAsync(skuType, new PurchasesResponseListener() {
						@Override
						public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
							report(purchases, true);
						}
					});
				}
			});
		}

		void buy(Activity activity, String sku) {
			// Details exist only for SKUs the store returned in query.
			SkuDetails details = skuDetails.get(sku);
			if (details == null) {
				log("the store has not described " + sku);
				return;
			}
			client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build());
		}

		@Override
		public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
			if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
				// A cancelled or failed purchase gives a non-OK code and is not reported.
				report(purchases, false);
			}
		}

		private void report(List<Purchase> purchases, boolean restored) {
			if (purchases == null) {
				return;
			}
			for (Purchase purchase : purchases) {
				// Pending and unknown states are skipped, so only completed purchases reach the
				// listeners.
				if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
					continue;
				}
				// A purchase can carry several SKUs, and each gets its own PurchaseInfo. For
				// example, a purchase of two SKUs with two listeners gives four callbacks.
				for (String sku : purchase.getSkus()) {
					DataWrappers.PurchaseInfo info = new DataWrappers.PurchaseInfo(sku, purchase);
					for (PurchaseServiceListener listener : new ArrayList<>(listeners)) {
						if (restored) {
							listener.onProductRestored(info);
						} else {
							listener.onProductPurchased(info);
						}
					}
				}
			}
		}

		/** Tells the store the purchase was delivered; the store refunds purchases left unacknowledged. */
		public void purchaseAcknowledgement(DataWrappers.PurchaseInfo purchaseInfo) {
			Purchase purchase = purchaseInfo.getPurchase();
			// Skipping purchases that are already acknowledged lets callers call this again for
			// the same purchase without a second request.
			if (purchase.isAcknowledged()) {
				return;
			}
			AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
					.setPurchaseToken(purchase.getPurchaseToken()).build();
			client.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
				@Override
				public void onAcknowledgePurchaseResponse(BillingResult result) {
					// The result is only logged, and a failed acknowledgement is not retried here.
					log("acknowledged: " + result.getResponseCode());
				}
			});
		}

		private void log(String message) {
			if (enableLogging) {
				Log.d("IapConnector", message);
			}
		}
	}
}
