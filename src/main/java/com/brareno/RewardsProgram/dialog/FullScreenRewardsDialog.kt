/*
 * Shows a full-screen scratch card that reveals a loyalty reward, requests the reward's benefits
 * from the server on the first scratch, and then opens a bottom popup describing the win. create
 * stores the reward bean and image path in the arguments, and onViewCreated reads them back, fills
 * the card and wires the listeners. The server reply arrives through the INetworkEvent callbacks
 * and writes status and voucher data into the same reward bean. The flags canScratch and
 * shouldShowPopup limit the request and the popup to one each, and every close path reports the
 * reward to the loyalty fragment through loyaltyParent.
 */
package com.brareno.RewardsProgram.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.brareno.bean.RequestBean.SplashHomeRequestBean
import com.brareno.bean.responsebean.LevelRewardDetailBean
import com.brareno.bean.responsebean.ScretchCardParentResponseBean
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.RewardsProgram.AllFrament.RewardLoyaltyFragment

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout

import app.analytics2.CleverTapEvents
import app.dialog.DialogHelper
import app.network.ApiRequest
import app.network.NetworkUtils
import app.ui.binding.DialogScratchCardBinding
import app.util.AppUtils

import com.bumptech.glide.Glide

import dev.skymansandy.scratchcardlayout.listener.ScratchListener

import java.io.Serializable

class FullScreenRewardsDialog : DialogFragment(), INetworkEvent {

    /**
     * Assigned in onCreateView, so no view code may touch it before that.
     */
    private lateinit var binding: DialogScratchCardBinding
    /**
     * Read from the arguments in onViewCreated, then changed in place by the network reply, so a
     * later updateReward passes the new status and voucher fields.
     */
    private var rewardDetail: LevelRewardDetailBean? = null
    /**
     * Assigned by requestCardBenefits before the request goes out; onNetworkCallCompleted compares
     * the callback url with it to pick out this request.
     */
    private lateinit var mApiRewardScratched: String
    /**
     * Lets only the first scratch start send the benefit request; failure and close paths set it
     * back to true.
     */
    private var canScratch = true
    /**
     * One-shot guard so the win popup opens once even if onScratchComplete fires again.
     */
    private var shouldShowPopup = true
    private var userImagePath: Serializable? = ""
    /**
     * Set by create for this dialog only; not restored when the dialog is recreated.
     */
    private var loyaltyFragment: RewardLoyaltyFragment? = null

