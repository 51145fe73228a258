/*
 * A list adapter for category filter rows, each showing categoryName with a switch checked from
 * isFilterApplied. getView inflates row_filter_model_action only when no view is given to reuse,
 * keeps its child views in a ViewHolder stored as the view tag, and rebinds them for the current
 * row. Row clicks go to IActionMenuItemClickListener with the row's position. The data list is
 * held as passed in, not copied.
 */
package com.aldario.yourappstudio.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.aldario.yourappstudio.models.CategoryModel
import com.aldario.yourappstudio.wearebrave.R

class FilterListAdapter(
    context: Context,
    private val data: ArrayList<CategoryModel>,
    private val clickListener: IActionMenuItemClickListener
) : BaseAdapter() {
    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    class ViewHolder {
        var txtDisplayText: TextView? = null
        var swIsSelected: SwitchCompat? = null
        fun setDividerBottom(view: View?) {
        }

    }

    private fun bindClickListener(view: View, position: Int) {
        view.setOnClickListener {
            clickListener?.onMenuItemClicked(view, position)
        }
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    /**
     * The position is used as the id, so ids follow a row's place in the list, not its category.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View? = convertView
        var viewHolder: ViewHolder
        val categoryModel = data[position]
        if (view == null) {
            viewHolder = ViewHolder()
            view = layoutInflater.inflate(R.layout.row_filter_model_action, parent, false)
            viewHolder.txtDisplayText = view.findViewById<View>(R.id.txtDisplayText) as TextView
            viewHolder.swIsSelected = view.findViewById<View>(R.id.swIsSelected) as SwitchCompat
            viewHolder.setDividerBottom(view.findViewById(R.id.dividerBottom))
            view.tag = viewHolder
        } else {
            // A reused view must carry a ViewHolder tag set by this method, or the cast fails.
            viewHolder = view.tag as ViewHolder
        }
        viewHolder.txtDisplayText?.text = categoryModel.categoryName
        // Visibility is set on every bind, so a recycled row always shows its switch.
        viewHolder.swIsSelected?.visibility = View.VISIBLE
        viewHolder.swIsSelected?.isChecked = categoryModel.isFilterApplied
        // The listener is set again on each bind, so a recycled view reports its current position.
        bindClickListener(view!!, position)
        return view
    }

    interface IActionMenuItemClickListener {
        fun onMenuItemClicked(view: View, position: Int)
    }
}
