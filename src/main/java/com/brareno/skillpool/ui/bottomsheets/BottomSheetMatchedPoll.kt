/*
 * Shows the details of one matched pair of bids in a bottom sheet that opens fully expanded and
 * cannot be swiped away. newInstance packs the two bid ids, names, image URLs and a side flag into
 * the fragment arguments. onViewCreated creates the view model, and then setupViews reads those
 * arguments, draws the avatars and names, and requests the match data. Progress hides both cards
 * until the observed result arrives. handleMatchedPollResult then shows an error, fills the time
 * and amount fields through bindValviVo, or shows a generic failure when there is no connection.
 */
package com.brareno.skillpool.ui.bottomsheets

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.MatchedPollSheetBinding
import app.dialog.DialogHelper
import app.poll.viewmodel.LivePollViewModel
import app.util.AppUtils
import com.brareno.R
import com.brareno.skillpool.Resource
import com.brareno.skillpool.model.MatchedPollResponse
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetMatchedPoll : BottomSheetDialogFragment() {

    private lateinit var binding: MatchedPollSheetBinding
    private lateinit var viewModel: LivePollViewModel
    /**
     * Written in setupViews and read later in bindValviVo, when the result arrives. Only true
     * keeps bid1 amounts in the user1 fields.
     */
    private var isFirstUserOnLeft: Boolean? = false

    companion object {
        /**
         * The keys written here must match the ones setupViews reads. Fragment arguments are kept
         * when the system recreates the fragment, so the sheet can rebuild itself from them.
         */
        fun newInstance(bidId1: String,
                        bidId2: String,
                        userName1:String,userName2:String,
                        userimage1:String,userimage2:String,
                        isFirstUserOnLeft: Boolean): BottomSheetMatchedPoll {
            val fragment = BottomSheetMatchedPoll()
            val args = Bundle()
            args.putString("bid_id_1", bidId1)
            args.putString("bid_id_2", bidId2)
            args.putString("username1", userName1)
            args.putString("username2", userName2)
            args.putString("userImage1", userimage1)
            args.putString("userImage2", userimage2)
            args.putBoolean("is_first_user_on_left",isFirstUserOnLeft)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog reads `theme` to build the dialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    /**
     * Peek height equals the full display height, so even a collapsed sheet is full height.
     * Because it is not hideable, swiping down cannot dismiss it and ivClose is the visible way
     * out.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        dialog.behavior.isHideable = false
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MatchedPollSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: viewModel is lateinit, and setupViews ends in fetchMatchedPoll, which
        // would throw if the view model were not yet assigned.
        initializedViewModel()
        setupViews()
    }

    private fun setupViews(){
        val bidId1 = arguments?.getString("bid_id_1")
        val bidId2 = arguments?.getString("bid_id_2")

        val username1 = arguments?.getString("username1")
        val username2 = arguments?.getString("username2")
        val userImage1 = arguments?.getString("userImage1")
        val userImage2 = arguments?.getString("userImage2")
        // Defaults to false when the argument is missing, and false selects the swapped branch in
        // bindValviVo.
        isFirstUserOnLeft = arguments?.getBoolean("is_first_user_on_left",false)

        // Glide.with(this) ties each load to this fragment's lifecycle, and the placeholder shows
        // until the image loads.
        Glide.with(this)
            .load(userImage1)
            .placeholder(R.mipmap.ic_leaderboard_small_user)
            .into(binding.sivUser1)
        Glide.with(this)
            .load(userImage2)
            .placeholder(R.mipmap.ic_leaderboard_small_user)
            .into(binding.sivUser2)
        binding.tvUser1.text = username1
        binding.tvUser2.text = username2

        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvTitle.text = "Match Details"

        fetchMatchedPoll(bidId1,bidId2)
    }

    private fun initializedViewModel(){
        // Scoped to this fragment, not to the host activity, so no other screen shares this
        // instance.
        viewModel = ViewModelProvider(this)[LivePollViewModel::class.java]
    }

    private fun fetchMatchedPoll(bidId1: String?, bidId2: String?) {
        // Cards are hidden before the request. If fetchMatchedPolls returns null, no observer is
        // attached and the progress bar stays on screen.
        showProgress()
        val resource = viewModel.fetchMatchedPolls(bidId1,bidId2)
        // viewLifecycleOwner stops delivery once the sheet's view is destroyed. Every emission
        // goes through handleMatchedPollResult.
        resource?.observe(viewLifecycleOwner){resource ->
            handleMatchedPollResult(resource)
        }
    }

    /**
     * Progress is hidden for every emission, including a null or unlisted status, which falls to
     * the empty else branch and leaves the cards showing unfilled. For ERROR, a message from the
     * response body wins over the Resource's own message.
     */
    private fun handleMatchedPollResult(resource: Resource<*>?) {
        hideProgress()
        when(resource?.status){
            Resource.Status.ERROR -> {
                val data = resource?.data as MatchedPollResponse?
                DialogHelper.getInstance().showErrorSnackbar(
                    requireContext(),
                    false,
                    data?.message ?: resource?.message
                )
            }

            Resource.Status.SUCCESS -> {
                bindValviVo(resource?.data as MatchedPollResponse?)
            }

            Resource.Status.NOINTERNET ->{
                DialogHelper.getInstance().showSomethingWentWrong(requireContext())
            }
            else -> {}
        }
    }

    /**
     * Both branches show the times in the same fields. Only the poll and match amounts follow the
     * side flag. For example, with pollAmount bid1=100, bid2=250 and the flag false,
     * user1PollAmount shows ₹250 and user2PollAmount shows ₹100. A null anywhere in the chain
     * prints as "₹null" through the string template.
     */
    private fun bindValviVo(data: MatchedPollResponse?) {
        val user1Time = data?.response?.pollSubmissionTime?.bid1
        val user2Time = data?.response?.pollSubmissionTime?.bid2
        val formattedUser1Time = AppUtils.formatShortDateTime(user1Time)
        val formattedUser2Time = AppUtils.formatShortDateTime(user2Time)
        if (isFirstUserOnLeft == true) {
            binding.user1Submission.text = formattedUser1Time
            binding.user2Submission.text = formattedUser2Time

            binding.user1PollAmount.text = "\u20B9${data?.response?.pollAmount?.bid1}"
            binding.user2PollAmount.text = "\u20B9${data?.response?.pollAmount?.bid2}"

            binding.user1MatchAmount.text = "\u20B9${data?.response?.matchAmount?.bid1}"
            binding.user2MatchAmount.text = "\u20B9${data?.response?.matchAmount?.bid2}"
        }
        else {
            // Amounts are shown swapped when the first user is not on the left
            binding.user1Submission.text = formattedUser1Time
            binding.user2Submission.text = formattedUser2Time

            binding.user1PollAmount.text = "\u20B9${data?.response?.pollAmount?.bid2}"
            binding.user2PollAmount.text = "\u20B9${data?.response?.pollAmount?.bid1}"

            binding.user1MatchAmount.text = "\u20B9${data?.response?.matchAmount?.bid2}"
            binding.user2MatchAmount.text = "\u20B9${data?.response?.matchAmount?.bid1}"
        }

        // Both sides show the same single matchingTime.
        binding.user1MatchTime.text = AppUtils.formatShortDateTime(data?.response?.matchingTime).toString()
        binding.user2MatchTime.text = AppUtils.formatShortDateTime(data?.response?.matchingTime).toString()
    }

    /**
     * showProgress and hideProgress are exact opposites, toggling the two cards against the
     * progress bar.
     */
    private fun showProgress() {
        binding.dataCard.visibility = android.view.View.GONE
        binding.headerCard.visibility = android.view.View.GONE
        binding.progressBar.visibility = android.view.View.VISIBLE
    }

    private fun hideProgress() {
        binding.dataCard.visibility = android.view.View.VISIBLE
        binding.headerCard.visibility = android.view.View.VISIBLE
        binding.progressBar.visibility = android.view.View.GONE
    }
}
