/*
 * A LinearLayout holding one padded text label as child 0, with its padding in raw pixels.
 * setOnClickLeftListener puts the click handler on that label.
 */
package com.zalratec.vmnovel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class TitleBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val left = TextView(context).apply {
        text = "返回"
        setPadding(32, 24, 32, 24)
    }

    init {
        addView(left)
    }

    fun setOnClickLeftListener(listener: View.OnClickListener) {
        left.setOnClickListener(listener)
    }
}
