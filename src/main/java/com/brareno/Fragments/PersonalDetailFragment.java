/*
 * Shows the signed-in user's profile as heading and value rows in a list hosted by
 * MyAccountFragment. On start it reuses the profileResponseBean that the parent fragment already
 * holds instead of loading its own copy. A "200" response becomes rows through setDataToField, and
 * its this_user part is saved to AppPreference as a Gson JSON string. The network callbacks apply
 * the same handling to a get_profile reply and close the progress dialog that
 * onNetworkCallInitiated opened.
 */
package com.brareno.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.Adapters.ProfileAdapter;
import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.ProfileRequestBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.UserDetail;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkStatus;
import com.brareno.R;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PersonalDetailFragment extends BaseFragment implements INetworkEvent {
    /**
     * Rows bound to profileAdapter. setDataToField only appends to it.
     */
    ArrayList<UserDetail> mUserDetailList;
    private RecyclerView mProfileRV;
    private ProfileAdapter profileAdapter;
    private TextView mNoDataFondTV;
    private Dialog mProgressLoader;
    private String mUserImagePath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_detail, container, false);
        return view;
    }

    @Override
    protected void initViews() {
        View view = getView();
        mProfileRV = (RecyclerView) view.findViewById(R.id.rv_profile);
        mNoDataFondTV = (TextView) view.findViewById(R.id.tv_no_data);
    }

    /**
     * The parent fragment must be a MyAccountFragment, or the cast throws. The adapter is attached
     * before setProfileData so that setDataToField has an adapter to notify.
     */
    @Override
    protected void initVariables() {
        mUserDetailList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mProfileRV.setLayoutManager(layoutManager);
        profileAdapter = new ProfileAdapter(mActivity, mUserDetailList);
        mProfileRV.setAdapter(profileAdapter);

        setProfileData(((MyAccountFragment)getParentFragment()).profileResponseBean);


    }
    /**
     * A null bean shows nothing. A non-200 status shows the server message in a toast. A 200
     * status with a null response shows the generic alert but still saves this_user.
     */
    private void setProfileData(ProfileResponseBean resBean) {
        if (resBean != null) {
            if (resBean.status.equals("200")) {
                if (resBean.response != null) {
                    setDataToField(resBean.response.user);
                } else {
                    new AppDialog().alertDialog(mActivity, getResources().getString(R.string.some_thing_went_wrong));
                }
                if (resBean.this_user != null) {
                    // this_user is serialized with Gson and stored as a single JSON string through
                    // AppPreference.
                    Gson gson = new Gson();
                    String userJSON = gson.toJson(resBean.this_user);
                    AppPreference.INSTANCE.setThisUserInfo(userJSON);
                }
            } else {
                Toast.makeText(mActivity, resBean.message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Posts a get_profile request for the stored user id, or shows the network alert and sends
     * nothing while offline.
     */
    private void hitGetProfileAPI() {
        if (NetworkStatus.isNetworkConnected(mActivity)) {
            ProfileRequestBean profileRequestBean = new ProfileRequestBean();
            profileRequestBean.option = "get_profile";
            profileRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            new NetworkService("https://admin.fantasy.example/user", "post", this, mActivity).call(profileRequestBean);
        } else {
            new AppDialog().networkAlertDialog(mActivity);
        }
    }

    @Override
    public void onNetworkCallInitiated(String request) {
        // Kept in a field so that either completion callback can close it.
        mProgressLoader = new AppDialog().showProgressDialog(mActivity, false);
        mProgressLoader.show();
    }

    /**
     * Handles the reply the same way setProfileData does, except that an unparseable or null bean
     * shows the generic alert here instead of nothing. The loader is dismissed first, so it closes
     * even if parsing throws.
     */
    @Override
    public void onNetworkCallCompleted(String request, String response) {
        Log.e("Network_resp_success", request + " " + response);
        try {
            dismissProgressDialog();
            final ProfileResponseBean profileResponseBean = ProfileResponseBean.fromJson(response);
            if (profileResponseBean != null) {
                // Status is compared as the string "200". A null status throws into the catch,
                // which only prints the trace.
                if (profileResponseBean.status.equals("200")) {
                    if (profileResponseBean.file_path != null) {
                        String userImagePath = profileResponseBean.file_path.user_images;
                    }

                    if (profileResponseBean.response != null) {
                        setDataToField(profileResponseBean.response.user);
                    } else {
                        new AppDialog().alertDialog(mActivity, getResources().getString(R.string.some_thing_went_wrong));
                    }
                    if (profileResponseBean.this_user != null) {
                        Gson gson = new Gson();
                        String userJSON = gson.toJson(profileResponseBean.this_user);
                        AppPreference.INSTANCE.setThisUserInfo(userJSON);
                    }
                } else {
                    Toast.makeText(mActivity, profileResponseBean.message, Toast.LENGTH_SHORT).show();
                }
            } else {
                new AppDialog().alertDialog(mActivity, getResources().getString(R.string.some_thing_went_wrong));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the loader and shows the generic error string. The error body is only logged.
     */
    @Override
    public void onNetworkCallError(String request, String response) {
        dismissProgressDialog();
        Log.e("Network_error", request + " " + response);
        new AppDialog().alertDialog(mActivity,getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * The null check and reset make a second call harmless.
     */
    private void dismissProgressDialog() {
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }

    /**
     * Appends one row per non-null field in a fixed order: Date of Birth, Gender, Email ID, User
     * Name, Referral Code, Phone Number, Address. Empty strings still produce rows. The list is
     * not cleared first, so a second call adds duplicate rows. userDetailBean must be non-null.
     * Example: a bean with only email and phone set adds two rows, "Email ID" and then "Phone
     * Number".
     */
    public void setDataToField(ProfileChildResponseBean userDetailBean) {
        if (userDetailBean.dob != null) {
            UserDetail userDetail = new UserDetail();
            userDetail.setHeading("Date of Birth");
            userDetail.setDetail(userDetailBean.dob);
            mUserDetailList.add(userDetail);
        }

        if (userDetailBean.gender != null) {
            UserDetail userDetail = new UserDetail();
            userDetail.setHeading("Gender");
            userDetail.setDetail(userDetailBean.gender);
            mUserDetailList.add(userDetail);
        }
        if (userDetailBean.email != null) {
            UserDetail userDetail = new UserDetail();
            userDetail.setHeading("Email ID");
            userDetail.setDetail(userDetailBean.email);
            mUserDetailList.add(userDetail);
        }
        if (userDetailBean.username != null) {
            UserDetail userDetail = new UserDetail();
            userDetail.setHeading("User Name");
            userDetail.setDetail(userDetailBean.username);
            mUserDetailList.add(userDetail);
        }
        if (userDetailBean.referral_code != null) {
            UserDetail userDetail = new UserDetail();
            userDetail.setHeading("Referral Code");
            userDetail.setDetail(userDetailBean.referral_code);
            mUserDetailList.add(userDetail);
        }
        if (userDetailBean.phone != null) {
            UserDetail userDetail = new UserDetail();
            userDetail.setHeading("Phone Number");
            userDetail.setDetail(userDetailBean.phone);
            mUserDetailList.add(userDetail);
        }
        if (userDetailBean.address != null) {
            UserDetail userDetail = new UserDetail();
            userDetail.setHeading("Address");
            userDetail.setDetail(userDetailBean.address);
            mUserDetailList.add(userDetail);
        }

        // One refresh after all rows are added redraws the whole list.
        profileAdapter.notifyDataSetChanged();
    }
}
