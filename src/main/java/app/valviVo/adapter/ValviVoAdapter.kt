/*
 * Lists a user's bid entries in a RecyclerView, in one of four modes held in the shared viewType
 * field. Completed and matched rows pair two users' bids from matchedItems; refunded and
 * pendingformatch rows show one bid of the current user from pendingItems. A caller fills the data
 * through one of the four set methods, which refill the backing list in place, switch the mode,
 * store the response and redraw the whole list. getItemCount, onCreateViewHolder and
 * onBindViewHolder all read the same viewType, so the holder class created for a mode is the one
 * its bind branch casts to. Taps go out through the listener: paired cards call onPollAction and
 * the pending cancel button calls onOptionSelected.
 */
package app.valviVo.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PendingRefundItemBinding
import app.ui.binding.RecyclerItemUserPollDetailBinding
import com.brareno.AppPrefrences.AppPreference
import com.brareno.bean.ResponseBeanModel.ThisUser
import com.brareno.R
import com.brareno.skillpool.model.MatchedValviVoItem
import com.brareno.skillpool.model.PendingValviVoItem
import com.brareno.skillpool.model.UserValviVoResponse
import com.brareno.skillpool.ui.adapter.UserValviVoViewType
import com.bumptech.glide.Glide

/**
 * matchedItems backs the completed and matched modes, and pendingItems backs refunded and
 * pendingformatch. The setters refill these lists in place, so a list passed as null stays null
 * and its modes show no rows. response supplies the current userId, the market options and answer,
 * and the image base path.
 */
