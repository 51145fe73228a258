/*
 * Reads a link from "key_link_url" and hands it to the MenuItemDetailsFragment inside the webview
 * layout, then shows a toolbar with an empty title and the up arrow. If the link is missing,
 * finishCurrentActivity is called instead.
 */
package com.aldario.yourappstudio.activities

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.aldario.yourappstudio.databinding.ActivityWebviewBinding
import com.aldario.yourappstudio.extensions.finishCurrentActivity
import com.aldario.yourappstudio.extensions.getExtraOrNull
import com.aldario.yourappstudio.fragments.MenuItemDetailsFragment
import com.aldario.yourappstudio.wearebrave.R

class WebViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because the fragment below is looked up by id in that
        // inflated layout.
        DataBindingUtil.setContentView<ActivityWebviewBinding>(this, R.layout.activity_webview)

        getExtraOrNull<String>("key_link_url")?.let {
            // pass the url to the details fragment
            (supportFragmentManager.findFragmentById(com.aldario.yourappstudio.R.id.menuItemDetailsFragment) as MenuItemDetailsFragment).setOriginalUrl(it)

            // setup toolbar
            setupActionbar("", true)
        } ?: run {
            // finish the activity
            finishCurrentActivity()
        }
    }
}
