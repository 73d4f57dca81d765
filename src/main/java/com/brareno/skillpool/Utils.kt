package com.brareno.skillpool

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat
import android.content.Context
import android.graphics.Typeface
import android.os.SystemClock
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.brareno.AppPrefrences.AppPreference
import com.brareno.R
import com.brareno.skillpool.model.MarketCommisionData
import com.bumptech.glide.Glide
import java.text.NumberFormat
import java.util.Locale

/**
 * Converts an input string with HTML tags to [android.text.Spanned] objects to display on [TextView]
 */
fun String?.fromHtml(): Spanned {
    // API 24 added the flags overload; older versions fall back to the single-argument call.
    return if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this,HtmlCompat.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this);
    }
}

@JvmName("fromHtmlOf")
fun fromHtml(text: String?): Spanned = text.fromHtml()

/** True while the predictor is shown in Hindi (the language toggle of the predictor screens). */
val hindiLanguageStatus: Boolean
    @JvmName("hindiLanguageStatusValue") get() = AppPreference.INSTANCE.getVernaculerStatus()

fun getHindiLanguageStatus(): Boolean = hindiLanguageStatus

/** Sets one click listener on every given view (null views are skipped). */
fun registerOnClickListener(listener: View.OnClickListener, vararg views: View?) {
    views.forEach { it?.setOnClickListener(listener) }
}

@JvmName("registerOnClickListenerArray")
fun registerOnClickListener(listener: View.OnClickListener, views: Array<out View?>) {
    views.forEach { it?.setOnClickListener(listener) }
}

@JvmName("registerOnClickListenerOn")
fun View.OnClickListener.registerOnClickListener(vararg views: View?) {
    views.forEach { it?.setOnClickListener(this) }
}

@JvmName("registerOnClickListenerOnArray")
fun View.OnClickListener.registerOnClickListener(views: Array<out View?>) {
    views.forEach { it?.setOnClickListener(this) }
}

private var lastClickTime = 0L

/** Runs the action unless another one ran less than a second ago (guards against double taps). */
fun preventDouble(action: () -> Unit) {
    val now = SystemClock.elapsedRealtime()
    if (now - lastClickTime < 1000L) return
    lastClickTime = now
    action()
}

/** A score or amount with at most two decimals and no trailing zeros, e.g. 12.50 -> "12.5". */
fun getFormattedScore(value: Number?): String = DecimalUtils.formatAmount(value)

fun getFormattedScore(value: String?): String = DecimalUtils.formatAmount(value?.toDoubleOrNull() ?: 0.0)

@JvmName("getFormattedScoreOf")
fun Number.getFormattedScore(): String = DecimalUtils.formatAmount(this)

/** Whole amounts without decimals, others with two: 5.0 -> "5", 5.456 -> "5.46". */
fun trimToIntTwoDigit(value: Number?): String {
    val number = value?.toDouble() ?: 0.0
    return if (number == Math.floor(number)) number.toLong().toString() else String.format(Locale.US, "%.2f", number)
}

@JvmName("trimToIntTwoDigitOf")
fun Number.trimToIntTwoDigit(): String = trimToIntTwoDigit(this)

/** A count with thousands separators, e.g. 12345 -> "12,345". */
fun formatNumber(value: Number?): String = NumberFormat.getIntegerInstance(Locale.US).format(value ?: 0)

/** The question text preceded by its tag in bold ("#tag question"); no tag gives the question alone. */
fun spannableQuestionWithTAG(context: Context, question: String?, tag: String?): CharSequence {
    if (tag.isNullOrEmpty()) return question ?: ""
    val prefix = "#$tag "
    val text = SpannableString(prefix + (question ?: ""))
    text.setSpan(StyleSpan(Typeface.BOLD), 0, prefix.length, 0)
    text.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_text_dark_vis)), 0, prefix.length, 0)
    return text
}

/**
 * The leading message followed by the lead in bold; the lead is green when team A leads
 * (teamA = 1) and red when team B leads.
 */
fun spannableCompareTeam(context: Context, message: String?, lead: String?, teamA: Int): CharSequence {
    val builder = SpannableStringBuilder(message ?: "").append(" ")
    val start = builder.length
    builder.append(lead ?: "")
    builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, 0)
    val color = if (teamA == 1) R.color.six_run_color_vis2 else R.color.wickt_color_vis2
    builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), start, builder.length, 0)
    return builder
}

/** "Submit ₹amount" with the amount in bold, for the join button. */
fun spannableBoldSubmitAmount(context: Context, amount: String?): CharSequence {
    val builder = SpannableStringBuilder(context.getString(R.string.submit)).append(" ")
    val start = builder.length
    builder.append("\u20B9").append(amount ?: "")
    builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, 0)
    return builder
}

/** "joined/allowed" with the joined count in bold, e.g. the user's entries of a league. */
fun spannableString(context: Context, joined: String?, allowed: String?): CharSequence {
    val builder = SpannableStringBuilder()
    builder.append(joined ?: "0")
    builder.setSpan(StyleSpan(Typeface.BOLD), 0, builder.length, 0)
    builder.append("/").append(allowed ?: "0")
    return builder
}

fun downLoadImageGlide(context: Context, url: String?, imageView: ImageView) {
    Glide.with(context).load(url).placeholder(R.mipmap.icon_default).into(imageView)
}

/**
 * The platform fee on the winnings of count contests at marketPrice: platformWinnings percent of
 * what is left after the rake, e.g. 10 x 5 = 50, rake 2.5, 2% gives 0.95. No fee data gives 0.
 */
fun calculatePlateformFeesAndSamePriceExit(rake: Float, marketPrice: Int, count: Int, feePercent: MarketCommisionData?): Float {
    if (feePercent == null) return 0f
    return (marketPrice.toFloat() * count - rake) * feePercent.platformWinnings / 100f
}

/**
 * A stat question is up to five segments separated by "||" (as in setQuestion of the graph
 * screens): each segment fills one of the views in order, the views left over are hidden.
 */
fun setAllStatQuestion(context: Context, question: String?, vararg views: android.widget.TextView) {
    val segments = question?.split("||") ?: emptyList()
    views.forEachIndexed { index, view ->
        if (index < segments.size && segments[index].isNotBlank()) {
            view.text = segments[index].trim()
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }
}

/** "₹amount" in bold followed by the payout text, for the withdrawal confirmation sheet. */
fun spannableWithdrawMsg(context: Context, amount: String?, payable: String?): CharSequence {
    val builder = SpannableStringBuilder()
    builder.append("\u20B9").append(amount ?: "")
    builder.setSpan(StyleSpan(Typeface.BOLD), 0, builder.length, 0)
    builder.append(" ").append(payable ?: "")
    return builder
}

/** Assessment year to the financial year before it: "2023-24" gives "2022-23", "2023-2024" gives "2022-2023". */
fun assesmentYearToFinancialYear(assesmentYear: String?): String = shiftYearRange(assesmentYear, -1)

/** Financial year to its assessment year: "2022-23" gives "2023-24". */
fun financialYearToAssesmentYear(financialYear: String?): String = shiftYearRange(financialYear, 1)

private fun shiftYearRange(range: String?, by: Int): String {
    val parts = range?.trim()?.split("-") ?: return ""
    val shiftedParts = ArrayList<String>()
    for (part in parts) {
        val year = part.trim().toIntOrNull() ?: return range
        shiftedParts.add(if (part.trim().length == 2) String.format(Locale.US, "%02d", (year + by + 100) % 100) else (year + by).toString())
    }
    return shiftedParts.joinToString("-")
}
