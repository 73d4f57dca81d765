/*
 * Immutable Gson model for a selectable option with prices, an id, and a name plus a Hindi name.
 * Keys absent from the JSON stay null, and the class is Serializable for Java serialization.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OptionsItem(

	@field:SerializedName("bestPrice")
	val bestPrice: Float? = null,

	@field:SerializedName("displayPrice")
	val displayPrice: Float? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("optionId")
	val optionId: Int? = null,

	@field:SerializedName("nameHindi")
	val nameHindi: String? = null
) : Serializable
