/*
 * Runs the main screen: a navigation drawer whose entries come from business data loaded by
 * MainViewModel, with the chosen entry's fragment shown in the content area. onCreate binds the
 * layout and calls setupScreen, which sets up the toolbar toggle, registers the business-data
 * observer and then asks the view model to load. Each emission that changes the number of server
 * items rebuilds drawerItemList: the rank-sorted server items, then Info inserted at index 0,
 * optional Media at index 1, and Preferences and Legal appended. Non-media website fragments are
 * then preloaded hidden. Drawer clicks swap fragments through onItemClick, and push messages
 * either go over the bus to the Info list or raise the badge on entry 0.
 */
package com.aldario.yourappstudio.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.lifecycleScope
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.a35busprovider.bus.BusProvider
import com.aldario.yourappstudio.adapters.BindingDefaultRecyclerViewAdapter
import com.aldario.yourappstudio.application.YAApplication
import com.aldario.yourappstudio.databinding.ActivityMainBinding
import com.aldario.yourappstudio.events.PushReceived
import com.aldario.yourappstudio.extensions.containsAny
import com.aldario.yourappstudio.extensions.observeNonNullUpdates
import com.aldario.yourappstudio.extensions.setActionbarTitle
import com.aldario.yourappstudio.fragments.InfoListFragment
import com.aldario.yourappstudio.fragments.LegalPagerViewFragment
import com.aldario.yourappstudio.fragments.MediaListFragment
import com.aldario.yourappstudio.fragments.MenuItemDetailsFragment
import com.aldario.yourappstudio.fragments.NotificationsFragment
import com.aldario.yourappstudio.models.DrawerItemModel
import com.aldario.yourappstudio.models.InfoModel
import com.aldario.yourappstudio.models.YACustomPreference
import com.aldario.yourappstudio.utils.getBusinessInfoSelectedIconUrl
import com.aldario.yourappstudio.utils.getBusinessInfoUnselectedIconUrl
import com.aldario.yourappstudio.utils.getBusinessPrefSelectedIconUrl
import com.aldario.yourappstudio.utils.getBusinessPrefUnselectedIconUrl
import com.aldario.yourappstudio.utils.getIsPodcastsEnabled
import com.aldario.yourappstudio.utils.getMediaSelectedIconUrl
import com.aldario.yourappstudio.utils.getMediaUnselectedIconUrl
import com.aldario.yourappstudio.utils.setBusinessPrefsFromData
import com.aldario.yourappstudio.viewmodels.MainViewModel
import com.aldario.yourappstudio.wearebrave.R
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.launch

class MainActivity : BaseActivity(), BindingDefaultRecyclerViewAdapter.IClickableBindingRecyclerView {
    private lateinit var binding: ActivityMainBinding
    private val viewModel:MainViewModel by viewModels()
    /**
     * After each rebuild, index 0 holds the Info entry, and updateNotificationBadge relies on that
     * position.
     */
    val drawerItemList= ObservableArrayList<DrawerItemModel>()
    /**
     * Server item count from the last rebuild, or -1 before any data has been handled. For
     * example, a first emission with 3 items rebuilds and stores 3. A later emission with 3 items
     * only reapplies prefs, while one with 4 rebuilds again.
     */
    private var lastDrawerItemCount = -1

    /**
     * The built-in entries share these single lazy instances, so each rebuild creates new
     * DrawerItemModels that point at the same fragment objects.
     */
    private val infoFragment: InfoListFragment by lazy {
        InfoListFragment()
    }

    private val legalPagerViewFragment: LegalPagerViewFragment by lazy {
        LegalPagerViewFragment()
    }

    private val notificationsFragment: NotificationsFragment by lazy {
        NotificationsFragment()
    }

    private val mediaListFragment: MediaListFragment by lazy {
        MediaListFragment()
    }

    /**
     * Links for which containsAny matches one of these strings are treated as media and skipped by
     * preloadWebsites.
     */
    private val mediaExtensions = arrayOf("mp3","mp4", "youtube", "ts", "3gp")

    //preload the website fragments in the background.  Don't preload the media ones.
    private fun preloadWebsites() = lifecycleScope.launch {
            drawerItemList
                .filter { it.getNavigationFragment() is MenuItemDetailsFragment }
                .forEach {
                    // Each remaining website fragment is added hidden with the bundle holding its
                    // key_website_url, so a later swapFragment can show it without starting from
                    // scratch.
                    if (!it.linkUrl.containsAny(mediaExtensions)) {
                        addHiddenFragment(
                            it.getNavigationFragment(),
                            it.getNavigationFragment().includedBundle
                        )
                    }
                }
    }

