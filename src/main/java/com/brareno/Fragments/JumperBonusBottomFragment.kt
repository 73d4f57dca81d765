/*
 * Bottom sheet listing each team's jumper bonus as a percentage. newInstance packs the bonus
 * strings and team count into arguments; onCreateView reads them back and addTeamRows inflates one
 * row per team whose bonus is not "0". onCreateDialog opens the sheet fully expanded, and the
 * close button dismisses it.
 */
package com.brareno.Fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brareno.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util.AppUtils
import app.ui.binding.JumperBonusBottomBinding

class JumperBonusBottomFragment : BottomSheetDialogFragment() , View.OnClickListener {

    var jumperList: ArrayList<String>? = null
    var maxTeam = 0
    lateinit var binding: JumperBonusBottomBinding
    /**
     * Defaults to a no-op, so invoking it is safe when no callback has been assigned.
     */
    var teamSelectedCallback: ((String) -> Unit) = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialogFragment = BottomSheetDialog(requireContext(), theme)

        // Peek height is the full display height and the collapsed state is skipped, so the sheet
        // opens and closes without stopping halfway.
        bottomSheetDialogFragment.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        val  height = android.content.res.Resources.getSystem().displayMetrics.heightPixels
        bottomSheetDialogFragment.behavior.setPeekHeight(height)
        bottomSheetDialogFragment.behavior.setSkipCollapsed(true)
        return bottomSheetDialogFragment
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        binding = JumperBonusBottomBinding.inflate(inflater, container, false)
        binding.closeButton.setOnClickListener { dismiss() }
        // Rows are built only when arguments exist; a missing "max_team" defaults to 0, which adds
        // no rows.
        if (arguments != null) {
            jumperList = arguments!!.getStringArrayList("jumper")
            maxTeam = arguments!!.getInt("max_team", 0)
            addTeamRows()
        }
        return binding.root
    }


    /**
     * Requires jumperList to be non-null and hold at least maxTeam entries, else get or the !!
     * throws; each non-"0" entry must parse as an Int.
     */
    fun addTeamRows() {
        var max = 0
        var color = 1
        for (i in 0 until maxTeam) {
            // Entries equal to "0" get no row, but numbering uses i + 1, so for ["5","0","10"]
            // with maxTeam 3 the rows read team 1 and team 3.
            if (jumperList?.get(i) != "0") {
                val teamBonus = jumperList?.get(i)?.toInt()!!
                if (max < teamBonus) {
                    max = teamBonus
                }

                val row = layoutInflater.inflate(R.layout.layout_team_jumper, binding.teamContainer, false)

                val tvTeamNumber = row.findViewById<View>(R.id.tv_team_number) as TextView
                val tvTeamBonus = row.findViewById<View>(R.id.tv_team_value) as TextView

                // Rows alternate between two background colours
                if (color == 1) {
                    row.setBackgroundColor(resources.getColor(R.color.white))
                    color = 2
                } else {
                    row.setBackgroundColor(resources.getColor(R.color.color_gray_vis))
                    color = 1
                }

                tvTeamNumber.text =  AppUtils.formatNumber((i + 1))
                // The raw argument string is shown as-is with the percent suffix, not the parsed
                // number.
                tvTeamBonus.text = (jumperList?.get(i) +""+ getString(R.string.percent_bonus_text))
                binding.teamContainer.addView(row)
            }
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(jumperList: ArrayList<String>?, maxTeam: Int?): JumperBonusBottomFragment {
            return JumperBonusBottomFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList("jumper", jumperList)
                    // A null maxTeam throws here, while a null jumperList is stored as-is.
                    putInt("max_team", maxTeam!!)
                }
            }
        }
    }

    override fun onClick(view: View?) {
    }



}
