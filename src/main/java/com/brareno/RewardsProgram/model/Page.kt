/*
 * Groups items into numbered pages and supplies a fixed starting set of pages of stages.
 */
package com.brareno.RewardsProgram.model

/**
 * Both fields are nullable and default to null, so code reading a page must handle missing items
 * or a missing page number.
 */
data class Page(

        var items : List<Items>? = null,
        var pageNumber : Int? = null

) {

 /**
  * stagesForPage builds a new list on every call: four pages of seven items, with stages numbered
  * 1 to 28 in order, so page n holds stages 7(n-1)+1 to 7n (page 2 holds 8 to 14). Only page 1
  * mixes view types: an arrow, three empty views, a rectangle and two circles. Every later item is
  * a rectangle, and all items keep the default background color.
  */
 companion object {

     // Initial page view stages
     fun stagesForPage(): ArrayList<Page> = arrayListOf(

             Page(
                     arrayListOf(
                             Items(1, VIEWTYPE.ARROW),
                             Items(2, VIEWTYPE.EMPTY_VIEW),
                             Items(3, VIEWTYPE.EMPTY_VIEW),
                             Items(4, VIEWTYPE.EMPTY_VIEW),
                             Items(5, VIEWTYPE.RECTANGLE),
                             Items(6, VIEWTYPE.CIRCLE),
                             Items(7, VIEWTYPE.CIRCLE)),
                     1),

             Page(
                     arrayListOf(
                             Items(8, VIEWTYPE.RECTANGLE),
                             Items(9, VIEWTYPE.RECTANGLE),
                             Items(10, VIEWTYPE.RECTANGLE),
                             Items(11, VIEWTYPE.RECTANGLE),
                             Items(12, VIEWTYPE.RECTANGLE),
                             Items(13, VIEWTYPE.RECTANGLE),
                             Items(14, VIEWTYPE.RECTANGLE)),
                     2),

             Page(
                     arrayListOf(
                             Items(15, VIEWTYPE.RECTANGLE),
                             Items(16, VIEWTYPE.RECTANGLE),
                             Items(17, VIEWTYPE.RECTANGLE),
                             Items(18, VIEWTYPE.RECTANGLE),
                             Items(19, VIEWTYPE.RECTANGLE),
                             Items(20, VIEWTYPE.RECTANGLE),
                             Items(21, VIEWTYPE.RECTANGLE)),
                     3),

             Page(
                     arrayListOf(
                             Items(22, VIEWTYPE.RECTANGLE),
                             Items(23, VIEWTYPE.RECTANGLE),
                             Items(24, VIEWTYPE.RECTANGLE),
                             Items(25, VIEWTYPE.RECTANGLE),
                             Items(26, VIEWTYPE.RECTANGLE),
                             Items(27, VIEWTYPE.RECTANGLE),
                             Items(28, VIEWTYPE.RECTANGLE)),
                     4)
     )

 }



}
