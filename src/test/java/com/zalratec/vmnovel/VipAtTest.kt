/*
 * Robolectric tests of the VIP pages. VipAt.launch should pick the page class from tmp_vip and
 * pass the book id. An AliPayEvent on RxBus should open the pay URL, with one question on return.
 * Vip4At should place its title bar below the status bar and close from its left item.
 */
package com.zalratec.vmnovel

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.BarUtils
import com.zalratec.vmnovel.data.entity.*
import com.zalratec.vmnovel.mvvmhabit.bus.RxBus
import com.zalratec.vmnovel.ui.activity.read.ReadAt
import com.zalratec.vmnovel.ui.activity.vip.*
import com.zalratec.vmnovel.widget.TitleBar
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog.getShownDialogs

@RunWith(RobolectricTestRunner::class)
class VipAtTest {

    /**
     * Sets only tmp_vip and launches from a real ReadAt. Returns the recorded intent without
     * starting the page.
     */
    private fun launch(tmpVip: String?): Intent {
        XsApp.getInstance().setSysInitBean(SysInitBean(SysConfBean(null, tmpVip), null, null))
        val readAt = Robolectric.buildActivity(ReadAt::class.java).setup().get()
        VipAt.launch(readAt, 9)
        return shadowOf(readAt).nextStartedActivity
    }

    @Test
    fun launchPicksPageByTmpVip() {
        // null and "1" both map to VipAt. Each value from 2 to 4 maps to its own page class.
        mapOf(null to VipAt::class, "1" to VipAt::class,
            "2" to Vip2At::class, "3" to Vip3At::class, "4" to Vip4At::class)
            .forEach { (tmpVip, page) -> assertEquals(page.java.name, launch(tmpVip).component!!.className) }
        val vip2At = Robolectric.buildActivity(Vip2At::class.java, launch("2")).setup()
        // The page's own ViewModelProvider gives back the VipVM it holds, so 9 shows that the id
        // from launch reached it.
        assertEquals(9, ViewModelProvider(vip2At.get())[VipVM::class.java].bookId)
        vip2At.destroy()
    }

    private fun payOpensUrlAndAsksOnce(page: ActivityController<out Activity>) {
        // Counts relative to the dialogs already shown, since Vip4At shows one on start.
        val dialogs = getShownDialogs().size
        RxBus.getDefault().post(AliPayEvent("https://pay.example.com/1"))
        shadowOf(Looper.getMainLooper()).idle()
        val pay = shadowOf(page.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, pay.action)
        assertEquals("https://pay.example.com/1", pay.dataString)
        // Two pause-resume rounds add exactly one dialog: the first return asks, and the second
        // does not ask again.
        repeat(2) {
            page.pause().resume()
            assertEquals(dialogs + 1, getShownDialogs().size)
        }
    }

    @Test
    fun aliPayEventOpensPayPageThenAsksOnce() {
        val page = Robolectric.buildActivity(VipAt::class.java).setup()
        payOpensUrlAndAsksOnce(page)
        page.destroy()
    }

    @Test
    fun vip4At() {
        val page = Robolectric.buildActivity(Vip4At::class.java).setup()
        assertEquals(1, getShownDialogs().size)
        val titleBar = page.get().findViewById<TitleBar>(R.id.titleBar)
        // Guards against a pass where both heights are 0.
        assertTrue(BarUtils.getStatusBarHeight() > 0)
        assertEquals(BarUtils.getStatusBarHeight(), (titleBar.layoutParams as LinearLayout.LayoutParams).topMargin)
        payOpensUrlAndAsksOnce(page)
        // Child 0 is the left text label, which TitleBar adds first.
        titleBar.getChildAt(0).performClick()
        assertTrue(page.get().isFinishing)
        page.destroy()
    }
}
