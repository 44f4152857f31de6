/*
 * Fragment version of the ad helpers that uses AdMob only: it shows one banner in a given
 * container and keeps one interstitial loaded. It does nothing when the stored ITEM_SKU flag is
 * true or there is no connection. The banner view is attached to the container as soon as it is
 * requested, and no method switches to another network on failure.
 */
package com.belbelio.edu.toeiclistening.parent;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.belbelio.edu.toeiclistening.common.Config;
import com.belbelio.edu.toeiclistening.database.KEYConstants;
import com.belbelio.edu.toeiclistening.util.Connectivity;
import com.belbelio.edu.toeiclistening.util.StorageUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ADSFragment extends Fragment implements KEYConstants{
    protected static String TAG = ADSFragment.class.getCanonicalName();

    /**
     * Holds the most recent banner view; each banner call replaces it, and onDestroyView destroys
     * it.
     */
    private AdView mAdView;

    private InterstitialAd adInterstitialAd;

    /**
     * Prepares only the AdMob interstitial, since this class has no second network.
     */
    protected void loadADS(Context context) {
        // Admob Interstitial
        admobCreateOrLoadInterstitial(context);
    }

    protected void admobBanner(final Context context, final LinearLayout adsView) {
        try {
            // Exceptions thrown anywhere in setup are swallowed by the surrounding catch.
            if (!StorageUtil.loadBool(context, Config.ITEM_SKU, false) && Connectivity.isConnected(context)) {
                mAdView = new AdView(context);
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.setAdUnitId(Config.ADMOB_BANNER_ADS_ID);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The container becomes visible only once an ad loads, although the view
                        // is already attached below.
                        adsView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A failed load leaves the banner attached and the container's visibility
                        // unchanged.
                        super.onAdFailedToLoad(errorCode);
                    }
                });
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mAdView.loadAd(adRequest);
                // Clearing first keeps a single banner in the container when this is called again.
                adsView.removeAllViews();
                adsView.addView(mAdView);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Builds the same AdMob banner as admobBanner, with no further fallback on failure.
     */
    protected void aBannerOnError(final Context context, final LinearLayout adsView) {
        try {
            if (!StorageUtil.loadBool(context, Config.ITEM_SKU, false) && Connectivity.isConnected(context)) {
                mAdView = new AdView(context);
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.setAdUnitId(Config.ADMOB_BANNER_ADS_ID);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adsView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                    }
                });
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mAdView.loadAd(adRequest);
                adsView.removeAllViews();
                adsView.addView(mAdView);
            }
        } catch (Exception ignored) {

        }
    }

    /****************************************************************************************************
     * Interstitial Admob
     ****************************************************************************************************/
    protected void admobCreateOrLoadInterstitial(final Context context) {
        try {
            if (!StorageUtil.loadBool(context, Config.ITEM_SKU, false) && Connectivity.isConnected(context)) {
                // One object is kept and reloaded, so admobRequestAd sees a load in flight.
                if (adInterstitialAd == null) {
                    adInterstitialAd = new InterstitialAd(context);
                    adInterstitialAd.setAdUnitId(Config.ADMOB_INTER_ADS_ID);
                    adInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Closing the ad reloads into the same object, so the next show call
                            // can find one ready.
                            admobCreateOrLoadInterstitial(context);
                        }
                    });
                }

                // Request an ad
                admobRequestAd();
            }
        } catch (Exception ignored) {
        }
    }

    protected void showAdmobInterstitialAd() {
        // Reads the flag through the host activity and checks the connection with the fragment's
        // context.
        if (!StorageUtil.loadBool(getActivity(), Config.ITEM_SKU, false) && Connectivity.isConnected(getContext())) {
            // About 70 percent of calls try to show an ad; otherwise nothing happens, not even a
            // reload.
            if (Math.random() < 0.7) {
                // If no ad is ready, there is no other network to try, so only a new request is
                // started.
                if (adInterstitialAd != null && adInterstitialAd.isLoaded()) {
                    adInterstitialAd.show();
                } else {
                    // Prepare the next interstitial ad.
                    admobCreateOrLoadInterstitial(getActivity());
                }
            }
        }
    }

    private void admobRequestAd() {
        // Precondition: adInterstitialAd is non-null, which the create method guarantees. An ad
        // that is in flight or already loaded is not requested again.
        if (!adInterstitialAd.isLoading() && !adInterstitialAd.isLoaded()) {
            AdRequest ad = new AdRequest.Builder()
                    .build();
            adInterstitialAd.loadAd(ad);
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the banner when the fragment's view is destroyed, after the superclass call.
        super.onDestroyView();
        if (mAdView != null)
            mAdView.destroy();
    }
}
