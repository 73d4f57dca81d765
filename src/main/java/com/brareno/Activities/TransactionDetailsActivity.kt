package com.brareno.Activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.bean.responsebean.BaseResponseBean
import com.brareno.bean.responsebean.TransactionDetailsChildResponse
import com.brareno.bean.responsebean.TransactionDetailsResponseBean
import com.brareno.skillpool.getFormattedScore
import com.brareno.skillpool.setAllStatQuestion
import com.bumptech.glide.Glide
import app.ui.binding.TransactionDetailsBinding
import app.dialog.DialogHelper
import images.loadCircleImage
import images.loadImage
import app.network.ApiRequest
import app.network.NetworkUtils
import com.brareno.AppPrefrences.AppPreference
import okhttp3.ResponseBody
import app.util.AppUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Implements INetworkEvent so that this activity can be handed to ApiRequest as its listener; the
 * same instance is also the click listener for the back row and the copy button, while the
 * download and contact-us views get their own lambdas in initVariables.
 */
class TransactionDetailsActivity : BaseActivity(), INetworkEvent {
    /**
     * Prefix joined to team flag and player photo paths. It is assigned from file_path.team_images
     * only in the success branch of the details response, just before bindTransactionDetails runs,
     * so every bind method that reads it depends on that order.
     */
    lateinit var teamImageBaseUrl: String
    /**
     * Holds the result of the last writePdfToFile call made through savePdfToFile, and stays false
     * until such a call happens.
     */
    var pdfSaved = false
    /**
     * Assigned in openDownloadedFile before setNotificationChannel is called, because
     * setNotificationChannel uses it to create the channel and would find it uninitialised
     * otherwise.
     */
    lateinit var mNotificationManager: NotificationManager
    /**
     * Target file of writePdfToFile. It is set before copying starts, so it names the new file
     * even when the copy then fails; onPdfDownloaded asserts it is non-null.
     */
    var downloadedFile: File? = null
    /**
     * Generated view binding for this screen; it is created in onCreate and every other method
     * reaches views through it.
     */
    lateinit var binding: TransactionDetailsBinding
    /**
     * Id read from the intent in initVariables and used both for the details request and for
     * copyTransactionId, so both need initVariables to have run with an intent present.
     */
    lateinit var transaction_id: String
    /**
     * Set in initViews and passed to the no-internet dialog in fetchTransactionDetails, which is
     * why onCreate calls initViews before initVariables.
     */
    lateinit var mActivity: Activity
    /**
     * Full GET URL including the id. onNetworkCallCompleted matches incoming URLs against it with
     * startsWith, so it has to be assigned before any completion callback arrives;
     * fetchTransactionDetails does this before executing the request.
     */
    lateinit var mTransactionDetailsURL: String
    /**
     * Mapping id sent as transaction_id in the invoice request. It is filled only when the details
     * response is a deposit with a non-empty transaction_maping_id and the stored download flag
     * allows the button; otherwise its initial value is what gets sent.
     */
    var invoiceTransactionId: String? = ""
    /**
     * Set by requestInvoice before its request runs; onNetworkCallCompleted tests a URL against it
     * only after the details URL check has failed.
     */
    var invoiceUrl = ""

    // Permission Request Code to identify our request.
    val PERMISSION_REQUEST_CODE = 1000

