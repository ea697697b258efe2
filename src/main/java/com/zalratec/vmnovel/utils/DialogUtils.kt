/*
 * Shows three alert dialogs on the given activity. Only showReadVideoDialog acts on a button: its
 * positive one opens the VIP page for the book. Every other button just closes its dialog.
 */
package com.zalratec.vmnovel.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.zalratec.vmnovel.ui.activity.vip.VipAt

object DialogUtils {

    fun showReadVideoDialog(activity: Activity, bookId: Int) {
        AlertDialog.Builder(activity).setTitle("休息一下")
            .setMessage("您已阅读很久了，开通VIP可免广告畅读")
            .setPositiveButton("开通VIP") { _, _ -> VipAt.launch(activity, bookId) }
            .setNegativeButton("继续阅读", null).show()
    }

    fun showShuJiaCommendDialog(activity: Activity) {
        AlertDialog.Builder(activity).setTitle("书架推荐")
            .setMessage("开通VIP，书架好书免广告畅读")
            .setPositiveButton("知道了", null).show()
    }

    /**
     * Neither answer is reported back, so the caller cannot tell which one was chosen.
     */
    fun showVipOpenSureDialog(activity: Activity) {
        AlertDialog.Builder(activity).setTitle("提示")
            .setMessage("是否已完成支付？")
            .setPositiveButton("已完成", null)
            .setNegativeButton("未完成", null).show()
    }
}
