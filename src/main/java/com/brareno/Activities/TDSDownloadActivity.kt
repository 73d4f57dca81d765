/*
 * Fetches the user's TDS certificates, offers their years in a spinner and lets the user download
 * a certificate file. fetchCertificates starts a GET request whose INetworkEvent callbacks show
 * the loader when the call starts and dismiss it when it completes or fails. A successful response
 * fills tdsCertificateList, collects distinct years and builds the spinner; picking a year filters
 * into filterTdsCertificateList and rebuilds the list view. A download click logs analytics and
 * opens DownloadFileActivity with the file name appended to the base path from the response.
 */
package com.brareno.Activities

import adapters.TdsCertificateAdapter
import adapters.TdsCertificateListener
import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.bean.responsebean.ConvertStringToJson
import com.brareno.bean.responsebean.TDSCertificateBean
import com.brareno.skillpool.assesmentYearToFinancialYear
import com.brareno.skillpool.financialYearToAssesmentYear
import app.ui.binding.TdsDownloadBinding
import app.dialog.DialogHelper
import app.network.ApiRequest
import app.network.NetworkUtils
import app.util.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TDSDownloadActivity : BaseActivity(),
    INetworkEvent,
    TdsCertificateListener {

    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var binding: TdsDownloadBinding
    lateinit var arrayAdapter: ArrayAdapter<String>
    lateinit var mGetProfileURL: String
    /**
     * Set only from a non-empty successful response; downloadPdf prepends it to the file name, so
     * it must be set before any download.
     */
    lateinit var mUserTeamPdf: String
    lateinit var tdsCertificateAdapter: TdsCertificateAdapter
    lateinit var tdsCertificateList: ArrayList<TDSCertificateBean>
    lateinit var filterTdsCertificateList: ArrayList<TDSCertificateBean>
    /**
     * LinkedHashSet keeps years in first-seen order and drops duplicates, so the spinner lists
     * each year once, in response order.
     */
    lateinit var yearList: MutableSet<String>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TdsDownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.backButton.setOnClickListener(this)
        binding.contactUs.setOnClickListener(this)
        binding.toolbar.title.text = "Download TDS Certificates"
        tdsCertificateList = ArrayList()
        filterTdsCertificateList = ArrayList()
        yearList = LinkedHashSet()

        fetchCertificates()
    }


    override fun onBackPressed() {
        finish()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v?.id) {
            R.id.back_botton -> {
                finish()
            }

            R.id.contact_us -> {
                val intent = Intent(this, ContactUsActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun initViews() {

    }

    override fun initVariables() {

    }

    override fun onDownloadClick(tdsCertificateBean: TDSCertificateBean) {
        val currentDate = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())
        Analytics.trackTdsDownload(currentDate, tdsCertificateBean.quater, tdsCertificateBean.ay_year)
        downloadPdf(tdsCertificateBean.pdf_name)
    }

    fun downloadPdf(downloadPdf: String?) {
        val intent = Intent(this@TDSDownloadActivity, DownloadFileActivity::class.java)
        intent.putExtra("FROM_ACTIVITY", "TDS_DOWNLOAD_ACTIVITY")
        // Plain concatenation, so the base path must already end with any separator the name
        // needs; a null name is appended as the text null.
        intent.putExtra(
            "URL",
            mUserTeamPdf + downloadPdf
        )
        startActivity(intent)
    }

    override fun onNetworkCallCompleted(eventCode: String?, responseString: String?) {
        AppUtils.printLog("Network_success", "$eventCode $responseString")

        try {
            // Only responses whose event code equals mGetProfileURL are handled; any other code is
            // ignored and does not dismiss the loader.
            when {
                eventCode.equals(mGetProfileURL) -> {
                    val response = ConvertStringToJson().fromJson(responseString)
                    // Runs right after parsing and before any branch, so the loader closes on
                    // success, error codes and null responses alike.
                    dismissProgressDialogInBase()

                    if (response != null) {
                        if (response.code == 200) {
                            // A 200 response with a null or empty certificate list changes
                            // nothing: the earlier list, years and spinner stay as they were.
                            if (response.response != null && response.response.userCeritificates.isNotEmpty()) {
                                mUserTeamPdf = response.file_path.tds_certificates
                                tdsCertificateList.clear()
                                yearList.clear()
                                tdsCertificateList.addAll(response.response.userCeritificates)

                                for (l in response.response.userCeritificates) {
                                    val assesmentYear = l.ay_year
                                    // Years are stored in financial-year form for display and
                                    // turned back into assessment years when filtering.
                                    yearList.add(assesmentYearToFinancialYear(assesmentYear))
                                }
                                setupYearSpinner()
                            }

                        } else {
                            DialogHelper().showMessage(this, false, response.message)
                        }
                    } else {
                        DialogHelper().showMessage(this, false, resources.getString(R.string.some_thing_went_wrong))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            DialogHelper().showMessage(this, false, resources.getString(R.string.some_thing_went_wrong))
        }
    }

    override fun onNetworkCallInitiated(eventCode: String?) {
        showProgressDialogInBase()
    }

    override fun onNetworkCallError(eventCode: String?, errorMsg: String?) {
        dismissProgressDialogInBase()
        AppUtils.printLog("Network_error", "$eventCode $errorMsg")
        DialogHelper().showMessage(this, false, resources.getString(R.string.some_thing_went_wrong))
    }

    private fun setupYearSpinner() {
        // This local copy shadows the field; the adapter gets an array snapshot, so later changes
        // to the set reach the spinner only when this runs again.
        val yearList = yearList.toList().toTypedArray()

        arrayAdapter = ArrayAdapter<String>(this, R.layout.tds_download_spinner, yearList)
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.yearSpinner.adapter = arrayAdapter

        binding.yearSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The selected label is converted back to an assessment year and matched exactly
                // against each ay_year; with no match the shown list is empty.
                val year = financialYearToAssesmentYear(binding.yearSpinner.selectedItem.toString())

                filterTdsCertificateList.clear()
                for (l in tdsCertificateList) {
                    if (year == l.ay_year) {
                        filterTdsCertificateList.add(l)
                    }
                }
                Log.e("FILTER TDS===> ", filterTdsCertificateList.toString() + "")
                // A new adapter and layout manager are built on every selection instead of
                // updating the existing adapter.
                setupRecyclerView()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    private fun setupRecyclerView() {
        linearLayoutManager = LinearLayoutManager(this@TDSDownloadActivity)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = linearLayoutManager
        tdsCertificateAdapter = TdsCertificateAdapter(this, this)
        tdsCertificateAdapter.setItems(filterTdsCertificateList)
        binding.recyclerView.adapter = tdsCertificateAdapter
    }


   private fun fetchCertificates(){
        if (NetworkUtils.isNetworkAvailable(this)) {
            val obj = RequestBean()
            // The same string serves as the request URL and as the event code checked in
            // onNetworkCallCompleted.
            mGetProfileURL = "https://api.example/users/tdsCertificates"
            ApiRequest(mGetProfileURL, "get", this,  this).execute(obj)
        } else {
            // When offline no request is made, so the loader never shows and the lists stay empty.
            DialogHelper().showNoInternetDialog(this)
        }
    }

}
