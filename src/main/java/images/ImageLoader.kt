package images

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Loads the image at url into the view; when it fails and fallbackUrl is not empty, that one is
 * loaded instead.
 */
fun loadImage(view: ImageView, url: String?, fallbackUrl: String?) {
    val request = Glide.with(view).load(url)
    if (fallbackUrl.isNullOrEmpty()) {
        request.into(view)
    } else {
        request.error(Glide.with(view).load(fallbackUrl)).into(view)
    }
}

/** Loads the image at url into the view cropped to a circle (team flags, player photos). */
fun loadCircleImage(view: ImageView, url: String?) {
    Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view)
}
