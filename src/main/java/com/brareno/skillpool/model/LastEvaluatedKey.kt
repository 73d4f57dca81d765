/*
 * Holds one untyped, nullable value, which Gson would read from the key "any".
 */
package com.brareno.skillpool.model

import java.io.Serializable

data class LastEvaluatedKey(val any: Any? = null): Serializable
