/*
 * Shows a filter screen that lists sports and, for the chosen sport, each market tag with the
 * number of active polls carrying it. onCreate inflates the binding, styles the toolbar, reads the
 * LivePollResponse from the "DATA" extra, then builds both adapters and fills the tag counts from
 * all active polls. Picking a sport recounts tags for that sport's polls, and sport id 0 takes all
 * polls. Picking a tag opens the poll list with request code 3000, and an OK result from it is
 * passed back as this screen's result before closing.
 */
package com.brareno.skillpool.ui.filter

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.brareno.Activities.BaseActivity
import com.brareno.skillpool.model.LivePollResponse
import com.brareno.skillpool.model.SportsItem
import com.brareno.skillpool.network.service.RetrofitServices
import com.brareno.skillpool.ui.viewmore.ViewMoreLivePollsActivity
import app.valviVo.adapter.EventCountAdapter
import app.valviVo.adapter.FiltersClickListener
import app.ui.valviVo.filter.adapter.SportsFilterAdapter
import app.ui.binding.TagsFilterBinding

class FilterTagsActivity : BaseActivity(), SportsFilterAdapter.OnSportClickListener, FiltersClickListener {

    lateinit var binding: TagsFilterBinding
    var pollResponse: LivePollResponse? = null
    var sportsAdapter: SportsFilterAdapter? = null
    var tagAdapter: EventCountAdapter? = null


    /**
     * Counts each tag id, then keeps only ids with a matching market tag whose name is not blank,
     * keyed by that name; e.g. ["a","a","b"] with only "a" named gives {name of a: 2}. Two ids
     * with the same name share one key, so the later count overwrites the earlier.
     */
    fun updateTags(tags: List<String>?) {
        // Number of occurrences of each tag id
        var tagsCount = tags?.let { it.groupingBy { tag -> tag }.eachCount() }
        binding.apply {
            tvNoPolls.visibility = View.GONE
        }
        val eventMap = hashMapOf<String, Int>()
        tagsCount?.forEach { (tagId, count) ->
            val tagName =
                pollResponse?.response?.marketTags?.find { it?.tagId == tagId }
            if (tagName != null && !tagName.tagName.isNullOrBlank()) {
                eventMap[tagName?.tagName ?: tagName?.tagId ?: ""] = count
            }

        }
        tagAdapter?.setEventCounts(eventMap)
        // Decided after setEventCounts so the empty text matches the adapter's new contents,
        // including when tags is null.
        binding.tvNoPolls.visibility =
            if (tagAdapter?.itemCount == 0) View.VISIBLE else View.GONE

    }


    override fun initViews() {
        TODO("Not yet implemented")
    }

    override fun initVariables() {
        TODO("Not yet implemented")
    }

    override fun onClick(view: View) {
        super.onClick(view)
        if (view == binding.tool.backButton) {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RetrofitServices.cancelAll()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TagsFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolBar()
        loadPollData()
        setupAdapters()

    }

    fun loadPollData() {
        val extras = intent?.extras
        // The safe cast leaves pollResponse null if the extra is missing or of another type, and
        // every later read tolerates that null.
        pollResponse = extras?.get("DATA") as? LivePollResponse
    }

    /**
     * Must run after loadPollData, since it reads pollResponse to fill both lists.
     */
    fun setupAdapters() {
        sportsAdapter = SportsFilterAdapter(context = this, listener = this)
        tagAdapter = EventCountAdapter(this)
        binding.rvSportFilter.adapter = sportsAdapter
        binding.rvFilteredTags.adapter = tagAdapter
        // Flags the first sport as selected in the shared response data before the adapter
        // receives the list.
        pollResponse?.response?.sports?.firstOrNull()?.isSelected = true
        // The cast passes null when sports is not an ArrayList.
        sportsAdapter?.setSports(
            pollResponse?.response?.sports as? ArrayList<SportsItem?>,
            pollResponse?.filePath?.marketImages
        )
        val tags = pollResponse?.response?.activePolls?.mapNotNull {
            it?.tags
        }?.flatten()
        updateTags(tags)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 3000 matches the request code used in onFilterSelected, so only that launched screen's
        // OK result closes this one.
        if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onSportChekClickListener(sportItem: SportsItem) {
        // Sport id 0 skips the sportType filter and counts tags across every active poll.
        if (sportItem.sportId == 0)
            pollResponse?.response?.activePolls?.mapNotNull {
                it?.tags
            }?.flatten().let { tags ->
                updateTags(
                    tags = tags
                )
            }
        else {
            val tags = pollResponse?.response?.activePolls?.filter {
                it?.sportType == sportItem.sportId
            }?.mapNotNull { it?.tags }?.flatten()
            updateTags(tags)
        }
        // Redraws the whole sport list after the tag counts are recomputed.
        sportsAdapter?.notifyDataSetChanged()
    }

    fun setToolBar() {
        binding.apply {
            tool.apply {
                toolbarLayout.setBackgroundColor(Color.WHITE)
                titleText.apply {
                    text = "Tag Filter"
                    setTextColor(Color.BLACK)

                }
                backButton.apply {
                    setOnClickListener(this@FilterTagsActivity)
                    this.imageTintList = ColorStateList.valueOf(Color.BLACK)
                }
            }
        }
    }

    /**
     * Launches the poll list for one tag, with this class's name under "FROM_ACTIVITY".
     */
    override fun onFilterSelected(tag: String) {
        startActivityForResult(
            Intent(this, ViewMoreLivePollsActivity::class.java).apply {
                putExtra("tag", tag)
                putExtra(
                    "FROM_ACTIVITY",
                    FilterTagsActivity::class.java.name
                )
            },
            3000

        )
    }
}
