/*
 * Offers restart or cancel, with an interstitial ad between the restart tap and the caller's
 * confirmation. z() sets the optional title, requests the ad and wires three tap targets.
 * onConfirm is reached only from the ad listener, while cancel reports onCancel at once.
 */
package com.galrilia.szhrd.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ad.display.AdContainer

import com.galrilia.szhrd.R
import com.galrilia.szhrd.ViewIds
import com.galrilia.szhrd.ads.AdPlacementIds
import com.galrilia.szhrd.ads.AdSlots
import com.galrilia.szhrd.ads.AdUnitIds
import com.galrilia.szhrd.ads.AdUtils
import com.lxj.xpopup.impl.PartShadowPopupView
import com.szcx.fadck.listener.AdLoadListener

class RestartPopupView(
    context: Context,
    var title: String? = null,
    val callBack: Callback
) : PartShadowPopupView(context) {

    interface Callback {
        fun onConfirm()
        fun onCancel()
    }

    override fun getImplLayoutId() = R.layout.restart_popup

    private var adHub: AdContainer? = null

    override fun z() {
        super.z()

        // A null title leaves whatever text the layout gives tv_title.
        title?.let {
            (findCachedView(ViewIds.tv_title) as TextView).text = it
        }

        loadAd()

        (findCachedView(ViewIds.iv_dismiss) as ImageView).setOnClickListener {
            o()
        }

        (findCachedView(ViewIds.ll_restart) as LinearLayout).setOnClickListener {
            o()
            // Half a second later the held ad is shown; if loadAd left adHub null, nothing is
            // shown and onConfirm is not reached from here.
            handler.postDelayed({
                adHub?.show()
            }, 500)
        }

        (findCachedView(ViewIds.tv_cancel) as TextView).setOnClickListener {
            o()
            callBack.onCancel()
        }

    }

    fun loadAd() {
        // The context must be an Activity, or this cast throws ClassCastException.
        adHub = AdUtils.getInstance()
            .loadInterstitialAd(
                context as Activity,
                AdSlots.instance.fullScreenId(),
                AdPlacementIds.instance.fullScreenId(),
                AdUnitIds.instance.fullScreenId(),
                object : AdLoadListener {
                    // The code is ignored: every event destroys the ad and confirms.
                    override fun onAdEvent(code: Int) {
                        adHub?.destroy()
                        callBack.onConfirm()
                    }
                })
    }

    // Looks up a child view once and keeps it for later calls
    private var viewCache: HashMap<Int, View?>? = null
    fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var v = viewCache!![id]
        // A missing view is stored as null in the map, so the next call looks it up again.
        if (v == null) {
            v = findViewById(id)
            viewCache!![id] = v
        }
        return v
    }

}
