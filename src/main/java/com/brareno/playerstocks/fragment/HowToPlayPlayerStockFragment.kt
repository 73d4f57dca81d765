/*
 * Shows a swipeable four-page how-to-play carousel of images with a close button. onCreateView
 * inflates the binding, then onViewCreated wires the close click and calls setupViewPager and
 * setupPageTransformer, both of which read the binding. A composite transformer spaces the pages
 * and shrinks the ones away from centre.
 */
package com.brareno.playerstocks.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.brareno.R
import com.brareno.playerstocks.activity.PlayerStocksDetailsActivity
import com.brareno.playerstocks.activity.PlayerStocksHomeActivity
import com.brareno.playerstocks.adapter.HowToPlayPlayerStockAdapter
import app.ui.binding.HowToPlayPlayerStockBinding
import kotlin.math.abs

class HowToPlayPlayerStockFragment : Fragment(),View.OnClickListener{
    lateinit var binding: HowToPlayPlayerStockBinding
    lateinit var adapter: HowToPlayPlayerStockAdapter
    /**
     * Image resource ids, passed to the adapter in display order.
     */
    val frameResIds = mutableListOf<Int>()

    fun setupViewPager() {
        frameResIds.add(R.mipmap.how_to_play_ps_frame1)
        frameResIds.add(R.mipmap.how_to_play_ps_frame2)
        frameResIds.add(R.mipmap.how_to_play_ps_frame3)
        frameResIds.add(R.mipmap.how_to_play_ps_frame4)

        adapter = HowToPlayPlayerStockAdapter(frameResIds, binding.viewPager2)
        binding.viewPager2.adapter=adapter
        // With four pages, a limit of three on each side keeps every page laid out.
        binding.viewPager2.offscreenPageLimit = 3
        // Turning off clipping lets neighbouring pages draw into the pager's padding, so they peek
        // in at the edges.
        binding.viewPager2.clipToPadding = false
        binding.viewPager2.clipChildren = false
        // Child 0 is ViewPager2's inner RecyclerView, whose overscroll effect this disables.
        binding.viewPager2.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
    }

    fun setupPageTransformer() {

        val transformer = CompositePageTransformer()
        transformer.addTransformer(MarginPageTransformer(25))
        // Shrink pages vertically the further they are from the centre
        transformer.addTransformer(ViewPager2.PageTransformer { page, position ->
            page.apply {
                // Example: position 0 gives scaleY 0.99, ±0.5 gives 0.92, and ±1 gives 0.85.
                val r = 1 - abs(position)
                scaleY = 0.85f + r * 0.14f
            }
        })
        binding.viewPager2.setPageTransformer(transformer)
    }


    override fun onClick(v: View?) {
        v?.let {
            when (v.id) {
              // The host must be one of these two activities, because any other host fails the
              // cast in the else branch.
              R.id.ivCross ->
                if (context is PlayerStocksHomeActivity) {
                    (context as PlayerStocksHomeActivity).supportFragmentManager.popBackStack()
                } else {
                    (context as PlayerStocksDetailsActivity).supportFragmentManager.popBackStack()
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = HowToPlayPlayerStockBinding.inflate(inflater, container, false)
        return binding.root
    }


        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivCross.setOnClickListener(this)
            // The binding is already inflated here, which both setup calls require.
            setupViewPager()
            setupPageTransformer()

      }
}
