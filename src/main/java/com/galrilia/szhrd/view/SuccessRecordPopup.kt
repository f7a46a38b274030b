/*
 * Shows a centred popup that displays msg, collects text from et_content and offers two buttons,
 * each backed by its own interstitial ad. z() requests both ads, then wires the buttons. Either
 * button first hands the typed text to onSubmit and then shows its ad after a delay. The two done
 * callbacks come only from the ad listeners.
 */
package com.galrilia.szhrd.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ad.display.AdContainer

import com.blankj.utilcode.util.ScreenUtils
import com.galrilia.szhrd.R
import com.galrilia.szhrd.ViewIds
import com.galrilia.szhrd.ads.AdPlacementIds
import com.galrilia.szhrd.ads.AdSlots
import com.galrilia.szhrd.ads.AdUnitIds
import com.galrilia.szhrd.ads.AdUtils
import com.lxj.xpopup.core.CenterPopupView
import com.szcx.fadck.listener.AdLoadListener

/**
 * msg is required and goes straight into tv_title at the end of z().
 */
class SuccessRecordPopup(
    context: Context,
    val msg: String,
    val callBack: Callback
) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.record_popup

    override fun getMaxWidth() = ScreenUtils.getScreenWidth()

    override fun z() {
        super.z()
        // Both ads are requested before any listener is set, so each button reads the field these
        // calls filled.
        loadFirstAd()
        loadSecondAd()
        (findCachedView(ViewIds.iv_close) as ImageView).setOnClickListener {
            o()
        }

        (findCachedView(ViewIds.ll_restart) as LinearLayout).setOnClickListener {
            o()
            // The text is read at tap time; an empty field passes an empty string.
            callBack.onSubmit((findCachedView(ViewIds.et_content) as EditText).text.toString())
            handler.postDelayed({
                mAdHub?.show()
            }, 500)
        }

        (findCachedView(ViewIds.ll_level) as LinearLayout).setOnClickListener {
            o()
            // This button submits the same text as the other one; only the ad shown afterwards
            // differs.
            callBack.onSubmit((findCachedView(ViewIds.et_content) as EditText).text.toString())
            handler.postDelayed({
                mAdHub2?.show()
            }, 500)
        }

        (findCachedView(ViewIds.tv_title) as TextView).text = msg
    }

    fun loadFirstAd() {
        mAdHub =
            AdUtils.getInstance().loadInterstitialAd(
                context as Activity,
                AdSlots.instance.fullScreenId(),
                AdPlacementIds.instance.fullScreenId(),
                AdUnitIds.instance.fullScreenId(),
                object : AdLoadListener {
                    // The code is not checked: any event destroys this ad and reports
                    // onFirstAdDone.
                    override fun onAdEvent(code: Int) {
                        mAdHub?.destroy()
                        callBack.onFirstAdDone()
                    }
                }
            )
    }

    fun loadSecondAd() {
        mAdHub2 = AdUtils.getInstance().loadInterstitialAd(
            context as Activity,
            AdSlots.instance.secondFullScreenId(),
            AdPlacementIds.instance.secondFullScreenId(),
            AdUnitIds.instance.secondFullScreenId(),
            object :
                AdLoadListener {
                override fun onAdEvent(code: Int) {
                    mAdHub2?.destroy()
                    callBack.onSecondAdDone()
                }
            }
        )
    }

    /**
     * The listeners read these fields when an event arrives, not the value they had at request
     * time.
     */
    var mAdHub: AdContainer? = null
    var mAdHub2: AdContainer? = null

    // Looks up a child view once and keeps it for later calls
    private var viewCache: HashMap<Int, View?>? = null
    fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var v = viewCache!![id]
        // A null result is cached as null and looked up again next time.
        if (v == null) {
            v = findViewById<View>(id)
            viewCache!![id] = v
        }
        return v
    }

    interface Callback {
        fun onSubmit(content: String)
        fun onFirstAdDone()
        fun onSecondAdDone()
    }
}
