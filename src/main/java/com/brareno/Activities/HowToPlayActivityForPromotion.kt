/*
 * Fetches a list of help topics from the server, shows them as tappable rows, and opens
 * TutorialsActivity for the row the user taps. onCreate sets the Compose content, records a screen
 * event and calls loadHowToPlay, which sends a GET request with this activity as its INetworkEvent
 * listener. The three network callbacks write to MutableStateFlow fields (loading, response
 * received, empty, list) that HowToPlayScreen collects, so each callback redraws the screen. Rows
 * build image URLs from filePath, which is set only by a successful non-empty response, and hand
 * the whole list to the next screen through the application object.
 */
package com.brareno.Activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import com.brareno.R
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Interfaces.INetworkEvent
import com.brareno.bean.ResponseBeanModel.FilePath
import com.brareno.bean.ResponseBeanModel.HowToPlayBean
import com.brareno.bean.responsebean.HowToPlayResponseBean

import kotlinx.coroutines.flow.MutableStateFlow

import app.network.ApiRequest
import app.network.NetworkUtils
import app.dialog.DialogHelper
import com.brareno.AppPrefrences.AppPreference
import analytics.Analytics
import app.util.AppUtils
import util.ComposeComponents

/**
 * Activity that is also the listener for its own request, so the network callbacks below update
 * this screen's state flows directly.
 */
