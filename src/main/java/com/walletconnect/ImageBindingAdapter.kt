/*
 * Binds images into ImageViews through Coil for four data-binding attribute groups: a plain
 * drawable, a drawable with optional rounded corners, a remote URL with placeholders and optional
 * circle crop, and a remote URL with optional blur. Both URL paths first pass the string through
 * resolveIpfsUrl and then hand a configured ImageRequest.Builder to CoilImageLoader, which issues
 * the request. Rounded corners come from clipping the view to the outline drawn by
 * RoundRectOutlineProvider, not from a Coil transformation.
 */
package com.walletconnect

import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import coil.Coil
import coil.request.ImageRequest
import coil.transform.BlurTransformation
import coil.transform.CircleCropTransformation
import com.blankj.utilcode.util.ConvertUtils
import com.zendetor.base.ParticleNetwork
import com.zendetor.gui.R
import com.zendetor.gui.utils.Constants
import java.net.URLEncoder

object ImageBindingAdapter {

    @BindingAdapter(
        value = [
            "imageLoader_gif",
        ], requireAll = false
    )
    @JvmStatic
    fun loadGifImage(
        imageView: ImageView,
        drawable: Drawable
    ) {
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context).data(drawable).target(imageView).build()
        )
    }

    @BindingAdapter(
        value = [
            "imageLoader_drawable",
            "imageLoader_drawable_round_radius",
        ], requireAll = false
    )
    @JvmStatic
    fun loadDrawableImage(
        imageView: ImageView,
        drawable: Drawable?,
        radiusDp: Int?,
    ) {
        // Only a positive radius installs an outline; null or zero leaves any outline set earlier
        // on this view in place. Example: 8 dp on a density-2 screen becomes 16 px.
        radiusDp?.let {
            if (it > 0) {
                imageView.outlineProvider = RoundRectOutlineProvider(ConvertUtils.dp2px(it.toFloat()).toFloat())
                imageView.clipToOutline = true
            }
        }
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context).data(drawable).target(imageView).build()
        )
    }

    @BindingAdapter(
        value = [
            "imageLoader_url",
            "imageLoader_placeholder",
            "imageLoader_round_radius",
            "imageLoader_placeholder_error",
            "imageLoader_address",
            "imageLoader_is_circle",
        ], requireAll = false
    )
    @JvmStatic
    fun loadUrlImage(
        imageView: ImageView,
        url: String?,
        placeholder: Drawable?,
        radiusDp: Int?,
        placeholder_error: Drawable?,
        address: String?,
        isCircle: Boolean,
    ) {
        // A native-asset address takes precedence: the current chain's icon is loaded instead of
        // the URL, and the placeholders and circle flag are not applied.
        if (!TextUtils.isEmpty(address) && Constants.NATIVE == address) {
            val icon = ParticleNetwork.getChainInfo().icon
            val loader = Coil.imageLoader(imageView.context)
            CoilImageLoader.loadImage(ImageRequest.Builder(imageView.context), icon, imageView, loader)
            return
        }
        // With a null URL and no native address, nothing is enqueued and the view keeps whatever
        // it showed before.
        if (url != null) {
            val resolvedUrl = resolveIpfsUrl(url)
            val loader = Coil.imageLoader(imageView.context)
            val builder = ImageRequest.Builder(imageView.context)
            if (isCircle) builder.transformations(CircleCropTransformation())
            placeholder?.let { builder.placeholder(it) }
            placeholder_error?.let { builder.error(it) }
            CoilImageLoader.loadImage(builder, resolvedUrl, imageView, loader)
        }
    }

    @BindingAdapter(
        value = [
            "imageBlur_url",
            "imageBlur_placeholder",
            "imageBlur_placeholder_error",
            "imageBlur_blur",
        ], requireAll = false
    )
    @JvmStatic
    fun loadBlurImage(
        imageView: ImageView,
        url: String?,
        placeholder: Drawable?,
        placeholder_error: Drawable?,
        blur: Boolean,
    ) {
        // TextUtils.isEmpty is true for null as well as "", so both load the default token
        // drawable; the else branch is reached only with a non-empty URL.
        if (TextUtils.isEmpty(url)) {
            val loader = Coil.imageLoader(imageView.context)
            PlaceholderImageLoader.load(ImageRequest.Builder(imageView.context), R.drawable.pn_ic_token_normal, imageView, loader)
        } else if (url != null) {
            val resolvedUrl = resolveIpfsUrl(url)
            val loader = Coil.imageLoader(imageView.context)
            val builder = ImageRequest.Builder(imageView.context)
            // The two floats are the radius and sampling arguments of Coil's BlurTransformation.
            if (blur) builder.transformations(BlurTransformation(ParticleNetwork.getContext(), 25.0f, 30.0f))
            placeholder?.let { builder.placeholder(it) }
            placeholder_error?.let { builder.error(it) }
            CoilImageLoader.loadImage(builder, resolvedUrl, imageView, loader)
        }
    }


    fun resolveIpfsUrl(ipfs: String): String {
        if (!ipfs.startsWith("ipfs://")) return ipfs
        return "https://ipfs.particle.network/" + ipfs.substring(7).split("/").joinToString("/") { URLEncoder.encode(it) }
    }


    /**
     * The radius is in pixels, and the view's current width and height are read each time the
     * outline is requested, so the rounding follows size changes.
     */
    class RoundRectOutlineProvider(val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
}
