/*
 * Shows one URL as video, PDF, text or web page, picked from the URL's ending, and publishes it
 * through observable fields that the data-bound layout reads via this fragment's getters.
 * onCreateView reads the URL from the arguments and loads it, and reload from the menu loads it
 * again with refresh forced. onPause saves the video position and playing state or pauses the web
 * view, and onResume reloads and then restores them. Back first walks the web history, then
 * scrolls to the top, before letting the caller handle it.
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

import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.databinding.FragmentMenuItemDetailsBinding
import com.aldario.yourappstudio.models.YACustomPreference
import com.aldario.yourappstudio.wearebrave.R

import kotlinx.android.synthetic.main.fragment_menu_item_details.*

class MenuItemDetailsFragment : BaseFragment() {

  private lateinit var binding: FragmentMenuItemDetailsBinding
  // Type codes 0 to 3, held in contentType, tell the layout which viewer to show; web is the
  // default.
  private val contentTypeWeb = 0
  private val webViewUrl = ObservableField<String>("")
  private val txtViewUrl = ObservableField<String>("")
  private val videoViewUrl = ObservableField<String>("")
  private val pdfViewUrl = ObservableField<String>("")
  // Back handling compares the web view's current URL with this one to tell whether there is
  // history to walk.
  private var originalUrl: String? = ""
  private val contentType = ObservableInt(contentTypeWeb)
  private val contentTypeVideo = 1
  private val contentTypePdf = 2
  private val contentTypeTxt = 3

  // Written in onPause and read back in onResume.
  private var videoPosition = 0
  private var wasVideoPlaying = false

  override fun getTitleResourceId(): Int = R.string.title_fragment_web_generic

  // Picks the content type from the URL's extension and publishes the URL to the matching view
  private fun loadContent(url: String?, refresh: Boolean = false) {
    // Null or empty input only shows the error text and leaves the type and all URLs unchanged.
    if (url == null || url.isEmpty()) {
      binding.txtInfo.text = getString(R.string.whoops_something_went_wrong)
    } else if (url.endsWith(".mp4") || url.endsWith(".3gp") || url.endsWith(".ts") || url.endsWith(".mov")) {
      contentType.set(contentTypeVideo)
      // ObservableField notifies only when the value changes, so clearing to "" first makes a
      // forced refresh of the same URL notify twice and reload the view.
      if (videoViewUrl.get() != url || refresh) { videoViewUrl.set(""); videoViewUrl.set(url) }
    } else if (url.endsWith(".pdf")) {
      contentType.set(contentTypePdf)
      if (pdfViewUrl.get() != url || refresh) { pdfViewUrl.set(""); pdfViewUrl.set(url) }
    } else if (url.endsWith(".txt") || url.endsWith(".rtf")) {
      contentType.set(contentTypeTxt)
      if (txtViewUrl.get() != url || refresh) { txtViewUrl.set(""); txtViewUrl.set(url) }
    } else {
      contentType.set(contentTypeWeb)
      if (webViewUrl.get() != url || refresh) { webViewUrl.set(""); webViewUrl.set(url) }
    }
  }

  // The layout reads these through binding.fragment, set in onCreateView.
  val mContentType: ObservableInt
    get() = contentType

  val mPDFViewUrl: ObservableField<String>
    get() = pdfViewUrl

  val mTxtViewUrl: ObservableField<String>
    get() = txtViewUrl

  val mVideoViewUrl: ObservableField<String>
    get() = videoViewUrl

  val mWebViewUrl: ObservableField<String>
    get() = webViewUrl

  override fun onBackPressed(): Boolean {
    try {
      // Non-web content leaves back handling to the base class.
      if (contentType.get() != contentTypeWeb) {
        return super.onBackPressed()
      } else if (binding.webView.url != originalUrl && binding.webView.canGoBack()) {
        binding.webView.goBack()
        return true
      } else if (binding.webView.scrollY > 100) {
        binding.webView.scrollTo(0, 0)
        return true
      }
    } catch (e: Exception) {
      A35Log.e(this.logTag, "Error handling back on menu item web view")
    }

    // Reached when no step took the back press, or when one threw.
    return false
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    // Inflate the menu; this adds items to the action bar if it is present.
    inflater.inflate(R.menu.menu_reset, menu)

    // Make icons the right color
    val drawable = DrawableCompat.wrap(menu.findItem(R.id.action_reload).icon!!)
    // parseColor throws on a malformed hex string from the preference.
    DrawableCompat.setTint(drawable, Color.parseColor(YACustomPreference.instance.primaryTextColorHex))
    menu.findItem(R.id.action_reload).icon = drawable

    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu_item_details, container, false)

    // Gives the layout access to the mContentType and URL getters.
    binding.fragment = this

    val bundle = arguments
    // A missing key gives null, which loadContent shows as the error text.
    originalUrl = bundle?.get("key_website_url") as String?

    setHasOptionsMenu(true)
    loadContent(originalUrl)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.action_reload) {
      // ACTION RELOAD
      A35Log.v(this.logTag, "action_reload selected")
      try {
        // refresh is true, so the same URL is published again and the view reloads.
        loadContent(originalUrl, true)
      } catch (e: Exception) {
        A35Log.e(this.logTag, "Error resetting URL")
      }
    }
    // Passes every item on to the base class, even after a reload.
    return super.onOptionsItemSelected(item)
  }

  override fun onPause() {
    super.onPause()

    // Pause video or web view
    try {
      if (contentType.get() == contentTypeVideo) {
        val vid = videoPlayerMenuItem
        // The saved position lets onResume seek back to the same place.
        videoPosition = vid.currentPosition
        if (vid.isPlaying) {
          vid.pause()
          wasVideoPlaying = true
        } else {
          wasVideoPlaying = false
        }
      } else if (contentType.get() == contentTypeWeb) {
        binding.webView.onPause()
      }
    } catch (e: Exception) {
      A35Log.e(this.logTag, "failed to stop video or podcast player")
    }


  }

  override fun onResume() {
    super.onResume()

    // Without refresh this republishes only if originalUrl changed since the last load, for
    // example through setOriginalUrl.
    loadContent(originalUrl)

    try {
      if (contentType.get() == contentTypeVideo) {
        val vid = videoPlayerMenuItem
        // Playback restarts only if the video was playing when paused.
        vid.seekTo(videoPosition)
        if (wasVideoPlaying) {
          vid.start()
        }
      } else if (contentType.get() == contentTypeWeb) {
        binding.webView.onResume()
      }
    } catch (e: Exception) {
      A35Log.e(this.logTag, "failed to onResume video player or webview")
    }
  }


  // Takes effect on the next onResume or reload, and is the URL back handling compares against.
  fun setOriginalUrl(url: String?) {
    originalUrl = url
  }
}
