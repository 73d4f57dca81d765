/*
 * Supplies a ViewPager2 with three pages: structure, prize and players, each built as a new
 * fragment instance. The pages are tied to the host activity's lifecycle.
 */
package com.brareno.rummynew

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter

class RummyTournamentSectionsPagerAdapter(context: Context,fm: FragmentManager) :
    FragmentStateAdapter(fm, (context as AppCompatActivity).lifecycle) {

    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return when(position){
            0->{
                StructureRummyTournamentFragment.newInstance()
            }
            1->{
                PrizeRummyTournamentFragment.newInstance()
            }
            2->{
                PlayersRummyTournamentFragment.newInstance()
            }
            else->{
                PlayersRummyTournamentFragment.newInstance()
            }
        }
    }
}
