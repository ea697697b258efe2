// Stand-in for the classes that the data binding compiler, not served here, generates from at_vip and at_vip4.
package com.zalratec.vmnovel.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.widget.TitleBar

class ActivityVipBinding(root: View) : ViewDataBinding(root)

class ActivityVip4Binding(root: View) : ViewDataBinding(root) {
    val titleBar: TitleBar = root.findViewById(R.id.titleBar)
}
