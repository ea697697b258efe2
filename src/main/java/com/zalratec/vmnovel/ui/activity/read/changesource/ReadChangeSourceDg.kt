/*
 * A dialog anchored to the bottom of the screen lists four fixed book sources and highlights the
 * stored choice. The choice is read from SPUtils once, when the dialog is built. Picking a
 * different row saves it under changeSource, posts a ChangeSourceEvent for listeners to act on,
 * and closes the dialog.
 */
package com.zalratec.vmnovel.ui.activity.read.changesource

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.data.entity.ChangeSourceEvent
import org.greenrobot.eventbus.EventBus

class ReadChangeSourceDg(context: Context, var bookName: String) : Dialog(context) {

    /**
     * This is read once at construction and never refreshed, and it falls back to 31小说 when
     * nothing is stored; both the row highlighting and the click check compare against it.
     */
    private val currentSource = SPUtils.getInstance().getString("changeSource", "31小说")

    override fun onCreate(savedInstanceState: Bundle?) {
        // This has to run before any content is set, so it comes ahead of setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_change_source_layout)
        val win = window //得到dialog的窗口对象
        if (win != null) {
            win.setBackgroundDrawableResource(android.R.color.transparent)
            win.setGravity(Gravity.BOTTOM) //从底部弹出
            win.setWindowAnimations(R.style.bottom_menu_animation) //设置动画
            val lp = win.attributes //得到窗口的属性配置
            lp.dimAmount = 0.4f  //背景灰度的比例
            win.attributes = lp
            win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            //去除尺寸限制，这样就可以根据父布局的宽来定宽
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        setCanceledOnTouchOutside(true) //点击外围关闭弹窗


        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(getContext())

        // Rows appear in the order they are added here; replaceData makes the adapter bind each
        // one through convert.
        SourceAdp().let {
            it.bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
            it.setOnItemClickListener { adapter, view, i -> onSourceItemClick(adapter, view, i) }
            val data = mutableListOf<String>()
            data.add("31小说")
            data.add("新笔趣阁")
            data.add("八一中文网")
            data.add("笔趣看")
            it.replaceData(data)
        }
    }

    /**
     * The clicked item is the source label itself, exactly as added to the list in onCreate.
     */
    private fun onSourceItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val source = adapter.getItem(i) as String

        // Tapping the source that is already active does nothing and leaves the dialog open.
        if (source != currentSource) {
            SPUtils.getInstance().put("changeSource", source)
            EventBus.getDefault().post(ChangeSourceEvent())
            dismiss()
        }
    }


    inner class SourceAdp : BaseQuickAdapter<String, BaseViewHolder>(R.layout.dg_change_source_layout_it) {


        /**
         * Both colors are resolved once per adapter from the dialog's context and reused for every
         * row.
         */
        val commonColor = ContextCompat.getColor(this@ReadChangeSourceDg.getContext(), R.color.common_h1)
        val primaryColor = ContextCompat.getColor(this@ReadChangeSourceDg.getContext(), R.color.colorPrimary)

        /**
         * The active row gets the primary color, shows cbChangeSource and hides tvChangeSource;
         * every other row gets the common color with the opposite visibility. All rows show the
         * same book name with the prefix 新：.
         */
        override fun convert(helper: BaseViewHolder, item: String?) {
            if (item == currentSource) {
                helper.setTextColor(com.biyoured.zhifou.book.app.R.id.tvBookName, primaryColor)
                        .setTextColor(R.id.tvSource, primaryColor)
                        .setGone(R.id.tvChangeSource, false)
                        .setGone(R.id.cbChangeSource, true)

            } else {
                helper.setTextColor(com.biyoured.zhifou.book.app.R.id.tvBookName, commonColor)
                        .setTextColor(R.id.tvSource, commonColor)
                        .setGone(R.id.tvChangeSource, true)
                        .setGone(R.id.cbChangeSource, false)
            }

            helper.setText(com.biyoured.zhifou.book.app.R.id.tvBookName, "新：$bookName")
                    .setText(R.id.tvSource, item)
        }
    }


}
