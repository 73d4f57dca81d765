/*
 * Shows the live polls screen: it fetches live polls through LivePollViewModel and fills a sports
 * filter strip and a polls list from the result. The last successful response is kept in a field,
 * and sport filtering, the filter screen and the bid sheet all read from it later. During a load
 * the screen switches from the content layout to a progress bar, and afterwards showNoPolls
 * decides which parts stay visible. Tapping a poll opens a details activity for result, while yes
 * and no taps open a bid bottom sheet whose success callback reloads the polls. A refresh flag
 * kept in MyPollsFragment is raised after a bid and checked, then cleared, in onResume.
 */
package com.brareno.skillpool.ui.livepolls

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brareno.Fragments.BaseFragment
import com.brareno.R
import com.brareno.skillpool.Resource
import com.brareno.skillpool.model.ActivePollsItem
import com.brareno.skillpool.model.LivePollResponse
import com.brareno.skillpool.model.MarketTagsItem
import com.brareno.skillpool.model.OptionsItem
import com.brareno.skillpool.model.SportsItem
import com.brareno.skillpool.ui.SkillPollHomeContainer
import com.brareno.skillpool.ui.bottomsheets.PlacePoleBidBottomFragment
import com.brareno.skillpool.ui.filter.FilterTagsActivity
import com.brareno.skillpool.ui.mypolls.MyPollsFragment
import app.poll.viewmodel.LivePollViewModel
import app.valviVo.adapter.ActivePollsAdapter
import app.valviVo.adapter.SportsAdapter
import app.dialog.DialogHelper
import app.ui.binding.FragmentLivePollsBinding
import app.util.AppUtils

/**
 * Serves as its own click listener, sports selection listener, poll row listener and post-bid
 * dialog listener, and the adapters and the dialog receive this instance.
 */
