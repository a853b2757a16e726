/*
 * Sends e-commerce analytics to Firebase from one shared instance reached through
 * Holder.getInstance. The constructor maps in-app event names to Firebase event names, each paired
 * with a handler object. logPurchase and logCheckoutStep build bundles and pass them to logEvent,
 * which stamps the country code and forwards them. Static helpers turn prices into strings, using
 * "undefined" for missing values.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.CommonUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public final class EcommerceTracker {

	private PlaceholderMarker sender;
	public FirebaseAnalytics firebaseAnalytics;
	/**
	 * Product bundles shared by every checkout-step event; callers fill this list before calling
	 * logCheckoutStep.
	 */
	public ArrayList<Bundle> items;
	/**
	 * Keyed by in-app event name. Several keys share one handler instance, and some share a
	 * Firebase name: both login keys map to "login", and checkout steps 2 and 3 both map to
	 * "checkout_progress".
	 */
	public HashMap<String, FirebaseEventHandler> eventHandlers;

	private EcommerceTracker() {
		items = new ArrayList<>();
		eventHandlers = new HashMap<>(16 /* default */);
		AddToCartEvent addToCartHandler = new AddToCartEvent();
		eventHandlers.put("Add to cart from buy now", new FirebaseEventHandler("add_to_cart_from_buy_now", addToCartHandler));
		eventHandlers.put("Add to cart", new FirebaseEventHandler("add_to_cart", addToCartHandler));
		eventHandlers.put("Add to cart by increasing quantity", new FirebaseEventHandler("add_to_cart_by_increasing_quantity", addToCartHandler));

		RemoveEvent removeHandler = new RemoveEvent();
		eventHandlers.put("Remove from cart", new FirebaseEventHandler("remove_from_cart", removeHandler));
		eventHandlers.put("Remove from cart by decreasing quantity", new FirebaseEventHandler("remove_from_cart_by_decreasing_quantity", removeHandler));
		eventHandlers.put("Remove product from mini cart", new FirebaseEventHandler("remove_product_from_mini_cart", removeHandler));

		HeaderReporter loginHandler = new HeaderReporter();
		eventHandlers.put("Login or register start", new FirebaseEventHandler("login", loginHandler));
		eventHandlers.put("Login success", new FirebaseEventHandler("login", loginHandler));

		HeaderReporter guestCheckoutHandler = new HeaderReporter();
		eventHandlers.put("Checkout as a guest", new FirebaseEventHandler("checkout_as_a_guest", guestCheckoutHandler));

		CheckoutStepEvent checkoutStepHandler = new CheckoutStepEvent();
		eventHandlers.put("Checkout step1", new FirebaseEventHandler("begin_checkout", checkoutStepHandler));
		eventHandlers.put("Checkout step2", new FirebaseEventHandler("checkout_progress", checkoutStepHandler));
		eventHandlers.put("Checkout step3", new FirebaseEventHandler("checkout_progress", checkoutStepHandler));

		PurchaseEvent purchaseHandler = new PurchaseEvent();
		eventHandlers.put("Payment Success", new FirebaseEventHandler("ecommerce_purchase", purchaseHandler));

		HeaderReporter editAddressHandler = new HeaderReporter();
		eventHandlers.put("Edit address", new FirebaseEventHandler("edit_address", editAddressHandler));
	}

	public static final Holder Companion = new Holder(), companion = Companion;

	public static final class Holder {
		/**
		 * Created eagerly when Holder is initialised, so every getInstance call returns this one
		 * object; Companion and companion are the same Holder.
		 */
		private static EcommerceTracker instance = new EcommerceTracker();

		public static EcommerceTracker getInstance() {
			return instance;
		}
	}

	public static String formatPrice(BigDecimal value) {
		// A null value becomes NaN and so "undefined"; e.g. 12.50 prints as "12.5".
		double p = value == null ? Double.NaN : value.doubleValue();
		return !Double.isNaN(p) ? String.valueOf(p) : "undefined";
	}

	public static String formatPriceRange(int priceType, BigDecimal low, BigDecimal high) {
		Double lowPrice = low == null ? Double.NaN : low.doubleValue();
		Double highPrice = high == null ? Double.NaN : high.doubleValue();
		return formatRange(priceType, lowPrice, highPrice);
	}

	public static String formatRange(int priceType, Double lowPrice, Double highPrice) {
		// Only priceType 1 yields a number: the high price when present, else the low one, else
		// "undefined". For example, type 1 with low 5 and high NaN gives "5.0". Pass NaN for a
		// missing bound, as formatPriceRange does for null.
		return priceType != 1 ? "undefined" : !Double.isNaN(highPrice) ? String.valueOf(highPrice) : !Double.isNaN(lowPrice) ? String.valueOf(lowPrice) : "undefined";
	}

	public final void logEvent(String event, Bundle params) {
		if (sender != null && params != null) {
			return;
		}

		// Nothing is sent until firebaseAnalytics has been assigned, and the country code is
		// written into the caller's own bundle.
		if (firebaseAnalytics == null || params == null) {
			return;
		}

		String countryCode = CommonUtils.getCountry();
		params.putString("countryCode", countryCode);
		firebaseAnalytics.logEvent(event, params);
	}

	public final void logPurchase(boolean anonymizeId, String transactionId, double orderRevenue, double deliveryValue, double taxValue, String discount, ArrayList<Bundle> purchasedItems) {
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("items", purchasedItems);
		bundle.putString("transaction_id", anonymizeId ? CommonUtils.anonymize4Code(transactionId) : transactionId);
		bundle.putString("affiliation", AppFlavor.isPrimaryBrand ? "Acme Shop" : "Globex Shop");
		bundle.putDouble("shipping", deliveryValue);
		bundle.putDouble("value", orderRevenue);
		bundle.putString("currency", Constants.Country.getCoinCode(CommonUtils.getCountry()));
		bundle.putDouble("tax", taxValue);

		// The coupon key is added only for a non-empty discount; the affiliation picks one of two
		// shop names by AppFlavor.isPrimaryBrand.
		if (!TextUtils.isEmpty(discount)) {
			bundle.putString("coupon", discount);
		}

		logEvent("ecommerce_purchase", bundle);
	}

	public final void logCheckoutStep(String event, long step) {
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("items", this.items);
		bundle.putLong("checkout_step", step);
		logEvent(event, bundle);
	}
}
