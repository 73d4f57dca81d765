/*
 * Gson-parsed user fields; the JSON key username maps to the property userName, and absent keys
 * stay null.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

data class UserInformation(
    @SerializedName("userId")
    val userId: Int? = null,
    @SerializedName("username")
    val userName: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("user")
    val user: String? = null
)
