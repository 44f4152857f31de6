// Stand-in for Google Play Billing (not served by any registry here): it answers "unpaid".
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, java.util.List<ProductDetails> productDetailsList);
}
