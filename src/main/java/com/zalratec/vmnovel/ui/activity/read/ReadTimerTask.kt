/*
 * Per timer tick, on a background thread, this advances a per-day counter that opens the
 * reading-time video dialog once it passes a configured threshold. It may also preload the
 * slot-103 reward video and counts a stored real-reading-time budget down by one minute. All UI
 * work is posted through the activity's runOnUiThread.
 */
package com.zalratec.vmnovel.ui.activity.read

import com.blankj.utilcode.util.SPUtils
import com.zalratec.vmnovel.AppPrefKeys
import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.data.entity.OpenStatus
import com.zalratec.vmnovel.utils.DialogUtils
import com.zalratec.vmnovel.utils.FunUtils
import com.zalratec.vmnovel.utils.MLog
import com.zalratec.vmnovel.utils.manager.AdManager
import java.util.TimerTask

internal class ReadTimerTask(private val readAt: ReadAt) : TimerTask() {

    override fun run() {

        /**
         * 展示时段推广弹窗
         */
        if (XsApp.getInstance().isShowBook && FunUtils.isAdPosExist("18")) {
            // The key includes today's date, so this flag and its "-num" counter start fresh each
            // day.
            val timeKey = "readDailyRestDialog" + AppPrefKeys.instance.getTodayDate()
            if (!SPUtils.getInstance().getBoolean(timeKey, false)) {
                readAt.runOnUiThread { checkReadTimeAd(timeKey, readAt) }
            }
        }

        // When readStartAd is not stored, the default is the current time, so the difference is
        // about 0, which is under one minute, and preloading runs.
        if (FunUtils.isAdPosExist("103") && SPUtils.getInstance().getLong("readStartAd", System.currentTimeMillis()) - System.currentTimeMillis() < 1 * 60 * 1000) {
            readAt.runOnUiThread {  preloadRewardVideo(readAt) }
        }

        /**
         *  去广告真实阅读时间
         */
        if (FunUtils.isAdPosExist("103") && FunUtils.checkOpenStatus(OpenStatus.REAL_READTIME)) {
            var readTime = SPUtils.getInstance().getInt("readStartAdRealReadTime")
            // The budget counts down only while it is non-negative; for example, 30000 becomes
            // -30000, and later ticks leave it unchanged.
            if (readTime >= 0) {
                readTime -= 60 * 1000
                SPUtils.getInstance().put("readStartAdRealReadTime", readTime)
                MLog.e("============>>> 开始阅读免广告,真实剩余时长：" + readTime / 1000)
            }
        }

    }

    companion object {

        private fun checkReadTimeAd(timeKey: String, readAt: ReadAt) {
            if (FunUtils.getAdBean("18") != null) {
                val num = SPUtils.getInstance().getInt("$timeKey-num", 1)
                val adsReadTimeVideo = XsApp.getInstance().getSysInitBean()?.sys_conf?.ads_read_time_video ?: 7200

                // The threshold is the configured seconds divided by 60; with the default 7200 it
                // is 120, so the dialog opens when the counter reaches 121 and the counter then
                // goes back to 1.
                if (num > (adsReadTimeVideo / 60)) {
                    DialogUtils.showReadVideoDialog(readAt, readAt.getBook().book_id)
                    SPUtils.getInstance().put("$timeKey-num", 1)
                } else {
                    SPUtils.getInstance().put("$timeKey-num", num + 1)
                }
            }
        }

        /**
         * 预加载激励视频广告
         */
        private fun preloadRewardVideo(readAt: ReadAt) {
            AdManager.preloadRewardVideo("103", readAt)
        }
    }

}
