/*
 * Shows a list of info items from InfoListViewModel through data binding, with a category filter
 * popup and a search box in the options menu. onCreateView binds the layout, builds the filter
 * adapter and starts the first load. Search text and filter toggles write into the view model and
 * ask it to refilter, while item clicks open either a detail screen or a web view. Since
 * BaseFragment registers for bus events only between onResume and onPause, pushes reach this list
 * only while it is resumed, and each pause also clears the search.
 */
package com.aldario.yourappstudio.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListPopupWindow
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.adapters.BindingDefaultRecyclerViewAdapter
import com.aldario.yourappstudio.adapters.FilterListAdapter
import com.aldario.yourappstudio.application.YAApplication
import com.aldario.yourappstudio.databinding.FragmentInfoListBinding
import com.aldario.yourappstudio.events.PushReceived
import com.aldario.yourappstudio.extensions.startInfoDetailActivityForResult
import com.aldario.yourappstudio.extensions.startWebViewActivity
import com.aldario.yourappstudio.helpers.convertDpToPixel
import com.aldario.yourappstudio.models.CategoryModel
import com.aldario.yourappstudio.models.InfoModel
import com.aldario.yourappstudio.models.YACustomPreference
import com.aldario.yourappstudio.viewmodels.InfoListViewModel
import com.aldario.yourappstudio.wearebrave.R
import com.squareup.otto.Subscribe

