/*
 * Wraps a single mutable value of any type, null by default, in a Serializable class.
 */
package com.brareno.skillpool.model

import java.io.Serializable

data class LastEvaruatedKey(
        var any: Any? = null
) : Serializable
