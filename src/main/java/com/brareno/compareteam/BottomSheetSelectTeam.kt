/*
 * Shows a full-height bottom sheet that lists the teams for one side of a comparison and passes
 * the chosen team back to the host activity. getInstance stores the previously selected team and a
 * side flag in the fragment arguments. onViewCreated reads the flag, sets the title and builds the
 * list from data held by CompareTeamActivity. When a team is picked, changeData asks that activity
 * to load team details for the matching side and then closes the sheet.
 */
package com.brareno.compareteam

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brareno.R
import com.brareno.bean.ResponseBeanModel.Self
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.ui.binding.BottomSheetSelectTeamBinding

class BottomSheetSelectTeam : BottomSheetDialogFragment() {
    private var mSelectedTeamDetail: Self? = null
    private var mTeam: String? = ""

    private lateinit var binding: BottomSheetSelectTeamBinding
    private lateinit var mSelectTeamAdapter: SelectTeamAdapter
    var onClicked: (Self) -> Unit = {}


    companion object {
        /**
         * Values go into the arguments bundle rather than constructor parameters, and
         * onViewCreated reads them back from there; myTeam is the side flag that the rest of the
         * class compares with "1".
         */
        fun getInstance(selectedTeam: Self?, myTeam: String): BottomSheetSelectTeam {
            val mBottomSheetSubmitAllTeam = BottomSheetSelectTeam()
            val bundle = Bundle()
            bundle.putSerializable("self_team_detail", selectedTeam)
            bundle.putString("self_or_opponent", myTeam)
            mBottomSheetSubmitAllTeam.arguments = bundle
            return mBottomSheetSubmitAllTeam
        }
    }

    /**
     * The host is cast to CompareTeamActivity, so the sheet only works when shown from that
     * activity. The adapter gets the side's current team detail, that side's team list from the
     * activity's compareTeamBean, and this fragment so it can call changeData.
     */
    private fun setRecyclerView() {

         // "1" lists the user's own teams, anything else the opponent's
         if(mTeam == "1"){
             val mSelfTeamDetail = (activity as CompareTeamActivity).mSelfTeamDetail
            mSelectTeamAdapter = SelectTeamAdapter(
                mSelfTeamDetail, (activity as CompareTeamActivity).compareTeamBean?.response?.selfTeams, this
            )
        }else{
            val mOpponentTeamDetail = (activity as CompareTeamActivity).mOpponentTeamDetail
            mSelectTeamAdapter =
                SelectTeamAdapter(mOpponentTeamDetail, (activity as CompareTeamActivity).compareTeamBean?.response?.opponentTeams, this)
        }

        binding.recyclerView.adapter = mSelectTeamAdapter
    }


    /**
     * The picked team goes into the first argument of getTeamDetailAPI for the user's side ("1")
     * or into the second for the opponent's, with null in the other slot; the sheet then dismisses
     * itself.
     */
    fun changeData(mClickedPosition: Self?) {
        if(mTeam == "1"){
            (activity as CompareTeamActivity).getTeamDetailAPI(mClickedPosition, null)
        }else{
            (activity as CompareTeamActivity).getTeamDetailAPI(null, mClickedPosition)
        }

        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet opens expanded, uses the full screen height as peek height and skips the
        // collapsed state, so it never stops half open.
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        dialog.behavior.setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
        dialog.behavior.setSkipCollapsed(true)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mTeam must be read here, before setRecyclerView, because both the title and the list
        // source branch on it; binding is already set by onCreateView at this point.
        mTeam = arguments?.getString("self_or_opponent")
        if(mTeam == "1"){
            binding.tvTitle.text = getString(R.string.select_your_team)
        }else{
            binding.tvTitle.text = getString(R.string.select_opponent_team)
        }

        mSelectedTeamDetail = arguments?.getSerializable("self_team_detail") as Self?
        setRecyclerView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetSelectTeamBinding.inflate(layoutInflater, container, false)
        return binding.root
    }
}