    /**
     * The toggle ties the drawer to the toolbar's hamburger icon, and syncState matches the icon
     * to the drawer's current open or closed state.
     */
    private fun setupNavigationDrawer(){
        A35Log.v(logTag, "setupNavigationDrawer")
        setSupportActionBar(toolbar)
        val toggle = ActionBarDrawerToggle(
            this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_closed
        )
        drawerLayout?.addDrawerListener(toggle)
        toggle.syncState()
        // Color.parseColor throws IllegalArgumentException if the stored hex string is not a valid
        // color.
        toggle.drawerArrowDrawable.color = Color.parseColor(YACustomPreference.instance.primaryTextColorHex)
        // A transparent scrim and zero elevation keep the content undimmed and unshadowed while
        // the drawer is open.
        drawerLayout.setScrimColor(resources.getColor(android.R.color.transparent, null))
        drawerLayout.drawerElevation = 0f
    }

    /**
     * The observer is registered before loadBusinessData is requested, and the default title
     * stands until a rebuild sets the Info title.
     */
    private fun setupScreen(){
        setActionbarTitle(getString(R.string.title_fragment_info))
        setupNavigationDrawer()
        observeBusinessModelChanges()
        viewModel.loadBusinessData()
    }

    private fun updateNotificationBadge(count:Int){
        // Before the first rebuild the list is empty, so any count is dropped instead of causing
        // an index error.
        if (drawerItemList.size > 0) drawerItemList[0].notificationCount = count
    }

    /**
     * Builds the Info entry, puts it first and marks it selected, then shows its fragment at once.
     * Each rebuild therefore lands on Info.
     */
    private fun loadAndSetInitialInfoFragment(useIcons:Boolean){
        A35Log.v(logTag, "loadAndSetInitialInfoFragment" )
        val menuItem = DrawerItemModel()
        menuItem.setLabel(getString(R.string.drawer_fragment_info))
        // Empty icon strings are used when no server item shows a nav icon, so built-in entries
        // match the server ones.
        if (useIcons) {
            menuItem.iconSelected = getBusinessInfoSelectedIconUrl()
            menuItem.iconUnselected = getBusinessInfoUnselectedIconUrl()
        } else {
            menuItem.iconSelected = ""
            menuItem.iconUnselected = ""
        }
        menuItem.setNavigationFragment(infoFragment)
        menuItem.isSelected = true

        //TODO what is this bundle used for?
        infoFragment.includedBundle = null
        infoFragment.shouldHidePreviousFragment = true
        drawerItemList.add(0, menuItem)
        swapFragment(infoFragment, infoFragment.includedBundle, infoFragment.shouldHidePreviousFragment)
        setActionbarTitle(
            getString(menuItem.getNavigationFragment().getTitleResourceId())
        )
    }

    private fun loadLegalFragment() {
        A35Log.v(logTag, "loadLegalFragment")
        val menuItem = DrawerItemModel()
        menuItem.setLabel(getString(R.string.drawer_fragment_legal))
        // Legal never gets icons and is right-aligned. It is appended after Preferences, so it is
        // always the last entry.
        menuItem.useRightAlignText = true
        menuItem.iconSelected = ""
        menuItem.iconUnselected = ""
        menuItem.setNavigationFragment(legalPagerViewFragment)

        //TODO what is this bundle used for?
        legalPagerViewFragment.includedBundle = null
        legalPagerViewFragment.shouldHidePreviousFragment = true
        drawerItemList.add(menuItem)
    }

    private fun loadMediaFragment(useIcons:Boolean){
        A35Log.v(logTag, "loadMediaFragment")
        val menuItem = DrawerItemModel()
        menuItem.setLabel(getString(R.string.drawer_fragment_media))
        if (useIcons) {
            menuItem.iconSelected = getMediaSelectedIconUrl()
            menuItem.iconUnselected= getMediaUnselectedIconUrl()
        } else {
            menuItem.iconSelected = ""
            menuItem.iconUnselected = ""
        }
        menuItem.setNavigationFragment(mediaListFragment)

        //TODO what is this bundle used for?
        mediaListFragment.includedBundle= null
        mediaListFragment.shouldHidePreviousFragment = true
        // Index 1 places Media right after Info, since Info was already inserted at 0 and the
        // server items sit behind it.
        drawerItemList.add(1, menuItem)
    }

    private fun loadPreferencesFragment(useIcons:Boolean){
        A35Log.v(logTag, "loadPreferencesFragment")
        val menuItem = DrawerItemModel()
        menuItem.setLabel(getString(R.string.drawer_fragment_preferences))
        if (useIcons) {
            menuItem.iconSelected = getBusinessPrefSelectedIconUrl()
            menuItem.iconUnselected = getBusinessPrefUnselectedIconUrl()
        } else {
            menuItem.iconSelected = ""
            menuItem.iconUnselected = ""
        }
        menuItem.setNavigationFragment(notificationsFragment)

        //TODO what is this bundle used for?
        notificationsFragment.includedBundle  = null
        notificationsFragment.shouldHidePreviousFragment = true
        // Appended before loadLegalFragment runs, so Preferences follows the server items and
        // comes just before Legal.
        drawerItemList.add(menuItem)
    }