    /**
     * Prefers the real parent fragment. Otherwise it falls back to the fragment given to create,
     * but only while that fragment is added. When it returns null, callers skip reporting.
     */
    private fun loyaltyParent(): RewardLoyaltyFragment? =
        (parentFragment as? RewardLoyaltyFragment) ?: loyaltyFragment?.takeIf { it.isAdded }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Makes the dialog close only through the handlers set in onViewCreated, each of which
        // also reports the reward.
        isCancelable = false
        binding = DialogScratchCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    /**
     * Builds a separate plain Dialog anchored at the bottom; closing it in any way also dismisses
     * this fragment's dialog. Tapping claim calls onRewardSelected and then dismiss, and the
     * dismiss listener then calls updateReward as well.
     */
    fun createWinDialog(context: Context, levelRewardDetailBean: LevelRewardDetailBean): Dialog? {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.setContentView(R.layout.layout_scratch_reawrd_popup)
        dialog.setCancelable(true)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.gravity = Gravity.BOTTOM
        // The width is the screen width less the d_1dp dimension, truncated; e.g. 1080 px minus
        // 2.75 px gives 1077.
        lp.width = (context.resources.displayMetrics.widthPixels - context.resources.getDimension(R.dimen.d_1dp)).toInt()
        dialog.window!!.attributes = lp
        val clShowResult = dialog.findViewById<View>(R.id.btn_claim_normal) as TextView
        dialog.findViewById<View>(R.id.iv_close).setOnClickListener {
            dialog.dismiss()
            getDialog()?.dismiss()
        }
        // Runs on every dismissal path, including the close and claim buttons, so updateReward
        // follows each popup close.
        dialog.setOnDismissListener {
            it.dismiss()
            getDialog()?.dismiss()
            loyaltyParent()?.updateReward(levelRewardDetailBean)
        }
        clShowResult.setOnClickListener {
            loyaltyParent()?.onRewardSelected(levelRewardDetailBean)
            dialog.dismiss()
            getDialog()?.dismiss()
        }
        val tvLevelMsg = dialog.findViewById<View>(R.id.tv_levelcomplete_msg) as TextView
        // Types "1" to "5" show the same credited message with the claim button hidden, "6" shows
        // the button with an address prompt, and "7" shows a voucher message. A null or other type
        // leaves the layout defaults. For a matched type, name must be non-null.
        val type = levelRewardDetailBean.type
        if (type != null) {
            when (type) {
                "1"-> {
                    clShowResult.visibility = View.GONE
                    val name = levelRewardDetailBean.name
                    tvLevelMsg.text = "Hooray! XX have been credited. Check your wallet now. Keep playing, keep winning".replace("XX", name!!)
                }
                "2"-> {
                    clShowResult.visibility = View.GONE
                    val name = levelRewardDetailBean.name
                    tvLevelMsg.text = "Hooray! XX have been credited. Check your wallet now. Keep playing, keep winning".replace("XX", name!!)
                }
                "3"-> {
                    clShowResult.visibility = View.GONE
                    val name = levelRewardDetailBean.name
                    tvLevelMsg.text = "Hooray! XX have been credited. Check your wallet now. Keep playing, keep winning".replace("XX", name!!)
                }
                "4"-> {
                    clShowResult.visibility = View.GONE
                    val name = levelRewardDetailBean.name
                    tvLevelMsg.text = "Hooray! XX have been credited. Check your wallet now. Keep playing, keep winning".replace("XX", name!!)
                }
                "5"-> {
                    clShowResult.visibility = View.GONE
                    val name = levelRewardDetailBean.name
                    tvLevelMsg.text = "Hooray! XX have been credited. Check your wallet now. Keep playing, keep winning".replace("XX", name!!)
                }
                "6"-> {
                    clShowResult.visibility = View.VISIBLE
                    val name = levelRewardDetailBean.name
                    tvLevelMsg.text = "Hooray! You have successfully unlocked XX. Enter your address to claim your reward. Keep playing, keep winning".replace("XX", name!!)
                }
                "7"-> {
                    clShowResult.visibility = View.GONE
                    val name = levelRewardDetailBean.name
                    tvLevelMsg.text = "Hooray! An XX has been credited. Copy the code to claim your reward. Keep playing, keep winning".replace("XX", name!!)
                }
            }
        }
        return dialog
    }

