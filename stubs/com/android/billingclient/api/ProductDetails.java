// Stand-in for Google Play Billing (not served by any registry here): it answers "unpaid".
package com.android.billingclient.api;

public final class ProductDetails {
    /** The product asked about; the stand-in has no other details. */
    final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }
}
