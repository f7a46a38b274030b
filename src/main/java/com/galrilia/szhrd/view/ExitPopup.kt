package com.galrilia.szhrd.view

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import ad.display.AdContainer

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.galrilia.szhrd.App
import com.galrilia.szhrd.R
import com.galrilia.szhrd.ViewIds
import com.galrilia.szhrd.ads.AdPlacementIds
import com.galrilia.szhrd.ads.AdSlots
import com.galrilia.szhrd.ads.AdUnitIds
import com.galrilia.szhrd.ads.AdUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

class ExitPopup(context: Context) : CenterPopupView(context) {

    var mAdHub: AdContainer? = null

    override fun getImplLayoutId() = R.layout.exit_popup

    override fun getMaxWidth() = ScreenUtils.getScreenWidth()

    // Any key press while the popup is in this state quits the app
    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // Whatever y() returns, the key event is still passed to super below, so normal key
        // handling runs either way.
        if (y()) {
            App.INSTANCE.exitApp()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Builds a banner in the fl_container slot with the exit-popup ids. The width argument is
     * SizeUtils.px2dp(ScreenUtils.getScreenWidth()) minus 88 and the next argument is 250. The
     * listener is null, so no ad events reach this popup.
     */
    fun createAdHub(): AdContainer = AdUtils.getInstance()
        .getBannerAd(
            findCachedView(ViewIds.fl_container) as FrameLayout,
            AdSlots.instance.exitPopupId(),
            AdPlacementIds.instance.exitPopupId(),
            AdUnitIds.instance.exitPopupId(),
            SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) - 88,
            250,
            null
        )

    override fun z() {
        super.z()
        // This runs inside the first show(), before show() looks for a banner, so the first banner
        // is built and shown here; it is the one that A() destroys.
        mAdHub = createAdHub()
        mAdHub?.show()

        (findCachedView(ViewIds.iv_close) as ImageView).setOnClickListener {
            o()
        }

        (findCachedView(ViewIds.tv_confirm) as TextView).setOnClickListener {
            // The popup is closed via o() before exitApp(), so the close runs even though the app
            // is quitting.
            o()
            App.INSTANCE.exitApp()
        }
    }

    override fun A() {
        // The banner is destroyed and cleared before super.A(). Clearing it lets the next show()
        // build a fresh one instead of reusing a destroyed one.
        mAdHub?.destroy()
        mAdHub = null
        super.A()
    }

    override fun show(): BasePopupView {
        // The content comes first. A banner is created lazily only when none exists: after A()
        // has cleared it, showing the popup again rebuilds and shows it.
        val popup = super.show()
        if (mAdHub == null) {
            mAdHub = createAdHub()
            mAdHub?.show()
        }
        return popup
    }

    // Looks up a child view once and keeps it for later calls
    private var viewCache: HashMap<Int, View?>? = null
    fun findCachedView(id: Int): View? {
        // The map is created on first use.
        if (viewCache == null) viewCache = HashMap()
        var v = viewCache!![id]
        // A null lookup is stored as null, which reads back like a miss. Ids not found are
        // therefore searched again on every call; only found views are reused.
        if (v == null) {
            v = findViewById(id)
            viewCache!![id] = v
        }
        return v
    }

}
