// Stand-in for Google Play Billing (not served by any registry here): it answers "unpaid".
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
