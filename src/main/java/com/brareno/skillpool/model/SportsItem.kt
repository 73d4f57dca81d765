package com.brareno.skillpool.model

import i.n.c.a.c
import java.io.Serializable

data class SportsItem(
     @c("sportId")
    var sportId: Int? = null,
    @c("thumbnail")
    var thumbnail: String? = null,
    @c("activeStatus")
    var activeStatus: Int? = null,
    @c("sortOrder")
    var sortOrder: Int? = null,
    @c("sportName")
    var sportName: String? = null,
    var isSelected : Boolean = false
):  Serializable
