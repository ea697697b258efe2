/*
 * Shows a VIP purchase screen with a fixed status bar color and its title bar pushed below the
 * status bar. initView registers a main-thread RxBus subscription for AliPayEvent with the view
 * model, and each event's payUrl goes to the view model's aliPay. It also stores the bookId extra
 * in the view model and opens a dialog from DialogUtils. On every resume, a pending payResult
 * shows the VIP-open confirmation once and is then cleared.
 */
package com.zalratec.vmnovel.ui.activity.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import com.blankj.utilcode.util.BarUtils
import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.data.entity.AliPayEvent
import com.zalratec.vmnovel.databinding.ActivityVip4Binding
import com.zalratec.vmnovel.mvvmhabit.base.BaseAt
import com.zalratec.vmnovel.mvvmhabit.bus.RxBus
import com.zalratec.vmnovel.utils.DialogUtils

import io.reactivex.android.schedulers.AndroidSchedulers

class Vip4At : BaseAt<ActivityVip4Binding, VipVM>() {

    /**
     * This launcher adds no bookId extra, so screens opened through it store 0 as the view model's
     * bookId.
     */
    companion object Launcher {
        fun launch(context: Context) {
            context.startActivity(Intent(context, Vip4At::class.java))
        }
    }

    private fun onBackClick() {
        finish()
    }

    private fun subscribeAliPay() {
        val disposable = RxBus.getDefault().toObservable(AliPayEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event: AliPayEvent -> onAliPayEvent(event) }
        // The disposable is handed to the view model rather than kept in this activity.
        viewModel.addSubscribe(disposable)
    }

    private fun onAliPayEvent(event: AliPayEvent) {
        viewModel.aliPay(event.payUrl, this)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).reset()
            .statusBarDarkFont(false).statusBarColor(R.color._2A313A).init()
    }

    override fun initView() {
        super.initView()
        // keep the title bar below the status bar
        val lp = binding.titleBar.layoutParams as LinearLayout.LayoutParams
        lp.topMargin = BarUtils.getStatusBarHeight()
        binding.titleBar.setOnClickLeftListener { onBackClick() }
        subscribeAliPay()
        viewModel.bookId = intent.getIntExtra("bookId", 0)
        DialogUtils.showShuJiaCommendDialog(this)
    }

    override fun onResume() {
        super.onResume()
        // Inside apply the receiver is payResult, so the activity must be named as this@Vip4At for
        // the dialog.
        viewModel.payResult?.apply {
            DialogUtils.showVipOpenSureDialog(this@Vip4At)
            // Clearing the result stops the dialog from reappearing on the next resume.
            viewModel.payResult = null
        }
    }

    override fun getBindingVariable(): Int = 2

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.at_vip4

    override fun getPageTitle(): String = "vip页面"

}
