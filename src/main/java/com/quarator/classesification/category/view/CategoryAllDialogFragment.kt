/*
 * Shows every category from the fragment arguments in a RecyclerView and reports to the host
 * through DialogEventListener: showDialog(1) once the views are built, showDialog(0) on close or
 * after a pick, and onCategoryClick with the picked id. The listener must be set before
 * onCreateView runs, or the first showDialog(1) is lost.
 */
package com.quarator.classesification.category.view

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.quarator.classesification.R
import com.quarator.classesification.category.adapter.AllCategoryAdapter
import com.quarator.classesification.category.bean.TotalResultBean
import com.quarator.utils.UiUtils

class CategoryAllDialogFragment : Fragment() {
    //TopBar底部到屏幕顶部的距离
    private var topMargin = 0
    private var data: List<TotalResultBean>? = null
    private var categoryAdapter: AllCategoryAdapter? = null
    private var listener: DialogEventListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutView = inflater.inflate(R.layout.dialog_all_category, container, false)
        initViews(layoutView)

        return layoutView
    }

    private fun initViews(layoutView: View) {
        // Both values fall back when no Bundle was set: 0 for the margin and null for the list.
        topMargin = arguments?.getInt("topBarHeight", 0) ?: 0
        data = arguments?.getParcelableArrayList("data")

        val rvList = layoutView.findViewById<RecyclerView>(R.id.rvList)
        val imgClose = layoutView.findViewById<ImageView>(R.id.imgClose)

        categoryAdapter = AllCategoryAdapter()
        rvList.adapter = categoryAdapter
        categoryAdapter?.setNewData(data)

        imgClose.setOnClickListener { listener?.showDialog(0) }

        // Reads the row from the adapter's current list, so positions still match after data is
        // swapped through refreshData.
        categoryAdapter?.setOnItemClickListener { adapter, _, position ->
            val resultBean = (adapter as AllCategoryAdapter).data[position]
            listener?.onCategoryClick(resultBean.id)
            listener?.showDialog(0)
        }

        var maxHeight = 0
        if (!data.isNullOrEmpty()) {
            // Height is capped only above 15 items; for 16 items it becomes 21 * 12 = 252 dp in
            // pixels, while 15 or fewer keep the layout's own height.
            if ((data?.size ?: 0) > 15) {
                maxHeight = UiUtils.dip2px(requireContext(), 21 * 12F)
            }
        }

        if (maxHeight > 0) {
            // The cast assumes the RecyclerView sits in a ConstraintLayout; any other parent
            // throws ClassCastException.
            val layoutParams = rvList.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = maxHeight
        }

        listener?.showDialog(1)
    }

    /**
     * Has no effect before onCreateView, because the adapter is still null then.
     */
    fun refreshData(data: List<TotalResultBean>?) {
        categoryAdapter?.setNewData(data)
    }

    fun setDialogEventListener(listener: DialogEventListener?) {
        this.listener = listener
    }


    interface DialogEventListener {
        fun showDialog(flag: Int)

        fun onCategoryClick(categoryId: String?)
    }
}
