/*
 * Hosts a full-screen web page loaded from the rummy_web_url extra and carries messages both ways
 * between the page and the app. initViews must run before initVariables, because the latter
 * configures the WebView the former looks up. After each page load, injected script forwards
 * message events from the page's parent window to the JsObject registered as Android, which closes
 * or restarts the screen or opens the wallet. Native-to-page messages go through
 * sendDataToWebView, which is used for back presses and for failed requests with a matching
 * prefix.
 */
package com.brareno.rummynew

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
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import analytics.Analytics
import com.brareno.Activities.BaseActivity
import com.brareno.Activities.WalletActivity
import com.brareno.R
import com.brareno.skillpool.registerOnClickListener
import org.json.JSONObject

class RummyWebViewActivityNew : BaseActivity() {
    private lateinit var mBackIV: ImageView
    private lateinit var mWebView: WebView
    private var mRummyURL = ""

    private fun hideSystemBars() {
        // Returns early without hiding anything when no insets controller is available. Hidden
        // bars reappear briefly when the user swipes.
        val windowInsetsController =
            ViewCompat.getWindowInsetsController(window.decorView)?:return
        // Configure the behavior of the hidden system bars
        windowInsetsController.setSystemBarsBehavior(
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        )
        // Hide both the status bar and the navigation bar
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    //---------------InitVars
    override fun initVariables() {
        mRummyURL = intent.getStringExtra("rummy_web_url") ?: ""
        // JavaScript must be enabled for the script injected in onPageFinished and for calls into
        // the Android interface.
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.domStorageEnabled = true
        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                if (url != null) {
                    Log.i("chromium", "url pagestarted $url")
                    if (url.startsWith("myapp", true)) {
                        if (url.contains("restart")) {
                        }
                    }
                }
                super.onPageStarted(view, url, favicon)
            }

            // When a failed request's URL starts with the given prefix, ignoring case, and
            // contains data, the whole URL string is passed back to the page.
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                val url = request.url.toString()
                if (url.startsWith("rgmrwebcall", true) && url.contains(
                        "data"
                    )
                ) {
                    sendDataToWebView(url)
                }
                super.onReceivedError(view, request, error)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // The listener is injected again after every load because each new document starts
                // without it. Each event's data is serialized with JSON.stringify before it
                // reaches receiveMessage.
                view?.loadUrl("javascript:(function() {" +
                        "window.parent.addEventListener ('message', function(event) { " +
                        "Android.receiveMessage(JSON.stringify(event.data));" +
                        "});" +
                        "})()")
            }
        }
        // The name matches the one the injected script calls. Registering before loadUrl makes the
        // object visible to the first page, since added interfaces appear only on the next load.
        mWebView.addJavascriptInterface(JsObject(this), "Android")
        mWebView.loadUrl(mRummyURL)
    }

    /**
     * receiveMessage is called from the WebView's background thread, not the UI thread. Only exact
     * matches of the four texts act, and any other message is ignored.
     */
    class JsObject(var rummyWebViewActivityNew: RummyWebViewActivityNew) {
        @JavascriptInterface
        fun receiveMessage(data: String) {
            when (data) {
                "EXIT" -> rummyWebViewActivityNew.finish()

                "LOGOUT" -> rummyWebViewActivityNew.finish()

                "RELOAD" -> {
                    // Finishing and then restarting with the same intent, with both transitions
                    // suppressed, recreates the screen with the same URL extra.
                    rummyWebViewActivityNew.finish()
                    rummyWebViewActivityNew.overridePendingTransition(0, 0)
                    rummyWebViewActivityNew.startActivity(rummyWebViewActivityNew.intent)
                    rummyWebViewActivityNew.overridePendingTransition(0, 0)
                }

                "ADD_CASH" -> {
                    // The wallet source is tagged before WalletActivity opens on top, so this
                    // screen stays underneath in the back stack.
                    Analytics.setWalletSource("Rummy")
                    val intent = Intent(rummyWebViewActivityNew, WalletActivity::class.java)
                    rummyWebViewActivityNew.startActivity(intent)
                }
            }
        }
    }

    //--------------InitViews
    override fun initViews() {
        // These casts throw if the layout ids refer to other view types.
        mWebView = findViewById<View>(R.id.web_view) as WebView
        mBackIV = findViewById<View>(R.id.back_botton) as ImageView
        registerOnClickListener(this,mBackIV)
    }

    //---------------Lifecycle OnCreate
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fullscreen flag and hidden bars are applied before the layout is set. Views are then
        // looked up before the WebView is configured and loaded.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        hideSystemBars()
        setContentView(R.layout.activity_pokerbaazi_webview)
        initViews()
        initVariables()
    }

    fun sendDataToWebView(data: String) {
        // call JavaScript function with the data passed as an escaped string literal
        mWebView.evaluateJavascript("javascript: updateFromNative(${JSONObject.quote(data)})", null)
    }

    override fun onBackPressed() {
        // super is not called, so the system back action never closes the screen by itself. The
        // page decides, for example by posting EXIT.
        sendDataToWebView("back")
    }

    //---------------onClick
    override fun onClick(v: View) {
        // The on-screen back icon goes through the same path as the system back action.
        if (v == mBackIV) {
            onBackPressed()
        }
    }
}
