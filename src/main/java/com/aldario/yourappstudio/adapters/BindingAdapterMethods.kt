/*
 * Connects layout attributes to view setup through Android data binding. Each adapter is a
 * @JvmStatic method on a singleton object so the generated binding code can call it directly.
 * Image URLs load through Glide. The loadUrl attribute does different work for a WebView,
 * VideoView, TextView or PDFView, chosen by the view type. HTML strings render in a WebView, hex
 * strings set colors, and a boolean converts to a visibility constant. The WebView URL adapter
 * installs a client that sends mailto, sms/mms and tel links to other apps through intents and
 * loads every other link in the same view, while text and PDF content arrive through async tasks
 * whose onPostExecute writes into the view.
 */
package com.aldario.yourappstudio.adapters

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingConversion
import androidx.viewpager.widget.ViewPager

import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.asynctasks.DownloadPDFAsyncTask
import com.aldario.yourappstudio.asynctasks.DownloadTextAsyncTask
import com.aldario.yourappstudio.extensions.verifyIntentActive
import com.aldario.yourappstudio.helpers.convertDpToPixel
import com.aldario.yourappstudio.models.YACustomPreference
import com.aldario.yourappstudio.wearebrave.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.github.barteksc.pdfviewer.PDFView

import java.io.File
import java.lang.ref.WeakReference
import java.net.URLDecoder

/**
 *
 * BindingAdapter methods for common View images. Methods may have optional parameters.
 */
object BindingAdapterMethods {

    /**
     * Log tag shared by every log call in this object: the prefix "ya_" followed by the object's
     * simple class name.
     */
    private val TAG =  "ya_" + BindingAdapterMethods::class.java.simpleName

    /**
     *
     * Can load an image from an image URL
     * Check to see if an imageUrl is present in which case load it with a glide
     * @param view: ImageView - ImageView to load image into
     * @param imageUrl: String - Image to load resource
     * @param listener: RequestListener<Drawable>?
     */
    @JvmStatic
    @BindingAdapter(value = ["imageUrl","callback"], requireAll = false)
    fun loadImage(
        view: ImageView,
        imageUrl: String?,
        listener: RequestListener<Drawable>?
    )
    {
        // A null or empty URL returns before any request, so the view keeps its current image and
        // does not show the placeholder.
        if(imageUrl.isNullOrEmpty()){ return }
        // Skipping the animation and transformation shows the decoded image as is, with no
        // crossfade or cropping; the placeholder is shown until the load finishes.
        val options = RequestOptions()
            .dontAnimate()
            .dontTransform()
            .placeholder(R.drawable.ic_image_loading_placeholder)
        // The request is bound to the view's context, and the optional callback attribute is
        // attached as the Glide listener for load results.
        Glide.with(view.context)
            .load(imageUrl)
            .apply(options)
            .listener(listener)
            .into(view)
    }

    /**
     *
     * Can load thumbnail image into an ImageView
     * @param view: ImageView
     * @param thumbnailUrl: String
     */
    @JvmStatic
    @BindingAdapter("thumbnailUrl")
    fun loadThumbnail(
        view: ImageView,
        thumbnailUrl: String?)
    {
        // Unlike loadImage, there is no empty check, so a null URL still reaches Glide. The
        // override asks Glide to size the image for a 100dp by 100dp target converted to pixels,
        // and ALL keeps both the source data and the resized result in the disk cache.
        val options = RequestOptions()
            .dontAnimate()
            .dontTransform()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(convertDpToPixel(view.context, 100f).toInt(), convertDpToPixel(view.context, 100f).toInt())
            .placeholder(R.drawable.ic_image_loading_placeholder)
        Glide.with(view.context)
            .load(thumbnailUrl)
            .apply(options)
            .into(view)
    }

