package com.brareno.skillpool.ui.livepolls

import android.view.View
import androidx.fragment.app.Fragment
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.compareteam.CommonPlayersAdapter
import com.brareno.compareteam.CommonPlayersWithDifferentCapsAdapter
import com.brareno.compareteam.CompareTeamParentBean
import com.brareno.compareteam.DifferentPlayerAdapter
import com.brareno.skillpool.spannableCompareTeam
import app.ui.binding.FragmentUpComingPollsGraphBinding
import formatting.toFormattedString

class UpComingPollsGraphDetailsFragmentNew : Fragment(), View.OnClickListener, OnOkButtonClickListener, INetworkEvent {
    private lateinit var binding: FragmentUpComingPollsGraphBinding
    private var compareTeamBean: CompareTeamParentBean? = null;

    // Fills the different-players, common-players and common-players-with-different-captains
    // sections from compareTeamBean; a section is hidden when either side has no players.
    private fun setDataInView() {
        // The section is shown only when both sides have at least one player. If either side is
        // null or empty, the layout is hidden.
        if (compareTeamBean?.response?.different_playes != null &&
                compareTeamBean?.response?.different_playes?.selfPlayes != null &&
                (compareTeamBean?.response?.different_playes?.selfPlayes?.size ?: 0) > 0 &&
                (compareTeamBean?.response?.different_playes?.opponentPlayer?.size ?: 0) > 0) {
            var teamOtherPlayersScore = 0f
            // The !! relies on the guard above having already checked this list is non-empty.
            compareTeamBean?.response?.different_playes?.opponentPlayer!!.forEach {
                // Each player counts once, by role: captain_score for "captain",
                // vice_captain_score for "vice_captain", player_score otherwise. A missing score
                // adds 0, so the total never fails on a null score.
                val scoreF = if (it.players_role == "captain")
                    it.captain_score?.toFloat() ?: 0f
                else if (it.players_role == "vice_captain")
                    it.vice_captain_score?.toFloat() ?: 0f
                else
                    it.player_score?.toFloat() ?: 0f
                teamOtherPlayersScore += scoreF
            }

            var selfTeamScore = 0f
            compareTeamBean?.response?.different_playes?.selfPlayes!!.forEach {
                val scoreF = if (it.players_role == "captain")
                    it.captain_score?.toFloat() ?: 0f
                else if (it.players_role == "vice_captain")
                    it.vice_captain_score?.toFloat() ?: 0f
                else
                    it.player_score?.toFloat() ?: 0f
                selfTeamScore += scoreF
            }

            // Positive means the self side leads. For example, self 42.5 and opponent 30 give
            // 12.5, which is shown as the team A lead.
            val leadingPoint = selfTeamScore - teamOtherPlayersScore
            // The last argument to spannableCompareTeam is 1 when team A leads and 0 when team B
            // leads. "XX" in the message is replaced with that team's label.
            if (leadingPoint > 0) {
                binding.tvDifferentPlayersLeading?.text = spannableCompareTeam(requireContext(), getString(R.string.leading_msg_different_player_fw).replace("XX", getString(R.string.teama_player)),
                        leadingPoint.toFormattedString() + " ${getString(R.string.point)}", 1)


            } else if (leadingPoint == 0f) {
                // Only an exact float match of 0f counts as a tie. Any tiny difference still names
                // a leader.
                binding.tvDifferentPlayersLeading?.text = getString(R.string.both_are_equal_in_point)
            } else {
                // leadingPoint is negative here, so it is negated to show the gap as a positive
                // number.
                binding.tvDifferentPlayersLeading?.text = spannableCompareTeam(requireContext(), getString(R.string.leading_msg_different_player_fw).replace("XX", getString(R.string.teamb_player)),
                        (leadingPoint * -1).toFormattedString() + " ${getString(R.string.point)}", 0)
            }

            binding.differentPlayersLayout?.visibility = View.VISIBLE

            // A missing image path is passed as an empty string, not null.
            val adapter = DifferentPlayerAdapter(compareTeamBean?.response?.different_playes, requireActivity(),
                    compareTeamBean?.file_path?.teamImages ?: "", "1")

            binding.rvDifferentPlayers?.adapter = adapter
        } else {
            binding.differentPlayersLayout?.visibility = View.GONE
        }


        // The opponent list must be non-empty for this section to show, yet only selfPlayes is
        // summed below.
        if (compareTeamBean?.response?.common_playes != null &&
                compareTeamBean?.response?.common_playes?.selfPlayes != null &&
                (compareTeamBean?.response?.common_playes?.selfPlayes?.size ?: 0) > 0 &&
                (compareTeamBean?.response?.common_playes?.opponentPlayer?.size ?: 0) > 0) {

            // total score of the common players
            var selfTeamScore = 0f
            compareTeamBean?.response?.common_playes?.selfPlayes!!.forEach {
                val scoreF = if (it.players_role == "captain")
                    it.captain_score?.toFloat() ?: 0f
                else if (it.players_role == "vice_captain")
                    it.vice_captain_score?.toFloat() ?: 0f
                else
                    it.player_score?.toFloat() ?: 0f
                selfTeamScore += scoreF
            }
            // This shows one total rather than a lead, because only the self side is scored.
            binding.tvCommonPlayersPoints?.text = selfTeamScore.toFormattedString() + " ${getString(R.string.point)}"
            binding.commonPlayersLayout?.visibility = View.VISIBLE



            val commonPlayersAdapter = CommonPlayersAdapter(compareTeamBean?.response?.common_playes, requireActivity(),
                    compareTeamBean?.file_path?.teamImages ?: "", "1")

            binding.rvCommonPlayers?.adapter = commonPlayersAdapter
        } else {
            binding.commonPlayersLayout?.visibility = View.GONE
        }


        // The same two-sided check as the different-players section. The lead text uses the same
        // message and team labels.
        if (compareTeamBean?.response?.common_playes_different_caps != null &&
                compareTeamBean?.response?.common_playes_different_caps?.selfPlayes != null &&
                (compareTeamBean?.response?.common_playes_different_caps?.selfPlayes?.size ?: 0) > 0 &&
                (compareTeamBean?.response?.common_playes_different_caps?.opponentPlayer?.size ?: 0) > 0) {
            var teamOtherPlayersScore = 0f
            compareTeamBean?.response?.common_playes_different_caps?.opponentPlayer!!.forEach {
                val scoreF = if (it.players_role == "captain")
                    it.captain_score?.toFloat() ?: 0f
                else if (it.players_role == "vice_captain")
                    it.vice_captain_score?.toFloat() ?: 0f
                else
                    it.player_score?.toFloat() ?: 0f
                teamOtherPlayersScore += scoreF
            }

            var selfTeamScore = 0f
            compareTeamBean?.response?.common_playes_different_caps?.selfPlayes!!.forEach {
                val scoreF = if (it.players_role == "captain")
                    it.captain_score?.toFloat() ?: 0f
                else if (it.players_role == "vice_captain")
                    it.vice_captain_score?.toFloat() ?: 0f
                else
                    it.player_score?.toFloat() ?: 0f
                selfTeamScore += scoreF
            }


            // A positive value means the self side leads on these players with different captain
            // picks. The sign handling matches the first section.
            val leadingPoint = selfTeamScore -teamOtherPlayersScore
            if (leadingPoint > 0) {
                binding.tvDifferentCapsLeading?.text = spannableCompareTeam(requireContext(), getString(R.string.leading_msg_different_player_fw).replace("XX", getString(R.string.teama_player)),
                        leadingPoint.toFormattedString() + " ${getString(R.string.point)}", 1)
            } else if (leadingPoint == 0f) {
                binding.tvDifferentCapsLeading?.text = getString(R.string.both_are_equal_in_point)
            } else {
                binding.tvDifferentCapsLeading?.text = spannableCompareTeam(requireContext(), getString(R.string.leading_msg_different_player_fw).replace("XX", getString(R.string.teamb_player)),
                        (leadingPoint * -1).toFormattedString() + " ${getString(R.string.point)}", 0)
            }

            binding.differentCapsLayout?.visibility = View.VISIBLE
            val adapter = CommonPlayersWithDifferentCapsAdapter(compareTeamBean?.response?.common_playes_different_caps,
                    requireActivity(), compareTeamBean?.file_path?.teamImages
                    ?: "", "1")

            binding.rvDifferentCaps?.adapter = adapter

        } else {
            binding.differentCapsLayout?.visibility = View.GONE
        }
    }
}