class HowToPlayActivityForPromotion : ComponentActivity(),
    INetworkEvent {

    /**
     * Base path for topic images, assigned only when a 200 response has a non-empty list; rows
     * read it with !! for their icon URL and for the IMAGE_PATH extra.
     */
    var filePath: FilePath? = null
    /**
     * Set true by onNetworkCallInitiated and false by both completion callbacks; while true,
     * HowToPlayScreen draws a LoadingView above the content.
     */
    private var isLoading = MutableStateFlow(false)
    /**
     * True when a 200 response has a missing or empty how_to_play list, which swaps the list for
     * the no-data text.
     */
    private val isEmpty = MutableStateFlow(false)
    private val howToPlayList = MutableStateFlow<List<HowToPlayBean>>(emptyList())
    /**
     * Starts true, so the content area is composed before any reply arrives; an error sets it
     * false, hiding both list and empty text until a later completion sets it back.
     */
    private val isResponseReceived = MutableStateFlow(true)

    /**
     * Kept so onNetworkCallCompleted can match a reply to this request by checking that the
     * service string contains it.
     */
    private var url: String = ""

    /**
     * Root screen: header, optional loading overlay, then either the no-data message or the topic
     * list, driven by the activity's flows through collectAsState.
     */
    @SuppressLint("StateFlowValueCalledInComposition")
    @Composable
    fun HowToPlayScreen() {
        // Local state, separate from the activity's isLoading flow; only this one picks the header
        // branch, and it is handed to ScreenHeader together with title.
        val isLoading = remember { mutableStateOf(false) }
        val title = remember { mutableStateOf("") }

        Surface(
            modifier = Modifier.fillMaxSize(),
            color = colorResource(id = R.color.app_background)
        ) {
            Column {
                Box {
                    // When the local flag is true only the header is drawn; otherwise the back
                    // toolbar labelled with the promotions string is added.
                    if (isLoading.value) {
                        ComposeComponents.ScreenHeader(title, isLoading)
                    } else {
                        ComposeComponents.ScreenHeader(title, isLoading)
                        ComposeComponents.BackToolbar(
                            LocalContext.current,
                            stringResource(id = R.string.promotions)
                        )
                    }
                }

                // Qualified with the activity name to reach the flow field rather than the local
                // state of the same name declared above.
                if (this@HowToPlayActivityForPromotion.isLoading.collectAsState().value) {
                    ComposeComponents.LoadingView()
                }
                if (isResponseReceived.collectAsState().value) {
                    Column {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    colorResource(id = R.color.button_color_vis2)
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                        }
                        if (isEmpty.collectAsState().value) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color.Transparent),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = stringResource(R.string.no_data_found),
                                    color = colorResource(id = R.color.image_border),
                                    fontSize = 18.sp,
                                    style = TextStyle(
                                        fontFamily = FontFamily(Font(R.font.font_regular))
                                    )
                                )
                            }

                        } else {
                            // Collecting here means each new list assigned in
                            // onNetworkCallCompleted recomposes the LazyColumn with the new count
                            // and items.
                            val howToPlayList =
                                this@HowToPlayActivityForPromotion.howToPlayList.collectAsState().value

                            LazyColumn(
                                content = {
                                    items(
                                        count = howToPlayList.size,
                                        itemContent = { index ->
                                            HowToPlayListDesign(
                                                howToPlayList[index], index,
                                                howToPlayList
                                            )
                                        },
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * One topic row: icon and trimmed title in a bordered card; tapping it opens the tutorial for
     * that topic and passes its position in the list.
     */
    @Composable
    private fun HowToPlayListDesign(
        howToPlayBean: HowToPlayBean = HowToPlayBean(),
        index: Int,
        howToPlayList: List<HowToPlayBean>
    ) {
        // remember without keys keeps the first value for this item slot, e.g. "  Rules " becomes
        // "Rules" once and is not recomputed.
        val title = remember { mutableStateOf(howToPlayBean.title.trim()) }
        // Icon URL is plain string concatenation, e.g. promotion_images "base/" plus title_image
        // "a.png" gives "base/a.png".
        val image =
            remember { mutableStateOf(filePath!!.promotion_images + howToPlayBean.title_image) }
        Card(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 8.dp)
                .fillMaxWidth()
                .height(48.dp),
            border = BorderStroke(
                0.5.dp,
                color = colorResource(id = R.color.card_corner_color_vis2)
            ), shape = RoundedCornerShape(8.dp),
            elevation = 0.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable {
                        // Builds the intent only on tap, so the extras always reflect the bean
                        // bound to this row.
                        val intent = Intent(
                            this@HowToPlayActivityForPromotion,
                            TutorialsActivity::class.java
                        )
                        intent.putExtra("HOWTOPLAY_IMAGE", howToPlayBean.image)
                        intent.putExtra("HOWTOPLAY_VIDEO", howToPlayBean.video)
                        // Number is one-based: the first row, index 0, sends 1.
                        intent.putExtra("HOWTOPLAY_QUESN0", index + 1)
                        intent.putExtra("HOWTOPLAY_TITLE", howToPlayBean.title)
                        Analytics.trackHowToPlayItem(null, null, howToPlayBean.title)
                        intent.putExtra(
                            "HOWTOPLAY_DESCRIPTION",
                            howToPlayBean.description
                        )
                        intent.putExtra("IMAGE_PATH", filePath!!.promotion_images)
                        intent.putExtra("how_to_play_type", "XX")
                        intent.putExtra("row_id", howToPlayBean.row_id)
                        (applicationContext as BrareNoApplication).howToPlayList = howToPlayList
                        // The full list was stored on the application object just before this
                        // call, so TutorialsActivity can reach the other topics; the list itself
                        // is not put in the intent.
                        startActivity(intent)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Coil shows the app logo both while the icon loads and if the load fails.
                Row(
                    modifier = Modifier.padding(start = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        Image(
                            painter = rememberAsyncImagePainter(
                                model = image.value,
                                placeholder = painterResource(id = R.mipmap.ic_logo),
                                error = painterResource(id = R.mipmap.ic_logo),
                            ),
                            modifier = Modifier
                                .width(30.dp)
                                .height(30.dp),
                            contentDescription = "Profile Image",
                            contentScale = ContentScale.Crop,
                        )

                        Text(
                            modifier = Modifier.padding(
                                start = 8.dp
                            ),
                            text = title.value,
                            style = TextStyle(
                                fontFamily = FontFamily(Font(R.font.font_medium))
                            ),
                            fontSize = 14.sp,
                            color = colorResource(id = R.color.dark_neutral_200)
                        )
                    })
            }
        }

    }

    /**
     * Sends the list request only when a network is available; the result arrives later through
     * the INetworkEvent callbacks, not as a return value.
     */
    fun loadHowToPlay() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            val requestBean = RequestBean()
            // User id from preferences goes on the request bean passed to execute.
            requestBean.user_id = AppPreference.INSTANCE.getUserID()
            url = "https://api.fantasy-app.example/users/how_to_play?cmsType=0"
            ApiRequest(
                url,
                "get",
                this,
                this
            ).execute(requestBean)
        } else {
            // Offline, no request is made and no flow changes, so the screen stays in its initial
            // state: content shown with an empty list.
            DialogHelper().showNoInternetDialog(
                this
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set before loadHowToPlay, so the flows are already being collected when the
        // callbacks begin to change them.
        setContent {
            HowToPlayScreen()
        }

        Analytics.trackScreen(
            "Promotions"
        )
        loadHowToPlay()

    }

    /**
     * Success callback: clears loading, logs the raw reply and updates the list state only for the
     * matching service.
     */
    override fun onNetworkCallCompleted(service: String, response: String) {
        isLoading.value = false
        AppUtils.log(
            "Network_resp_success",
            service + " " + response
        )
        // Set on every completion, even one for a different service, so a reply after an earlier
        // error shows the content area again.
        isResponseReceived.value = true
        if (service.contains(this.url)) {
            val responseBean =
                HowToPlayResponseBean.fromJson(response)
            // fromJson may give null; only code 200 with a non-null response changes the list
            // state, and any other reply leaves the previous list and empty flag as they were.
            if (responseBean?.response != null && responseBean.code == 200) {
                if (responseBean.response.how_to_play != null && responseBean.response.how_to_play.size > 0) {
                    // filePath is assigned before the list so that rows composed from the new list
                    // find a non-null path.
                    filePath = responseBean.file_path
                    howToPlayList.value = responseBean.response.how_to_play
                    isEmpty.value = false
                } else {
                    isEmpty.value = true
                }

            }
        }

    }


    /**
     * Error callback: clears loading, hides the content area and shows a generic error dialog; the
     * list flow keeps its last value.
     */
    override fun onNetworkCallError(service: String, errorMessage: String) {
        isLoading.value = false
        isResponseReceived.value = false
        AppUtils.log(
            "Network_error",
            service + " " + errorMessage
        )
        DialogHelper().showMessageDialog(
            this,
            resources.getString(
                R.string.some_thing_went_wrong
            )
        )
    }

    /**
     * Called when the request starts, turning on the loading overlay until one of the completion
     * callbacks clears it.
     */
    override fun onNetworkCallInitiated(service: String) {
        isLoading.value = true
    }
}