    /**
     * Load url into WebView
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value=["loadUrl"])
    fun loadUrl(view: WebView, url: String?) {
        // A null or empty URL returns before any WebView settings or clients are changed.
        if (url == null || url.isEmpty()) return
        try {
            // JavaScript is on, and overview mode together with a wide viewport lets a page fit
            // the screen width; built-in pinch zoom is enabled.
            view.settings.javaScriptEnabled = true;
            view.settings.loadWithOverviewMode = true;
            view.settings.useWideViewPort = true;
            view.settings.builtInZoomControls = true;
            val scheme = Uri.parse(url).scheme
            view.settings.allowFileAccess = "file".equals(scheme, ignoreCase = true)
            view.settings.allowContentAccess = "content".equals(scheme, ignoreCase = true)
            // Scripts may not open new windows by themselves.
            view.settings.javaScriptCanOpenWindowsAutomatically = false
            view.webChromeClient = WebChromeClient()
            // Media in the page may start playing without a user tap, and DOM storage is on for
            // pages that use web storage.
            view.settings.mediaPlaybackRequiresUserGesture = false
            view.settings.domStorageEnabled = true
            // The client is installed before the first load at the end of this method, so links
            // followed from the loaded page go through it.
            view.webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                }

                // Called for link navigation on API 24 and later; older platforms call the String
                // version below, which follows the same routing.
                @TargetApi(android.os.Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {

                    try {
                        // Mail links open a send-to activity with the same URI so a mail app fills
                        // in the address.
                        if (request.url.toString().startsWith("mailto:")) {
                            val mailIntent = Intent(Intent.ACTION_SENDTO, request.url)
                            // The activity starts only when verifyIntentActive returns true;
                            // otherwise the case is just logged and the WebView stays on its page.
                            if (view.context.verifyIntentActive(mailIntent)) {
                                view.context.startActivity(mailIntent)
                            } else {
                                A35Log.e(TAG, "No intent found to handle dial Activity for : $url?: 'null'")
                            }
                        } else if (request.url.toString().startsWith("sms:") || request.url.toString().startsWith("mms:") || request.url.toString().startsWith("smsto:") || request.url.toString().startsWith("mmsto:")) {
                            val smsIntent = Intent(Intent.ACTION_SENDTO, request.url)
                            // The recipient is the text between the first and second ':' or '?'
                            // characters: "sms:12345?body=Hi%20there" splits into "sms", "12345",
                            // "body=Hi%20there", so the data becomes "smsto:12345" whichever of
                            // the four schemes was used.
                            smsIntent.data = Uri.parse("smsto:" + request.url.toString().split(Regex("[:?]"))[1])
                            if (request.url.toString().contains("body=")) {
                                // The body is the text between the first "body=" and the next one,
                                // if any; in the example above it is "Hi%20there", which decodes
                                // to "Hi there".
                                var body = request.url.toString().split("body=")[1]
                                try {
                                    body = URLDecoder.decode(body, "UTF-8")
                                } catch (e: Exception) {
                                    // If decoding fails the body keeps its encoded form and is
                                    // still attached when not empty.
                                    A35Log.e(TAG, "Error parsing sms body")
                                }
                                if (!TextUtils.isEmpty(body)) {
                                    // The "sms_body" extra carries the prefilled message text for
                                    // the messaging app.
                                    smsIntent.putExtra("sms_body", body)
                                }
                            }
                            if (view.context.verifyIntentActive(smsIntent)) {
                                view.context.startActivity(smsIntent)
                            } else {
                                A35Log.e(TAG, "No intent found to handle dial Activity for : $url?: 'null'")
                            }
                        } else if (request.url.toString().startsWith("tel:")) {
                            // ACTION_DIAL opens the dialer with the number filled in instead of
                            // placing the call.
                            val phoneIntent = Intent(Intent.ACTION_DIAL, request.url)
                            if (view.context.verifyIntentActive(phoneIntent)) {
                                view.context.startActivity(phoneIntent)
                            } else {
                                A35Log.e(TAG, "No intent found to handle dial Activity for : $url?: 'null'")
                            }
                        } else {
                            // Any other scheme, such as http or https, is loaded in this same
                            // WebView.
                            view.loadUrl(request.url.toString())
                        }
                    } catch (e: Exception) {
                        // Errors from parsing or starting the activity are logged here and not
                        // passed on to the WebView.
                        A35Log.e(TAG, "Error launching Intent for URL")
                    }
                    // Returning true tells the WebView not to handle the navigation itself; pages
                    // are loaded by the explicit loadUrl call above.
                    return true
                }

                // Same routing as the request-based version, but reading the URL string directly.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    try {
                        if (url.startsWith("mailto:")) {
                            val mailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                            if (view.context.verifyIntentActive(mailIntent)) {
                                view.context.startActivity(mailIntent)
                            } else {
                                A35Log.e(TAG, "No intent found to handle dial Activity for : $url?: 'null'")
                            }
                        } else if (url.startsWith("sms:") || url.startsWith("mms:") || url.startsWith("smsto:") || url.startsWith("mmsto:")) {
                            val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                            smsIntent.data = Uri.parse("smsto:" + url.split(Regex("[:?]"))[1])
                            if (url.contains("body=")) {
                                var body = url.split("body=")[1]
                                try {
                                    body = URLDecoder.decode(body, "UTF-8")
                                } catch (e: Exception) {
                                    A35Log.e(TAG, "Error parsing sms body")
                                }
                                if (!TextUtils.isEmpty(body)) {
                                    smsIntent.putExtra("sms_body", body)
                                }
                            }
                            if (view.context.verifyIntentActive(smsIntent)) {
                                view.context.startActivity(smsIntent)
                            } else {
                                A35Log.e(TAG, "No intent found to handle dial Activity for : $url?: 'null'")
                            }
                        } else if (url.startsWith("tel:")) {
                            val phoneIntent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                            if (view.context.verifyIntentActive(phoneIntent)) {
                                view.context.startActivity(phoneIntent)
                            } else {
                                A35Log.e(TAG, "No intent found to handle dial Activity for : $url?: 'null'")
                            }
                        } else {
                            view.loadUrl(url)
                        }
                    } catch (e: Exception) {
                        A35Log.e(TAG, "Error launching Intent for URL")
                        // After logging, this version rethrows the exception to its caller, unlike
                        // the request-based version.
                        throw e
                    }
                    return true
                }
            }

            // Initial load of the bound URL; an exception from this method's setup or load is
            // logged by the catch below.
            view.loadUrl(url)
        } catch (e: Exception) {
            A35Log.e(TAG, "Error loading webpage")
        }
    }

    /**
     * Load url into VideoView
     */
    @JvmStatic
    @BindingAdapter("loadUrl")
    fun loadUrl(view: VideoView, url: String) {
        if (url.isEmpty()) return
        try {
            // A MediaController anchored to the VideoView supplies the play, pause and seek
            // controls.
            val mediaController = android.widget.MediaController(view.context)
            mediaController.setAnchorView(view)
            val vidUri = Uri.parse(url)
            view.setMediaController(mediaController)
            view.setVideoURI(vidUri)
            // start() is called right after setting the URI; VideoView begins playback once the
            // video is prepared.
            view.start()
            view.setOnPreparedListener { }
        } catch (e: Exception) {
            A35Log.e(TAG, "Error playing back video")
        }
    }