    /**
     * One-entry array. The whole array is passed to requestPermissions, but only index 0 is
     * checked before asking and used for the rationale test, so adding entries would not be
     * reflected in those checks.
     */
    var storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )


    /**
     * Runs the base handler first, then reacts to the back row and the copy button; the safe call
     * on v has no effect because the parameter type is non-null.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v?.id) {

            R.id.ll_back -> onBackPressed()
            R.id.tv_transaction_id_copy -> {
                copyTransactionId()
            }

        }
    }

    /**
     * Order matters here: the binding must exist before initViews attaches listeners to its views,
     * and initViews sets mActivity before initVariables may need it in the offline branch of
     * fetchTransactionDetails.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransactionDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initVariables()
    }

    /**
     * Stores the activity reference and registers this activity as the click listener for the two
     * views that onClick handles.
     */
    override fun initViews() {
        mActivity = this
        //Apply click listener
        binding.llBack.setOnClickListener(this)
        binding.tvTransactionIdCopy.setOnClickListener(this)

    }


    /**
     * Reads the transaction id, starts the details fetch, and wires the contact-us and download
     * views; the download button only becomes visible later, when the details response allows it.
     */
    override fun initVariables() {
        if (intent != null) {
            // The !! makes a missing "transaction_id" extra throw a NullPointerException here,
            // before any request is sent or any listener below is attached.
            transaction_id = intent.getStringExtra("transaction_id")!!
            fetchTransactionDetails(transaction_id)
        }

        binding.tvContactUs.setOnClickListener { _ ->
            startActivity(Intent(this, ContactUsActivity::class.java))
        }

        // Below Android 13 (TIRAMISU) a tap goes through the storage permission check first; from
        // 13 onward the invoice request is sent directly without asking for storage permission.
        binding.imageButtonDownload.setOnClickListener { _ ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                checkStoragePermissionAndDownload()
            } else {
                downloadInvoice()
            }
        }

    }

    /**
     * When the network is available, builds the GET URL with the id appended as a query parameter,
     * stores it for response matching, and executes an empty RequestBean with this activity passed
     * as both context and listener. When offline, no request is made, no loader is shown, and only
     * the no-internet dialog appears.
     */
    fun fetchTransactionDetails(transactionId: String?) {
        //fetch transaction details from server
        val isConnected = NetworkUtils.isNetworkAvailable(this)
        if (isConnected) {
            val requestBean = RequestBean()
            // Stored before execute so that onNetworkCallCompleted can recognise the response by
            // this prefix.
            mTransactionDetailsURL =
                "https://api.example/users/txnDetails?transactionId=" + transactionId
            val apiRequest =
                ApiRequest(mTransactionDetailsURL, "get", this, this)
            apiRequest.execute(requestBean)
        } else {
            DialogHelper().showNoInternetDialog(mActivity)
        }
    }

    /**
     * Sends whatever invoiceTransactionId holds at tap time, which is the mapping id saved from
     * the details response when the button was made visible.
     */
    fun downloadInvoice() {
        requestInvoice(invoiceTransactionId)
    }

    /**
     * POSTs a RequestBean carrying the given id as transaction_id. The answer is handled in
     * onNetworkCallCompleted, which only shows the server message in a dialog; the PDF helpers
     * further down are separate from this request path.
     */
    fun requestInvoice(transactionId: String?) {
        //request the invoice of the transaction from server
        val isConnected = NetworkUtils.isNetworkAvailable(this)
        if (isConnected) {
            val requestBean = RequestBean()
            requestBean.transaction_id = transactionId
            // Assigned before execute so that both the completion handler and the error handler
            // can recognise this request by its URL.
            invoiceUrl = "https://api.example/users/request-invoice"
            val apiRequest =
                ApiRequest(invoiceUrl, "post", this, this)
            apiRequest.execute(requestBean)
        } else {
            DialogHelper().showNoInternetDialog(this)
        }
    }

    /**
     * Hides the full-screen loader; both the completion and the error callbacks call this first,
     * so the loader never stays up after a request ends through either callback.
     */
    fun hideLoader() {
        binding.llLoader.visibility = View.GONE
    }

    fun showLoader() {
        binding.llLoader.visibility = View.VISIBLE
    }

    /**
     * Shows the loader for every request started with this activity as listener, whether details
     * or invoice.
     */
    override fun onNetworkCallInitiated(url: String) {
        //displayed loader
        showLoader()
    }

    /**
     * Hides the loader and logs the URL with the raw body, then dispatches by URL. A details
     * response is parsed and accepted only with code 200 and a non-null response, which fills the
     * header, decides the invoice button, shows contact-us and binds the type-specific section. An
     * invoice response with a non-empty body shows the server message. A body that fails to parse
     * into a bean shows nothing at all.
     */
    override fun onNetworkCallCompleted(url: String, response: String) {
        //hide loader
        hideLoader()
        AppUtils.logEvent("Network_success", "$url $response")
        if (url.startsWith(mTransactionDetailsURL)) {
            val bean = TransactionDetailsResponseBean.fromJson(response)
            if (null != bean) {
                if (bean.code == 200) {
                    if (bean.response != null) {
                        // A 200 response with a non-null response but a null file_path throws a
                        // NullPointerException here, before any view is filled; the base URL must
                        // be stored before bindTransactionDetails, which reads it for flags and
                        // photos.
                        teamImageBaseUrl = bean.file_path!!.team_images
                        //set transaction message
                        binding.tvTransactionMsg.text = bean.response!!.transaction_msg

                        //set transaction date
                        binding.tvTransactionDate.text =
                            AppUtils.formatTransactionDate(bean.response!!.transaction_date)

                        //Show download invoice button for deposits with a mapping id
                        if (bean.response?.type.equals("deposit", true)) {
                            if (!bean.response?.transaction_maping_id.isNullOrEmpty()) {
                                // The button needs a stored download_invoice_status that is
                                // non-empty and not "0". For example, status "1" with mapping id
                                // "M1" shows the button and saves "M1" for the later request,
                                // while status "0" hides it and leaves invoiceTransactionId
                                // unchanged.
                                val downloadInvoiceVisibility = AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.download_invoice_status.toString())
                                if(!downloadInvoiceVisibility.isNullOrEmpty() && downloadInvoiceVisibility != "0") {
                                    binding.imageButtonDownload.visibility = View.VISIBLE
                                    invoiceTransactionId = bean.response?.transaction_maping_id
                                }else{
                                    binding.imageButtonDownload.visibility = View.GONE
                                }
                            } else {
                                binding.imageButtonDownload.visibility = View.GONE
                            }
                        } else {
                            binding.imageButtonDownload.visibility = View.GONE
                        }

                        // Contact-us appears only after a successful 200 response with content; in
                        // every other outcome it keeps its layout visibility.
                        binding.tvContactUs.visibility = View.VISIBLE

                        // Called last, after teamImageBaseUrl is set, because the DFS, predictor
                        // and player-stock bindings build image URLs from it.
                        bindTransactionDetails(bean)
                    } else {
                        // A 200 code without a response body shows the server message, while any
                        // non-200 code shows the generic error text instead of the server message.
                        DialogHelper().showMessage(this, false, bean.message)
                    }
                } else {
                    DialogHelper().showMessage(
                        this,
                        false,
                        resources.getString(R.string.some_thing_went_wrong)
                    )
                }
            }
        } else if (url.startsWith(invoiceUrl) && !TextUtils.isEmpty(response)) {
            // Success and failure of the invoice request end the same way: both branches show
            // bean.message, so only the parse result decides whether a dialog appears.
            val bean = BaseResponseBean.fromJson(response)
            if (null != bean) {
                if (bean.code == 200) {
                    DialogHelper().showMessage(this, false, bean.message)
                } else {
                    DialogHelper().showMessage(this, false, bean.message)
                }
            }
        }
    }

    /**
     * Hides the loader, logs the error, and picks a message by exact URL equality with the invoice
     * endpoint; every other URL, including the details request, gets the generic error text.
     */
    override fun onNetworkCallError(url: String, errorMessage: String?) {
        //hide loader
        hideLoader()
        AppUtils.logEvent("Network_error", "$url $errorMessage")
        if (url == "https://api.example/users/request-invoice") {
            DialogHelper().showMessage(
                this,
                false,
                resources.getString(R.string.error_in_downloading_pdf)
            )
        } else {
            DialogHelper().showMessage(
                this,
                false,
                resources.getString(R.string.some_thing_went_wrong)
            )
        }
    }

    /**
     * Chooses exactly one binder, testing types in the order written so the first match wins. Type
     * comparisons ignore case, so "DEPOSIT" reaches bindDepositTransaction. The inter_wallet type
     * also needs transaction_type exactly "3"; with any other transaction_type it falls through to
     * bindDefaultTransaction. A null bean or null response binds nothing.
     */
    fun bindTransactionDetails(bean: TransactionDetailsResponseBean?) {
        if (bean != null && bean.response != null) {
            val response = bean.response!!
            if (response.type.equals("dfs", true)) {
                //if dfs type transaction found. Bind DFS contest details.
                bindDfsTransaction(response)
            } else if (response.type.equals("predictor", true)) {
                //show predictor details
                bindPredictorTransaction(response)
            } else if (response.type.equals("PlayerStock", true)) {
                //show player stock details
                bindPlayerStockTransaction(response)
            } else if (response.type.equals("deposit", true)) {
                //show deposit details
                bindDepositTransaction(response)
            } else if (response.type.equals("withdraw", true)) {
                //show withdraw details
                bindWithdrawTransaction(response)
            } else if (response.type.equals("Arcade", true)) {
                //show Arcade details
                bindArcadeTransaction(response)
            } else if (response.type.equals("inter_wallet", true) && response.transaction_type == "3") {
                // Only this branch ignores the debit or credit split, since
                // bindInterWalletTransaction always draws the credit icon and a plus sign.
                bindInterWalletTransaction(response)
            } else {
                bindDefaultTransaction(response)
            }
        }
    }

    /**
     * Fills the header, wallet split and total, and then, unless is_old is true, the match block
     * and the contest block. Each view is only shown or hidden here, never reset, which works
     * because the details are bound once per fetch.
     */
    @SuppressLint("SetTextI18n")
    fun bindDfsTransaction(response: TransactionDetailsChildResponse) {
        //show dfs contest layout
        binding.llDfsContest.visibility = View.VISIBLE
        // transaction_type "1" selects the debit label, debit icon and minus sign; any other
        // value, including an unknown code, is treated as a credit.
        if (response.transaction_type == "1") {
            //show debit icon and heading
            binding.tvDebit.text = resources.getString(R.string.debited_from)
            binding.imageType.setImageResource(R.mipmap.ic_dfs_transaction_debit)
            //set transaction amount with minus sign
            if(response.bonus_applied != "0" && response.discount != "0"){
                binding.tvTransactionAmount.text =
                    "- " + AppUtils.formatAmount((response.wallet.amount.toFloat() - response.discount.toFloat()))
            }else{
                binding.tvTransactionAmount.text =
                    "- " + AppUtils.formatAmount((response.wallet.amount.toFloat()))
            }

        } else {
            //show credit icon and heading
            binding.tvDebit.text = resources.getString(R.string.credited_to)
            binding.imageType.setImageResource(R.mipmap.ic_dfs_transaction_credit)
            //set transaction amount with plus sign
            if(response.bonus_applied != "0" && response.discount != "0"){
                binding.tvTransactionAmount.text =
                    "+ " + AppUtils.formatAmount((response.wallet.amount.toFloat() - response.discount.toFloat()))
            }else{
                binding.tvTransactionAmount.text =
                    "+ " + AppUtils.formatAmount((response.wallet.amount.toFloat()))
            }

        }
        //set transaction id
        binding.tvTransactionId.text = response.transaction_id
        // The TDS row is only made visible when tds is non-zero; this method never hides it.
        if (response.wallet.tds != "0") {
            binding.llTds.visibility = View.VISIBLE
            binding.tvTds.setTextColor(Color.parseColor("#22272B"))
            binding.tvTds.text = "" + AppUtils.formatAmount(response.wallet.tds.toFloat())
        }
        // Non-zero values get the explicit text colour, while zero values still get their
        // formatted text, for example "0" becomes formatAmount(0.0f), but keep the colour they
        // already had.
        if (response.wallet.winning != "0") {
            //set winning value
            binding.tvWinning.setTextColor(Color.parseColor("#22272B"))
            binding.tvWinning.text = AppUtils.formatAmount(response.wallet.winning.toFloat())
        } else {
            binding.tvWinning.text = AppUtils.formatAmount(response.wallet.winning.toFloat())
        }
        if (response.wallet.unused != "0") {
            //set unused value
            binding.tvUnused.setTextColor(Color.parseColor("#22272B"))
            binding.tvUnused.text = AppUtils.formatAmount(response.wallet.unused.toFloat())
        } else {
            binding.tvUnused.text = AppUtils.formatAmount(response.wallet.unused.toFloat())
        }
        if (response.wallet.bonus != "0") {
            //set bonus value
            binding.tvBonus.setTextColor(Color.parseColor("#22272B"))
            binding.tvBonus.text = AppUtils.formatAmount(response.wallet.bonus.toFloat())
        } else {
            binding.tvBonus.text = AppUtils.formatAmount(response.wallet.bonus.toFloat())
        }

        // The total uses the same discount rule as the header amount, so the two always show the
        // same figure.
        if(response.bonus_applied != "0" && response.discount != "0"){
            //set [(total-discount)]
            binding.tvTotal.text = AppUtils.formatAmount((response.wallet.amount.toFloat() - response.discount.toFloat()))
        }else{
            //set transaction amount
            binding.tvTotal.text = AppUtils.formatAmount((response.wallet.amount.toFloat()))
        }
        // The match and contest sections are filled only when is_old is null or false; for is_old
        // true everything below is skipped and those views keep their layout state.
        if (response.is_old == null || response.is_old == false) {
            //show layout
            binding.llDfsMatch.visibility = View.VISIBLE
            // A null or empty match_key hides both the match row and the details block, and skips
            // the series and sport checks as well.
            if (null == response.match_details.match_key || response.match_details.match_key == "") {//no found match details
                //hide match detail layout
                binding.llMatch.visibility = View.GONE
                binding.clMatchDetails.visibility = View.GONE
            } else {
                // The match row stays when any one of short name, date or either flag is
                // non-empty. match_name on its own does not keep the row, although it is used
                // below as the fallback name.
                if ((response.match_details.match_short_name != null && response.match_details.match_short_name != "") ||
                    (response.match_details.match_date != null && response.match_details.match_date != "") ||
                    (response.match_details.team_a_flag != null && response.match_details.team_a_flag != "") ||
                    (response.match_details.team_b_flag != null && response.match_details.team_b_flag != "")
                ) {
                    //show match details layout
                    //match name
                    if (response.match_details.match_short_name != null && response.match_details.match_short_name != "") {
                        // Name precedence is short name, then full name, else the name view is
                        // hidden; either way it is prefixed with "Match: ".
                        binding.tvMatchName.text =
                            "Match: " + response.match_details.match_short_name
                    } else if (response.match_details.match_name != null && response.match_details.match_name != "") {
                        binding.tvMatchName.text = "Match: " + response.match_details.match_name
                    } else {
                        binding.tvMatchName.visibility = View.GONE
                    }
                    //match date
                    if (null == response.match_details.match_date) {
                        //match date not found
                        binding.tvMatchTime.visibility = View.GONE
                    } else {
                        // Only a null date hides the time view; an empty date still goes to
                        // formatMatchDate.
                        binding.tvMatchTime.text =
                            AppUtils.formatMatchDate(response.match_details.match_date)
                    }
                    //team flag
                    if ((response.match_details.team_a_flag != null && response.match_details.team_a_flag != "") ||
                        (response.match_details.team_b_flag != null && response.match_details.team_b_flag != "")
                    ) {
                        //show match flag
                        //show team A flag
                        if (response.match_details.team_a_flag != null) {
                            // Any non-null flag, even an empty one, is appended to
                            // teamImageBaseUrl and loaded with the default icon as placeholder; a
                            // null flag sets the default icon directly without Glide.
                            Glide.with(this)
                                .load(teamImageBaseUrl + response.match_details.team_a_flag)
                                .dontAnimate()
                                .placeholder(R.mipmap.icon_default)
                                .into(binding.ivTeamOneFlag)
                        } else {
                            binding.ivTeamOneFlag.setImageResource(R.mipmap.icon_default)
                        }
                        //Team B flag
                        if (response.match_details.team_b_flag != null) {
                            Glide.with(this)
                                .load(teamImageBaseUrl + response.match_details.team_b_flag)
                                .dontAnimate()
                                .placeholder(R.mipmap.icon_default)
                                .into(binding.ivTeamTwoFlag)
                        } else {
                            binding.ivTeamTwoFlag.setImageResource(R.mipmap.icon_default)
                        }
                    } else {
                        // When neither flag is non-empty, only the vs image is hidden; the two
                        // flag views keep whatever the layout gives them.
                        binding.ivTeamVs.visibility = View.GONE
                    }

                } else {
                    //match details not found
                    //hide match name layout view
                    binding.llMatch.visibility = View.GONE
                }
                // Series and sport are shown when play_type is non-null and not "0", or when
                // season_name is non-empty; otherwise the details block and its bottom line are
                // hidden.
                if ((response.play_type != null && response.play_type != "0") || (response.match_details.season_name != null && response.match_details.season_name != "")) {
                    //show match details layout
                    //series name
                    if (null == response.match_details.season_name) {
                        binding.tvSeriesName.visibility = View.GONE
                    } else {
                        binding.tvSeriesName.text = response.match_details.season_name
                    }
                    //set sports category
                    if (null == response.play_type) {
                        binding.tvSportsName.visibility = View.GONE
                    } else {
                        // play_type codes "1" to "6" map to the sport names below; any other code
                        // leaves the sport text unchanged while the view stays visible.
                        when (response.play_type) {
                            "1" -> {
                                binding.tvSportsName.text = "Cricket"
                            }
                            "2" -> {
                                binding.tvSportsName.text = "Kabaddi"
                            }
                            "3" -> {
                                binding.tvSportsName.text = "Football"
                            }
                            "4" -> {
                                binding.tvSportsName.text = "Quiz"
                            }
                            "5" -> {
                                binding.tvSportsName.text = "Basketball"
                            }
                            "6" -> {
                                binding.tvSportsName.text = "Baseball"
                            }
                        }
                    }
                } else {
                    //details not found
                    binding.clMatchDetails.visibility = View.GONE
                    // The divider goes with the details block so no stray line is left when the
                    // block is hidden.
                    binding.viewBottomLine.visibility = View.GONE
                }
            }
            //set contest name
            if (null == response.dfs.league_details.league_name) {
                // Only null hides the contest name; an empty name leaves the view visible with
                // empty text. The same holds for the league code below, which shows just "League
                // Code: ".
                binding.tvContestName.visibility = View.GONE
            } else {
                binding.tvContestName.text = response.dfs.league_details.league_name
            }
            //set contest code
            if (null == response.dfs.league_details.league_code) {
                binding.tvContestCode.visibility = View.GONE
            } else {
                binding.tvContestCode.text =
                    "League Code: " + response.dfs.league_details.league_code
            }
            //show bonus
            if (response.dfs.league_details.bonus_percent != "0" && response.dfs.league_details.bonus_percent != null) {
                // Example: bonus_percent "10" shows "10% Bonus"; "0" or null hides the view.
                binding.tvBonusAmount.text = response.dfs.league_details.bonus_percent + "% Bonus"
            } else {
                binding.tvBonusAmount.visibility = View.GONE
            }
            // Everything from the badge to the winner count requires a non-empty league_type.
            // Badge precedence is league_type "5" for flexi, then confirmed_league "2" for
            // confirmed, else the plain prize-pool text with its drawable cleared.
            if (response.dfs.league_details.league_type != null && response.dfs.league_details.league_type != "") {
                //set contest type
                if (response.dfs.league_details.league_type == "5") {
                    //flexi
                    binding.tvPrizePool.visibility = View.VISIBLE
                    binding.tvPrizePool.text = resources.getString(R.string.flexi)
                    binding.tvPrizePool.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_ff,
                        0,
                        0,
                        0
                    )
                    // The flexi tooltip text is kept in the view's tag rather than shown directly.
                    binding.tvPrizePool.tag =
                        resources.getString(R.string.this_is_flexi_league)
                } else if (response.dfs.league_details.confirmed_league == "2") {
                    //confirmed
                    binding.tvPrizePool.visibility = View.VISIBLE
                    binding.tvPrizePool.text = resources.getString(R.string.confirmed)
                    binding.tvPrizePool.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.confirmed_league,
                        0,
                        0,
                        0
                    )
                } else {
                    //normal
                    binding.tvPrizePool.visibility = View.VISIBLE
                    binding.tvPrizePool.text = resources.getString(R.string.prize_pool)
                    // Passing zeros removes any compound drawable, so the plain prize-pool badge
                    // has no icon.
                    binding.tvPrizePool.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                //bind prize amount
                if (response.dfs.league_details.league_type != "5" && response.dfs.league_details.is_infinity != "1") {
                    if (response.dfs.league_details.is_gadget == "1") {
                        binding.tvContestWinning.text = resources.getString(R.string.gadget)
                        binding.tvContestWinning.visibility = View.VISIBLE
                        // The tooltip replaces the "XX" placeholder in first_prize_tooltip with
                        // the league name; a null league name leaves the tag null.
                        binding.tvContestWinning.tag = response.dfs.league_details.league_name?.let {
                            resources.getString(R.string.first_prize_tooltip).replace("XX", it)
                        }
                    } else if (response.dfs.league_details.category == "31" || response.dfs.league_details.category == "33") {
                        binding.tvContestWinning.text = resources.getString(R.string.bike)
                        binding.tvContestWinning.visibility = View.VISIBLE
                        binding.tvContestWinning.tag = response.dfs.league_details.league_name?.let {
                            resources.getString(R.string.first_prize_tooltip).replace("XX", it)
                        }
                    } else if (response.dfs.league_details.category == "39") {
                        binding.tvContestWinning.text = resources.getString(R.string.gadget)
                        binding.tvContestWinning.visibility = View.VISIBLE
                        binding.tvContestWinning.tag = response.dfs.league_details.league_name?.let {
                            resources.getString(R.string.first_prize_tooltip).replace("XX", it)
                        }
                    } else {
                        // Cash prize source: data_win_amount when non-empty, otherwise
                        // first_prize. The same rupee-prefixed formatPrize string is used for the
                        // visible text and for the "XX" substitution in the tooltip tag.
                        if (TextUtils.isEmpty(response.dfs.league_details.data_win_amount)) {
                            binding.tvContestWinning.text =
                                resources.getString(R.string.rs) + AppUtils.formatPrize(response.dfs.league_details.first_prize)
                            binding.tvContestWinning.visibility = View.VISIBLE
                            binding.tvContestWinning.tag =
                                resources.getString(R.string.first_prize_tooltip).replace("XX", resources.getString(R.string.rs) + AppUtils.formatPrize(response.dfs.league_details.first_prize))
                        } else {
                            binding.tvContestWinning.text =
                                resources.getString(R.string.rs) + AppUtils.formatPrize(response.dfs.league_details.data_win_amount)
                            binding.tvContestWinning.visibility = View.VISIBLE

                            binding.tvContestWinning.tag =
                                resources.getString(R.string.first_prize_tooltip).replace("XX", resources.getString(R.string.rs) + AppUtils.formatPrize(response.dfs.league_details.data_win_amount))
                        }
                    }
                } else {
                    binding.tvContestWinning.visibility = View.GONE
                }
                //total winner
                if((response.dfs.league_details.league_type == "2")){
                    binding.tvWinnerFrom.visibility = View.GONE
                }else{
                    binding.tvWinnerFrom.visibility = View.VISIBLE
                    // For is_infinity "1": a category equal to the stored NFCC league id, compared
                    // ignoring case, gets fixed prize text; a "dynamic_winner" type shows a
                    // percentage, for example "25" becomes "25% " plus the winners string; any
                    // other type falls back to the winner count.
                    if (response.dfs.league_details.is_infinity == "1") {
                        if (response.dfs.league_details.category.equals(
                                AppPreference.INSTANCE.getNFCCLeagueID(),
                                true
                            )
                        ) {
                            binding.tvWinnerFrom.text =
                                "Prizes Worth \u20B91 Crore"
                        } else if(response.dfs.league_details.league_winner_type == "dynamic_winner"){
                            binding.tvWinnerFrom.text =response.dfs.league_details.total_winners_percent + "% " + resources.getString(
                                R.string.winners
                            )
                        } else {
                            // A count of one or less uses the singular string, so "0" and "1" read
                            // as winner while "12" reads as winners. A total_winners value that
                            // toInt cannot parse throws a NumberFormatException.
                            if (response.dfs.league_details.total_winners.toInt() <= 1) {
                                binding.tvWinnerFrom.text =
                                    response.dfs.league_details.total_winners + " " + resources.getString(
                                        R.string.winner
                                    )
                            } else {
                                binding.tvWinnerFrom.text =
                                    response.dfs.league_details.total_winners + " " + resources.getString(
                                        R.string.winners
                                    )
                            }
                        }
                    } else {
                        // Same singular and plural rule as the infinity fallback above, for
                        // leagues that are not infinity.
                        if (response.dfs.league_details.total_winners.toInt() <= 1) {
                            //set total winner from
                            binding.tvWinnerFrom.text =
                                response.dfs.league_details.total_winners + " " + resources.getString(
                                    R.string.winner
                                )
                        } else {
                            //set total winner from
                            binding.tvWinnerFrom.text =
                                response.dfs.league_details.total_winners + " " + resources.getString(
                                    R.string.winners
                                )
                        }
                    }
                }

            } else {
                //hide contest type layout view
                binding.clContestCode.visibility = View.GONE
                // Without a league_type, both the contest code row and the badge are hidden, and
                // prize and winner texts are never set.
                binding.tvPrizePool.visibility = View.GONE
            }
        }
    }

    /**
     * Same header, wallet split and total as the DFS binder but without the TDS row. When is_old
     * is not true it fills the predictor match block and then the event block, which shows
     * question, tag, event code, order id, prediction, amount and quantity.
     */
    @SuppressLint("SetTextI18n")
    fun bindPredictorTransaction(response: TransactionDetailsChildResponse) {
        binding.llDfsContest.visibility = View.VISIBLE
        // transaction_type "1" gives the debit label, icon and minus sign; every other value is
        // shown as a credit.
        if (response.transaction_type == "1") {
            //show debit icon and heading
            binding.tvDebit.text = resources.getString(R.string.debited_from)
            binding.imageType.setImageResource(R.mipmap.ic_predictor_transaction_debit)
            //set transaction amount with minus sign
            if(response.bonus_applied != "0" && response.discount != "0"){
                binding.tvTransactionAmount.text =
                    "- " + AppUtils.formatAmount((response.wallet.amount.toFloat() - response.discount.toFloat()))
            }else{
                binding.tvTransactionAmount.text =
                    "- " + AppUtils.formatAmount((response.wallet.amount.toFloat()))
            }
        } else {
            //show credit icon and heading
            binding.tvDebit.text = resources.getString(R.string.credited_to)
            binding.imageType.setImageResource(R.mipmap.ic_predictor_transaction_credit)
            //set transaction amount with plus sign
            if(response.bonus_applied != "0" && response.discount != "0"){
                binding.tvTransactionAmount.text =
                    "+ " + AppUtils.formatAmount((response.wallet.amount.toFloat() - response.discount.toFloat()))
            }else{
                binding.tvTransactionAmount.text =
                    "+ " + AppUtils.formatAmount((response.wallet.amount.toFloat()))
            }

        }
        //set transaction id
        binding.tvTransactionId.text = response.transaction_id
        if (response.wallet.winning != "0") {
            //set winning value
            binding.tvWinning.setTextColor(Color.parseColor("#22272B"))
            binding.tvWinning.text = AppUtils.formatAmount(response.wallet.winning.toFloat())
        } else {
            binding.tvWinning.text = AppUtils.formatAmount(response.wallet.winning.toFloat())
        }
        if (response.wallet.unused != "0") {
            //set unused value
            binding.tvUnused.setTextColor(Color.parseColor("#22272B"))
            binding.tvUnused.text = AppUtils.formatAmount(response.wallet.unused.toFloat())
        } else {
            binding.tvUnused.text = AppUtils.formatAmount(response.wallet.unused.toFloat())
        }
        if (response.wallet.bonus != "0") {
            //set bonus value
            binding.tvBonus.setTextColor(Color.parseColor("#22272B"))
            binding.tvBonus.text = AppUtils.formatAmount(response.wallet.bonus.toFloat())
        } else {
            binding.tvBonus.text = AppUtils.formatAmount(response.wallet.bonus.toFloat())
        }

        if(response.bonus_applied != "0" && response.discount != "0"){
            //set [(total-discount)]
            binding.tvTotal.text = AppUtils.formatAmount((response.wallet.amount.toFloat() - response.discount.toFloat()))
        }else{
            //set transaction amount
            binding.tvTotal.text = AppUtils.formatAmount((response.wallet.amount.toFloat()))
        }
        // is_old true skips the whole predictor match and event section, leaving those views in
        // their layout state.
        if (response.is_old == null || response.is_old == false) {
            binding.llPredictorMatch.visibility = View.VISIBLE
            // A null or empty match_key hides the match info row, the details block and its
            // divider together.
            if (null == response.match_details.match_key || response.match_details.match_key == "") { //no found match details
                //hide match detail layout
                binding.llPredictorMatchInfo.visibility = View.GONE
                binding.clPredictorMatchDetails.visibility = View.GONE
                binding.viewPredictorBottomLine.visibility = View.GONE
            } else {
                if ((response.match_details.match_short_name != null && response.match_details.match_short_name != "") ||
                    (response.match_details.match_date != null && response.match_details.match_date != "") ||
                    (response.match_details.team_a_flag != null && response.match_details.team_a_flag != "") ||
                    (response.match_details.team_b_flag != null && response.match_details.team_b_flag != "")
                ) {
                    //show match details layout
                    //match name
                    if (response.match_details.match_short_name != null && response.match_details.match_short_name != "") {
                        binding.tvPredictorMatchName.text =
                            "Match: " + response.match_details.match_short_name
                    } else if (response.match_details.match_name != null && response.match_details.match_name != "") {
                        binding.tvPredictorMatchName.text =
                            "Match: " + response.match_details.match_name
                    } else {
                        binding.tvPredictorMatchName.visibility = View.GONE
                    }
                    //match date
                    if (null == response.match_details.match_date) {
                        //match date not found
                        binding.tvPredictorMatchTime.visibility = View.GONE
                    } else {
                        binding.tvPredictorMatchTime.text =
                            AppUtils.formatMatchDate(response.match_details.match_date)
                    }
                    //team flag
                    if ((null == response.match_details.team_a_flag && null == response.match_details.team_b_flag) ||
                        (response.match_details.team_a_flag == "" && response.match_details.team_b_flag == "")
                    ) {
                        // The vs image is hidden only when both flags are null or both are empty.
                        // A mixed case, for example team A null and team B empty, takes the
                        // loading path: A gets the default icon and B loads teamImageBaseUrl
                        // alone.
                        binding.ivPredictorTeamVs.visibility = View.GONE
                    } else {
                        //show match flag
                        //show team A flag
                        if (response.match_details.team_a_flag != null) {
                            Glide.with(this)
                                .load(teamImageBaseUrl + response.match_details.team_a_flag)
                                .dontAnimate()
                                .placeholder(R.mipmap.icon_default)
                                .into(binding.ivPredictorTeamOneFlag)
                        } else {
                            binding.ivPredictorTeamOneFlag.setImageResource(R.mipmap.icon_default)
                        }
                        //Team B flag
                        if (response.match_details.team_b_flag != null) {
                            Glide.with(this)
                                .load(teamImageBaseUrl + response.match_details.team_b_flag)
                                .dontAnimate()
                                .placeholder(R.mipmap.icon_default)
                                .into(binding.ivPredictorTeamTwoFlag)
                        } else {
                            binding.ivPredictorTeamTwoFlag.setImageResource(R.mipmap.icon_default)
                        }
                    }

                } else {
                    //match details not found
                    //hide match name layout view
                    binding.llPredictorMatchInfo.visibility = View.GONE
                }
                // Same condition as the DFS binder: a usable play_type or a non-empty season name
                // keeps the block.
                if ((response.play_type != null && response.play_type != "0") || (response.match_details.season_name != null && response.match_details.season_name != "")) {
                    //set sports category
                    if (response.play_type != "" && response.play_type != "0") {
                        when (response.play_type) {
                            "1" -> {
                                binding.tvSeason.text = "Cricket"
                            }
                            "2" -> {
                                binding.tvSeason.text = "Kabaddi"
                            }
                            "3" -> {
                                binding.tvSeason.text = "Football"
                            }
                            "4" -> {
                                binding.tvSeason.text = "Quiz"
                            }
                            "5" -> {
                                binding.tvSeason.text = "Basketball"
                            }
                            "6" -> {
                                binding.tvSeason.text = "Baseball"
                            }
                            "7" -> {
                                binding.tvSeason.text = "Stats Pro"
                            }
                        }
                    } else {
                        binding.tvSeason.visibility = View.GONE
                    }
                    //series name
                    if (null == response.match_details.season_name) {
                        binding.tvPredictorSeriesName.visibility = View.GONE
                    } else {
                        binding.tvPredictorSeriesName.text = response.match_details.season_name
                    }

                } else {
                    //details not found
                    binding.clPredictorMatchDetails.visibility = View.GONE
                    binding.viewPredictorBottomLine.visibility = View.GONE
                }
            }

            //event Name

            if(response.predictor.event_id != null && response.predictor.event_id != ""){
                //set question
                if (response.predictor.question != null && response.predictor.question != "") {
                    // The whole event section needs a non-empty event_id; without it clPredictor
                    // is hidden. A non-empty question is passed with all five question views to
                    // setAllStatQuestion; an empty one hides all five.
                    setAllStatQuestion(this.applicationContext, response.predictor.question , binding.tvQue1 , binding.tvQue2, binding.tvQue3, binding.tvQue4 , binding.tvQue5 )
                } else {
                    binding.tvQue1.visibility = View.GONE
                    binding.tvQue2.visibility = View.GONE
                    binding.tvQue3.visibility = View.GONE
                    binding.tvQue4.visibility = View.GONE
                    binding.tvQue5.visibility = View.GONE
                }
                //Tags
                if (response.predictor.question_tag != null && response.predictor.question_tag!!.isNotEmpty()) {
                    // Only the first tag is shown, with "#" added unless it already starts with
                    // one, so "final" becomes "#final" and "#final" stays as it is; an empty first
                    // tag or empty list hides the view.
                    if (response.predictor.question_tag!![0] == "") {
                        binding.tvPredictorEventTag.visibility = View.GONE
                    } else {
                        if (response.predictor.question_tag!![0].startsWith("#", true)) {
                            binding.tvPredictorEventTag.text = response.predictor.question_tag!![0]
                        } else {
                            binding.tvPredictorEventTag.text =
                                "#" + response.predictor.question_tag!![0]
                        }
                    }
                } else {
                    binding.tvPredictorEventTag.visibility = View.GONE
                }
                //Event Code
                if (response.predictor.market_code != null && response.predictor.market_code != "") {
                    binding.tvBoosterEventCode.text =
                        "Event Code: " + response.predictor.market_code
                } else {
                    binding.tvBoosterEventCode.visibility = View.GONE
                }
                //Order ID
                if (response.predictor.bid_id.isNullOrEmpty()) {
                    binding.tvOrderId.visibility = View.GONE
                } else {
                    // Only the first bid id is used. action_type "64" labels it as the parent buy
                    // order id, and any other action type uses the plain buy order label.
                    if (response.predictor.bid_id[0] == "") {
                        binding.tvOrderId.visibility = View.GONE
                    } else {
                        if (response.action_type == "64") {
                            binding.tvOrderId.text =
                                "Parent Buy Order ID: " + response.predictor.bid_id[0]
                        } else {
                            binding.tvOrderId.text = "Buy Order ID: " + response.predictor.bid_id[0]
                        }
                    }
                }
                //prediction
                if (response.predictor.option_selected != null && response.predictor.option_selected != "") {
                    // option_selected "1" reads "Above" when market_format is "5" and "True"
                    // otherwise; "2" reads "Below" or "False". Each gets its own colour. Any other
                    // non-empty value leaves the text and colour unchanged while the row stays
                    // visible.
                    if (response.predictor.option_selected== "1") {
                        if (!response.predictor.market_format.isNullOrEmpty() && response.predictor.market_format == "5") {
                            binding.tvaBuyPrice.text = "Above"
                        } else {
                            binding.tvaBuyPrice.text = "True"
                        }
                        binding.tvaBuyPrice.setTextColor(Color.parseColor("#216E4E"))
                    } else if (response.predictor.option_selected == "2") {
                        if (!response.predictor.market_format.isNullOrEmpty() && response.predictor.market_format == "5") {
                            binding.tvaBuyPrice.text = "Below"
                        } else {
                            binding.tvaBuyPrice.text = "False"
                        }
                        binding.tvaBuyPrice.setTextColor(Color.parseColor("#AE2A19"))
                    }
                } else {
                    binding.clBuyPrice.visibility = View.GONE
                }
                //Order Amount
                if (response.predictor.investment != null && response.predictor.investment != "") {
                    // investment is preferred; without it the raw wallet amount string is shown
                    // after the rupee sign without going through formatAmount.
                    binding.tvOrderAmount.text = "\u20B9 " + response.predictor.investment
                } else {
                    binding.tvOrderAmount.text = "\u20B9 " + response.wallet.amount
                }
                // For a non-debit transaction the label becomes "Amount". toInt throws a
                // NumberFormatException if transaction_type is not an integer.
                if (response.transaction_type.toInt() != 1) {
                    binding.tvAmountText.text = "Amount"
                }
                //order quantity
                if (response.predictor.quantity != null && response.predictor.quantity != "" && response.predictor.quantity!="0") {
                    // A null, empty or "0" quantity hides the quantity row.
                    binding.tvorderQuantity.text = response.predictor.quantity
                } else {
                    binding.clOrderQuantity.visibility = View.GONE
                }
            }else{
                //hide predictor details layout
                binding.clPredictor.visibility = View.GONE
            }
        }
    }


    /**
     * Same header, wallet split and total as the other binders, without TDS. Unlike the DFS and
     * predictor binders there is no is_old check, so the match block, player block and order block
     * are always processed.
     */
    @SuppressLint("SetTextI18n")
    fun bindPlayerStockTransaction(response: TransactionDetailsChildResponse) {
        binding.llDfsContest.visibility = View.VISIBLE
        binding.llPlayerStock.visibility = View.VISIBLE
        // transaction_type "1" gives the debit label, icon and minus sign; any other value is
        // treated as a credit.
        if (response.transaction_type == "1") {
            //show debit icon and heading
            binding.tvDebit.text = resources.getString(R.string.debited_from)
            binding.imageType.setImageResource(R.mipmap.player_stocks_tnx_debit)
            //set transaction amount with minus sign
            if(response.bonus_applied != "0" && response.discount != "0"){
                binding.tvTransactionAmount.text =
                    "- " + AppUtils.formatAmount((response.wallet.amount.toFloat() - response.discount.toFloat()))
            }else{
                binding.tvTransactionAmount.text =
                    "- " + AppUtils.formatAmount((response.wallet.amount.toFloat()))
            }
        } else {
            //show credit icon and heading
            binding.tvDebit.text = resources.getString(R.string.credited_to)
            binding.imageType.setImageResource(R.mipmap.player_stock_txn_credit)
            //set transaction amount with plus sign

            if(response.bonus_applied != "0" && response.discount != "0"){
                binding.tvTransactionAmount.text =
                    "+ " + AppUtils.formatAmount((response.wallet.amount.toFloat() - response.discount.toFloat()))
            }else{
                binding.tvTransactionAmount.text =
                    "+ " + AppUtils.formatAmount((response.wallet.amount.toFloat()))
            }

        }
        //set transaction id
        binding.tvTransactionId.text = response.transaction_id
        if (response.wallet.winning != "0") {
            //set winning value
            binding.tvWinning.setTextColor(Color.parseColor("#22272B"))
            binding.tvWinning.text = AppUtils.formatAmount(response.wallet.winning.toFloat())
        } else {
            binding.tvWinning.text = AppUtils.formatAmount(response.wallet.winning.toFloat())
        }
        if (response.wallet.unused != "0") {
            //set unused value
            binding.tvUnused.setTextColor(Color.parseColor("#22272B"))
            binding.tvUnused.text = AppUtils.formatAmount(response.wallet.unused.toFloat())
        } else {
            binding.tvUnused.text = AppUtils.formatAmount(response.wallet.unused.toFloat())
        }
        if (response.wallet.bonus != "0") {
            //set bonus value
            binding.tvBonus.setTextColor(Color.parseColor("#22272B"))
            binding.tvBonus.text = AppUtils.formatAmount(response.wallet.bonus.toFloat())
        } else {
            binding.tvBonus.text = AppUtils.formatAmount(response.wallet.bonus.toFloat())
        }

        if(response.bonus_applied != "0" && response.discount != "0"){
            //set [(total-discount)]
            binding.tvTotal.text = AppUtils.formatAmount((response.wallet.amount.toFloat() - response.discount.toFloat()))
        }else{
            //set transaction amount
            binding.tvTotal.text = AppUtils.formatAmount((response.wallet.amount.toFloat()))
        }

        // With an empty match key this hides the predictor match views, the same three hidden by
        // the predictor binder, and skips the rest of the match handling.
        if (null == response.match_details.match_key || response.match_details.match_key == "") { //no found match details
            //hide match detail layout
            binding.llPredictorMatchInfo.visibility = View.GONE
            binding.clPredictorMatchDetails.visibility = View.GONE
            binding.viewPredictorBottomLine.visibility = View.GONE
        } else {
            if ((response.match_details.match_short_name != null && response.match_details.match_short_name != "") ||
                (response.match_details.match_date != null && response.match_details.match_date != "") ||
                (response.match_details.team_a_flag != null && response.match_details.team_a_flag != "") ||
                (response.match_details.team_b_flag != null && response.match_details.team_b_flag != "")
            ) {
                //show match details layout
                //match name
                if (response.match_details.match_short_name != null && response.match_details.match_short_name != "") {
                    binding.tvPlayerStockMatchName.text =
                        "Match: " + response.match_details.match_short_name
                } else if (response.match_details.match_name != null && response.match_details.match_name != "") {
                    binding.tvPlayerStockMatchName.text =
                        "Match: " + response.match_details.match_name
                } else {
                    binding.tvPlayerStockMatchName.visibility = View.GONE
                }
                //match date
                if (null == response.match_details.match_date) {
                    //match date not found
                    binding.tvPlayerStockMatchTime.visibility = View.GONE
                } else {
                    binding.tvPlayerStockMatchTime.text =
                        AppUtils.formatMatchDate(response.match_details.match_date)
                }
                //team flag
                if ((null != response.match_details.team_a_flag || null != response.match_details.team_b_flag)
                    && (response.match_details.team_a_flag != "" || response.match_details.team_b_flag != "")
                ) {
                    //show match flag
                    //show team A flag
                    if (response.match_details.team_a_flag != null) {
                        // The flag block runs when at least one flag is non-null and at least one
                        // is non-empty; a non-null flag is appended to teamImageBaseUrl, a null
                        // one gets the default icon.
                        Glide.with(this)
                            .load(teamImageBaseUrl + response.match_details.team_a_flag)
                            .dontAnimate()
                            .placeholder(R.mipmap.icon_default)
                            .into(binding.ivPlayerStockTeamOneFlag)
                    } else {
                        binding.ivPlayerStockTeamOneFlag.setImageResource(R.mipmap.icon_default)
                    }
                    //Team B flag
                    if (response.match_details.team_b_flag != null) {
                        Glide.with(this)
                            .load(teamImageBaseUrl + response.match_details.team_b_flag)
                            .dontAnimate()
                            .placeholder(R.mipmap.icon_default)
                            .into(binding.ivPlayerStockTeamTwoFlag)
                    } else {
                        binding.ivPlayerStockTeamTwoFlag.setImageResource(R.mipmap.icon_default)
                    }
                } else {
                    binding.ivPlayerStockTeamVs.visibility = View.GONE
                }

            } else {
                //match details not found
                //hide match name layout view
                binding.llPlayerStockMatch.visibility = View.GONE
            }
        }

        // A null player_details hides the whole player block, including the team and role row.
        if (null == response.player_stocks.player_details) {
            //hide player details layout
            binding.clPlayerStockPlayerDetails.visibility = View.GONE
        } else {
            if (null != response.player_stocks.player_details.player_name && response.player_stocks.player_details.player_name != "") {
                //set player name
                binding.tvPlayerName.text = response.player_stocks.player_details.player_name
            } else {
                binding.tvPlayerName.visibility = View.GONE
            }
            //set player image
            if (null != response.player_stocks.player_details.player_photo && response.player_stocks.player_details.player_photo != "") {
                // The photo URL is teamImageBaseUrl plus player_photo, the same base used for team
                // flags.
                loadImage(
                    binding.ivPlayerImage,
                    teamImageBaseUrl + response.player_stocks.player_details.player_photo,
                    ""
                )
            } else {
                binding.ivPlayerImage.visibility = View.GONE
            }

            // The team and role row is kept when either team_short_name or player_playing_role is
            // non-empty.
            if (null != response.player_stocks.player_details.team_short_name && response.player_stocks.player_details.team_short_name != "" ||
                null != response.player_stocks.player_details.player_playing_role && response.player_stocks.player_details.player_playing_role != ""
            ) {
                //show player details layout
                //split team name
                val splitMatch = response.match_details.match_name?.substring(0, (response.match_details.match_name.indexOf("vs") -1).coerceAtLeast(0))
                // show team name
                if (null != response.player_stocks.player_details.team_short_name && response.player_stocks.player_details.team_short_name != "") {
                    // team_short_name is compared with the part of match_name before " vs": for
                    // "AAA vs BBB", indexOf("vs") is 4, minus 1 gives 3, and substring(0, 3) is
                    // "AAA", so AAA gets team A's flag and any other team gets team B's. Without
                    // "vs" the end is clamped to 0 and the prefix is "", and a null match_name
                    // gives null; both cases choose team B.
                    binding.tvPlayerTeam.text = response.player_stocks.player_details.team_short_name
                    if (response.player_stocks.player_details.team_short_name == splitMatch) {
                        //show team A flag
                        loadCircleImage(
                            binding.ivTeamFlag,
                            teamImageBaseUrl + response.match_details.team_a_flag
                        )
                    } else {
                        //show team B flag
                        loadCircleImage(
                            binding.ivTeamFlag,
                            teamImageBaseUrl + response.match_details.team_b_flag
                        )
                    }
                } else {
                    binding.tvPlayerTeam.visibility = View.GONE
                    binding.ivTeamFlag.visibility = View.GONE
                }
                //show player role
                if (null != response.player_stocks.player_details.player_playing_role && response.player_stocks.player_details.player_playing_role != "") {
                    // The four role keys must match exactly, in lower case; any other role leaves
                    // the text and icon unchanged while both stay visible.
                    when (response.player_stocks.player_details.player_playing_role) {
                        "batsman" -> {
                            //show batsman
                            binding.tvPlayerRole.text = getString(R.string.bat)
                            binding.imageViewRole.setImageResource(R.drawable.ic_batsmen_default)
                        }
                        "allrounder" -> {
                            //show allrounder
                            binding.tvPlayerRole.text = getString(R.string.alr)
                            binding.imageViewRole.setImageResource(R.drawable.ic_all_rounder_default)
                        }
                        "bowler" -> {
                            //show bowler
                            binding.tvPlayerRole.text = getString(R.string.bow)
                            binding.imageViewRole.setImageResource(R.drawable.ic_bowler_default)
                        }
                        "keeper" -> {
                            //show wicket keeper
                            binding.tvPlayerRole.text = getString(R.string.wk)
                            binding.imageViewRole.setImageResource(R.drawable.ic_wicketkeeper_gray_vis)
                        }
                    }
                } else {
                    binding.imageViewRole.visibility = View.GONE
                    binding.tvPlayerRole.visibility = View.GONE
                }
            } else {
                //player details not found
                binding.clPlayerTeamDetails.visibility = View.GONE
            }
        }
        //Order ID
        binding.tvPlayerStockOrderId.text =
            "Order ID: " + response.player_stocks.order_details.bid_id
        //order type
        if (null != response.player_stocks.order_details.stock_type && response.player_stocks.order_details.stock_type != "") {
            // stock_type "1" shows the long label and any other integer shows the short label; a
            // value that toInt cannot parse throws a NumberFormatException.
            if (response.player_stocks.order_details.stock_type!!.toInt() == 1) {
                binding.tvPlayerStockLongOrSort.text = resources.getString(R.string.long_)
            } else {
                binding.tvPlayerStockLongOrSort.text = resources.getString(R.string.short_)
            }
        } else {
            binding.clPlayerStockType.visibility = View.GONE
        }
        //order quantity
        binding.tvPlayerStockQuantity.text =
            response.player_stocks.order_details.quantity.toString()
        //order amount
        if (response.transaction_type.toInt() != 1) {
            // Non-debit transactions relabel the amount row; toInt throws on a transaction_type
            // that is not an integer.
            binding.tvPlayerStockAmountText.text = "Amount"
        }
        // Investment and charges both go through getFormattedScore; the charges come from
        // wallet.rake parsed with toFloat, so non-numeric rake text throws a
        // NumberFormatException.
        binding.tvPlayerStockInvestment.text =
            "\u20B9" + response.player_stocks.order_details.investment.getFormattedScore()
        binding.tvPlayerStockCharges.text =
            "\u20B9" + response.wallet.rake.toFloat().getFormattedScore()
    }

    /**
     * Fills header, TDS, wallet split and total like the other binders, then the payment method
     * and deposit code rows. The method row is made visible first and hidden again below when
     * payment_method is null or empty.
     */
    @SuppressLint("SetTextI18n")
    fun bindDepositTransaction(response: TransactionDetailsChildResponse) {
        binding.llDfsContest.visibility = View.VISIBLE
        binding.llTransactionMethod.visibility = View.VISIBLE
        // transaction_type "1" gives the debit label, icon and minus sign; any other value is
        // treated as a credit.
        if (response.transaction_type == "1") {
            //show debit icon and heading
            binding.tvDebit.text = resources.getString(R.string.debited_from)
            binding.imageType.setImageResource(R.mipmap.ic_transaction_debit)
            //set transaction amount with minus sign
            if(response.bonus_applied != "0" && response.discount != "0"){
                binding.tvTransactionAmount.text =
                    "- " + AppUtils.formatAmount((response.wallet.amount.toFloat() - response.discount.toFloat()))
            }else{
                binding.tvTransactionAmount.text =
                    "- " + AppUtils.formatAmount((response.wallet.amount.toFloat()))
            }
        } else {
            //show credit icon and heading
            binding.tvDebit.text = resources.getString(R.string.credited_to)
            binding.imageType.setImageResource(R.mipmap.ic_transaction_credit)
            //set transaction amount with plus sign
            if(response.bonus_applied != "0" && response.discount != "0"){
                binding.tvTransactionAmount.text =
                    "+ " + AppUtils.formatAmount((response.wallet.amount.toFloat() - response.discount.toFloat()))
            }else{
                binding.tvTransactionAmount.text =
                    "+ " + AppUtils.formatAmount((response.wallet.amount.toFloat()))
            }

        }
        //set transaction id
        binding.tvTransactionId.text = response.transaction_id
        if (response.wallet.tds != "0") {
            binding.llTds.visibility = View.VISIBLE
            binding.tvTds.setTextColor(Color.parseColor("#22272B"))
            binding.tvTds.text = "" + AppUtils.formatAmount(response.wallet.tds.toFloat())
        }
        if (response.wallet.winning != "0") {
            //set winning value
            binding.tvWinning.setTextColor(Color.parseColor("#22272B"))
            binding.tvWinning.text = AppUtils.formatAmount(response.wallet.winning.toFloat())
        } else {
            binding.tvWinning.text = AppUtils.formatAmount(response.wallet.winning.toFloat())
        }
        if (response.wallet.unused != "0") {
            //set unused value
            binding.tvUnused.setTextColor(Color.parseColor("#22272B"))
            binding.tvUnused.text = AppUtils.formatAmount(response.wallet.unused.toFloat())
        } else {
            binding.tvUnused.text = AppUtils.formatAmount(response.wallet.unused.toFloat())
        }
        if (response.wallet.bonus != "0") {
            //set bonus value
            binding.tvBonus.setTextColor(Color.parseColor("#22272B"))
            binding.tvBonus.text = AppUtils.formatAmount(response.wallet.bonus.toFloat())
        } else {
            binding.tvBonus.text = AppUtils.formatAmount(response.wallet.bonus.toFloat())
        }

        if(response.bonus_applied != "0" && response.discount != "0"){
            //set [(total-discount)]
            binding.tvTotal.text = AppUtils.formatAmount((response.wallet.amount.toFloat() - response.discount.toFloat()))
        }else{
            //set transaction amount
            binding.tvTotal.text = AppUtils.formatAmount((response.wallet.amount.toFloat()))
        }
        //bind transaction method
        if (response.payment_method.isNullOrEmpty()) {
            binding.llTransactionMethod.visibility = View.GONE
        } else {
            binding.tvTransactionMethod.text = response.payment_method
        }

        // Only a null deposit_code hides the code row and its divider; any non-null value shows
        // both.
        if (response.deposit_code != null) {
            binding.llDepositCode.visibility = View.VISIBLE
            binding.viewBottomDepositCode.visibility = View.VISIBLE
            binding.tvDepositCode.text = response.deposit_code
        } else {
            binding.llDepositCode.visibility = View.GONE
            binding.viewBottomDepositCode.visibility = View.GONE
        }
    }


    /**
     * Like the deposit binder but without a deposit code: that row and its divider are always
     * hidden here, and the method row is hidden when payment_method is null or empty.
     */
    @SuppressLint("SetTextI18n")
    fun bindWithdrawTransaction(response: TransactionDetailsChildResponse) {
        binding.llDfsContest.visibility = View.VISIBLE
        binding.llTransactionMethod.visibility = View.VISIBLE
        binding.llDepositCode.visibility = View.GONE
        binding.viewBottomDepositCode.visibility = View.GONE
        // transaction_type "1" gives the debit label, icon and minus sign; any other value is
        // treated as a credit.
        if (response.transaction_type == "1") {
            //show debit icon and heading
            binding.tvDebit.text = resources.getString(R.string.debited_from)
            binding.imageType.setImageResource(R.mipmap.ic_transaction_debit)
            //set transaction amount with minus sign
            if(response.bonus_applied != "0" && response.discount != "0"){
                binding.tvTransactionAmount.text =
                    "- " + AppUtils.formatAmount((response.wallet.amount.toFloat() - response.discount.toFloat()))
            }else{
                binding.tvTransactionAmount.text =
                    "- " + AppUtils.formatAmount((response.wallet.amount.toFloat()))
            }
        } else {
            //show credit icon and heading
            binding.tvDebit.text = resources.getString(R.string.credited_to)
            binding.imageType.setImageResource(R.mipmap.ic_transaction_credit)
            //set transaction amount with plus sign
            if(response.bonus_applied != "0" && response.discount != "0"){
                binding.tvTransactionAmount.text =
                    "+ " + AppUtils.formatAmount((response.wallet.amount.toFloat() - response.discount.toFloat()))
            }else{
                binding.tvTransactionAmount.text =
                    "+ " + AppUtils.formatAmount((response.wallet.amount.toFloat()))
            }

        }
        if (response.wallet.tds != "0") {
            binding.llTds.visibility = View.VISIBLE
            binding.tvTds.setTextColor(Color.parseColor("#22272B"))
            binding.tvTds.text = "" + AppUtils.formatAmount(response.wallet.tds.toFloat())
        }
        //set transaction id
        binding.tvTransactionId.text = response.transaction_id
        if (response.wallet.tds != "0") {
            binding.llTds.visibility = View.VISIBLE
            binding.tvTds.text = "" + AppUtils.formatAmount(response.wallet.tds.toFloat())
        }
        if (response.wallet.winning != "0") {
            //set winning value
            binding.tvWinning.setTextColor(Color.parseColor("#22272B"))
            binding.tvWinning.text = AppUtils.formatAmount(response.wallet.winning.toFloat())
        } else {
            binding.tvWinning.text = AppUtils.formatAmount(response.wallet.winning.toFloat())
        }
        if (response.wallet.unused != "0") {
            //set unused value
            binding.tvUnused.setTextColor(Color.parseColor("#22272B"))
            binding.tvUnused.text = AppUtils.formatAmount(response.wallet.unused.toFloat())
        } else {
            binding.tvUnused.text = AppUtils.formatAmount(response.wallet.unused.toFloat())
        }
        if (response.wallet.bonus != "0") {
            //set bonus value
            binding.tvBonus.setTextColor(Color.parseColor("#22272B"))
            binding.tvBonus.text = AppUtils.formatAmount(response.wallet.bonus.toFloat())
        } else {
            binding.tvBonus.text = AppUtils.formatAmount(response.wallet.bonus.toFloat())
        }
        if(response.bonus_applied != "0" && response.discount != "0"){
            //set [(total-discount)]
            binding.tvTotal.text = AppUtils.formatAmount((response.wallet.amount.toFloat() - response.discount.toFloat()))
        }else{
            //set transaction amount
            binding.tvTotal.text = AppUtils.formatAmount((response.wallet.amount.toFloat()))
        }
        //bind transaction method
        if (response.payment_method.isNullOrEmpty()) {
            binding.llTransactionMethod.visibility = View.GONE
        } else {
            binding.tvTransactionMethod.text = response.payment_method
        }
    }

    /**
     * Arcade binder: the header amount and the total use the raw wallet amount with no discount
     * check. The two arcade values are written first, and their rows are only made visible near
     * the end when those values are non-zero.
     */
    @SuppressLint("SetTextI18n")
    fun bindArcadeTransaction(response: TransactionDetailsChildResponse) {
        binding.llDfsContest.visibility = View.VISIBLE
        binding.llWinningArcade.visibility = View.VISIBLE
        // transaction_type "1" gives the debit label, icon and minus sign; any other value is
        // treated as a credit.
        if (response.transaction_type == "1") {
            //show debit icon and heading
            binding.tvDebit.text = resources.getString(R.string.debited_from)
            binding.imageType.setImageResource(R.mipmap.ic_card_transaction_debit)
            //set transaction amount with minus sign
            binding.tvTransactionAmount.text =
                "- " + AppUtils.formatAmount((response.wallet.amount.toFloat()))
        } else {
            //show credit icon and heading
            binding.tvDebit.text = resources.getString(R.string.credited_to)
            binding.imageType.setImageResource(R.mipmap.ic_card_transaction_credit)
            //set transaction amount with plus sign
            binding.tvTransactionAmount.text =
                "+ " + AppUtils.formatAmount((response.wallet.amount.toFloat()))
        }
        if (response.wallet.tds != "0") {
            binding.llTds.visibility = View.VISIBLE
            binding.tvTds.setTextColor(Color.parseColor("#22272B"))
            binding.tvTds.text = "" + AppUtils.formatAmount(response.wallet.tds.toFloat())
        }
        //set transaction id
        binding.tvTransactionId.text = response.transaction_id

        if (response.wallet.unused_arcade != "0") {
            //set unused arcade value
            binding.tvWalletArcade.setTextColor(Color.parseColor("#22272B"))
            binding.tvWalletArcade.text = AppUtils.formatAmount(response.wallet.unused_arcade.toFloat())
        } else {
            binding.tvWalletArcade.text = AppUtils.formatAmount(response.wallet.unused_arcade.toFloat())
        }
        if (response.wallet.wininng_arcade != "0") {
            //set winning value arcade
            binding.tvWinningArcade.setTextColor(Color.parseColor("#22272B"))
            binding.tvWinningArcade.text = AppUtils.formatAmount(response.wallet.wininng_arcade.toFloat())
        } else {
            binding.tvWinningArcade.text = AppUtils.formatAmount(response.wallet.wininng_arcade.toFloat())
        }
        //wallet
        if (response.wallet.winning != "0") {
            //set winning value
            binding.tvWinning.setTextColor(Color.parseColor("#22272B"))
            binding.tvWinning.text = AppUtils.formatAmount(response.wallet.winning.toFloat())
        } else {
            binding.tvWinning.text = AppUtils.formatAmount(response.wallet.winning.toFloat())
        }
        if (response.wallet.unused != "0") {
            //set unused value
            binding.tvUnused.setTextColor(Color.parseColor("#22272B"))
            binding.tvUnused.text = AppUtils.formatAmount(response.wallet.unused.toFloat())
        } else {
            binding.tvUnused.text = AppUtils.formatAmount(response.wallet.unused.toFloat())
        }
        if (response.wallet.bonus != "0") {
            //set bonus value
            binding.tvBonus.setTextColor(Color.parseColor("#22272B"))
            binding.tvBonus.text = AppUtils.formatAmount(response.wallet.bonus.toFloat())
        } else {
            binding.tvBonus.text = AppUtils.formatAmount(response.wallet.bonus.toFloat())
        }
        // Only non-zero arcade values make their rows visible; zero values are still written above
        // but their rows keep their layout visibility.
        if (response.wallet.wininng_arcade != "0") {
            binding.llWinningArcadeTotalAmount.visibility = View.VISIBLE
            //set winning value arcade
            binding.tvWinningArcade.setTextColor(Color.parseColor("#22272B"))
            binding.tvWinningArcade.text = AppUtils.formatAmount(response.wallet.wininng_arcade.toFloat())
        }
        if (response.wallet.unused_arcade != "0") {
            binding.llWalletArcade.visibility = View.VISIBLE
            //set unused value arcade
            binding.tvWalletArcade.setTextColor(Color.parseColor("#22272B"))
            binding.tvWalletArcade.text = AppUtils.formatAmount(response.wallet.unused_arcade.toFloat())
        }
        // The total here is the plain amount, so a discount in the response has no effect on
        // arcade transactions.
        binding.tvTotal.text = AppUtils.formatAmount(response.wallet.amount.toFloat())
    }

    /**
     * Inter-wallet binder: always shows the credit icon and a plus sign, leaves the debit or
     * credit heading untouched, hides the today-wallet and left-wallet views, and shows the cash,
     * arcade wallet and arcade winning rows whatever their values.
     */
    @SuppressLint("SetTextI18n")
    fun bindInterWalletTransaction(response: TransactionDetailsChildResponse) {
        binding.llDfsContest.visibility = View.VISIBLE
        binding.llCash.visibility = View.VISIBLE
        binding.llWalletArcade.visibility = View.VISIBLE
        binding.llWinningArcadeTotalAmount.visibility = View.VISIBLE
        binding.llTodayWallet.visibility = View.GONE //today wallet
        binding.tvcontentLeft.visibility = View.GONE //left wallet
        binding.viewLeftContent.visibility = View.GONE //left wallet

        // This TDS row keeps its existing text colour, unlike the other binders, which also set a
        // colour.
        if (response.wallet.tds != "0") {
            binding.llTds.visibility = View.VISIBLE
            binding.tvTds.text = "" + AppUtils.formatAmount(response.wallet.tds.toFloat())
        }

        //show credit icon
        binding.imageType.setImageResource(R.mipmap.ic_card_transaction_credit)
        //set transaction amount with plus sign
        binding.tvTransactionAmount.text =
            "+ " + AppUtils.formatAmount((response.wallet.amount.toFloat()))

        //set transaction id
        binding.tvTransactionId.text = response.transaction_id
        if (response.wallet.unused_arcade != "0") {
            //set unused arcade value
            binding.tvWalletArcade.setTextColor(Color.parseColor("#22272B"))
            binding.tvWalletArcade.text = AppUtils.formatAmount(response.wallet.unused_arcade.toFloat())
        } else {
            binding.tvWalletArcade.text = AppUtils.formatAmount(response.wallet.unused_arcade.toFloat())
        }
        if (response.wallet.wininng_arcade != "0") {
            //set winning value arcade
            binding.tvWinningArcade.setTextColor(Color.parseColor("#22272B"))
            binding.tvWinningArcade.text = AppUtils.formatAmount(response.wallet.wininng_arcade.toFloat())
        } else {
            binding.tvWinningArcade.text = AppUtils.formatAmount(response.wallet.wininng_arcade.toFloat())
        }
        //set transaction amount
        binding.tvTotal.text = AppUtils.formatAmount(response.wallet.amount.toFloat())

        //wallet winning total
        if (response.wallet.wininng_arcade != "0") {
            binding.tvWinningArcadeTotal.setTextColor(Color.parseColor("#22272B"))
            binding.tvWinningArcadeTotal.text = AppUtils.formatAmount(response.wallet.wininng_arcade.toFloat())
        } else {
            binding.tvWinningArcadeTotal.text = AppUtils.formatAmount(response.wallet.wininng_arcade.toFloat())
        }
        //wallet unused total
        if (response.wallet.unused_arcade != "0") {
            binding.tvWalletArcadeTotal.setTextColor(Color.parseColor("#22272B"))
            binding.tvWalletArcadeTotal.text = AppUtils.formatAmount(response.wallet.unused_arcade.toFloat())
        } else {
            binding.tvWalletArcadeTotal.text = AppUtils.formatAmount(response.wallet.unused_arcade.toFloat())
        }
        //bonus total
        if (response.wallet.bonus != "0") {
            binding.tvBonusTotal.setTextColor(Color.parseColor("#22272B"))
            binding.tvBonusTotal.text = AppUtils.formatAmount(response.wallet.bonus.toFloat())
        } else {
            binding.tvBonusTotal.text = AppUtils.formatAmount(response.wallet.bonus.toFloat())
        }
        //cash and bonus, less tds
        if (response.wallet.tds != "0") {
            // Example: amount "500" and tds "50" give formatAmount(450.0f); with tds "0" the row
            // shows formatAmount(500.0f).
            val totalCashBonus = response.wallet.amount.toFloat() - response.wallet.tds.toFloat()
            binding.tvCashAndBonusAmount.text = AppUtils.formatAmount(totalCashBonus)
        } else {
            //set amount value
            binding.tvCashAndBonusAmount.text =
                AppUtils.formatAmount(response.wallet.amount.toFloat())
        }
    }

    /**
     * Fallback binder for every type not matched earlier, including inter_wallet whose
     * transaction_type is not "3". It fills header, TDS, wallet split and total; action_type "11"
     * changes how a non-zero bonus is displayed.
     */
    @SuppressLint("SetTextI18n")
    fun bindDefaultTransaction(response: TransactionDetailsChildResponse) {

        binding.llDfsContest.visibility = View.VISIBLE
        // transaction_type "1" gives the debit label, icon and minus sign; any other value is
        // treated as a credit.
        if (response.transaction_type == "1") {
            //show debit icon and heading
            binding.tvDebit.text = resources.getString(R.string.debited_from)
            binding.imageType.setImageResource(R.mipmap.ic_transaction_debit)
            //set transaction amount with minus sign
            if(response.bonus_applied != "0" && response.discount != "0"){
                binding.tvTransactionAmount.text =
                    "- " + AppUtils.formatAmount((response.wallet.amount.toFloat() - response.discount.toFloat()))
            }else{
                binding.tvTransactionAmount.text =
                    "- " + AppUtils.formatAmount((response.wallet.amount.toFloat()))
            }
        } else {
            //show credit icon and heading
            binding.tvDebit.text = resources.getString(R.string.credited_to)
            binding.imageType.setImageResource(R.mipmap.ic_transaction_credit)
            //set transaction amount with plus sign
            if(response.bonus_applied != "0" && response.discount != "0"){
                binding.tvTransactionAmount.text =
                    "+ " + AppUtils.formatAmount((response.wallet.amount.toFloat() - response.discount.toFloat()))
            }else{
                binding.tvTransactionAmount.text =
                    "+ " + AppUtils.formatAmount((response.wallet.amount.toFloat()))
            }

        }
        if (response.wallet.tds != "0") {
            binding.llTds.visibility = View.VISIBLE
            binding.tvTds.setTextColor(Color.parseColor("#22272B"))
            binding.tvTds.text = "" + AppUtils.formatAmount(response.wallet.tds.toFloat())
        }
        //set transaction id
        binding.tvTransactionId.text = response.transaction_id
        if (response.wallet.tds != "0") {
            binding.llTds.visibility = View.VISIBLE
            binding.tvTds.text = "" + AppUtils.formatAmount(response.wallet.tds.toFloat())
        }
        if (response.wallet.winning != "0") {
            //set winning value
            binding.tvWinning.setTextColor(Color.parseColor("#22272B"))
            binding.tvWinning.text = AppUtils.formatAmount(response.wallet.winning.toFloat())
        } else {
            binding.tvWinning.text = AppUtils.formatAmount(response.wallet.winning.toFloat())
        }
        if (response.wallet.unused != "0") {
            //set unused value
            binding.tvUnused.setTextColor(Color.parseColor("#22272B"))
            binding.tvUnused.text = AppUtils.formatAmount(response.wallet.unused.toFloat())
        } else {
            binding.tvUnused.text = AppUtils.formatAmount(response.wallet.unused.toFloat())
        }
        if (response.wallet.bonus != "0") {
            // For action_type "11" with a non-zero bonus, the bonus moves to the today's-bonus row
            // and tvBonus is given a fixed zero text. Example: bonus "25" puts formatAmount(25.0f)
            // in that row and zero in tvBonus; other action types keep the bonus in tvBonus.
            if (response.action_type != null && response.action_type != "" && response.action_type == "11") {
                binding.llTodaysBonus.visibility = View.VISIBLE
                binding.tvDebitBonusN1.setTextColor(Color.parseColor("#22272B"))
                binding.tvDebitBonusN1.text = AppUtils.formatAmount(response.wallet.bonus.toFloat())
                //set bonus value
                binding.tvBonus.text = "\u20B90.0"
            } else {
                //set bonus value
                binding.tvBonus.setTextColor(Color.parseColor("#22272B"))
                binding.tvBonus.text = AppUtils.formatAmount(response.wallet.bonus.toFloat())
            }
        } else {
            binding.tvBonus.text = AppUtils.formatAmount(response.wallet.bonus.toFloat())
        }
        if(response.bonus_applied != "0" && response.discount != "0"){
            //set [(total-discount)]
            binding.tvTotal.text = AppUtils.formatAmount((response.wallet.amount.toFloat() - response.discount.toFloat()))
        }else{
            //set transaction amount
            binding.tvTotal.text = AppUtils.formatAmount((response.wallet.amount.toFloat()))
        }
    }


    /**
     * Builds a view intent for the file and posts a notification that opens it when tapped. The !!
     * makes a null file throw a NullPointerException here.
     */
    fun openDownloadedFile(pdfFile: File?) {
        val mime = MimeTypeMap.getSingleton()
        // The extension is the text after the last dot: "sbinvoice123.pdf" gives "pdf". A name
        // without a dot gives -1 + 1 = 0, so the whole name is looked up as the extension.
        val ext = pdfFile!!.name
            .substring(pdfFile.name.lastIndexOf(".") + 1)
        val type = mime.getMimeTypeFromExtension(ext)
        val intent: Intent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val uri = FileProvider.getUriForFile(
                this,
                "com.brareno.provider", pdfFile
            )
            intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, type)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK
            )
        } else {
            // Before Android 7 a plain file URI is accepted by other apps, so no grant flag is
            // added.
            val uri = Uri.fromFile(pdfFile)
            intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, type)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK
            )
        }
        mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Masking keeps the low 28 bits of the current time, so toInt always gives a non-negative
        // id that changes from one millisecond to the next and later notifications do not replace
        // earlier ones.
        val notifyID = (System.currentTimeMillis() and 0xfffffff).toInt()
        // check for android 12
        val contentIntent: PendingIntent
        // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // passed; older versions take 0.
        contentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(this, 0, intent, 0)
        }
        val builder = NotificationCompat.Builder(this, "")
            .setColor(resources.getColor(R.color.transparent))
            .setSmallIcon(R.mipmap.icon_notification_push)
            .setContentTitle(resources.getString(R.string.pdf_downloaded))
            .setContentText(resources.getString(R.string.download_complete))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(
                        resources.getString(
                            R.string.download_complete
                        )
                    )
            )
            .setContentIntent(contentIntent)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setAutoCancel(true)
        // On Android 8 (O) and later the channel must be set on the builder before build, so
        // setNotificationChannel runs here, ahead of notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setNotificationChannel(builder)
        }
        mNotificationManager.notify(notifyID, builder.build())
    }

    /**
     * Shows a toast and then opens the file; downloadedFile must already have been set by
     * writePdfToFile, or the !! throws.
     */
    fun onPdfDownloaded() {
        Toast.makeText(applicationContext, "PDF Downloaded", Toast.LENGTH_SHORT).show()
        val file = downloadedFile!!
        openDownloadedFile(file)
    }

    /**
     * Stores the write result in pdfSaved; nothing else is done with the outcome here.
     */
    fun savePdfToFile(input: ResponseBody) {
        pdfSaved = writePdfToFile(input)
    }


    /**
     * Writes the contents of the input stream into a file on the device storage.
     * @param pdf
     */

    fun writePdfToFile(pdf: ResponseBody): Boolean {
        // Any IOException, whether from creating the stream, reading or writing, is caught by the
        // outer try and turned into a false return.
        try {
            val time = System.currentTimeMillis()
            // The current time in milliseconds makes each name distinct, so a second download does
            // not overwrite the first.
            val fileName = "sbinvoice$time.pdf"
            // Writes to the shared public Downloads folder, the same location that the storage
            // permission check elsewhere in this activity is concerned with.
            val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            downloadedFile = File(downloadDir, fileName)
            var `is`: InputStream? = null
            var out: FileOutputStream? = null
            try {
                // Copies in 4096-byte chunks, so the whole PDF is never held in memory at once.
                val buf = ByteArray(4096)
                pdf.contentLength()
                `is` = pdf.byteStream()
                out = FileOutputStream(downloadedFile)
                while (true) {
                    val readBytes = `is`!!.read(buf)
                    // read returns -1 at end of stream, which is the only way out of this loop.
                    if (readBytes == -1) break
                    out.write(buf, 0, readBytes)
                }
                out.flush()
                // The finally block still runs after this return, so both streams are closed on
                // success and on exception alike.
                return true
            } finally {
                `is`?.close()
                out?.close()
            }
        } catch (e: IOException) {
            return false
        }
    }

    /**
     * Copies the upper-cased id under the label "transactionId", so "ab12" is copied as "AB12",
     * and then confirms with a dialog.
     */
    fun copyTransactionId() {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("transactionId", transaction_id.uppercase())
        clipboard.setPrimaryClip(clip)
        DialogHelper().showMessage(
            this,
            false,
            resources.getString(R.string.transaction_id_copied_successfull)
        )
    }


    /**
     * Creates the high-importance channel "200" and points the builder at it. mNotificationManager
     * must already be assigned, as openDownloadedFile does. Creating a channel that already exists
     * does not change its importance, so later edits to these values do not affect installed apps.
     */
    fun setNotificationChannel(builder: NotificationCompat.Builder) {
        val NOTIFICATION_CHANNEL_ID = "200"
        val NOTIFICATION_CHANNEL_NAME: CharSequence = "NOTIFICATION_CHANNEL_NAME"
        val importance = NotificationManager.IMPORTANCE_HIGH
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                NOTIFICATION_CHANNEL_NAME,
                importance
            )
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.enableVibration(true)
            // The pattern alternates off and on durations in milliseconds, starting with an
            // initial delay.
            mChannel.vibrationPattern = longArrayOf(
                100,
                200,
                300,
                400,
                500,
                400,
                300,
                200,
                400
            )
            builder.setChannelId(NOTIFICATION_CHANNEL_ID)
            mNotificationManager.createNotificationChannel(mChannel)
        }
    }

    /**
     * Three outcomes: permission already granted calls downloadInvoice straight away; denied
     * before with a rationale shows an explanation dialog whose grant button asks again; otherwise
     * the system request is made directly. The answer to a request arrives in
     * onRequestPermissionsResult.
     */
    fun checkStoragePermissionAndDownload() {
        // Checking the permission status
        val writeExternalStorageResult: Int

        // Getting the permission status
        // PERMISSION_GRANTED : Constant Value: 0
        // PERMISSION_DENIED : Constant Value: -1
        writeExternalStorageResult = ContextCompat.checkSelfPermission(
            this,
            storagePermissions[0]
        )

        // If permission is not granted
        if (writeExternalStorageResult != PackageManager.PERMISSION_GRANTED) {
            // Checking whether user has denied this permission before or not
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    storagePermissions[0]
                )
            ) {
                // Show alert dialog to the user saying a separate permission is needed
                val builder =
                    AlertDialog.Builder(this)
                // The dialog only explains; the actual request happens in the positive button, and
                // the negative button just closes it.
                builder.setTitle(resources.getString(R.string.need_permission))
                builder.setMessage(resources.getString(R.string.storage_permission))
                builder.setPositiveButton(resources.getString(R.string.grant),
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.cancel()
                        ActivityCompat.requestPermissions(
                            this,
                            storagePermissions,
                            PERMISSION_REQUEST_CODE
                        )
                    })
                builder.setNegativeButton(resources.getString(R.string.cancel),
                    DialogInterface.OnClickListener { dialog, which -> dialog.cancel() })
                builder.show()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    storagePermissions,
                    PERMISSION_REQUEST_CODE
                )
            }
        } else {
            // With permission already granted the invoice is requested without showing any dialog.
            downloadInvoice()
        }
    }


    /**
     * Handles only this activity's storage request code. An empty results array, which is what an
     * interrupted request gives, counts as a denial. Granted leads to downloadInvoice. Denied with
     * a rationale shows the explanation dialog again; denied without one, as after the user chose
     * not to be asked again, shows a toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Checking whether user granted the permission or not.
            val writeExternalStorageAccepted: Boolean
            writeExternalStorageAccepted =
                grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

            // Checking the permission status
            if (writeExternalStorageAccepted) {
                // The invoice is requested right after the grant, so the user does not have to tap
                // the button again.
                downloadInvoice()
            } else {
                //Permission Storage Denied
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        storagePermissions[0]
                    )
                ) {
                    // Show alert dialog to the user saying a separate permission is needed
                    val builder =
                        AlertDialog.Builder(this)
                    builder.setTitle(resources.getString(R.string.need_permission))
                    builder.setMessage(resources.getString(R.string.storage_permission))
                    builder.setPositiveButton(resources.getString(R.string.grant),
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.cancel()
                            ActivityCompat.requestPermissions(
                                this,
                                storagePermissions,
                                PERMISSION_REQUEST_CODE
                            )
                        })
                    builder.setNegativeButton(resources.getString(R.string.cancel),
                        DialogInterface.OnClickListener { dialog, which -> dialog.cancel() }
                    )
                    builder.show()
                } else {
                    // At this point the system will not show the prompt again, so a toast is the
                    // only feedback.
                    Toast.makeText(
                        this,
                        resources.getString(R.string.unable_to_get_permission),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }


}
