/*
 * Formats today's date as yyyy-MM-dd text in the default time zone, reached through one shared
 * instance.
 */
package com.zalratec.vmnovel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AppPrefKeys {

    companion object {
        val instance = AppPrefKeys()
    }

    fun getTodayDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
}
