package com.galrilia.szhrd.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout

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

class NativeInserAdPopup(context: Context) : CenterPopupView(context) {

    var mAdHub: AdContainer? = null

    override fun getImplLayoutId() = R.layout.native_insert_ad_layout

    override fun getMaxWidth() = ScreenUtils.getScreenWidth()

    /**
     * The banner width is SizeUtils.px2dp(ScreenUtils.getScreenWidth()) minus 56, and the next
     * argument is 300. This popup passes the native-insert ids for all three id arguments.
     */
    fun createAdHub(): AdContainer = AdUtils.getInstance()
        .getBannerAd(
            findCachedView(ViewIds.fl_container) as FrameLayout,
            AdSlots.instance.nativeInsertId(),
            AdPlacementIds.instance.nativeInsertId(),
            AdUnitIds.instance.nativeInsertId(),
            SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) - 56,
            300,
            null
        )

    override fun z() {
        super.z()
        // Unlike the other banner popups, this never calls show() here. The banner is only
        // displayed from show().
        mAdHub = createAdHub()
    }

    override fun A() {
        // The banner is destroyed and nulled before super.A(), so the next show() builds a new
        // one.
        mAdHub?.destroy()
        mAdHub = null
        super.A()
    }

    override fun show(): BasePopupView {
        // The popup and its content come first. A banner is created only when none is held.
        // Repeated show() calls reuse the same instance until A() clears it.
        val popup = super.show()
        if (mAdHub == null) mAdHub = createAdHub()
        mAdHub?.show()
        return popup
    }

    // Looks up a child view once and keeps it for later calls
    private var viewCache: HashMap<Int, View?>? = null
    fun findCachedView(id: Int): View? {
        // Null results are not remembered. A missing id is looked up again on every call.
        if (viewCache == null) viewCache = HashMap()
        var v = viewCache!![id]
        if (v == null) {
            v = findViewById(id)
            viewCache!![id] = v
        }
        return v
    }

}
