/*
 * Lists media items from MediaListViewModel in a bound layout, filters them through a toolbar
 * SearchView, reloads on swipe-to-refresh and opens the player for a tapped item. onCreateView
 * binds the fragment and view model and starts a load. onCreateOptionsMenu inflates the menu,
 * registers this fragment as the query listener and tints the search icon. Each query change
 * writes searchTerm and then asks the view model to refilter. onPause resets the search, and a
 * back press first collapses an expanded search before deferring to BaseFragment.
 */
package com.aldario.yourappstudio.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.adapters.BindingDefaultRecyclerViewAdapter
import com.aldario.yourappstudio.databinding.FragmentMediaListBinding
import com.aldario.yourappstudio.extensions.startPlayMediaActivity
import com.aldario.yourappstudio.models.MediaModel
import com.aldario.yourappstudio.models.YACustomPreference
import com.aldario.yourappstudio.viewmodels.MediaListViewModel
import com.aldario.yourappstudio.wearebrave.R

class MediaListFragment : BaseFragment(), BindingDefaultRecyclerViewAdapter.IClickableBindingRecyclerView,
        SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {

    /**
     * Scoped to this fragment, so the view model outlives recreated views while the fragment
     * lives.
     */
    private val viewModel: MediaListViewModel by viewModels()
    private lateinit var binding : FragmentMediaListBinding
    private var searchView : SearchView? = null

    override fun getTitleResourceId():Int
    {
        return R.string.title_fragment_play_media
    }

    /**
     * searchTerm is also reset directly, so the view model's term is empty even when the menu was
     * never created and searchView is null.
     */
    private fun clearSearch(){
        try {
            searchView?.setQuery("", false)
            searchView?.isIconified = true
            viewModel.searchTerm.set("")
        }
        catch (e :Exception)
        {
            A35Log.e(logTag, "error closing search term")
        }
    }

    override fun onBackPressed():Boolean
    {
        // Only an expanded view gives false here. A null searchView yields null, which falls
        // through to super.
        return if(searchView?.isIconified == false){
            searchView?.isIconified = true
            true
        }
        else{
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.action_search){
            A35Log.v(logTag, "action_search selected")
        }

        return super.onOptionsItemSelected(item)
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_media_fragment, menu)
        try{
            // If the item or its action view is missing, the cast throws and the catch below only
            // logs it, leaving the default icon.
            searchView = menu.findItem(R.id.action_search)?.actionView as SearchView
            searchView?.setOnQueryTextListener(this)
            // search_button is the collapsed magnifier icon inside the AppCompat SearchView.
            val searchIcon  = searchView?.findViewById<View>(androidx.appcompat.R.id.search_button) as ImageView
            val drawable  = ResourcesCompat.getDrawable(resources, R.drawable.ic_search_action, null)
            DrawableCompat.setTint(
                    drawable!!,
                    Color.parseColor(YACustomPreference.instance.primaryTextColorHex)
            )

            searchIcon.setImageDrawable(drawable)
        }
        catch (ex:Exception)
        {
            A35Log.e(logTag, "Error updating SearchView drawable icon")
        }


        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Returning false lets SearchView perform its default submit handling, since filtering
        // already happens on each change.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // The term must be set before updateFilteredItems so the refilter uses the new text.
        viewModel.searchTerm.set(newText)
        viewModel.updateFilteredItems()
        return false
    }

    override fun onRefresh() {
        A35Log.v(logTag, "Swipe to refresh activated")
        viewModel.loadMediaItems()
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            // The activity's simple class name is reported as both the screen name and the screen
            // class.
            firebaseAnalytics.setCurrentScreen(
                    it,
                    it.javaClass.simpleName,
                    it.javaClass.simpleName)
        }
    }

    private fun launchMediaPlayer(selectedModel: MediaModel) {
        A35Log.v(logTag, "startPlayMediaActivity")
        activity?.let { it.startPlayMediaActivity(selectedModel) }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_media_list, container, false)
        binding.setFragment(this)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setHasOptionsMenu(true)
        // Runs on every view creation, including a return from the back stack.
        viewModel.loadMediaItems()

        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onItemClick (item: Any?, position: Int, view: View){
        // A non-null item is cast to MediaModel, and the return leaves onItemClick so the toast
        // below is shown only for a null item.
        item?.let {
            launchMediaPlayer(item as MediaModel)
            return
        }

        requireActivity().let {
            val toast = Toast.makeText(it, "Error finding media for selected item", Toast.LENGTH_SHORT)
            toast.show()
        }
    }
    override fun onPause() {
        super.onPause()
        // Resets the query on each pause, so a search does not survive leaving the screen.
        clearSearch()
    }
}