    /**
     * Load text from url into TextView
     */
    @JvmStatic
    @BindingAdapter("loadUrl")
    fun loadUrl(view: TextView, url: String) {
        // An empty URL leaves the TextView untouched.
        if (url.isEmpty()) return
        try {

            (object : DownloadTextAsyncTask(url) {
                // onPostExecute runs on the main thread after the download task finishes, so the
                // TextView text is set there with the downloaded string.
                override fun onPostExecute(result: String) {
                    super.onPostExecute(result)
                    view.text = result
                }
            }).execute()
        } catch (e: Exception) {
            A35Log.e(TAG, "Error loading Text File")
        }
    }

    /**
     * Load url into PDFView
     */
    @JvmStatic
    @BindingAdapter("loadUrl")
    fun loadUrl(view: PDFView, url: String) {
        // An empty URL leaves the PDFView untouched; the task receives the context only through a
        // WeakReference.
        if (url.isEmpty()) return
        try {

            (object : DownloadPDFAsyncTask(WeakReference<Context>(view.context),url) {
                // A null result from the download means nothing is loaded; otherwise the file is
                // opened in the PDFView and rendered by load().
                override fun onPostExecute(result: File?) {
                    super.onPostExecute(result)
                    val builder = result?.let { view.fromFile(it) }
                    builder?.load()
                }
            }).execute()
        } catch (e: Exception) {
            A35Log.e(TAG, "Error loading PDF")
        }
    }


