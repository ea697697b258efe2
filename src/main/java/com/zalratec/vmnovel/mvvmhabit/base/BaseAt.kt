/*
 * Base activity that sets the subclass's layout, then builds the binding and view model by
 * reflection from BaseAt's two type arguments and links them. It then sets the title and runs the
 * hooks, which may use both fields.
 */
package com.zalratec.vmnovel.mvvmhabit.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

abstract class BaseAt<V : ViewDataBinding, VM : ViewModel> : AppCompatActivity() {

    protected lateinit var binding: V
    protected lateinit var viewModel: VM

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId(savedInstanceState))
        var type = javaClass.genericSuperclass
        // Climbs the superclasses to the first parameterized one, so deeper subclasses also work.
        // Reaching Object without finding one ends in a failed cast.
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // The binding class needs a public View constructor. It wraps the content frame's first
        // child, which setContentView filled just above.
        binding = (type.actualTypeArguments[0] as Class<V>).getConstructor(View::class.java).newInstance(root)
        viewModel = ViewModelProvider(this)[type.actualTypeArguments[1] as Class<VM>]
        binding.setVariable(getBindingVariable(), viewModel)
        title = getPageTitle()
        initImmersionBar()
        initView()
    }

    abstract fun getLayoutId(savedInstanceState: Bundle?): Int

    abstract fun getBindingVariable(): Int

    abstract fun getPageTitle(): String

    open fun initImmersionBar() {}

    open fun initView() {}
}
