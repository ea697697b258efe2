// Stand-in for the ad network: it keeps the positions whose reward video was asked for.
package com.zalratec.vmnovel.utils.manager

import android.app.Activity
import com.zalratec.vmnovel.utils.MLog

object AdManager {

    val preloaded = mutableSetOf<String>()

    fun preloadRewardVideo(position: String, activity: Activity) {
        preloaded.add(position)
        MLog.e("preload reward video $position")
    }
}
