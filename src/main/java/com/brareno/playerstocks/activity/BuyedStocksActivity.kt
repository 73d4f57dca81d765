package com.brareno.playerstocks.activity

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.LayoutStockMatchHeaderBinding
import app.util.AppUtils
import com.brareno.R
import com.brareno.playerstocks.fragment.BuyedStocksFragment
import com.brareno.playerstocks.model.bean.LiveScorePlayerStocksBean
import com.brareno.playerstocks.model.data.PlayerStockMatchs

/**
 * The stocks bought in one match (extra MATCH_KEY, an Int), opened from the match details and
 * from My Portfolio. It hosts BuyedStocksFragment, which hands the match header back through
 * [bindMatch].
 */
class BuyedStocksActivity : AppCompatActivity() {

    private lateinit var header: LayoutStockMatchHeaderBinding
    private var teamBasePath: String = ""
    private var teamFlags: Map<String, String> = emptyMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buyed_stocks)
        header = LayoutStockMatchHeaderBinding.bind(findViewById<View>(R.id.match_header))

        if (savedInstanceState == null) {
            val fragment = BuyedStocksFragment()
            fragment.matchKey = intent.getIntExtra("MATCH_KEY", 0)
            supportFragmentManager.beginTransaction()
                .replace(R.id.buyed_stocks_container, fragment)
                .commit()
        }
        onBackPressedDispatcher.addCallback(this) { finish() }
    }

    /** The team images base path of the match, for the player photos of the sheets. */
    fun getBasePath(): String = teamBasePath

    /** Shows the match in the header: its short name, then the live status or the start time. */
    fun bindMatch(
        miniScoreboard: LiveScorePlayerStocksBean?,
        match: PlayerStockMatchs?,
        startTime: Long,
        closingTime: Int,
        basePath: String,
        flags: Map<String, String>
    ) {
        teamBasePath = basePath
        teamFlags = flags
        header.tvMatchName.text = match?.match_short_name ?: ""
        header.tvTime.text = if (!miniScoreboard?.match_related_name.isNullOrEmpty()) {
            miniScoreboard?.match_related_name
        } else if (startTime > 0) {
            AppUtils.formatTime(startTime)
        } else {
            ""
        }
    }
}
