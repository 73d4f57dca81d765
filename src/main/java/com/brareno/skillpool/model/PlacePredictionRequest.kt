/*
 * Request whose fields Gson writes under the given JSON names; every field has a default, so it
 * can be built empty.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

data class PlacePredictionRequest(
    @SerializedName("marketId")
    var marketId: String? = null,
    @SerializedName("predictionId")
    var predictionId: String? = null,
    @SerializedName("prediction")
    var prediction: String? = null,
    @SerializedName("offset")
    val offset: Any? = null,
    @SerializedName("fromLiveEvents")
    var fromLiveEvents: Boolean? = false

)
