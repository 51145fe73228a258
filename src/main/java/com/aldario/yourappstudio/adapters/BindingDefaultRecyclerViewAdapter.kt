package com.aldario.yourappstudio.adapters

import android.graphics.Rect
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingDefaultRecyclerViewAdapter : RecyclerView.Adapter<BindingDefaultRecyclerViewAdapter.BindingHolder>() {

    private var layoutId = 0
    private var itemVariableId = 0
    private var searchTermVariableId = 0
    private var searchTerm: ObservableField<String>? = null

    var list:ObservableArrayList<*>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    internal var bindingInterface:IBindingRecyclerView? = null

    private lateinit var recyclerView: RecyclerView
    private var sharedViewPoolProvider:SharedViewPoolProvider? = null
    var rowClickable = false
    var rowChildrenClickable = false
    var isNestedRecyclerView = false
    var nestedRecyclerViewParentObject: Any? = null
    var startPositionModel: Any? = null
    private val poolTagKey = -125
    private var needsInitialScroll = true

    interface IBindingRecyclerView
    interface IDefaultBindingWithNestedRecyclerView:IBindingRecyclerView {
        fun getNestedListInterfaceVariable(): Int
    }
    interface IClickableBindingRecyclerView:IBindingRecyclerView {
        fun onItemClick(item: Any?, position: Int, view: View)
    }
    interface IClickableBindingWithNestedRecyclerView:IClickableBindingRecyclerView, IDefaultBindingWithNestedRecyclerView {
        fun onNestedItemClick(item: Any?, position: Int, view: View, parentObject: Any?)
    }

    /**
     * This is stored as a view tag on outer rows and carries the pool that nested lists adopt.
     */
    class SharedViewPoolProvider(val viewPool: RecyclerView.RecycledViewPool):
            IBindingRecyclerView

    object XmlAdapter {
        @BindingAdapter("searchText")
        @JvmStatic
        fun searchTextChanged(view: TextView, searchTerm: String?) {
            highlightSearchTerm(view, searchTerm)
        }
        @BindingAdapter(
                value = [
                    "iBindingRecyclerView",
                    "listLayoutId",
                    "listModelName",
                    "listObservableSource",
                    "startPositionModel",
                    "enableRowClick",
                    "enableRowChildrenClick",
                    "isNestedRecyclerView",
                    "nestedRecyclerViewParentObject",
                    "isHorizontal",
                    "searchTermObservable",
                    "searchTermName"

                ], requireAll = false)
        @JvmStatic
        fun setBindingRecyclerViewProperties(
                view: RecyclerView,
                bindingData: IBindingRecyclerView?,
                listLayoutId: Int,
                listModelName: String,
                list: ObservableArrayList<*>?,
                startPositionModel: Any?,
                enableRowClick:Boolean?,
                enableRowChildrenClick:Boolean?,
                isNestedRecyclerView: Boolean?,
                nestedRecyclerViewParentObject: Any?,
                isHorizontal: Boolean?,
                searchTermObservable: ObservableField<String>?,
                searchTermName: String?) {

            //if somehow the variable is nulll then return, like the result of a slow xml inflation

            if (view.adapter == null &&
                    (list == null || list.size == 0)
            ) return

            // The adapter is kept only when its list equals the incoming one; any other list gets
            // a new adapter and layout manager, which drops the old flags and shared pool.
            val adapter =
                    //re-use existing adapter if possible
                    if(view.adapter != null && (view.adapter as BindingDefaultRecyclerViewAdapter).list == list)
                        view.adapter as BindingDefaultRecyclerViewAdapter
                    else {

                        //setup RV's layout manager
                        configureLayoutManager(view,isHorizontal == true)

                        BindingDefaultRecyclerViewAdapter().also {adapter->
                            view.adapter = adapter

                            // A clickable list must have an IClickableBindingRecyclerView owner,
                            // because the click handlers cast to it. This fails at bind time
                            // rather than at the first tap.
                            if(enableRowClick == true || enableRowChildrenClick == true) {
                                //if clickable is true, this means that some kind of view was clicked back in this parent class.
                                //we check to make sure that a clickable interface was implemented
                                if(bindingData !is IClickableBindingRecyclerView)
                                    throw Exception((
                                            if(enableRowClick == true && enableRowChildrenClick == true)
                                                "enableRowClick was enabled and enableRowChildrenClick was enabled"
                                            else if(enableRowClick == true)
                                                "enableRowClick was enabled"
                                            else
                                                "enableRowChildrenClick was enabled") +

                                                    "\n" +
                                                    "Recyclerview owning class does not implement a clickable interface. To resolve this change the interface to a type that inherits from:\n" +
                                                    "BindingDefaultRecyclerViewAdapter.IClickableBindingRecyclerView.\n" +
                                                    "Interfaces that will work depending on your need, include\n" +
                                                    "BindingDefaultRecyclerViewAdapter.IClickableBindingRecyclerView or\n" +
                                                    "BindingDefaultRecyclerViewAdapter.IClickableBindingWithNestedRecyclerView or\n" +
                                                    "BindingMultiViewRecyclerViewAdapter.IClickableMultiViewBindingRecyclerView or\n" +
                                                    "BindingMultiViewRecyclerViewAdapter.IClickableMultiViewBindingWithNestedRecyclerView"
                                    )
                            }
                        }
                    }

            // These are reapplied on every call, even for a reused adapter. A missing (null)
            // attribute counts as false.
            adapter.apply {
                rowClickable = enableRowClick == true
                rowChildrenClickable = enableRowChildrenClick == true
                this.isNestedRecyclerView = isNestedRecyclerView == true
                this.nestedRecyclerViewParentObject = nestedRecyclerViewParentObject
                this.startPositionModel = startPositionModel
            }

            setupRecyclerAdapter(view,bindingData,list,listLayoutId,listModelName,searchTermName,searchTermObservable)
        }

    }

    /**
     * This method will take a nested recyclerview and try to pull the parent adapter which is
     * a viewpool based pool and link the nested recyclerview's pool with it.
     * This will speed up performance of the nested recyclerview
     *
     * Additionally if you need to know the parent object of the nested recyclerview
     * we have to pass through the nested view's interface variable. This holder can be
     * used to not only return the current nested recyclerview items clicked
     * but also allow access to the parent item as well.
     */
    private fun bindNestedRecyclerView(holder: BindingHolder){

        // This tag is what nested adapters look up in onCreateViewHolder to reuse this list's view
        // pool.
        if(sharedViewPoolProvider != null){
            holder.binding.root.setTag(poolTagKey, sharedViewPoolProvider)
        }

                            //see if the interface is designed to allow for communcation for one recyclerView or two
                            //see if recyclerview is nested, because if it is, whether or not this list's clicks are enabled, we need to be able to
                            //pass back the interface of this recycleviews parent item, as well as subclick callback
         if(bindingInterface is IDefaultBindingWithNestedRecyclerView && !isNestedRecyclerView)
            // For an outer list, the owner itself goes into the row under the variable id it
            // returns, so a nested RecyclerView in that row can bind to the same owner.
            holder.binding.setVariable((bindingInterface as
                    IDefaultBindingWithNestedRecyclerView).getNestedListInterfaceVariable(),
                bindingInterface)
         else if (rowClickable || rowChildrenClickable)
             // If a nested list's owner lacks nested click callbacks, this only logs, and only
             // when the row holds another RecyclerView. Clicks still go through onItemClick
             // without the parent object.
             if(bindingInterface !is IClickableBindingWithNestedRecyclerView && isNestedRecyclerView)
                 //last safety check: does the row contain a nested RecyclerView?
                 //if so, then this implies we are using an incorrect interface in our parent class
                 if(findChildIdsByInstance(holder.binding.root as ViewGroup, RecyclerView::class).size > 0)
                 Log.e("BindingDefaultRVAdapter", "Clickable nested recyclerview was found, but invalid interface was provided for nested recyclerview callbacks.\n" +
                         "Parent must be of type IClickableBindingWithNestedRecyclerView and return the appropriate data tag member variable to set" +
                         "example: in nested recycler view row item add the following" +
                         "<variable name=\"bindingInterface\" type=\"com.sixflags.android.binding.BindingDefaultRecyclerViewAdapter" +
                         ".IClickableBindingRecyclerView.\" />\n" +
                         "Then insure your parent recycler view layout inflating class implements IClickableBindingWithNestedRecyclerView.\n" +
                         "This enables sharing the parent as the handler for supplying data and interactions to " +
                         "the nested Recyclerview\n" +
                         "lastly set the nested recyclerviews interface variable\n" +
                         "bind:iBindingRecyclerView=\"@{fragment}\"" +
                         "Then ensure your fragment class callback returns the BR.bindingInterface in the override" +
                         "if you are using an include layout that contains your nested RecyclerView, then pass the interface to it first" +
                         "<include layout=\"myLayoutFile\"    bind:bindingInterface=\"@{bindingInterface}\"")
    }

    /**
     * Finds all child views of the row tagged "clickable" and attaches a click listener to each,
     * which passes the item, its position and the clicked view back to the binding interface.
     */
    private fun setupRowChildrenClickHandlers(holder: BindingHolder, item: Any?, position: Int){
        if(rowChildrenClickable){
            // The lookup runs on every bind. setOnClickListener replaces the previous listener, so
            // a recycled row never fires for its old item.
            val uiElementTagMarkerViewIds = findChildIdsByTag(holder.binding.root as ViewGroup, "clickable")

            // A missing "clickable" tag only warns; rows still bind with no child listeners.
            if(uiElementTagMarkerViewIds.size == 0)
                Log.w("BindingDefaultAdapter",
                    "No UI Elements found with 'android:tag=\"clickable\"' in layout ${holder.binding.root.context.resources.getResourceName(layoutId)}" +
                            " for Recyclerview marked as containing clickable children ")

            uiElementTagMarkerViewIds.forEach {uiElementTagMarkerViewId ->
                holder.binding.root.findViewById<View>(uiElementTagMarkerViewId)?.apply {
                    this.setOnClickListener(object: View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (bindingInterface is IClickableBindingWithNestedRecyclerView && isNestedRecyclerView)
                                (bindingInterface as IClickableBindingWithNestedRecyclerView)
                                            .onNestedItemClick(item, position, this@apply , nestedRecyclerViewParentObject)
                            else
                            (bindingInterface as IClickableBindingRecyclerView)
                                    .onItemClick(item, position, this@apply)
                        }
                    })
                }
            }
        }
    }

    /**
     * This row click function will take the rowClickable flag and attempt to attach the appropriate
     * callback for the row item when the item is clicked.
     */
    private fun setupRowClickHandler(holder: BindingHolder, item: Any?, position: Int){
        if(rowClickable){
            // The item and position are captured at bind time. A rebind replaces this listener, so
            // clicks report the row's latest bind.
            holder.binding.root.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    if (bindingInterface is IClickableBindingWithNestedRecyclerView && isNestedRecyclerView)
                        (bindingInterface as IClickableBindingWithNestedRecyclerView)
                                    .onNestedItemClick(item, position, holder.binding.root , nestedRecyclerViewParentObject)
                    else
                        (bindingInterface as IClickableBindingRecyclerView)
                                .onItemClick(item, position, holder.binding.root)
                }
            })
        }
    }

    override fun getItemCount(): Int{
        // A null list counts as empty.
        return list?.size ?: 0
    }

    /**
     * The layout id is used as the view type, so onCreateViewHolder can inflate it directly from
     * viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return layoutId
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // onCreateViewHolder reads this lateinit field for pool sharing and the initial scroll. It
        // relies on the adapter being attached before any holder is created.
        this.recyclerView = recyclerView
    }

    fun setIBindingRecyclerView(bindingInterface: IBindingRecyclerView?,
                                layoutId:Int,
                                itemVariableId:Int,
                                searchTermVariableId:Int,
                                searchTerm: ObservableField<String>?){

        //insure that we retained the last recyclerview interface, for subsequent calls.
        if(bindingInterface != null)
            this.bindingInterface = bindingInterface

        //create a sharedviewpool to be shared if this is not a nested recyclerview
        if(!isNestedRecyclerView && sharedViewPoolProvider == null)
            sharedViewPoolProvider = SharedViewPoolProvider(RecyclerView.RecycledViewPool())

        //set the search term
        this.searchTerm = searchTerm
        this.searchTermVariableId = searchTermVariableId

        this.layoutId = layoutId
        this.itemVariableId = itemVariableId
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        // This never runs with a null list, since getItemCount then reports 0.
        val item = list!![position]

        // set the variable
        holder.binding.setVariable(itemVariableId, item)
        //only if variable was found correctly, and search term is not null, then attach search term
        if(searchTermVariableId > 0 && searchTerm != null) {
            holder.binding.setVariable(searchTermVariableId, searchTerm)
        }

        bindNestedRecyclerView(holder)

        setupRowClickHandler(holder,item,position)

        setupRowChildrenClickHandlers(holder,item,position)

        // The new values are applied right away, so a recycled row does not briefly show the
        // previous item.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        // DataBindingUtil.inflate returns null for a layout without a <layout> root. That is
        // turned into an error naming the resource.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)
                ?: throw Exception("ViewType specified must have a root of type <layout> for: ${parent.context.resources.getResourceName(viewType)}")

        //search up the recycler view parents to determine if we have a tag attached for this pool
        if(isNestedRecyclerView){
            // Nested adapters take the pool from the nearest ancestor tagged with poolTagKey. Only
            // non-nested adapters create a provider and tag their rows, so inner lists in
            // different rows share one pool.
            findParentWithTag(parent, poolTagKey)?.also {parentWithPool->
                //use the parents pool
                recyclerView.setRecycledViewPool((parentWithPool.getTag(poolTagKey) as SharedViewPoolProvider).viewPool)
            }
        }

        //smooth scroll to the start position model after adapter is populated
        //we must run this after we inflate a dataBinding based view since many issues arise from requiring a layout
        //for calculations prior to this point and its not been inflated.
        if(needsInitialScroll
            && startPositionModel != null && list?.contains(startPositionModel) == true) {
            //turn off scroll check
            needsInitialScroll = false
            // With the start position model at index 12, this scrolls smoothly to row 12 after the
            // first row is inflated.
            recyclerView.smoothScrollToPosition(list!!.indexOf(startPositionModel))
        }

        return BindingHolder(binding)
    }

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The bottom offset applies to every row, including the last.
     */
    class VerticalItemDecoration(private var bottomOffset: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
        ) {
            // Add offset for all items
            outRect.bottom = bottomOffset
        }
    }
}