    private fun observeBusinessModelChanges(){
        observeNonNullUpdates(viewModel.businessCustomDataModel){ businessCustomDataModel->
            //create the drawerItem List
            if (lastDrawerItemCount != -1 && lastDrawerItemCount == businessCustomDataModel.drawerItemList?.size ?: 0) {
                 setBusinessPrefsFromData(businessCustomDataModel)
                return@observeNonNullUpdates
            }
            lastDrawerItemCount = businessCustomDataModel.drawerItemList?.size ?: 0
            drawerItemList.clear()
            businessCustomDataModel.drawerItemList?.let {
                // sortBy reorders the model's own list in place before it is copied.
                if (it.size > 1) it.sortBy { it.rank }
                drawerItemList.addAll(it)
            }
            var useIcons = false
            for (drawerItem in drawerItemList)	{
                //hand each left-side nav item's fragment its website url
                if (!drawerItem.skipNavIcon()) useIcons = true
                val bundle = Bundle()
                 bundle.putString("key_website_url", drawerItem.linkUrl)
                 drawerItem.getNavigationFragment().includedBundle = bundle
                 drawerItem.getNavigationFragment().shouldHidePreviousFragment = true
            }

            // Info is inserted before Media, which goes to index 1. The podcast check runs only
            // after setBusinessPrefsFromData, and preloading comes last, once the list is
            // complete.
            loadAndSetInitialInfoFragment(useIcons)
            setBusinessPrefsFromData(businessCustomDataModel)
            if (getIsPodcastsEnabled(false)) {
                loadMediaFragment(useIcons)
            }
            loadPreferencesFragment(useIcons)
            loadLegalFragment()
            preloadWebsites()
        }
    }

    /**
     * Goes through onBackPressed, so an open drawer is closed and otherwise the normal back
     * handling applies.
     */
    fun drawerMenuBeneathClicked(){
        A35Log.v(logTag, "drawerMenuBeneathClicked")
        onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The info list starts Info detail through this activity, so the result is handed on.
        infoFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAppReturnedFromBackground(){
        // The reload happens only when the application approves the return. The observer then
        // rebuilds the drawer only if the server item count changed.
        if (YAApplication.application.shouldHandleBackgroundReturn(this)) {
            super.onAppReturnedFromBackground()
            A35Log.v(logTag, "App Returned to Foreground, loading drawer menu again")
            viewModel.loadBusinessData()
        }
    }

    override fun onBackPressed() {
        if(drawerLayout.isDrawerOpen(GravityCompat.START)){
            A35Log.v(logTag, "onBackPressed, closing drawer")
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lifecycleOwner is set so that observable data in the layout updates with this activity's
        // lifecycle. Both variables are bound before setupScreen starts loading.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.activity = this
        setupScreen()
    }

    override fun onFirebasePUSHInfoModelReceived(infoModel: InfoModel) {
        lifecycleScope.launch {
            // When the Info list is on screen, the push goes to it as a PushReceived bus event and
            // the badge is left unchanged.
            if (getSelectedFragment() is InfoListFragment) {
                A35Log.v(logTag, "onFirebasePUSHInfoModelReceived on Info Fragment")
                BusProvider.post(PushReceived(infoModel))
            } else {
                //let super handle this
                val newCount = YAApplication.instance.missedNotificationCount.value ?: 1
                updateNotificationBadge(newCount)
                super.onFirebasePUSHInfoModelReceived(infoModel)
            }
        }
    }

    override fun onItemClick(model: Any?, position: Int, view: View) {
        // A null model, or a cast to a null DrawerItemModel, ends the click without changing
        // selection.
        val menuItem = model as DrawerItemModel? ?: return
        val newlySelectedFragment = menuItem.getNavigationFragment()
        //set all menu items to false
        drawerItemList.forEach { it.isSelected = false }
        // Server, Media and Legal entries use their label as the title, while Info and
        // Notifications use their fragment's title resource.
        if ((newlySelectedFragment !is InfoListFragment) && (newlySelectedFragment !is NotificationsFragment)) {
            setActionbarTitle(menuItem.getLabel())
        } else {
            setActionbarTitle(
                getString(menuItem.getNavigationFragment().getTitleResourceId())
            )

            //clear the missed notification counter if we are using the info fragment
            if (newlySelectedFragment is InfoListFragment) {
               // Opening the Info list resets the badge on entry 0 to zero.
               updateNotificationBadge(0)
            }
        }
        //mark the clicked menuItemModel selected
        menuItem.isSelected = true
        //here's the fragment that belongs to the menuItemModel
        swapFragment(newlySelectedFragment, newlySelectedFragment.includedBundle, newlySelectedFragment.shouldHidePreviousFragment)
        // The swap uses the bundle and hide flag set during the rebuild, and the drawer is closed
        // after the new fragment is requested.
        drawerLayout?.closeDrawer(GravityCompat.START)
    }
}