class ValviVoAdapter(
    val listener: PollActionListener? = null,
    val matchedItems: ArrayList<MatchedValviVoItem>? = arrayListOf(),
    var viewType: UserValviVoViewType? = null,
    val pendingItems: ArrayList<PendingValviVoItem>? = arrayListOf(),
    var response: UserValviVoResponse? = null
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The count comes from the list tied to the current mode. A null list, or a null or
         * unlisted viewType, gives 0, so nothing is bound before a setter has chosen a mode.
         */
        override fun getItemCount(): Int {
           return when (viewType){
               UserValviVoViewType.completed -> matchedItems?.size ?: 0
                UserValviVoViewType.matched -> matchedItems?.size ?: 0
                    UserValviVoViewType.refunded -> pendingItems?.size ?: 0
                    UserValviVoViewType.pendingformatch -> pendingItems?.size ?: 0
                else -> 0
                }

            }

    /**
     * Returns 1 for the two paired-user modes and 0 for all others. For example, refunded gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            UserValviVoViewType.completed, UserValviVoViewType.matched -> 1
            else -> 0
        }
    }

    /**
     * The list and the mode change only when pollList is non-null. The response is replaced and a
     * full redraw happens either way, so a null pollList keeps the old rows and old mode under the
     * new response.
     */
    fun setCompletedItems(pollList: List<MatchedValviVoItem>?, completed: UserValviVoViewType, response: UserValviVoResponse?) {
            pollList?.let {
                // Clearing and then adding keeps the same list instance. If matchedItems is null,
                // both calls are skipped and the count stays 0.
                this.matchedItems?.clear()
                this.matchedItems?.addAll(it)
                this.viewType = completed
            }
            this.response = response
            notifyDataSetChanged()
        }

        /**
         * Follows the same pattern as setCompletedItems, applied to pendingItems and the refunded
         * mode.
         */
        fun setRefundedItems(pollList: List<PendingValviVoItem>?, refunded: UserValviVoViewType, response: UserValviVoResponse?) {
             pollList?.let {
                   this.pendingItems?.clear()
                   this.pendingItems?.addAll(it)
                    this.viewType = refunded
               }
            this.response = response
            notifyDataSetChanged()
        }

        /**
         * The response update and the redraw sit inside let, unlike in the other three setters. A
         * null pollList therefore leaves the data, the mode and the response unchanged and
         * triggers no redraw.
         */
        fun setMatchedItems(pollList: List<MatchedValviVoItem>?, matched: UserValviVoViewType, response: UserValviVoResponse?) {
               pollList?.let {
                  this.matchedItems?.clear()
                  this.matchedItems?.addAll(it)
                  this.viewType = matched
                  this.response = response
                  notifyDataSetChanged()
              }
        }

        /**
         * Follows the same pattern as setRefundedItems, applied to the pendingformatch mode.
         */
        fun setPendingMatchItems(pollList: List<PendingValviVoItem>?, pendingformatch: UserValviVoViewType, response: UserValviVoResponse?) {
            pollList?.let {
                  this.pendingItems?.clear()
                  this.pendingItems?.addAll(it)
                    this.viewType = pendingformatch
              }

            this.response = response
            notifyDataSetChanged()
        }

    /**
     * Picks a branch from the current viewType. Each branch casts the holder to the class that
     * onCreateViewHolder builds for that mode. Holders are reused, so any view a branch does not
     * set keeps what an earlier bind put there.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (viewType) {
                UserValviVoViewType.completed -> {
                   val holder = holder as MatchedViewHolder
                   val item = matchedItems?.get(position)
                   val thisuserId = response?.response?.userId
                   val item1 = item
                   // Becomes true only when the current user is userId1, meaning their bid is
                   // shown on the left (user1) side. The value is passed on to the listener.
                   var isFirstUserIsOnLeft = false
                   val imageBasePath = response?.filePath?.userImages
                   // Example: options [A, B], bidAmount1 = 50, bidAmount2 = 40. If the current
                   // user is userId1, tvUser1 shows "A ₹50" with tag 1 and tvUser2 shows "B ₹40"
                   // with tag 2. If the current user is userId2, the same texts and tags go to the
                   // opposite sides. If the user is neither, no styling block runs.
                   if (thisuserId == item1?.userId1) {
                       isFirstUserIsOnLeft = true
                   holder.binding.apply {
                       mcvUser1.setCardBackgroundColor(ColorStateList.valueOf(mcvUser1.resources.getColor(R.color.looser_card_background)))
                         tvUser1.setTextColor(tvUser1.resources.getColor(R.color.looser_text_color))
                         // first() throws on an empty options list. If options is null, the null
                         // name still goes into the string concatenation and appears as the text
                         // "null".
                         tvUser1.text = response?.response?.market?.options?.let { it.first() }?.name + " ₹" + item1?.bidAmount1
                         // The tag records which option this view shows (1 for first, 2 for last).
                         // The answer check below reads it back.
                         tvUser1.tag = 1

                         mcvUser2.setCardBackgroundColor(ColorStateList.valueOf(mcvUser2.resources.getColor(R.color.red_looser_card)))
                         tvUser2.setTextColor(tvUser2.resources.getColor(R.color.red_looser_text))
                         tvUser2.text = response?.response?.market?.options?.let { it.last() }?.name + " ₹" + item1?.bidAmount2
                         tvUser2.tag = 2
                         }
                        } else if (thisuserId == item1?.userId2) {
                            isFirstUserIsOnLeft = false
                       holder.binding.apply {
                           mcvUser2.setCardBackgroundColor(ColorStateList.valueOf(mcvUser2.resources.getColor(R.color.looser_card_background)))
                             tvUser2.setTextColor(tvUser2.resources.getColor(R.color.looser_text_color))
                             tvUser2.text = response?.response?.market?.options?.let { it.first() }?.name + " ₹" + item1?.bidAmount1
                             tvUser2.tag = 1

                             mcvUser1.setCardBackgroundColor(ColorStateList.valueOf(mcvUser1.resources.getColor(R.color.red_looser_card)))
                               tvUser1.setTextColor(tvUser1.resources.getColor(R.color.red_looser_text))
                               tvUser1.text = response?.response?.market?.options?.let { it.last() }?.name + " ₹" + item1?.bidAmount2
                            tvUser1.tag = 2
                            }
                        }
                        // The answer is compared with tvUser2's tag. If they are equal, the right
                        // card becomes the winner. Any other result, including a null answer,
                        // marks the left card. The winner string replaces that card's option text.
                        // Example: the current user is userId2, so tvUser2 has tag 1; an answer of
                        // 1 marks the right card.
                        if (response?.response?.market?.answer == holder.binding.tvUser2.tag) {
                            holder.binding.apply {
                              mcvUser2.setCardBackgroundColor(ColorStateList.valueOf(mcvUser2.resources.getColor(R.color.winner_card_background)))
                                tvUser2.text = tvUser2.resources.getString(R.string.winner)
                                tvUser2.setTextColor(tvUser2.resources.getColor(R.color.winner_green_sports_poll))
                            }
                        } else {
                            holder.binding.apply {
                              mcvUser1.setCardBackgroundColor(ColorStateList.valueOf(mcvUser1.resources.getColor(R.color.winner_card_background)))
                                tvUser1.setTextColor(tvUser1.resources.getColor(R.color.winner_green_sports_poll))
                                tvUser1.text = tvUser1.resources.getString(R.string.winner)
                            }
                        }

                        // userImage1 is the current user's picture when they are userId1;
                        // otherwise both picks flip. The base path is simply prefixed, and any
                        // null part becomes the text "null" in the URL.
                        val userImage1 = imageBasePath + if (thisuserId == item1?.userId1) item1?.profileImage1 else item1?.profileImage2

                        val userImage2 = imageBasePath + if (thisuserId != item1?.userId1) item1?.profileImage1 else item1?.profileImage2

                        // The names follow the same userId1 test as the images. So when the
                        // current user matches neither id, username1 still comes from the second
                        // user.
                        val username1 = if (thisuserId == item1?.userId1) item1?.username1 else item1?.username2
                        val username2 = if (thisuserId != item1?.userId1) item1?.username1 else item1?.username2

                        // The left image view gets userImage1 with the leaderboard placeholder,
                        // and the right one gets userImage2 with the default-user placeholder.
                        Glide.with(holder.itemView.context).load(userImage1).placeholder(R.mipmap.ic_leaderboard_small_user).into(holder.binding.sivUser1)

                      Glide.with(holder.itemView.context).load(userImage2).placeholder(R.mipmap.ic_default_user).into(holder.binding.sivUser2)

                        // Setting the listener on every bind replaces the one from a previous bind
                        // of this recycled root, so the captured item and names belong to the row
                        // shown.
                        holder.binding.root.setOnClickListener {
                           onMatchedCardClick(item, username1, username2, userImage1, userImage2, isFirstUserIsOnLeft, view = it)
                        }
                    }

                // Uses the same layout and side-swapping as completed, but sets no tags and skips
                // the winner step, so each card shows only its option name and amount.
                UserValviVoViewType.matched -> {
                    val holder = holder as MatchedViewHolder
                    val item = matchedItems?.get(position)
                    val thisuserId = response?.response?.userId
                    var isFirstUserIsOnLeft = false
                    val imageBasePath = response?.filePath?.userImages
                    if (thisuserId == item?.userId1) {
                        isFirstUserIsOnLeft = true
                        holder.binding.apply {
                            mcvUser1.setCardBackgroundColor(ColorStateList.valueOf(mcvUser1.resources.getColor(R.color.looser_card_background)))
                            tvUser1.setTextColor(tvUser1.resources.getColor(R.color.looser_text_color))
                            tvUser1.text = response?.response?.market?.options?.let { it.first() }?.name + " ₹" + item?.bidAmount1

                            mcvUser2.setCardBackgroundColor(ColorStateList.valueOf(mcvUser2.resources.getColor(R.color.red_looser_card)))
                            tvUser2.setTextColor(tvUser2.resources.getColor(R.color.red_looser_text))
                            tvUser2.text = response?.response?.market?.options?.let { it.last() }?.name + " ₹" + item?.bidAmount2
                        }
                    } else if (thisuserId == item?.userId2) {
                        isFirstUserIsOnLeft = false
                        holder.binding.apply {
                            mcvUser2.setCardBackgroundColor(ColorStateList.valueOf(mcvUser2.resources.getColor(R.color.looser_card_background)))
                            tvUser2.setTextColor(tvUser2.resources.getColor(R.color.looser_text_color))
                            tvUser2.text = response?.response?.market?.options?.let { it.first() }?.name + " ₹" + item?.bidAmount1

                            mcvUser1.setCardBackgroundColor(ColorStateList.valueOf(mcvUser1.resources.getColor(R.color.red_looser_card)))
                            tvUser1.setTextColor(tvUser1.resources.getColor(R.color.red_looser_text))
                            tvUser1.text = response?.response?.market?.options?.let { it.last() }?.name + " ₹" + item?.bidAmount2
                        }
                    }

                    val userImage1 = imageBasePath + if (thisuserId == item?.userId1) item?.profileImage1 else item?.profileImage2

                    val userImage2 = imageBasePath + if (thisuserId != item?.userId1) item?.profileImage1 else item?.profileImage2

                    val username1 = if (thisuserId == item?.userId1) item?.username1 else item?.username2
                    val username2 = if (thisuserId != item?.userId1) item?.username1 else item?.username2

                    Glide.with(holder.itemView.context).load(userImage1).placeholder(R.mipmap.ic_leaderboard_small_user).into(holder.binding.sivUser1)

                    Glide.with(holder.itemView.context).load(userImage2).placeholder(R.mipmap.ic_default_user).into(holder.binding.sivUser2)

                    // onMatchedCardTap passes the same values to onPollAction as
                    // onMatchedCardClick does in the completed branch.
                    holder.binding.root.setOnClickListener {
                        onMatchedCardTap(item, username1, username2, userImage1, userImage2, isFirstUserIsOnLeft, view = it)
                    }
                }

                 // Refunded rows use a PendingViewHolder showing one bid. Here thisuserId holds
                 // the response's inner response object, which is used only for its market
                 // options.
                 UserValviVoViewType.refunded -> {
                    val holder = holder as PendingViewHolder
                    val thisuserId = response?.response
                    // Loads the stored current user's picture into sivUser1. The same holder fills
                    // both parameters.
                    loadUserImage(holder, holder)
                    val item1 = pendingItems?.get(position)
                    holder.binding.apply {
                        // Clearing the background leaves the button as plain text. Any click
                        // listener from an earlier bind is removed for refunded rows.
                        cancelButton.setOnClickListener(null)
                        cancelButton.background = null
                        cancelButton.setTextColor(cancelButton.resources.getColor(R.color.primary_blue))
                        cancelButton.text = cancelButton.context.getString(R.string.refunded)
                }

                     // optionId 1 styles the card as the first option and 2 as the last option.
                     // Any other value, or a null item, leaves userCard1 and userName1 as an
                     // earlier bind set them.
                     when (item1?.optionId) {
                    1 -> {
                         holder.binding.apply {
                          userCard1.setCardBackgroundColor(ColorStateList.valueOf(userCard1.resources.getColor(R.color.looser_card_background)))
                            userName1.setTextColor(userName1.resources.getColor(R.color.looser_text_color))
                            userName1.text = thisuserId?.market?.options?.let { it.first() }?.name + " ₹" + item1?.bidAmount
                        }
                    }
                    2 -> {
                        holder.binding.apply {
                            userCard1.setCardBackgroundColor(ColorStateList.valueOf(userCard1.resources.getColor(R.color.red_looser_card)))
                            userName1.setTextColor(userName1.resources.getColor(R.color.red_looser_text))
                            userName1.text = thisuserId?.market?.options?.let { it.last() }?.name + " ₹" + item1?.bidAmount
                        }
                    }
                }
            }

                // Pending rows restyle the cancel button as a tinted, white-text button on every
                // bind, since a reused holder may carry another row's look.
                UserValviVoViewType.pendingformatch -> {
                    val holder = holder as PendingViewHolder
                    holder.binding.cancelButton.setBackgroundTintList(ColorStateList.valueOf(holder.binding.cancelButton.resources.getColor(R.color.primary_blue)))
                    holder.binding.cancelButton.setTextColor(holder.binding.cancelButton.resources.getColor(R.color.white_color))
                    holder.binding.cancelButton.text = holder.binding.cancelButton.resources.getString(R.string.cancel)
                    val thisuserId = response?.response
                    loadUserImage(holder, holder)
                    val item1 = pendingItems?.get(position)

                    // The lambda captures the position at bind time. onCancelClick reads
                    // pendingItems at that index only when the tap happens.
                    holder.binding.cancelButton.setOnClickListener { onCancelClick(position, it) }
                           when (item1?.optionId) {
                            1 -> {
                                holder.binding.apply {
                              userCard1.setCardBackgroundColor(ColorStateList.valueOf(userCard1.resources.getColor(R.color.looser_card_background)))
                                userName1.setTextColor(userName1.resources.getColor(R.color.looser_text_color))
                                userName1.text = thisuserId?.market?.options?.let { it.first() }?.name + " ₹" + item1?.bidAmount
                                 }
                            }
                            2 -> {
                                 holder.binding.apply {
                                  userCard1.setCardBackgroundColor(ColorStateList.valueOf(userCard1.resources.getColor(R.color.red_looser_card)))
                                     userName1.setTextColor(userName1.resources.getColor(R.color.red_looser_text))
                                    userName1.text = thisuserId?.market?.options?.let { it.last() }?.name + " ₹" + item1?.bidAmount
                                    }
                                }
                    }
                }
                else -> {}
            }

         }


    /**
     * The viewType parameter is ignored; getItemViewType only keeps the two holder classes apart.
     * The holder class follows this.viewType, and anything other than completed or matched, including null,
     * gets a PendingViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            UserValviVoViewType.completed -> {
            MatchedViewHolder(RecyclerItemUserPollDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            } UserValviVoViewType.matched -> MatchedViewHolder(RecyclerItemUserPollDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                else -> PendingViewHolder(PendingRefundItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
    }

    /**
     * Parses the stored user JSON on every call and builds the URL from the response's image base
     * path. Through the string template, a missing base path becomes the text "null". The first
     * parameter supplies the Glide context, and the second supplies the target image view.
     */
    private fun loadUserImage(
        holder: RecyclerView.ViewHolder,
        holder1: PendingViewHolder) {
        val thisUser = ThisUser.fromJson(AppPreference.INSTANCE.thisUserInfo)
        val imageBasePath = "${response?.filePath?.userImages}"
        val imageUrl = imageBasePath + thisUser.image
        Glide.with(holder.itemView.context).load(imageUrl).placeholder(R.mipmap.ic_leaderboard_small_user).into(holder1.binding.sivUser1)
    }

        /**
         * Turns null bid ids and names into empty strings before calling onPollAction. With no
         * listener set, a tap does nothing.
         */
        private fun onMatchedCardTap(
            item: MatchedValviVoItem?,
            username1: String?,
            username2: String?,
            userImage1: String,
            userImage2: String,
            isFirstUserIsOnLeft: Boolean,
            view: View
        ) {
            listener?.onPollAction(
                item?.bidId1 ?: "",
                item?.bidId2 ?: "",
                username1 ?: "",
                username2 ?: "",
                userImage1,
                userImage2,
                isFirstUserIsOnLeft
            )
        }

        /**
         * Builds the same call as onMatchedCardTap and is used by the completed branch.
         */
        private fun onMatchedCardClick(
            item: MatchedValviVoItem?,
            username1: String?,
            username2: String?,
            userImage1: String,
            userImage2: String,
            isFirstUserIsOnLeft: Boolean,
            view: View
        ) {
            listener?.onPollAction(
                item?.bidId1 ?: "",
                item?.bidId2 ?: "",
                username1 ?: "",
                username2 ?: "",
                userImage1,
                userImage2,
                isFirstUserIsOnLeft
            )
        }

        /**
         * Sends the bid id and amount found at the given position at tap time, plus the position
         * itself. If pendingItems is null, both values go out as null.
         */
        private fun onCancelClick(position: Int, view: View) {
            listener?.onOptionSelected(pendingItems?.get(position)?.bidId, position,  pendingItems?.get(position)?.bidAmount)
        }


        /**
         * Holds the single-bid layout used by both the refunded and pendingformatch modes.
         */
        class PendingViewHolder(val binding: PendingRefundItemBinding) :
                RecyclerView.ViewHolder(binding.root)

        /**
         * Holds the two-user layout used by both the completed and matched modes.
         */
        class MatchedViewHolder(val binding: RecyclerItemUserPollDetailBinding) :
                RecyclerView.ViewHolder(binding.root)
}
