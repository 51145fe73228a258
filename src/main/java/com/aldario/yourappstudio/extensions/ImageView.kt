/*
 * Loads an image into an AppCompatImageView with Glide and suspends the calling coroutine until
 * Glide reports the outcome, turning the listener callbacks into a Boolean. The result is true
 * when the load failed and false when the resource became ready. The two overloads differ only in
 * taking a String source or an Int resource ID. Both request a square image of sizeInDp converted
 * to pixels, skip animations and transformations, and cache both original and resized data on
 * disk.
 */
package com.aldario.yourappstudio.extensions

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.helpers.convertDpToPixel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

private val logTag = "ya_AppCompatImageView"

/**
 * Must be called from the main thread, since Glide's into() checks for it; the coroutine stays
 * suspended until one listener callback fires.
 */
suspend fun AppCompatImageView.loadImageFromSource(
    source: String,
    sizeInDp: Float = 512f
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        var coroutineResumed = false
        // The dp size is converted once per side and truncated by toInt, so a conversion result of
        // 1023.9 becomes a 1023-pixel override on each side.
        val requestOptions = RequestOptions()
            .dontAnimate()
            .dontTransform()
            .override(
                convertDpToPixel(context, sizeInDp).toInt(),
                convertDpToPixel(context, sizeInDp).toInt()
            ).diskCacheStrategy(
                DiskCacheStrategy.ALL
            )

        val builder = Glide.with(context)
            .load(source)
            .apply(requestOptions)
        builder.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // The flag makes sure the continuation is resumed at most once, because resuming
                // it a second time throws IllegalStateException.
                if (!coroutineResumed) {
                    coroutineResumed = true
                    A35Log.v(logTag, "onResource Loaded and ready")
                    continuation.resume(true)
                }
                // Returning false lets Glide go on with its normal handling, so the target still
                // receives the error or the loaded drawable.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                if (!coroutineResumed) {
                    coroutineResumed = true
                    A35Log.v(logTag, "onResource Loaded and ready")
                    continuation.resume(false)
                }
                return false
            }
        })
        builder.into(this)
    }
}

/**
 * Same flow as the String overload, with the source given as an Int resource ID.
 */
suspend fun AppCompatImageView.loadImageFromSource(
    source: Int,
    sizeInDp: Float = 512f
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        var coroutineResumed = false
        val requestOptions = RequestOptions()
            .dontAnimate()
            .dontTransform()
            .override(
                convertDpToPixel(context, sizeInDp).toInt(),
                convertDpToPixel(context, sizeInDp).toInt()
            ).diskCacheStrategy(
                DiskCacheStrategy.ALL
            )

        val builder = Glide.with(context)
            .load(source)
            .apply(requestOptions)
        builder.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                if (!coroutineResumed) {
                    coroutineResumed = true
                    A35Log.v(logTag, "onResource Loaded and ready")
                    continuation.resume(true)
                }
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                if (!coroutineResumed) {
                    coroutineResumed = true
                    A35Log.v(logTag, "onResource Loaded and ready")
                    continuation.resume(false)
                }
                return false
            }
        })
        builder.into(this)
    }
}
