/*
 * Two optional image path strings, each defaulting to null when absent.
 */
package com.brareno.playerstocks.model.response

data class FilePath(
        val user_images: String? = null,
        val team_images: String? = null
)
