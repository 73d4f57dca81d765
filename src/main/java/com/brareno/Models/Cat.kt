/*
 * Holds one category: its numeric id, name and list of subcategories.
 */
package com.brareno.Models

data class Cat(
  val cid: Int,
  val cname: String,
  val subcat: List<Subcat>
)
