package com.dalralio.common.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * A grid of up to maxNum picked pictures (or videos, shown by a frame); while there is room, the
 * last cell is an add button that calls the listener.
 */
class NinePicturesMagicAdapter(
    private val context: Context,
    private val maxNum: Int,
    private val listener: OnClickAddListener
) : BaseAdapter() {

    val dataList = ArrayList<String>()

    fun getData(): List<String> = dataList

    fun getPhotoCount() = dataList.size

    interface OnClickAddListener {
        fun onClickAdd(positin: Int)
    }

    fun add(path: String) {
        addAll(listOf(path))
    }

    /**
     * Paths beyond maxNum are left out.
     */
    fun addAll(paths: List<String>) {
        dataList.addAll(paths.take(maxNum - dataList.size))
        notifyDataSetChanged()
    }

    override fun getCount() = if (dataList.size < maxNum) dataList.size + 1 else dataList.size

    override fun getItem(position: Int): Any? = dataList.getOrNull(position)

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val image = convertView as? ImageView ?: ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (96 * context.resources.displayMetrics.density).toInt())
        }
        if (position < dataList.size) {
            Glide.with(context).load(dataList[position]).into(image)
            image.setOnClickListener(null)
        } else {
            Glide.with(context).clear(image)
            image.setImageResource(android.R.drawable.ic_input_add)
            image.setOnClickListener { listener.onClickAdd(position) }
        }
        return image
    }
}
