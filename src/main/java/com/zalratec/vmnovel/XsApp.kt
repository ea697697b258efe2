/*
 * Application that stores itself in a static slot and initialises utilcode's Utils on creation. It
 * also keeps the start-up config and a show flag, in memory only.
 */
package com.zalratec.vmnovel

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.zalratec.vmnovel.data.entity.SysInitBean

class XsApp : Application() {

    companion object {
        private lateinit var instance: XsApp

        /**
         * Throws UninitializedPropertyAccessException if read before onCreate has run.
         */
        fun getInstance(): XsApp = instance
    }

    var isShowBook = true

    /** The start-up configuration that the app's server sends. */
    private var sysInitBean: SysInitBean? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
    }

    fun getSysInitBean(): SysInitBean? = sysInitBean

    fun setSysInitBean(bean: SysInitBean?) {
        sysInitBean = bean
    }
}
