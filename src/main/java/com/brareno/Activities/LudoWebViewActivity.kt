/*
 * Hosts a full-screen WebView game page and relays messages between the page and native code in
 * both directions. initVariables enables JavaScript and DOM storage, installs a WebViewClient,
 * registers JsBridge under interfaceName and loads the URL from the rummy_web_url extra. After
 * each page load, injected script forwards window.parent message events to
 * JsBridge.receiveMessage, which logs analytics, opens the add-cash screen or finishes the
 * activity. Pause, resume and back events reach the page as pauseGame, resumeGame and goBack
 * calls.
 */
package com.brareno.Activities

import analytics.Analytics
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brareno.skillpool.registerOnClickListener
import app.ui.binding.LudoWebViewBinding
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import org.json.JSONObject

class LudoWebViewActivity : BaseActivity() {

    private lateinit var binding: LudoWebViewBinding

    /**
     * Starts empty; initVariables replaces it with the extra, or with an empty string when the
     * extra is absent.
     */
    var url : String? = ""
    /**
     * JsBridge is registered under this name and the injected script calls receiveMessage on it,
     * so the two must match.
     */
    val interfaceName = "Platform"


    private fun hideSystemBars() {
        val windowInsetsController = ViewCompat.getWindowInsetsController(window.decorView) ?: return
        windowInsetsController.setSystemBarsBehavior(2)

        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        hideSystemBars()

        binding = LudoWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        initVariables()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initVariables() {
        registerOnClickListener(binding.backButton)
        url = intent.getStringExtra("rummy_web_url").orEmpty()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient(){
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Runs after every page load, so each newly loaded page gets its own message
                // listener.
                view?.loadUrl(
                    "javascript:(function() {"  +
                            "window.parent.addEventListener ('message', function(event) { " +
                            interfaceName+".receiveMessage(JSON.stringify(event.data));" +
                            "});" +
                            "})()"
                )
            }

            override fun onReceivedError(
                view: WebView, request: WebResourceRequest,
                error: WebResourceError
            ) {
                val callPathE: String = request.url.toString()
                // Only failed requests whose URL starts with rgmrwebcall (in any case) and
                // contains data are echoed back to the page.
                if (callPathE.startsWith("rgmrwebcall", true) && callPathE.contains("data")) {
                    sendDataToWebView(callPathE)
                }
                super.onReceivedError(view, request, error)
            }
        }

        binding.webView.addJavascriptInterface(JsBridge(this), interfaceName)
        binding.webView.loadUrl(url!!)
    }

    override fun onPause() {
        binding.webView.loadUrl("javascript:pauseGame()")
        super.onPause()
    }

    override fun onResume() {
        binding.webView.loadUrl("javascript:resumeGame()")
        super.onResume()
    }

    override fun initViews() {}

    /**
     * Does not call super, so the page's goBack decides what back does; the bridge finishes the
     * activity when the page posts EXIT.
     */
    override fun onBackPressed() {
        binding.webView.loadUrl("javascript:goBack()")
    }

    override fun onClick(v: View) {
        if(v == binding.backButton){
            onBackPressed()
        }

    }


    // To send result from Mobile
    fun sendDataToWebView(data: String) {
        // JSONObject.quote escapes the text and wraps it in quotes, so it arrives as a single
        // JavaScript string argument.
        binding.webView.evaluateJavascript(
            "javascript: updateFromNative(" + JSONObject.quote(data) + ")",
            null
        )
    }


    class JsBridge(
        val activity: LudoWebViewActivity
    ) {
        // Receives the messages posted by the web page
        @JavascriptInterface
        fun receiveMessage(data : String) {
            // Removing every double quote undoes JSON.stringify's quoting, so a posted string
            // "ADD_CASH" compares equal to ADD_CASH below.
            val mdata = data.replace("\"","")
            Log.e("EVENT_DATA", mdata)

            if (mdata.startsWith("SPEED_PLAYED",true) || mdata.startsWith("TURBO_PLAYED",true)){
                // Payload is split around the "&" separator; spaces around it are dropped
                val s = mdata.substringBefore("&").trim()
                // With no & present, the event part is empty; for example, "TURBO_PLAYED & 50"
                // gives s TURBO_PLAYED and e 50.
                val e = mdata.substringAfter("&", "").trim()

                Analytics.trackGamePlayed(s, e)
            }

            // Matches are exact, so a prefixed payload such as SPEED_PLAYED&x is handled only by
            // the analytics branch above and falls into else here.
            when(mdata){
                "SPEED_PLAYED","TURBO_PLAYED" -> {

                }
                "ADD_CASH" -> {
                    Analytics.trackAddCashClicked("Ludo")
                    val i = Intent(activity,AddCashActivity::class.java)
                    activity.startActivity(i)
                }
                "EXIT" -> {
                    activity.finish()
                }
                else -> {

                }
            }

        }
    }

}
