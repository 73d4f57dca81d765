/*
 * Carries the list of categories nested inside the top-level wrapper.
 */
package com.brareno.Models

data class Response(
  val cat: List<Cat>
)
