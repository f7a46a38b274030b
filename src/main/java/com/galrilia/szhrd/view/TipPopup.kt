package com.galrilia.szhrd.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import ad.display.AdContainer

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.galrilia.szhrd.R
import com.galrilia.szhrd.ViewIds
import com.galrilia.szhrd.ads.AdPlacementIds
import com.galrilia.szhrd.ads.AdSlots
import com.galrilia.szhrd.ads.AdUnitIds
import com.galrilia.szhrd.ads.AdUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

class TipPopup(context: Context) : CenterPopupView(context) {

    var mAdHub: AdContainer? = null

    override fun getImplLayoutId() = R.layout.tip_popup

    override fun getMaxWidth() = ScreenUtils.getScreenWidth()

    /**
     * The banner uses the tip-popup ids. Its width is SizeUtils.px2dp(ScreenUtils.getScreenWidth())
     * minus 88, with 250 as the next argument and no listener.
     */
    fun createAdHub(): AdContainer = AdUtils.getInstance()
        .getBannerAd(
            findCachedView(ViewIds.fl_container) as FrameLayout,
            AdSlots.instance.tipPopupId(),
            AdPlacementIds.instance.tipPopupId(),
            AdUnitIds.instance.tipPopupId(),
            SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) - 88,
            250,
            null
        )

    override fun z() {
        super.z()
        // The banner is created here without show(); it is only displayed when show() is called.
        mAdHub = createAdHub()

        (findCachedView(ViewIds.iv_close) as ImageView).setOnClickListener {
            o()
        }

        (findCachedView(ViewIds.tv_confirm) as TextView).setOnClickListener {
            // Confirm just closes the popup, the same as the close icon.
            o()
        }
    }

    override fun A() {
        // The banner is destroyed and cleared before super.A(), so reopening builds a new one.
        mAdHub?.destroy()
        mAdHub = null
        super.A()
    }

    override fun show(): BasePopupView {
        // The popup and its content come first; a banner is built only if none is held, then
        // shown.
        val popup = super.show()
        if (mAdHub == null) mAdHub = createAdHub()
        mAdHub?.show()
        return popup
    }

    // Looks up a child view once and keeps it for later calls
    private var viewCache: HashMap<Int, View?>? = null
    fun findCachedView(id: Int): View? {
        // Null lookups are not remembered and are retried on each call.
        if (viewCache == null) viewCache = HashMap()
        var v = viewCache!![id]
        if (v == null) {
            v = findViewById(id)
            viewCache!![id] = v
        }
        return v
    }

}
