/*
 * Shows a shadowed success popup with two buttons, each tied to its own interstitial ad. z()
 * requests both ads first, then wires the buttons. A tap shows the matching ad after a delay, and
 * the caller hears back only when that ad's listener fires. Level 8 hides the second button.
 */
package com.galrilia.szhrd.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import ad.display.AdContainer

import com.galrilia.szhrd.R
import com.galrilia.szhrd.ViewIds
import com.galrilia.szhrd.ads.AdPlacementIds
import com.galrilia.szhrd.ads.AdSlots
import com.galrilia.szhrd.ads.AdUnitIds
import com.galrilia.szhrd.ads.AdUtils
import com.lxj.xpopup.impl.PartShadowPopupView
import com.szcx.fadck.listener.AdLoadListener

class SuccessPopupView(
    context: Context,
    var level: Int?,
    val callBack: Callback,
) : PartShadowPopupView(context) {

    /**
     * onFirstAdDone follows the fullScreen ad and onSecondAdDone the secondFullScreen ad; neither
     * is called directly from a tap.
     */
    interface Callback {
        fun onFirstAdDone()
        fun onSecondAdDone()
    }

    override fun getImplLayoutId() = R.layout.success_popup

    private var firstAdHub: AdContainer? = null
    private var secondAdHub: AdContainer? = null

    override fun z() {
        super.z()

        // Both fields are assigned here, before the listeners below exist, so a tap reads whatever
        // these calls returned.
        loadFirstAd()
        loadSecondAd()

        (findCachedView(ViewIds.iv_dismiss) as ImageView).setOnClickListener {
            o()
        }

        (findCachedView(ViewIds.ll_restart) as LinearLayout).setOnClickListener {
            o()
            // After 500 ms the first ad is shown; a null field shows nothing.
            handler.postDelayed({
                firstAdHub?.show()
            }, 500)
        }

        // Only level 8 hides the row: level 3 and a null level both fail the equality test and
        // make it visible.
        if (level == 8) (findCachedView(ViewIds.ll_level) as LinearLayout).visibility = GONE
        else (findCachedView(ViewIds.ll_level) as LinearLayout).visibility = VISIBLE
        (findCachedView(ViewIds.ll_level) as LinearLayout).setOnClickListener {
            o()
            handler.postDelayed({
                secondAdHub?.show()
            }, 500)
        }

    }

    fun loadFirstAd() {
        firstAdHub = AdUtils.getInstance()
            .loadInterstitialAd(
                context as Activity,
                AdSlots.instance.fullScreenId(),
                AdPlacementIds.instance.fullScreenId(),
                AdUnitIds.instance.fullScreenId(),
                object : AdLoadListener {
                    // Any code counts: the first ad is destroyed and onFirstAdDone runs.
                    override fun onAdEvent(code: Int) {
                        firstAdHub?.destroy()
                        callBack.onFirstAdDone()
                    }
                }
            )
    }

    fun loadSecondAd() {
        // This works like loadFirstAd but uses the secondFullScreen ids and the second callback.
        secondAdHub = AdUtils.getInstance()
            .loadInterstitialAd(
                context as Activity,
                AdSlots.instance.secondFullScreenId(),
                AdPlacementIds.instance.secondFullScreenId(),
                AdUnitIds.instance.secondFullScreenId(),
                object : AdLoadListener {
                    override fun onAdEvent(code: Int) {
                        secondAdHub?.destroy()
                        callBack.onSecondAdDone()
                    }
                }
            )
    }


    // Looks up a child view once and keeps it for later calls
    private var viewCache: HashMap<Int, View?>? = null
    fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var v = viewCache!![id]
        // A null lookup is stored as null, so it is retried on the next call.
        if (v == null) {
            v = findViewById<View>(id)
            viewCache!![id] = v
        }
        return v
    }

}
