// Stand-in for the 2.x list adapter library, which no registry here serves: the members that the app calls.
package com.chad.library.adapter.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

abstract class BaseQuickAdapter<T, K : BaseViewHolder>(private val layoutResId: Int) : RecyclerView.Adapter<K>() {

    fun interface OnItemClickListener {
        fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
    }

    private var data = listOf<T>()
    private var onItemClickListener: OnItemClickListener? = null

    fun bindToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = this
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun getItem(position: Int): T? = data.getOrNull(position)

    fun replaceData(data: Collection<T>) {
        this.data = data.toList()
        notifyDataSetChanged()
    }

    abstract fun convert(helper: K, item: T?)

    /**
     * Counts data items only; the library also counts header, footer and load-more views.
     */
    override fun getItemCount() = data.size

    /**
     * Always builds a plain BaseViewHolder cast to K. The 2.x library instead creates the K
     * subclass by reflection.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) as K

    override fun onBindViewHolder(holder: K, position: Int) {
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(this, it, holder.adapterPosition) }
        convert(holder, getItem(position))
    }
}

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun setText(viewId: Int, value: CharSequence?) = apply { itemView.findViewById<TextView>(viewId).text = value }

    fun setTextColor(viewId: Int, color: Int) = apply { itemView.findViewById<TextView>(viewId).setTextColor(color) }

    fun setGone(viewId: Int, visible: Boolean) =
        apply { itemView.findViewById<View>(viewId).visibility = if (visible) View.VISIBLE else View.GONE }
}
