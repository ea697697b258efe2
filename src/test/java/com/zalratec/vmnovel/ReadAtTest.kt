/*
 * Robolectric tests of the reading screen. They check that the book comes from the intent extras
 * and that the change-source dialog lists sources and stores the chosen one. They also check that
 * the reading timer shows a VIP dialog and preloads an ad only when ad positions are configured.
 */
package com.zalratec.vmnovel

import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.zalratec.vmnovel.data.entity.*
import com.zalratec.vmnovel.ui.activity.read.*
import com.zalratec.vmnovel.ui.activity.vip.VipAt
import com.zalratec.vmnovel.utils.manager.AdManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog.getLatestDialog

@RunWith(RobolectricTestRunner::class)
class ReadAtTest {

    /**
     * Counts ChangeSourceEvent posts while the test is registered. JUnit's new instance for each
     * test resets it to 0.
     */
    private var events = 0

    @Subscribe
    fun onChangeSource(event: ChangeSourceEvent) {
        events++
    }

    private fun start(): ReadAt {
        // Preferences and the preload set are shared across the process, so both are emptied
        // first.
        SPUtils.getInstance().clear()
        AdManager.preloaded.clear()
        val app = RuntimeEnvironment.getApplication()
        // The !! fails if no launcher activity is declared. buildActivity then aims the intent at
        // ReadAt.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(ReadAt::class.java, intent.putExtra("bookId", 7).putExtra("bookName", "雪中"))
            .setup().get()
    }

    @Test
    fun startsFromLauncherWithBook() {
        assertEquals(BookBean(7, "雪中"), start().getBook())
    }

    @Test
    fun changeSourceDialog() {
        start().findViewById<View>(R.id.tvChangeSource).performClick()
        val dialog = getLatestDialog()
        // Measuring and laying out by hand makes the list create the rows that getChildAt reads.
        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        val rows = (0..3).map { list.getChildAt(it) }
        assertEquals("新：雪中 31小说 新笔趣阁 八一中文网 笔趣看", rows[0].findViewById<TextView>(R.id.tvBookName).text.toString() +
            rows.joinToString("") { " " + it.findViewById<TextView>(R.id.tvSource).text })
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.GONE),
            rows.map { it.findViewById<View>(R.id.cbChangeSource).visibility })
        EventBus.getDefault().register(this)
        // A click on row 0 leaves the dialog open. The click on row 2 closes it and stores its
        // source under changeSource, and one event arrives in total.
        rows[0].performClick()
        assertTrue(dialog.isShowing)
        rows[2].performClick()
        EventBus.getDefault().unregister(this)
        assertFalse(dialog.isShowing)
        assertEquals(1, events)
        assertEquals("八一中文网", SPUtils.getInstance().getString("changeSource"))
    }

    private fun runTimer(ads: List<AdBean>, times: Int) = start().also { readAt ->
        XsApp.getInstance().setSysInitBean(SysInitBean(SysConfBean(120, null), ads, listOf("REAL_READTIME")))
        SPUtils.getInstance().put("readStartAdRealReadTime", 60_000)
        // Runs the task directly on the test thread, so there is no minute-long Timer wait.
        repeat(times) { ReadTimerTask(readAt).run() }
    }

    @Test
    fun readTimer() {
        val readAt = runTimer(listOf(AdBean("18"), AdBean("103")), 2)
        assertNull(getLatestDialog())
        ReadTimerTask(readAt).run()
        // The first two runs are silent. The third turns 60_000 into -60_000 and preloads position
        // 103, never 18.
        assertEquals(-60_000, SPUtils.getInstance().getInt("readStartAdRealReadTime"))
        assertEquals(setOf("103"), AdManager.preloaded)
        (getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        // Dialog buttons deliver their clicks through the main looper, so the looper is idled
        // first.
        shadowOf(Looper.getMainLooper()).idle()
        val vip = shadowOf(readAt).nextStartedActivity
        assertEquals(VipAt::class.java.name, vip.component!!.className)
        assertEquals(7, vip.getIntExtra("bookId", 0))
    }

    @Test
    fun readTimerWithoutAdsDoesNothing() {
        // Without ad positions, three runs show no dialog, preload nothing and keep the counter at
        // 60_000.
        runTimer(emptyList(), 3)
        assertNull(getLatestDialog())
        assertEquals(setOf<String>(), AdManager.preloaded)
        assertEquals(60_000, SPUtils.getInstance().getInt("readStartAdRealReadTime"))
    }
}
