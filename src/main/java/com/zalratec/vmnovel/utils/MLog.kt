/*
 * Logs every message at error level under the fixed tag "vmnovel".
 */
package com.zalratec.vmnovel.utils

import android.util.Log

object MLog {

    fun e(msg: String) {
        Log.e("vmnovel", msg)
    }
}
