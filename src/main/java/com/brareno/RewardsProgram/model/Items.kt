/*
 * Holds one display item: its stage number, view type and background color.
 */
package com.brareno.RewardsProgram.model

import android.graphics.Color

data class Items(

        var stage : Int? = null ,
        var viewtype : VIEWTYPE? = VIEWTYPE.RECTANGLE ,
        var itemBackGroundColor : Int = Color.RED

)
