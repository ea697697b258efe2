/*
 * Reads the start-up config from XsApp anew on each call, so results follow the latest
 * setSysInitBean. A missing config or list gives null or false.
 */
package com.zalratec.vmnovel.utils

import com.zalratec.vmnovel.XsApp
import com.zalratec.vmnovel.data.entity.AdBean
import com.zalratec.vmnovel.data.entity.OpenStatus

object FunUtils {

    private val sysInitBean get() = XsApp.getInstance().getSysInitBean()

    val tmp_vip: String? get() = sysInitBean?.sys_conf?.tmp_vip

    /**
     * When positions are duplicated, the first match wins.
     */
    fun getAdBean(position: String): AdBean? = sysInitBean?.ads?.firstOrNull { it.position == position }

    fun isAdPosExist(position: String): Boolean = getAdBean(position) != null

    fun checkOpenStatus(status: OpenStatus): Boolean = sysInitBean?.open_status?.contains(status.name) == true
}
