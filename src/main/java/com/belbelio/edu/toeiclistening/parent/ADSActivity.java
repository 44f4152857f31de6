/*
 * Activity that places banner and full-screen ads from AdMob and Facebook, and skips all of it
 * when the stored flag under Config.ITEM_SKU is true or the device is offline. Each banner method
 * builds a fresh view and attaches it to the given container only once it loads. On failure it
 * hands over to the other network's terminal banner method, so a chain tries at most two networks.
 * Interstitials from both networks are prepared by loadADS and reloaded after use. Each show
 * method falls back to the other network's ready ad, and onDestroy releases the banners and the
 * Facebook interstitial.
 */
package com.belbelio.edu.toeiclistening.parent;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.belbelio.edu.toeiclistening.common.Config;
import com.belbelio.edu.toeiclistening.util.Connectivity;
import com.belbelio.edu.toeiclistening.util.StorageUtil;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ADSActivity extends AppCompatActivity {
    protected static String TAG = ADSActivity.class.getCanonicalName();

    /**
     * Holds the most recent AdMob banner, replaced by each AdMob banner call and destroyed in
     * onDestroy.
     */
    private com.google.android.gms.ads.AdView mAdView;
    private com.facebook.ads.AdView facebookView;

    /**
     * AdMob interstitial, created once and reloaded in place; the show methods of both networks
     * read it.
     */
    private InterstitialAd adInterstitialAd;
    /**
     * Facebook interstitial, replaced by a new object on each reload after the old one is
     * destroyed.
     */
    private com.facebook.ads.InterstitialAd fbInterstitialAd;

    /**
     * Prepares both interstitials so that either show method has the other network's ad to fall
     * back on.
     */
    protected void loadADS(Context context){
        // Admob Interstitial
        admobCreateOrLoadInterstitial(context);
        facebookCreateOrLoadInterstitial(context);
    }

    /* Facebook banner*/
    protected void facebookBanner(final Context context, final LinearLayout adsView) {
        try {
            // Ads are skipped when the stored ITEM_SKU flag is true (false if never stored) or
            // there is no connection, and any exception during setup is swallowed.
            if (!StorageUtil.loadBool(ADSActivity.this, Config.ITEM_SKU, false) && Connectivity.isConnected(context)) {
                // Each call creates a new Facebook banner view, replacing the one held in the
                // field.
                facebookView = new AdView(ADSActivity.this, Config.FACEBOOK_BANNER_ADS_ID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                facebookView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A Facebook failure falls back to an AdMob banner through aBannerOnError,
                        // which has no further fallback.
                        aBannerOnError(context, adsView);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The view is attached only after loading, and any earlier banner is
                        // cleared first so the container holds one ad at a time.
                        adsView.setVisibility(View.VISIBLE);
                        if (adsView.getChildCount() != 0)
                            adsView.removeAllViews();
                        adsView.addView(facebookView);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                facebookView.loadAd();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * End of the chain started by admobBanner: it builds the same Facebook banner as
     * facebookBanner, but its onError does nothing, so two failures never loop back.
     */
    protected void fBannerOnError(final Context context, final LinearLayout adsView) {
        try {
            if (!StorageUtil.loadBool(ADSActivity.this, Config.ITEM_SKU, false) && Connectivity.isConnected(context)) {
                // FACEBOOK Banner
                facebookView = new AdView(ADSActivity.this, Config.FACEBOOK_BANNER_ADS_ID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                facebookView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        adsView.setVisibility(View.VISIBLE);
                        if (adsView.getChildCount() != 0)
                            adsView.removeAllViews();
                        adsView.addView(facebookView);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                facebookView.loadAd();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * End of the chain started by facebookBanner: an AdMob banner whose load failure is ignored.
     */
    protected void aBannerOnError(final Context context, final LinearLayout adsView) {
        try {
            if (!StorageUtil.loadBool(ADSActivity.this, Config.ITEM_SKU, false) && Connectivity.isConnected(context)) {
                mAdView = new com.google.android.gms.ads.AdView(context);
                mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                mAdView.setAdUnitId(Config.ADMOB_BANNER_ADS_ID);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adsView.setVisibility(View.VISIBLE);
                        if (adsView.getChildCount() != 0)
                            adsView.removeAllViews();
                        adsView.addView(mAdView);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                    }
                });
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mAdView.loadAd(adRequest);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Tries AdMob first; the view is added to the container on load, and a failed load moves on to
     * fBannerOnError.
     */
    protected void admobBanner(final Context context, final LinearLayout adsView) {
        try {
            if (!StorageUtil.loadBool(ADSActivity.this, Config.ITEM_SKU, false) && Connectivity.isConnected(context)) {
                mAdView = new com.google.android.gms.ads.AdView(context);
                mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                mAdView.setAdUnitId(Config.ADMOB_BANNER_ADS_ID);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adsView.setVisibility(View.VISIBLE);
                        if (adsView.getChildCount() != 0)
                            adsView.removeAllViews();
                        adsView.addView(mAdView);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        fBannerOnError(context, adsView);
                    }
                });
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mAdView.loadAd(adRequest);
            }
        } catch (Exception ignored) {

        }
    }

    /****************************************************************************************************
     * Interstitial Facebook
     ****************************************************************************************************/
    protected void facebookCreateOrLoadInterstitial(final Context context) {
        // Same purchase and connection guard as the banners; when it blocks, no interstitial is
        // created or loaded.
        if (!StorageUtil.loadBool(ADSActivity.this, Config.ITEM_SKU, false) && Connectivity.isConnected(context)) {
            // The previous object is destroyed before a new one replaces it, so any ad already
            // loaded into it is discarded.
            if (fbInterstitialAd != null) fbInterstitialAd.destroy();
            fbInterstitialAd = new com.facebook.ads.InterstitialAd(ADSActivity.this, Config.FACEBOOK_INTER_ADS_ID);
            fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Clicking or dismissing the ad rebuilds and reloads it, so a fresh ad can be
                    // ready for the next show call.
                    facebookCreateOrLoadInterstitial(context);
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    facebookCreateOrLoadInterstitial(context);
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }
            });

            // Request an ad
            facebookRequestAd();
        }
    }

    /**
     * Requires fbInterstitialAd to be non-null, and it is only called right after that field is
     * assigned.
     */
    private void facebookRequestAd() {
        if (!fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.loadAd();
        }
    }

    protected void showFacebookInterstitialAd() {
        // Uses getBaseContext for the connection check rather than a passed context.
        if (!StorageUtil.loadBool(ADSActivity.this, Config.ITEM_SKU, false) && Connectivity.isConnected(getBaseContext())) {
            // Math.random() is in [0, 1), so about 70 percent of calls try to show an ad; the rest
            // do nothing, not even a reload.
            if (Math.random() < 0.7) {
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    fbInterstitialAd.show();
                } else {
                    // When the Facebook ad is not ready, a loaded AdMob ad is shown instead, and
                    // the Facebook ad is rebuilt either way.
                    if (adInterstitialAd != null && adInterstitialAd.isLoaded()) {
                        adInterstitialAd.show();
                    }
                    // Prepare the next interstitial ad.
                    facebookCreateOrLoadInterstitial(ADSActivity.this);
                }
            }
        }
    }

    /****************************************************************************************************
     * Interstitial Admob
     ****************************************************************************************************/
    protected void admobCreateOrLoadInterstitial(final Context context) {
        // Any exception while building or requesting the ad is swallowed.
        try {
            if (!StorageUtil.loadBool(ADSActivity.this, Config.ITEM_SKU, false) && Connectivity.isConnected(context)) {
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
                            // Closing the ad requests a new one into the same object, reusing the
                            // context captured at creation.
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

    /**
     * Mirrors showFacebookInterstitialAd with AdMob preferred: a 70 percent chance to show, a
     * loaded Facebook ad as fallback, then an AdMob reload when AdMob was not ready.
     */
    protected void showAdmobInterstitialAd() {
        if (!StorageUtil.loadBool(ADSActivity.this, Config.ITEM_SKU, false) && Connectivity.isConnected(getBaseContext())) {
            if (Math.random() < 0.7) {
                if (adInterstitialAd != null && adInterstitialAd.isLoaded()) {
                    adInterstitialAd.show();
                } else {
                    if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                        fbInterstitialAd.show();
                    }
                    // Prepare the next interstitial ad.
                    admobCreateOrLoadInterstitial(ADSActivity.this);
                }
            }
        }
    }

    private void admobRequestAd() {
        // Skips the request while one is in flight or an ad is already waiting, so repeated calls
        // never stack loads; the field must already exist, which admobCreateOrLoadInterstitial
        // ensures.
        if (!adInterstitialAd.isLoading() && !adInterstitialAd.isLoaded()) {
            AdRequest ad = new AdRequest.Builder()
                    .build();
            adInterstitialAd.loadAd(ad);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases each ad object that was created, skipping null fields, before the superclass
        // call.
        if (mAdView != null) mAdView.destroy();
        if (facebookView != null) facebookView.destroy();
        if (fbInterstitialAd != null) fbInterstitialAd.destroy();
        super.onDestroy();
    }
}
