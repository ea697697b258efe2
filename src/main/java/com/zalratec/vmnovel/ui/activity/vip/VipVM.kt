package com.zalratec.vmnovel.ui.activity.vip

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class VipVM : ViewModel() {

    var bookId = 0
    var payResult: String? = null
    private val disposables = CompositeDisposable()

    fun addSubscribe(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Opens the Alipay pay page, the Alipay app or the browser, and keeps it so that the page asks on return. */
    fun aliPay(payUrl: String, activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(payUrl)))
        payResult = payUrl
    }

    override fun onCleared() {
        disposables.clear()
    }
}