class LivePollsFragment : BaseFragment(), View.OnClickListener, SportsAdapter.SportClickListener,
        ActivePollsAdapter.PollClickListener, OnOkButtonClickListener {

    private lateinit var livePollViewModel: LivePollViewModel
    /**
     * Holds the last successful live poll response. It is null until the first fetch succeeds.
     */
    private var livePoolResponse: LivePollResponse? = null
    private var livePoolAdapter: ActivePollsAdapter? = null

    private var mProgressLoader: Dialog? = null

    private lateinit var binding: FragmentLivePollsBinding

    private var marketTagsList: List<MarketTagsItem?>? = null

    private var sportAdapter: SportsAdapter? = null

    /**
     * Holds the server time converted by AppUtils.toIsoTimestamp, passed to the polls adapter on
     * every setPolls call; empty until a fetch succeeds.
     */
    private var serverTimeStamp: String = ""

    companion object {
        fun getInstance(): LivePollsFragment {
            return LivePollsFragment()
        }
    }

    override fun initViews() {
    }

    override fun initVariables() {
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLivePollsBinding.inflate(inflater, container, false)
        binding.swipeRefresh.setOnRefreshListener {
            hitApis()
            // The spinner is dropped at once because showProgress covers the fetch with its own
            // progress bar.
            binding.swipeRefresh.isRefreshing = false
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListeners(binding.llFilter)
        // The view model must exist before hitApis calls into it. Results reach the observer only
        // once the view lifecycle has started, which is after setRecyclerView has created the
        // adapters.
        initializedViewModel()
        hitApis()
        setRecyclerView()
        addTouchInterceptor()
    }

    // Keeps the parent from taking over horizontal drags on the sports list
    private fun addTouchInterceptor() {
        // Intercepts nothing itself; it only lets the sports list keep a gesture once movement
        // begins.
        binding.rvSports.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val action = e.action
                when (action) {
                    // Fires on every move event, vertical ones included, so the parent cannot take
                    // over a drag that starts inside the sports list.
                    MotionEvent.ACTION_MOVE -> rv.parent.requestDisallowInterceptTouchEvent(true)
                }
                // Returning false leaves normal scrolling and item handling to the RecyclerView.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
    }

    /**
     * Single reload entry point, used by the first load and by swipe to refresh.
     */
    private fun hitApis() {
        hitLivePollAPI()
    }

    private fun hitLivePollAPI() {
        // Hides the content until the observer calls hideProgress, which shows it again whatever
        // the status.
        showProgress()
        livePollViewModel.fetchLivePolls()?.observe(viewLifecycleOwner) { response ->
            hideProgress()
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    livePoolResponse = response.data
                    // A successful response must carry serverTimestamp, because a null value
                    // throws at this point.
                    serverTimeStamp = AppUtils.toIsoTimestamp(livePoolResponse?.serverTimestamp!!)
                    marketTagsList = livePoolResponse?.response?.marketTags
                    // Uses a safe cast, so if the parsed list is not an ArrayList the adapter
                    // receives null.
                    val items: ArrayList<ActivePollsItem?>? = livePoolResponse?.response?.activePolls as? ArrayList<ActivePollsItem?>
                    livePoolAdapter?.setPolls(items, livePoolResponse?.filePath?.marketImages, serverTimeStamp, marketTagsList, sports = livePoolResponse?.response?.sports)
                    LivePollViewModel.updateMarketTags(marketTagsList)
                    // Builds the synthetic All entry with sportId 0, which
                    // onSportChekClickListener treats as showing every poll; it starts selected.
                    var sportItem = SportsItem()
                    sportItem.sportId = 0
                    sportItem.thumbnail = ""
                    sportItem.sportName = "All"
                    sportItem.isSelected = true
                    // Inserts All at index 0 of the response's own sports list, so
                    // livePoolResponse keeps that entry and hands it to the filter screen. Each
                    // fetch replaces the response and inserts a new entry; if the cast fails,
                    // setSports gets null and no All entry is added.
                    sportAdapter?.setSports((livePoolResponse?.response?.sports as? ArrayList<SportsItem?>)?.apply { add(0, sportItem) }, livePoolResponse?.filePath?.marketImages)
                    // Runs after both adapters are filled because showNoPolls reads their item
                    // counts.
                    showNoPolls()
                }
                // With no internet, only a generic dialog appears and the previous lists stay on
                // screen.
                Resource.Status.NOINTERNET -> DialogHelper.getInstance().showSomethingWentWrong(mActivity)
                Resource.Status.ERROR -> {
                    // On error the whole fragment view is hidden; the next fetch makes it visible
                    // again through hideProgress.
                    binding.root.visibility = View.INVISIBLE
                    val errorMessage = (response.data as LivePollResponse?)?.message
                    // A message from the error body wins over the transport message, and if
                    // neither exists no snackbar is shown.
                    val finalMessage = errorMessage ?: response.message
                    if (finalMessage != null) {
                        DialogHelper.getInstance()
                                .showErrorSnackbar(context, false, finalMessage)
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun initializedViewModel() {
        // Scoping the view model to this fragment keeps it alive across configuration changes.
        livePollViewModel = ViewModelProvider(this).get(LivePollViewModel::class.java)
    }

    private fun setRecyclerView() {
        livePoolAdapter = ActivePollsAdapter(this)
        binding.rvActivePolls.adapter = livePoolAdapter

        sportAdapter = SportsAdapter(this, activity, this)
        binding.rvSports.adapter = sportAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.llFilter -> {
                openFilterActivity()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the details activity is started with 23232, so an OK from it reloads the polls; the
        // filter screen is started without a result.
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            23232 -> hitLivePollAPI()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun openFilterActivity() {
        val intent = Intent(requireActivity(), FilterTagsActivity::class.java)
        // map is used only for its side effect: every sport, the All entry included, is unselected
        // in the cached response before it goes to the filter screen.
        livePoolResponse?.response?.sports?.map { it?.isSelected = false }
        // Passes the whole cached response, which is null before the first successful fetch.
        intent.putExtra("DATA", livePoolResponse)
        startActivity(intent)
    }

    private fun setOnClickListeners(vararg views: View) {
        for (view in views) {
            // One listener serves every view, and onClick tells the views apart by identity.
            view.setOnClickListener(this)
        }
    }

    private fun showNoPolls() {
        // An empty poll list means either there are no events at all or the chosen sport has none.
        if (livePoolAdapter != null && livePoolAdapter!!.itemCount == 0) {
            binding.tvNoData.visibility = View.VISIBLE
            // A sports count of one is read as only the inserted All entry, meaning the server
            // sent no sports. In that case the screen collapses to a no live events message.
            if (sportAdapter != null && sportAdapter!!.itemCount == 1) {
                binding.llFilter.visibility = View.GONE
                binding.tvNoData.text = getString(R.string.no_live_events)
                binding.rvActivePolls.visibility = View.GONE
                binding.rvSports.visibility = View.GONE
                binding.pollsHeader.visibility = View.GONE
            } else {
                binding.llFilter.visibility = View.VISIBLE
                binding.tvNoData.text = getString(R.string.no_polls_found_under_this_category)
                binding.rvActivePolls.visibility = View.VISIBLE
                binding.rvSports.visibility = View.VISIBLE
                binding.pollsHeader.visibility = View.VISIBLE
            }
        } else {
            binding.tvNoData.visibility = View.GONE
            binding.llFilter.visibility = View.VISIBLE
            binding.rvActivePolls.visibility = View.VISIBLE
            binding.rvSports.visibility = View.VISIBLE
            binding.pollsHeader.visibility = View.VISIBLE
        }
    }

    private fun hideProgress() {
        // Also restores the root view, which the error branch hides.
        binding.root.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.tvNoData.visibility = View.GONE
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        binding.tvNoData.visibility = View.GONE
    }

    /**
     * Only the poll, the image base URL and the sport name reach the details screen. Request code
     * 23232 ties the result back to onActivityResult.
     */
    override fun onLivePollClickListener(list: ActivePollsItem?,
                                         imageBaseUrl: String?,
                                         marketTagsList: List<MarketTagsItem?>?,
                                         currentDate: String?,
                                         imageAbsolutePath: String?,
                                         sport: SportsItem?) {
        val intent = Intent(requireContext(), LivePollsDetailsActivity::class.java)
        intent.putExtra("DATA", list)
        intent.putExtra("tag", imageBaseUrl)
        intent.putExtra("sport_name", sport?.sportName)
        startActivityForResult(intent, 23232)
    }

    override fun onNoClick(item: ActivePollsItem?, item1: SportsItem?) {
        // No maps to the last option, just as onYesClick maps yes to the first, so options must
        // not be empty or last() throws.
        val option = item?.options?.last()
        showBottomSheetPlaceBid(item?.question,
            item?.marketPrice,
                item?.marketId,
                item?.options,
                option,
                item?.inputPrice,
                item?.rakePercent,
                item?.image, item1?.sportName)
    }

    override fun onYesClick(item: ActivePollsItem?, item1: SportsItem?) {
        val option = item?.options?.first()
        showBottomSheetPlaceBid(item?.question,
            item?.marketPrice,
                item?.marketId,
                item?.options,
                option,
                item?.inputPrice,
                item?.rakePercent,
                item?.image, item1?.sportName)
    }

    private fun showBottomSheetPlaceBid(question: String?, marketPrice: Float?,
                                        marketId: String?,
                                        options: List<OptionsItem?>?,
                                        selectedOption: OptionsItem?,
                                        inputPrice: Float?, rakePercent: Float?, image: String?, sportName: String?) {
        // The image URL is the response's marketImages base followed by the poll's image name, and
        // options is cast to ArrayList for the sheet's arguments.
        val bottomSheet = PlacePoleBidBottomFragment.newInstance(selectedOption, livePoolResponse?.filePath?.marketImages + image, question, marketPrice, inputPrice, marketId, rakePercent, options as ArrayList<OptionsItem>?, sportName)
        bottomSheet.setResultCallback {
            if (parentFragmentManager.fragments[0] is SkillPollHomeContainer) {
                val container = parentFragmentManager.fragments[0] as SkillPollHomeContainer
            }
            // Raises the refresh flag kept in MyPollsFragment, then reloads this list at once.
            MyPollsFragment.setRefreshRequired(true)
            hitLivePollAPI()
            // Passes this fragment as the dialog's OK listener, and onButtonClick does nothing, so
            // OK starts no further action here.
            DialogHelper.getInstance()
                    .createBidPostActionDialog(requireContext(), "Event Joined",
                            "You have successfully joined this Event", false, this).show()
        }
        bottomSheet.show(this.parentFragmentManager, null)
    }

    override fun onResume() {
        super.onResume()
        // Reloads if the shared flag is raised and then clears it either way, so one raise gives
        // one reload here.
        if (MyPollsFragment.isRefreshRequired()) {
            hitLivePollAPI()
        }
        MyPollsFragment.setRefreshRequired(false)
    }

    override fun onSportChekClickListener(sportItem: SportsItem) {

        // sportId 0 is the All entry, which restores the full list.
        if (sportItem.sportId == 0) {
            livePoolAdapter?.setPolls(livePoolResponse?.response?.activePolls as? ArrayList<ActivePollsItem?> ?: ArrayList(), livePoolResponse?.filePath?.marketImages, serverTimeStamp, marketTagsList, sports = livePoolResponse?.response?.sports)
        } else {
            // Any other sport keeps only the polls whose sportType equals the tapped sportId; for
            // example, tapping sport 3 keeps polls with sportType 3. If the cast yields null, an
            // empty list is shown.
            val eventItem = livePoolResponse?.response?.activePolls?.filter { sportItem.sportId == it?.sportType }
            livePoolAdapter?.setPolls(eventItem as? ArrayList<ActivePollsItem?> ?: ArrayList(), livePoolResponse?.filePath?.marketImages, serverTimeStamp, marketTagsList, sports = livePoolResponse?.response?.sports)
        }
        showNoPolls()
        // Rebinds the whole sports strip after the polls are filtered.
        sportAdapter?.notifyDataSetChanged()
    }

    /**
     * Empty, because the reload after a bid already ran in the bid sheet callback.
     */
    override fun onButtonClick() {

    }
}
