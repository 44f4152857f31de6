/*
 * Hosts the app's navigation screens, the bottom banner ad, the minimized player and a one-time
 * in-app purchase that removes ads. onCreate gathers ad consent, inflates the layout, wires the
 * navigation listener, connects billing and adds the banner unless Pref already marks ads as
 * removed. Billing runs through establishConnection; when setup succeeds it calls queryProducts to
 * fill productDetailsList and checkPurchased to pass owned purchases to verifyPurchase, which
 * writes the remove-ad flag. launchPurchaseFlow depends on that product list being filled first.
 * The lifecycle callbacks forward to the banner and to the media service helper.
 */
package com.belbelio.edu.toeiclistening

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.app.module.preferences.Pref
import com.belbelio.edu.toeiclistening.databinding.ActivityMainBinding
import com.belbelio.edu.toeiclistening.helper.recentToListen
import com.belbelio.edu.toeiclistening.ui.ads.BannerAd
import com.belbelio.edu.toeiclistening.ui.ads.GoogleConsentManager
import com.google.android.gms.ads.MobileAds
import com.library.media.helper.ServiceHelper
import com.library.media.ui.PlayerViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.codechimp.apprater.AppRater
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    private val bannerAd = BannerAd()
    /**
     * Guards against a second SDK initialization, because both the consent callback and the direct
     * check in googleMobileAdsConsent can call initializeMobileAdsSdk.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * Filled by queryProducts; launchPurchaseFlow uses only the first entry.
     */
    private val productDetailsList: MutableList<ProductDetails> = mutableListOf()
    /**
     * Assigned inside a coroutine in establishConnection, so it may still be unset in early
     * callbacks; onDestroy checks isInitialized before using it.
     */
    private lateinit var billingClient: BillingClient

    @Inject
    lateinit var playerModel: PlayerViewModel

    @Inject
    lateinit var serviceHelper: ServiceHelper

    /**  Binding objects from Main activity XML */
    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The androidx splash screen must be installed before super.onCreate to take over the
        // launch theme.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        // Google mobile ads consent manager
        googleMobileAdsConsent()

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The nav host only exists after setContentView, so the lookup has to come after it.
        val navController = findNavController(R.id.nav_host_fragment_activity_main)
        lifecycleScope.launch {
            // Each listed destination shows the player and banner; any other destination leaves
            // their visibility as it was.
            navController.addOnDestinationChangedListener { _, destination, _ ->
                when (destination.id) {
                    R.id.fragment_tabs,
                    R.id.cateFragment,
                    R.id.itemsFragment,
                    R.id.contentFragment,
                    R.id.settingsFragment,
                    R.id.quizFragment,
                    R.id.pronunciationFragment,
                    R.id.pronunciationDetailFragment -> {
                        playerModel.setVisibility(true)
                        binding.bannerAd.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }

            val minimizedPlayer: View = findViewById(R.id.fragment_min_player)
            // Tapping the minimized player hands control to recentToListen on this activity.
            minimizedPlayer.setOnClickListener { this@MainActivity.recentToListen() }
        }

        establishConnection()
        // The flag is read only once here, so a purchase made later does not remove a banner that
        // was already added until the activity is created again.
        if (!Pref.isRemoveAd(this)) {
            val bannerAdLayout = binding.bannerAd
            bannerAdLayout.removeAllViews()
            // BannerAd reports a visibility value through the lambda, which applies it directly to
            // the container.
            val banner = bannerAd.bannerAd(this) { bannerAdLayout.visibility = it }
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            bannerAdLayout.gravity = Gravity.CENTER
            bannerAdLayout.addView(banner, params)
        }

        AppRater.app_launched(this)
    }

    /** Navigation back listener */
    override fun onSupportNavigateUp(): Boolean  = findNavController(R.id.nav_host_fragment_activity_main)
            .navigateUp() || super.onSupportNavigateUp()

    /** In-app billing process */
    internal fun establishConnection() {
        // The client is built and connected on the IO dispatcher; any exception during setup is
        // swallowed and no connection is made.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                billingClient = BillingClient.newBuilder(this@MainActivity)
                    .enablePendingPurchases()
                    .setListener { result, list ->
                        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                            // Purchases from a billing flow arrive here and are verified only when
                            // the result is OK and the list has entries.
                            if (!list.isNullOrEmpty()) {
                                for (purchase in list) verifyPurchase(purchase)
                            }
                        }
                    }
                    .build()
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingServiceDisconnected() {
                        // Reconnecting builds a new client and reassigns billingClient rather than
                        // reusing the one that disconnected.
                        establishConnection()
                    }

                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // Both queries run only after a successful setup, because the client
                            // is not ready before that.
                            queryProducts()
                            checkPurchased()
                        }
                    }
                })
            } catch (e: Exception){}
        }
    }

    /**
     * Requests the details of one INAPP product whose ID is read from Pref.getItemSku.
     */
    internal fun queryProducts() {
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(Pref.getItemSku(this))
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            ).build()
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // An empty answer keeps the previously stored details instead of clearing them.
                if (list.isNotEmpty()) {
                    productDetailsList.clear()
                    productDetailsList.addAll(list)
                }
            }
        }
    }

    internal fun checkPurchased() {
        // Returns without querying when the client is not connected.
        if (!billingClient.isReady) {
            return
        }

        val purchaseParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP).build()
        // Owned purchases are re-verified on each connection, so the remove-ad flag is restored
        // for purchases made earlier.
        billingClient.queryPurchasesAsync(purchaseParams) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list.isNotEmpty()) {
                for (purchase in list) verifyPurchase(purchase)
            }
        }
    }

    /**
     * A PURCHASED state sets the remove-ad flag to true, and any other state, such as pending,
     * sets it to false. An unacknowledged purchase is acknowledged, and the result of that call is
     * ignored.
     */
    private fun verifyPurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Pref.setRemoveAd(this, true)
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken).build()
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) {  } // no response
            }
        } else Pref.setRemoveAd(this, false)
    }

    fun launchPurchaseFlow() {
        // Does nothing when the client is not ready or no product details have arrived yet;
        // otherwise it starts the flow for productDetailsList[0].
        if (billingClient.isReady && productDetailsList.isNotEmpty()) {
            val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams> =
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetailsList[0])
                        .build()
                )
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
            billingClient.launchBillingFlow(this, billingFlowParams)
        }
    }

    /** Google UMP user consent handler */
    private fun googleMobileAdsConsent() {
        val consentManager = GoogleConsentManager.getInstance(this.applicationContext)
        // The callback runs after the consent form flow ends, when consent may have changed.
        consentManager.gatherConsent(this) {
            if (consentManager.canRequestAds) initializeMobileAdsSdk()
        }

        // Also checked immediately, so consent stored from an earlier session allows
        // initialization without waiting for the form.
        if (consentManager.canRequestAds) initializeMobileAdsSdk()
    }

    /** Google mobile ads SDK initializer */
    private fun initializeMobileAdsSdk() {
        // getAndSet returns the previous value: the first call sees false and continues, and every
        // later call sees true and returns.
        if (isMobileAdsInitializeCalled.getAndSet(true)) return

        // Initialize the Google Mobile Ads SDK.
        if (!Pref.isRemoveAd(this)) {
            // Ad-free users skip both SDK initialization and the app-level ad load.
            MobileAds.initialize(this) {}
            (application as TOEICApp).loadAd(this)
        }
    }

    /** Other callbacks */
    override fun onStart() {
        // The browser is set up on each start and released in onStop, so the two calls stay paired
        // across visible periods.
        serviceHelper.initializeBrowser()
        super.onStart()
    }

    override fun onStop() {
        serviceHelper.releaseFuture()
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        // The banner is paused while the activity is not in the foreground and resumed in
        // onResume.
        bannerAd.pauseAd(this@MainActivity)
    }

    override fun onResume() {
        super.onResume()
        bannerAd.resumeAd(this@MainActivity)
    }

    override fun onDestroy() {
        // The check covers an activity destroyed before the billing coroutine assigned the client.
        if (::billingClient.isInitialized && billingClient.isReady) billingClient.endConnection()
        bannerAd.destroyAd()
        super.onDestroy()
    }
}
