package com.brareno.skillpool.model

import i.n.c.a.c

/**
 * userName is tagged "username" with a lowercase n, unlike its property name.
 */
data class UserInformation(
    @c("userId")
    val userId: Int? = null,
    @c("username")
    val userName: String? = null,
    @c("image")
    val image: String? = null,
    @c("user")
    val user: String? = null
)
