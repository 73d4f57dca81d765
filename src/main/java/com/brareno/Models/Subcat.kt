/*
 * Holds one subcategory as a numeric id paired with its name.
 */
package com.brareno.Models

data class Subcat(
  val sid: Int,
  val sname: String
)