    fun populateViews(levelRewardDetailBean: LevelRewardDetailBean?) {
        // The URL is plain concatenation, e.g. path "img/" and image "a.png" give "img/a.png".
        Glide
            .with(requireContext())
            .load(userImagePath.toString() + levelRewardDetailBean?.image)
            .into(binding.sivProductImage)
        binding.mtvRewardName.text = levelRewardDetailBean?.name
        binding.mtvMsg.text = requireContext().getString(R.string.congratulations_you_have_won)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#85000000")))
        binding.scratchCard.isScratchEnabled = true
        // Disabled until the scratch completes, so tapping the background cannot dismiss the
        // dialog before the reward is revealed.
        binding.container.isEnabled = false
        binding.scratchCard.setRevealFullAtPercent(50)
        // The scratch hint area appears only after 500 ms.
        binding.llScratch.postDelayed({
            binding.llScratch.visibility = View.VISIBLE
        }, 500)
        val data = arguments?.getSerializable(DATA)
        // The safe cast leaves rewardDetail null if the argument is missing or of another type;
        // later code uses rewardDetail!! and needs it present.
        rewardDetail = data as? LevelRewardDetailBean
        userImagePath = arguments?.getSerializable(USER_IMAGE_PATH)
        populateViews(rewardDetail)
        binding.scratchCard.setScratchListener(object : ScratchListener {
            // card revealed
            override fun onScratchComplete() {
                // Once the card is revealed, the background becomes a tap target that dismisses
                // the dialog.
                binding.container.isEnabled = true
                binding.lavAfterScratch.playAnimation()

                if (shouldShowPopup) {
                    shouldShowPopup = false
                    createWinDialog(requireContext(), rewardDetail!!)!!.show()
                }
            }

            // scratching started
            override fun onScratchStarted() {
                // Only the first start sends the request; canScratch is cleared right after the
                // call, so a second start does nothing unless a failure path resets it.
                if (canScratch) {
                    binding.mtvScratch.visibility = View.GONE
                    requestCardBenefits()
                    canScratch = false
                }
            }

            override fun onScratchProgress(scratchCardLayout: ScratchCardLayout, percent: Int) {
            }
        })

        binding.container.setOnClickListener {
            dismiss()
        }

        // Back reports the reward, re-arms scratching, dismisses and consumes the key; other keys
        // pass through.
        dialog!!.setOnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                loyaltyParent()?.updateReward(rewardDetail!!)
                canScratch = true
                dismiss()
                return@setOnKeyListener true
            }
            false
        }
        binding.ivDismissIcon.setOnClickListener {
            loyaltyParent()?.updateReward(rewardDetail!!)
            canScratch = true
            dismiss()
        }
    }

    override fun onNetworkCallInitiated(url: String?) {}

    override fun onNetworkCallCompleted(url: String?, response: String?) {
        AppUtils.logDebug("NETWORK SUCCESS", response)
        // Only the benefit request's reply is handled; replies for any other url are ignored.
        if (url.equals(mApiRewardScratched)) {
            val bean = ScretchCardParentResponseBean.fromJson(response)
            // On code 200, the bean is marked scratched ("1"), the claim is tracked, and the
            // voucher code and expiry are copied onto the shared bean. Any other code re-arms
            // scratching and shows the server message.
            if (bean.code == 200) {
                rewardDetail?.scratch_status = "1"

                CleverTapEvents.trackRewardClaim(rewardDetail?.level_number, rewardDetail?.name)

                canScratch = false
                bean.response?.let { result ->
                    rewardDetail?.voucher_code = result.voucher_code
                    rewardDetail?.voucher_expiry_date = result.voucher_expiry_date
                }
            } else {
                canScratch = true
                DialogHelper().showErrorSnackbar(activity, false, bean.message)
            }
        }
    }

    override fun onNetworkCallError(url: String?, message: String?) {
        // Re-arms scratching so a later scratch start can send the request again.
        canScratch = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * request card benefits
     */
    fun requestCardBenefits() {
        // When offline, only an error is shown; no request is sent and no network callback
        // follows.
        if (NetworkUtils.isConnected(activity)) {
            val requestBean = SplashHomeRequestBean()
            // row_id is appended as a query parameter. The url is kept so the completion callback
            // can match it, and an empty SplashHomeRequestBean is posted as the body.
            mApiRewardScratched = "https://api.fantasyapp.example/users/allocateCardBenefits?row_id=" + rewardDetail?.row_id

            ApiRequest(
                mApiRewardScratched, "post",
                this, activity
            ).execute(requestBean)
        } else {
            DialogHelper().showSomethingWentWrong(activity)
        }
    }

    companion object Factory {

        private const val DATA = "DATA"
        private const val USER_IMAGE_PATH = "USER_IMAGE_PATH"

        /**
         * The bean and image path travel in the arguments that onViewCreated reads back; the
         * parent is also kept directly as a fallback for loyaltyParent.
         */
        fun create(mParent: RewardLoyaltyFragment, levelRewardBean: LevelRewardDetailBean?, userImagePath: String?): DialogFragment {
            val args = Bundle()
            args.putSerializable(DATA, levelRewardBean)
            // It is stored with putString but read with getSerializable, which works because
            // String is Serializable.
            args.putString(USER_IMAGE_PATH, userImagePath)
            val fragment = FullScreenRewardsDialog()
            fragment.arguments = args
            fragment.loyaltyFragment = mParent
            return fragment
        }
    }
}
