/*
 * Routes a request to one of four VIP screen classes and is itself the default VIP screen. launch
 * picks the class from FunUtils.tmp_vip, attaches bookId and starts it. Once shown, VipAt
 * subscribes to AliPayEvent on the main thread, forwards each payUrl to the view model's aliPay,
 * and keeps bookId in the view model. On resume it shows the VIP-open confirmation for a pending
 * payResult and clears the result.
 */
package com.zalratec.vmnovel.ui.activity.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gyf.immersionbar.ImmersionBar
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.data.entity.AliPayEvent
import com.zalratec.vmnovel.databinding.ActivityVipBinding
import com.zalratec.vmnovel.mvvmhabit.base.BaseAt
import com.zalratec.vmnovel.mvvmhabit.bus.RxBus
import com.zalratec.vmnovel.utils.DialogUtils
import com.zalratec.vmnovel.utils.FunUtils

import io.reactivex.android.schedulers.AndroidSchedulers

open class VipAt : BaseAt<ActivityVipBinding, VipVM>() {

    companion object Launcher {

        /**
         * For example, a tmp_vip of "3" opens Vip3At, while "1" or any string other than "2", "3"
         * and "4" falls through to VipAt.
         */
        fun launch(context: Context,bookId:Int = 0) {
            val intent =
            when(FunUtils.tmp_vip){
                "1"->{
                    Intent(context, VipAt::class.java)
                }
                "2"->{
                    Intent(context, Vip2At::class.java)
                }
                "3"->{
                    Intent(context, Vip3At::class.java)
                }
                "4"->{
                    Intent(context, Vip4At::class.java)
                }
                else ->{
                    Intent(context, VipAt::class.java)
                }
            }
            // The extra is attached whichever class was chosen, so a caller without a bookId sends
            // 0.
            intent.putExtra("bookId",bookId)
            context.startActivity(intent)
        }
    }



    /**
     * The subscription is registered through addSubscribe with the view model, not held by the
     * activity.
     */
    private fun subscribeAliPay() {
        val disposable =RxBus.getDefault().toObservable(AliPayEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event: AliPayEvent -> onAliPayEvent(event) }
        viewModel.addSubscribe(disposable)
    }

    private fun onAliPayEvent(event: AliPayEvent) {
        viewModel.aliPay(event.payUrl, this)
    }

    override fun initImmersionBar() {
        // Only the status bar font is set here, with no status bar color.
        ImmersionBar.with(this).reset()
                .statusBarDarkFont(false).init()
    }


    override fun initView() {
        super.initView()

        subscribeAliPay()
        // A missing extra reads as 0 through the default argument.
        viewModel.bookId = intent.getIntExtra("bookId",0)
    }


    override fun onResume() {
        super.onResume()
        // this@VipAt names the activity because this inside apply is the payResult value.
        viewModel.payResult?.apply {
            DialogUtils.showVipOpenSureDialog(this@VipAt)
            viewModel.payResult = null
        }

    }

    override fun getBindingVariable(): Int = 2

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.at_vip

    override fun getPageTitle(): String = "vip页面"

}
