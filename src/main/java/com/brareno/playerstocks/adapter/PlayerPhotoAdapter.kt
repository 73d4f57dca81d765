/*
 * Binds each photo string to a small square ImageView through FragmentUtils.loadImage, in list
 * order. Every row gets the same gender category.
 */
package com.brareno.playerstocks.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brareno.playerstocks.FragmentUtils

/** The small photos of the players the user holds stocks of (gender picks the placeholder). */
class PlayerPhotoAdapter(
    private val context: Context,
    private val photos: List<String>,
    private val genderCategory: String?
) : RecyclerView.Adapter<PlayerPhotoAdapter.PhotoViewHolder>() {

    class PhotoViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun getItemCount(): Int = photos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        // 32 dp converted to pixels for the screen density; at density 3.0 the side is 96 px, and
        // toInt truncates any fraction.
        val size = (32 * context.resources.displayMetrics.density).toInt()
        val view = ImageView(context)
        view.layoutParams = RecyclerView.LayoutParams(size, size)
        return PhotoViewHolder(view)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        FragmentUtils.loadImage(holder.imageView, photos[position], genderCategory)
    }
}