class InfoListFragment : BaseFragment(),
    BindingDefaultRecyclerViewAdapter.IClickableBindingRecyclerView,
    FilterListAdapter.IActionMenuItemClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    SearchView.OnQueryTextListener {

    // Private Variables and property accessors
    private val viewModel: InfoListViewModel by viewModels()
    private lateinit var filterListAdapter: FilterListAdapter
    private lateinit var binding: FragmentInfoListBinding
    private var searchView: SearchView? = null
    /**
     * Starts false, becomes true when a push arrives and false again in newInfoClicked, so it
     * tracks whether the new-info prompt should show.
     */
    val newInfoPopupIsVisible = MutableLiveData(false)



    // region Private Methods
    private fun clearSearchTerm() {
        // The query is cleared and the view collapsed before the view model term is emptied. Any
        // exception is logged and swallowed, so a pause never fails here.
        try {
            this.searchView?.setQuery("", false)
            this.searchView?.isIconified = true
            viewModel.searchTerm.set("")
        } catch (ex: Exception) {
            A35Log.e(logTag, "error closing search term")
        }
    }


    /**
     * Displays the Filter Menu option
     */
    private fun showFilterMenuPopup() {
        // Shows nothing when the fragment has no activity. The width is 250dp converted to pixels
        // for the device, and the popup is anchored to the filter action's view found in the
        // activity.
        this.activity?.let {
            A35Log.v(logTag, "showFilterMenuPopup")
            val listPopupWindow = ListPopupWindow(it)
            listPopupWindow.setAdapter(filterListAdapter)
            listPopupWindow.isModal = true
            listPopupWindow.width = convertDpToPixel(it, 250f).toInt()
            listPopupWindow.anchorView = it.findViewById(R.id.action_filter)
            listPopupWindow.height = ListPopupWindow.WRAP_CONTENT
            listPopupWindow.show()
        }
    }

    private fun startInfoDetailActivity(selectedModel: InfoModel) {
        A35Log.v(logTag, "startInfoDetailActivity")
        // Request code 1002 is the value onActivityResult checks to decide whether to reload.
        this.activity?.let {
            it.startInfoDetailActivityForResult(selectedModel, 1002)
        }
    }
    private fun startWebViewActivity(url: String) {
        A35Log.v(logTag, "startWebViewActivity")
        this.activity?.let {
            it.startWebViewActivity(url)
        }
    }
    //endregion

    // Posted by MainActivity on the main thread while this list shows.
    @Subscribe
    fun onPushReceived(pushReceived: PushReceived) {
        // Shows the prompt and reloads right away, so the list is already fresh when the user taps
        // it.
        newInfoPopupIsVisible.value = true
        viewModel.loadInfoItems()
    }

    fun newInfoClicked() {
        A35Log.v(logTag, "txtNewInfo_onClick")
        newInfoPopupIsVisible.value = false
        // The scroll runs only when the list has items; otherwise the prompt is just hidden.
        if (viewModel.infoItemList.size > 0)
        {
            this.requireView().findViewById<RecyclerView>(com.aldario.yourappstudio.R.id.recyclerView)!!.smoothScrollToPosition(0)
        }
    }



    //region Overridden Methods
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results for code 1002 are handled; RESULT_OK reloads, while any other code,
        // including a cancel, keeps the current list.
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                A35Log.v(logTag, "returned from Info Detail, with RSVP changes, so reload")
                viewModel.loadInfoItems()
            } else {
                A35Log.v(logTag, "returned from Info Detail, nothing changed, so skip reload")
            }
        }
    }

    /**
     * Closes the Search Window if back button is pressed
     */
    override fun onBackPressed(): Boolean {
        // When the search view exists and is expanded, it is collapsed and true consumes the back
        // press. When it is null or already collapsed, the base method returns false and the
        // activity handles back.
        this.searchView?.takeIf { !it.isIconified }?.run {
            this.isIconified = true
        } ?: return super.onBackPressed()

        // Return True
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        // Inflate layout menu
        inflater.inflate(R.menu.menu_info_fragment, menu)

        // Both icons are tinted with the preferred primary text color. A missing icon, a failed
        // cast or an unparsable color hex is only logged, leaving the default icons.
        try {
            //reset the Filter Icon color
            menu.findItem(R.id.action_filter).let {
                val filterDrawable = DrawableCompat.wrap(it.icon!!)
                DrawableCompat.setTint(filterDrawable, Color.parseColor(YACustomPreference.instance.primaryTextColorHex))
                menu.findItem(R.id.action_filter).icon = filterDrawable
            }

            // Reset the Search Icon color
            menu.findItem(R.id.action_search).apply {
                // Keeps the reference that clearSearchTerm and onBackPressed use, and makes this
                // fragment the query listener.
                this@InfoListFragment.searchView = actionView as SearchView
                this@InfoListFragment.searchView?.setOnQueryTextListener(this@InfoListFragment)
                val searchViewIcon = this@InfoListFragment.searchView?.findViewById<View>(R.id.search_button) as ImageView
                val searchBarDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_search_action, null)
                DrawableCompat.setTint(searchBarDrawable!!, Color.parseColor(YACustomPreference.instance.primaryTextColorHex))
                searchViewIcon.setImageDrawable(searchBarDrawable)
            }
        } catch (ex: Exception) {
            A35Log.e(logTag, "Error updating SearchView drawable icon")
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate With Data Binding Support
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_info_list, container, false)
        binding.fragment = this
        binding.lifecycleOwner = this
        binding.viewModel = this.viewModel

        // The ListFragment has its own menu entities.
        setHasOptionsMenu(true)

        // Define Adapters
        val activity: FragmentActivity = requireActivity()
        // Takes the app-level category list as it stands when the view is created, or a new empty
        // list when none is loaded yet.
        val categoryList = YAApplication.viewModel.getCategoryList().value ?: ArrayList<CategoryModel>()
        filterListAdapter = FilterListAdapter(activity, categoryList, this)

        // Load Our Data from the View Model
        viewModel.loadInfoItems()

        // Set this view's main container layout
        return binding.root
    }

    override fun onItemClick(model: Any?, position: Int, view: View) {

        // Define our model
        if (model == null) {
            // A null model gets a short toast and opens nothing.
            Toast.makeText(requireActivity(), "Error finding information for selected item", Toast.LENGTH_SHORT).show()
            return
        }

        // Start activity
        when (model) {
            is InfoModel -> {
                // A null or empty linkUrl opens the detail screen; any other value, such as a full
                // URL, opens the web view instead.
                if (model.linkUrl.isNullOrEmpty())
                    startInfoDetailActivity(model)
                else
                    startWebViewActivity(model.linkUrl ?: "")
            }
        }
    }
    /**
     * A position outside the category list throws from get().
     */
    override fun onMenuItemClicked(v: View, position: Int) {

        // Define some model and flag
        val categoryList = YAApplication.viewModel.getCategoryList().value
        // The position indexes the app-level category list. If that list is null, the model is
        // null, nothing is toggled and the status below is "off".
        val model = categoryList?.get(position)

        // Update its value
        if (model != null) model.isFilterApplied = !model.isFilterApplied

        // Determine what we are now
        val status = if (model != null){
            // Reports the state after the toggle, so a filter that was off becomes "on".
            if (model.isFilterApplied) "on" else "off"
        } else {
            "off"
        }

        // Log our event
        val catName = model?.categoryName ?: ""
        // Sent as a SELECT_CONTENT event with the category name as the item name; with no model,
        // an empty name is logged.
        logGoogleAnalyticsEvent("Filter_Changed", catName, status)
        A35Log.v(logTag, "onItemClick ${model?.categoryName ?: ""} Filter Applied changed to $status")
        // Unlike onQueryTextChange, this call passes true.
        viewModel.updateFilteredAndSearchStringItems(true)

        // Inform anyone who cares
        this@InfoListFragment.filterListAdapter.notifyDataSetChanged()

    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the filter action needs work here; both cases still reach the base method, which
        // logs the item's resource entry name.
        when (item.itemId) {
            R.id.action_filter -> {
                A35Log.v(logTag, "action_filter selected")
                showFilterMenuPopup()
            }
            R.id.action_search -> A35Log.v(logTag, "action_search selected")
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Runs after the base onPause has unregistered from the bus, so a list shown again starts
        // with an empty query.
        clearSearchTerm()
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Each text change sets the term and refilters at once. Returning false leaves the
        // SearchView's default handling in place.
        viewModel.searchTerm.set(newText)
        viewModel.updateFilteredAndSearchStringItems()
        return false
    }
    /**
     * Filtering already happens as the text changes, so submitting adds nothing and keeps the
     * default handling.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        // Do nothing

        return false
    }

    override fun onRefresh() {
        A35Log.v(logTag, "Swipe to refresh activated")
        // A swipe reloads the same way as a push or a changed detail result.
        viewModel.loadInfoItems()
    }

    override fun onResume() {
        super.onResume()

        // Report this screen to analytics
        this.activity?.let {
            // firebaseAnalytics is set in BaseFragment.onCreate, which runs before onResume. The
            // screen is reported only while an activity is attached.
            firebaseAnalytics.setCurrentScreen(it, InfoListFragment::class.java.simpleName, InfoListFragment::class.java.simpleName)
        }
    }

    /**
     * Gives the string resource that BaseFragment requires each subclass to supply as its title.
     */
    override fun getTitleResourceId(): Int {
        return R.string.title_fragment_info
    }
    //endregion
}