    /**
     *
     * Can load html from a html string
     * @param view: WebView
     * @param htmlString: String - Contains the html file
     */
    @JvmStatic
    @BindingAdapter("htmlString")
    fun loadHTML(
        view: WebView,
        htmlString: String)
    {
        // An empty string returns before the clients are replaced.
        if(htmlString.isEmpty()){ return }
        try
        {
            view.webChromeClient = WebChromeClient()
            view.webViewClient = object : WebViewClient() {
                // Returning false lets the WebView follow links from this content itself, in the
                // same view.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    return false;
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                }
            }

            // The string is passed as page content with a text/html MIME type and UTF-8 encoding.
            // It is not fetched as a URL, so '#' and '%' in it stay as they are.
            view.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null)
        }
        catch (e:Exception)
        {
            A35Log.e(TAG, "Error loading html string")
        }
    }

    /**
     * Set the background color of a view given a hex code
     * @param view
     * @param hexColor The hex code of the color
     */
    @JvmStatic
    @BindingAdapter("android:background")
    fun setBackgroundFromHex(view: View, hexColor: String) {
        // An empty string falls back to black. Other values go to Color.parseColor, which accepts
        // forms such as "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on others,
        // with no catch here.
        if (hexColor.isEmpty())
            view.setBackgroundColor(Color.parseColor("#000000"))
        else
            view.setBackgroundColor(Color.parseColor(hexColor))
    }

    /**
     * Set the toolbars background color of a view given a hex code
     * @param view
     * @param hexColor The hex code of the color
     */
    @JvmStatic
    @BindingAdapter("toolbarBackground")
    fun setToolbarBackgroundFromHex(view: Toolbar, hexColor: String) {
        // Same rule as the plain background adapter, bound to the toolbarBackground attribute for
        // a Toolbar.
        if (hexColor.isEmpty())
            view.setBackgroundColor(Color.parseColor("#000000"))
        else
            view.setBackgroundColor(Color.parseColor(hexColor))
    }

    /**
     * Set the text color of a view given a hex code
     * @param view
     * @param hexColor The hex code of the color
     */
    @JvmStatic
    @BindingAdapter("android:textColor")
    fun setTextColorFromHex(view: TextView, hexColor: String) {
        if (hexColor.isEmpty())
            view.setTextColor(Color.parseColor("#000000"))
        else
            view.setTextColor(Color.parseColor(hexColor))
    }

    /**
     * Set the toolbar text color of a view given a hex code
     * @param view
     * @param hexColor The hex code of the color
     */
    @JvmStatic
    @BindingAdapter("textColor")
    fun setToolbarTextColorFromHex(view: Toolbar, hexColor: String) {
        // Title and subtitle always get the same color, and black when the string is empty.
        if (hexColor.isEmpty())
        {
            view.setTitleTextColor(Color.parseColor("#000000"))
            view.setSubtitleTextColor(Color.parseColor("#000000"))
        }

        else
        {
            view.setTitleTextColor(Color.parseColor(hexColor))
            view.setSubtitleTextColor(Color.parseColor(hexColor))
        }
    }

    /**
     * Set the onPageChangeListener
     * @param viewPager
     * @param adaptor Adapter with total number of children views
     * @param listener Listener that suplies the logic for the EventCallback
     */
    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["onPageChangeListener", "pagerAdapter"])
    fun setOnPageChangeListener(viewPager: ViewPager, listener: ViewPager.OnPageChangeListener?, adaptor: SimpleViewPageAdaptor?)
    {
        // Both attributes are optional, so either argument may be null.
        A35Log.v(TAG, "setOnPageChangeListener")
        // A listener already added by an earlier binding call is removed first, so it is
        // registered once. A null listener adds nothing.
        listener?.let {
            viewPager.removeOnPageChangeListener(it)
            viewPager.addOnPageChangeListener(it)
        }
        // The adapter is set even when null, which leaves the pager with no adapter.
        viewPager.adapter = adaptor
    }

    /**
     * Convert boolean to visible/gone
     *
     * @param isVisible The boolean on/off state
     */
    @JvmStatic
    @BindingConversion
    fun convertBooleanToVisibility(isVisible: Boolean): Int
    {
        // true maps to VISIBLE and false to GONE, which also removes the view from layout.
        return if (isVisible)
            View.VISIBLE
        else
            View.GONE
    }

    /**
     * The view's background must be a LayerDrawable whose layer with id shapeId is a
     * GradientDrawable; otherwise a cast throws ClassCastException, which is not caught. That
     * layer's fill is set from YACustomPreference: primaryColorHex when primary is true, otherwise
     * its white value, each parsed with Color.parseColor.
     */
    @JvmStatic
    @BindingAdapter("backgroundDrawableChange")
    fun backgroundDrawableChange(view: RelativeLayout, primary:Boolean)
    {
        var bgShape: Drawable = view.background
        bgShape = (bgShape as LayerDrawable).findDrawableByLayerId(R.id.shapeId)
        (bgShape as GradientDrawable).setColor(
            if(primary){
                Color.parseColor(YACustomPreference.instance.primaryColorHex)
            }else {
                Color.parseColor(YACustomPreference.instance.white)
            }
        )
    }
}
