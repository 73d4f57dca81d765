/*
 * Top-level wrapper whose single response field carries the category list.
 */
package com.brareno.Models

data class ContactUsCatSubCatBean(
  val response: Response
)
