/*
 * Carries one player's stock-market row (prices, quantities, invested counts and amounts, refund
 * state, team info) as an immutable-by-default data class that Android can pass between components
 * as a Parcelable. The secondary constructor and writeToParcel form a matched pair: each writes
 * and reads the same fields in the same positional order, and the CREATOR companion is what the
 * framework calls to rebuild an instance through that constructor. Nullable numbers and booleans
 * do not survive a round trip as null; they come back as their zero defaults.
 */
package com.brareno.playerstocks.model.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Only live_fantasy_points, available_long_qty, available_short_qty and trending_count lack
 * defaults, so every caller must supply them. The var fields can be changed after construction,
 * and because equals and hashCode of a data class cover every primary-constructor property,
 * changing one changes equality and hash results.
 */
data class PlayerStocksPlayers(val fantasy_points_last_5: String? = null,
                               var is_refunded: Int? = 0,
                               val is_unavailable: Int? = null,
                               val last_played_on: String? = null,
                               val player_base_price: Float? = 0f,
                               val stocks_winnings: Float? = 0f,
                               val player_key: Int? = null,
                               val player_name: String? = null,
                               val player_photo: String? = null,
                               val player_playing_role: String? = null,
                               val ps_player_id: Int? = null,
                               val team_key: Int? = null,
                               val team_name: String? = null,
                               val team_short_name: String? = null,
                               var user_invested_count_long: Int? = 0,
                               var user_invested_count_short: Int? = 0,
                               var isRowStatus: Boolean? = false,
                               val user_invested_amt_long: Float = 0f,
                               val user_invested_amt_short: Float = 0f,
                               val live_fantasy_points: String,
                               val totalRefund: Float = 0f,
                               var reasonForRefund: String? = "",
                               var available_long_qty: Int?,
                               var available_short_qty: Int?,
                               var trending_count: Long?,
                               val long_price: Float? = 0f,
                               val short_price: Float? = 0f,
                               var season_key: Int? = null,
                               val team_image: String? = null,
                               val unmatched_qty_long: Int? = 0,
                               val unmatched_qty_short: Int? = 0,
                               var is_refund_initiated: Int? = 0,
                               var price_qty_history: PriceQuantityHistory? = null) : Parcelable {
    // Arguments are matched purely by position, so each read here must line up with the write at
    // the same position in writeToParcel. For live_fantasy_points, a null string read back becomes
    // the text "null" through Kotlin's nullable toString.
    constructor(parcel: Parcel) : this(parcel.readString(),
                                       parcel.readInt(),
                                       parcel.readInt(),
                                       parcel.readString(),
                                       parcel.readFloat(),
                                       parcel.readFloat(),
                                       parcel.readInt(),
                                       parcel.readString(),
                                       parcel.readString(),
                                       parcel.readString(),
                                       parcel.readInt(),
                                       parcel.readInt(),
                                       parcel.readString(),
                                       parcel.readString(),
                                       parcel.readInt(),
                                       parcel.readInt(),
                                       parcel.readBoolean(),
                                       parcel.readFloat(),
                                       parcel.readFloat(),
                                       parcel.readString().toString(),
                                       parcel.readFloat(),
                                       parcel.readString(),
                                       parcel.readInt(),
                                       parcel.readInt(),
                                       parcel.readLong(),
                                       parcel.readFloat(),
                                       parcel.readFloat(),
                                       parcel.readInt(),
                                       parcel.readString(),
                                       parcel.readInt(),
                                       parcel.readInt(),
                                       parcel.readInt())

    // Every field read by the Parcel constructor is written, nulls as defaults, so the layout stays aligned
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // To add a field, insert its write here and its read in the Parcel constructor at the same
        // index, or every later field shifts and is misread.
        parcel.writeString(fantasy_points_last_5)
        // Example: is_refunded set to null is written as 0 and read back as 0, so null and zero
        // cannot be told apart after parceling.
        parcel.writeInt(is_refunded ?: 0)
        parcel.writeInt(is_unavailable ?: 0)
        parcel.writeString(last_played_on)
        parcel.writeFloat(player_base_price ?: 0f)
        parcel.writeFloat(stocks_winnings ?: 0f)
        parcel.writeInt(player_key ?: 0)
        parcel.writeString(player_name)
        parcel.writeString(player_photo)
        parcel.writeString(player_playing_role)
        parcel.writeInt(ps_player_id ?: 0)
        parcel.writeInt(team_key ?: 0)
        parcel.writeString(team_name)
        parcel.writeString(team_short_name)
        parcel.writeInt(user_invested_count_long ?: 0)
        parcel.writeInt(user_invested_count_short ?: 0)
        // Parcel.writeBoolean and readBoolean are available from API level 29, so this path needs
        // that level or newer.
        parcel.writeBoolean(isRowStatus ?: false)
        parcel.writeFloat(user_invested_amt_long)
        parcel.writeFloat(user_invested_amt_short)
        // Written as-is because the property is non-null; the reading side relies on that to avoid
        // the "null" text case.
        parcel.writeString(live_fantasy_points)
        parcel.writeFloat(totalRefund)
        parcel.writeString(reasonForRefund)
        parcel.writeInt(available_long_qty ?: 0)
        parcel.writeInt(available_short_qty ?: 0)
        // Written as a Long to match readLong in the constructor; a null trending_count arrives as
        // 0.
        parcel.writeLong(trending_count ?: 0L)
        parcel.writeFloat(long_price ?: 0f)
        parcel.writeFloat(short_price ?: 0f)
        parcel.writeInt(season_key ?: 0)
        parcel.writeString(team_image)
        parcel.writeInt(unmatched_qty_long ?: 0)
        parcel.writeInt(unmatched_qty_short ?: 0)
        parcel.writeInt(is_refund_initiated ?: 0)
    }

    // Zero means the parcel holds no file descriptors that need special handling.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR makes Kotlin emit a static CREATOR field on the class, which is
    // the field Android looks up to unparcel this type.
    companion object CREATOR : Parcelable.Creator<PlayerStocksPlayers> {
        override fun createFromParcel(parcel: Parcel): PlayerStocksPlayers {
            return PlayerStocksPlayers(parcel)
        }

        /**
         * Slots start null; the framework fills them by calling createFromParcel.
         */
        override fun newArray(size: Int): Array<PlayerStocksPlayers?> {
            return arrayOfNulls(size)
        }
    }
}
