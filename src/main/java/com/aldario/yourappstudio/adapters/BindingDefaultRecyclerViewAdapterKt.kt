/*
 * Helpers that connect data-bound RecyclerView lists to BindingDefaultRecyclerViewAdapter and
 * highlight search matches in text. setupRecyclerAdapter turns variable names into BR ids by
 * reflection, passes them to the adapter already attached to the RecyclerView, and then assigns
 * the list. configureLayoutManager picks the orientation. highlightSearchTerm marks the first
 * case-insensitive match with one shared span. The recursive walkers collect ids of descendant
 * views, and findParentWithTag climbs through ancestors.
 */
@file:JvmName("BindingDefaultRecyclerViewAdapterKt")

package com.aldario.yourappstudio.adapters

import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.BR
import com.aldario.yourappstudio.application.YAApplication
import com.aldario.yourappstudio.wearebrave.R
import java.lang.reflect.Field
import java.util.Locale

/**
 * Built once, when this file's class loads, from YAApplication.application, so the application
 * must already be set by then; the same span instance is put on every highlighted text.
 */
private val searchHighlightSpan: TextAppearanceSpan = TextAppearanceSpan(
    YAApplication.application,
    R.style.SearchTextHighlight
)

// Looks up the data binding variable id with the given name in the generated BR class.
private fun resolveBindingId(name: String?, view: View, layoutId: Int): Int? {
    // A missing name gives null, and callers turn that into -1.
    if (name == null) {
        return null
    }
    // If no BR field has this name, list[0] throws. It is rethrown naming the layout resource
    // layoutId so the missing layout variable can be found.
    try {
        // A class cannot declare two fields with the same name, so the list holds at most one
        // entry.
        val fields = BR::class.java.declaredFields
        val list: MutableList<Field> = ArrayList()
        for (field in fields) {
            if (field.name == name) {
                list.add(field)
            }
        }
        // BR fields are static, so the receiver argument is ignored
        return list[0].getInt(0)
    } catch (e: Exception) {
        throw Exception("Binding Model $name not found in BR file, confirm your layout file has a variable that matches this name at the top of the ${view.context.resources.getResourceEntryName(layoutId)}")
    }
}

/**
 * Descends depth-first and adds a nested group's matches before the group's own id, so the given
 * viewGroup itself is never tested. A child matches when cls is an instance of the child's runtime
 * class, which is that class or a subclass of it. Views with no id add View.NO_ID.
 */
internal fun <T : Any> findChildIdsByInstance(viewGroup: ViewGroup, cls: T): ArrayList<Int> {
    val childIds: ArrayList<Int> = ArrayList()
    for (i in 0 until viewGroup.childCount) {
        val child: View = viewGroup.getChildAt(i)
        if (child is ViewGroup) {
            childIds.addAll(findChildIdsByInstance(child, cls))
        }
        if (child.javaClass.kotlin.isInstance(cls)) {
            childIds.add(child.getId())
        }
    }
    return childIds
}

/**
 * Walks the same way as findChildIdsByInstance, comparing each tag to the given string with
 * equals; the root viewGroup is not checked.
 */
internal fun findChildIdsByTag(viewGroup: ViewGroup, tag: String): ArrayList<Int> {
    val childIds: ArrayList<Int> = ArrayList()
    for (i in 0 until viewGroup.getChildCount()) {
        val child: View = viewGroup.getChildAt(i)
        if (child is ViewGroup) {
            childIds.addAll(findChildIdsByTag(child, tag))
        }
        if (child.tag == tag) {
            childIds.add(child.getId())
        }
    }
    return childIds
}

/**
 * Both strings are lowercased with the same default locale, so "Hello World" with "WOR" gives 6; a
 * null or empty term gives -1.
 */
private fun indexOfIgnoreCase(text: String, searchTerm: String?): Int {
    if (searchTerm == null || TextUtils.isEmpty(searchTerm)) {
        return -1
    }
    val lowerText: String = text.lowercase(Locale.getDefault())
    val lowerSearchTerm: String = searchTerm.lowercase(Locale.getDefault())
    return lowerText.indexOf(lowerSearchTerm)
}

/**
 * Starts from the parent, so the view's own tag is ignored; returns the nearest ancestor with a
 * non-null tag under tagKey, or null once the parent is not a View, as at the window root.
 */
internal fun findParentWithTag(view: View, tagKey: Int): View? {
    if (view.parent == null) {
        return null
    }
    if (view.parent !is View) {
        return null
    }
    return if ((view.parent as View).getTag(tagKey) != null) {
        view.parent as View
    } else findParentWithTag(view.parent as View, tagKey)
}

/**
 * Only the first match is highlighted: "Apple pie" with "PIE" spans 6 to 9. With no match, the
 * text is replaced by a plain copy, which drops spans from an earlier highlight. Errors are logged
 * and not thrown.
 */
internal fun highlightSearchTerm(text: TextView, searchTerm: String?) {
    try {
        val matchStart: Int = indexOfIgnoreCase(text.getText().toString(), searchTerm)
        if (matchStart >= 0) {
            val spannableString = SpannableString(text.getText().toString())
            spannableString.setSpan(
                searchHighlightSpan, matchStart,
                matchStart + (searchTerm?.length ?: 0), 0
            )
            text.setText(spannableString)
        } else {
            text.setText(text.getText().toString())
        }
    } catch (e: Exception) {
        A35Log.e("BindingDefaultRVAdapter", "error highlighting search term: ${e.message}")
    }
}

internal fun setupRecyclerAdapter(
    view: RecyclerView,
    bindingInterface: BindingDefaultRecyclerViewAdapter.IBindingRecyclerView?,
    list: ObservableArrayList<*>?,
    layoutId: Int,
    listModelName: String?,
    searchTermName: String?,
    searchTerm: ObservableField<String>?
) {
    if (list == null) {
        return
    }
    // The RecyclerView must already have a BindingDefaultRecyclerViewAdapter; any other adapter
    // fails this cast.
    val adapter: BindingDefaultRecyclerViewAdapter =
        view.getAdapter() as BindingDefaultRecyclerViewAdapter
    val itemVariableId: Int = resolveBindingId(listModelName, view, layoutId) ?: -1
    // The binding ids and the search term are handed over before the list is assigned.
    adapter.setIBindingRecyclerView(
        bindingInterface,
        layoutId, itemVariableId, resolveBindingId(searchTermName, view, layoutId) ?: -1, searchTerm
    )
    adapter.list = list
}

internal fun configureLayoutManager(view: RecyclerView, isHorizontal: Boolean) {
    // true gives a horizontal list and false the default vertical one.
    if (isHorizontal) {
        view.setLayoutManager(LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false))
    } else {
        view.setLayoutManager(LinearLayoutManager(view.getContext()))
    }
    view.invalidateItemDecorations()
    view.addItemDecoration(BindingDefaultRecyclerViewAdapter.VerticalItemDecoration(0))
}
