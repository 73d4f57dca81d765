/*
 * Uploads a multipart form of file parts plus text fields with OkHttp on AsyncTask's thread pool,
 * and reports to an INetworkEvent listener. UploadTask picks the form layout from the runtime
 * class of the constructor context. On the KYC screen the bean's option selects the fields; the
 * profile, main and bank screens each send a fixed set. In all four branches the body is cast to
 * PanVerifiedRequestBean. Every upload is a POST carrying session headers from AppPreference. The
 * result reaches onNetworkCallCompleted with the response body, or onNetworkCallError with a
 * message.
 */
package app.network;

import android.content.Context;
import android.net.ParseException;
import android.os.AsyncTask;

import com.brareno.Activities.AddBankForWithdraw;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.MyProfileActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.PanVerifiedRequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Network.parser.ParserKeys;
import com.brareno.Verification.KYCVerificationActivityNew;

import app.net.model.JsonRequestBody;
import app.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadRequest {

    // Callback interface to inform the subscriber.
    private INetworkEvent listener;
    /**
     * Upload endpoint, used as-is and echoed to every listener callback.
     */
    private String url;
    /**
     * Its class alone decides which form is built; nothing else here reads it.
     */
    private Context context;

    /**
     * method is accepted but not stored; every upload is sent as POST.
     */
    public UploadRequest(String url, String method, INetworkEvent listener, Context context) {
        this.url = url;
        this.listener = listener;
        this.context = context;
    }

    /**
     * failed and errorMessage carry the outcome of doInBackground over to onPostExecute on the
     * main thread.
     */
    class UploadTask extends AsyncTask<JsonRequestBody, Void, String> {

        boolean failed = false;
        String errorMessage = "";
        /**
         * Rewritten before each file part: audio/mp3 for an mp3 extension, image/jpeg otherwise.
         * The bank branch never sets it, so it keeps this initial image/jpeg.
         */
        private String contentType = "image/jpeg";
        /**
         * Assigned by the matching context branch. It stays null when the context matches none of
         * them, and the request is then built with a null body.
         */
        private RequestBody body = null;

        @Override
        protected void onPreExecute() {
            if (listener != null) {
                listener.onNetworkCallInitiated(url);
            }

        }

        @Override
        protected String doInBackground(JsonRequestBody... params) {

            try {

                // FORM makes the body multipart/form-data, so files and text fields travel as
                // separate named parts.
                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                OkHttpClient client = null;
                JsonRequestBody requestBody = params[0];


                AppUtils.logDebug("SERVICE ", "Request==>  " + url);
                if (context instanceof KYCVerificationActivityNew) {
                    PanVerifiedRequestBean contentlistRequestBean = (PanVerifiedRequestBean) requestBody;

                    // The aadhaar option uploads two files, image and image1, without a null
                    // check. Other options add image only when it is non-null.
                    if (contentlistRequestBean.option.equals("verify_aadhaar_request")) {

                        File file = contentlistRequestBean.image;
                        // For example, "voice.mp3" gives "mp3", so the part is sent as audio/mp3;
                        // "scan.jpg" gives image/jpeg.
                        if (getExtension(file).equalsIgnoreCase("mp3")) {
                            contentType = "audio/mp3";
                        } else {
                            contentType = "image/jpeg";
                        }
                        builder.addFormDataPart("image",file.getName(),
                                RequestBody.create(MediaType.get(contentType),file));



                        File file1 = contentlistRequestBean.image1;
                        if (getExtension(file1).equalsIgnoreCase("mp3")) {
                            contentType = "audio/mp3";
                        } else {
                            contentType = "image/jpeg";
                        }
                        builder.addFormDataPart("image1" ,file1.getName(),
                                RequestBody.create(MediaType.get(contentType),file1));

                    } else {

                        File file = contentlistRequestBean.image;
                        if (file != null) {
                            if (getExtension(file).equalsIgnoreCase("mp3")) {
                                contentType = "audio/mp3";
                            } else {
                                contentType = "image/jpeg";
                            }
                            builder.addFormDataPart("image" ,file.getName(),
                                    RequestBody.create(MediaType.get(contentType),file));
                            AppUtils.logDebug("Claim_reques_file_name", "" + file.getName());
                            AppUtils.logDebug("Claim_reques_file_path", "" + file.getAbsolutePath());
                        }
                    }

                    // Text fields are appended after the file parts. An option other than these
                    // three leaves body null, even though file parts were already added to the
                    // builder.
                    if (contentlistRequestBean.option.equals("verify_pan_request_invoid")) {
                        builder.addFormDataPart(ParserKeys.option.toString(), contentlistRequestBean.option);
                        builder.addFormDataPart(ParserKeys.user_id.toString(), contentlistRequestBean.user_id);
                        builder.addFormDataPart(ParserKeys.name.toString(), contentlistRequestBean.name);
                        builder.addFormDataPart(ParserKeys.pan.toString(), contentlistRequestBean.pan);
                        builder.addFormDataPart(ParserKeys.dob.toString(), contentlistRequestBean.dob);
                        builder.addFormDataPart(ParserKeys.state.toString(), contentlistRequestBean.state);
                        body = builder.build();


                    } else if (contentlistRequestBean.option.equals("verify_bank_request")) {
                        builder.addFormDataPart(ParserKeys.option.toString(), contentlistRequestBean.option);
                        builder.addFormDataPart(ParserKeys.user_id.toString(), contentlistRequestBean.user_id);
                        builder.addFormDataPart(ParserKeys.account_number.toString(), contentlistRequestBean.account_number);
                        builder.addFormDataPart(ParserKeys.ifsc_code.toString(), contentlistRequestBean.ifsc_code);
                        builder.addFormDataPart(ParserKeys.bank_name.toString(), contentlistRequestBean.bank_name);
                        builder.addFormDataPart(ParserKeys.bank_branch.toString(), contentlistRequestBean.bank_branch);
                        body = builder.build();


                    } else if (contentlistRequestBean.option.equals("verify_aadhaar_request")) {
                        builder.addFormDataPart(ParserKeys.option.toString(), contentlistRequestBean.option);
                        builder.addFormDataPart(ParserKeys.user_id.toString(), contentlistRequestBean.user_id);
                        builder.addFormDataPart(ParserKeys.aadhaar_name.toString(), contentlistRequestBean.aadhaar_name);
                        builder.addFormDataPart(ParserKeys.aadhaar_number.toString(), contentlistRequestBean.aadhaar_number);
                        builder.addFormDataPart(ParserKeys.dob.toString(), contentlistRequestBean.dob);
                        builder.addFormDataPart(ParserKeys.state.toString(), contentlistRequestBean.state);
                        builder.addFormDataPart(ParserKeys.address1.toString(), contentlistRequestBean.address1);
                        builder.addFormDataPart(ParserKeys.address2.toString(), contentlistRequestBean.address2);
                        builder.addFormDataPart(ParserKeys.city.toString(), contentlistRequestBean.city);
                        builder.addFormDataPart(ParserKeys.zipcode.toString(), contentlistRequestBean.zipcode);
                        body = builder.build();
                    }

                } else if (context instanceof MyProfileActivity) {
                    // The profile and main screens send the same form: one image plus option and
                    // user_id. The file has no null check, so a null file throws into the catch.
                    PanVerifiedRequestBean contentlistRequestBean = (PanVerifiedRequestBean) requestBody;

                    File file = contentlistRequestBean.image;
                    if (getExtension(file).equalsIgnoreCase("mp3")) {
                        contentType = "audio/mp3";
                    } else {
                        contentType = "image/jpeg";
                    }
                    builder.addFormDataPart("image" ,file.getName(),
                            RequestBody.create(MediaType.get(contentType),file));

                    AppUtils.logDebug("Claim_reques_file_name", "" + file.getName());
                    AppUtils.logDebug("Claim_reques_file_path", "" + file.getAbsolutePath());
                    builder.addFormDataPart(ParserKeys.option.toString(), contentlistRequestBean.option);
                    builder.addFormDataPart(ParserKeys.user_id.toString(), contentlistRequestBean.user_id);
                    body = builder.build();
                } else if (context instanceof MainActivity) {
                    // Same layout as the profile branch above.
                    PanVerifiedRequestBean contentlistRequestBean = (PanVerifiedRequestBean) requestBody;

                    File file = contentlistRequestBean.image;
                    if (getExtension(file).equalsIgnoreCase("mp3")) {
                        contentType = "audio/mp3";
                    } else {
                        contentType = "image/jpeg";
                    }
                    builder.addFormDataPart("image",file.getName(),
                            RequestBody.create(MediaType.get(contentType),file));

                    AppUtils.logDebug("Claim_reques_file_name", "" + file.getName());
                    AppUtils.logDebug("Claim_reques_file_path", "" + file.getAbsolutePath());
                    builder.addFormDataPart(ParserKeys.option.toString(), contentlistRequestBean.option);
                    builder.addFormDataPart(ParserKeys.user_id.toString(), contentlistRequestBean.user_id);
                    body = builder.build();
                } else if (context instanceof AddBankForWithdraw) {
                    // Bank form: one image under the default content type, plus account and bank
                    // fields, with no option field.
                    PanVerifiedRequestBean contentlistRequestBean = (PanVerifiedRequestBean) requestBody;

                    File file = contentlistRequestBean.image;
                    builder.addFormDataPart("image", file.getName(),
                            RequestBody.create(MediaType.get(contentType), file));
                    builder.addFormDataPart(ParserKeys.user_id.toString(), contentlistRequestBean.user_id);
                    builder.addFormDataPart(ParserKeys.account_holder_name.toString(), contentlistRequestBean.account_holder_name);
                    builder.addFormDataPart(ParserKeys.account_number.toString(), contentlistRequestBean.account_number);
                    builder.addFormDataPart(ParserKeys.ifsc_code.toString(), contentlistRequestBean.ifsc_code);
                    builder.addFormDataPart(ParserKeys.bank_name.toString(), contentlistRequestBean.bank_name);
                    builder.addFormDataPart(ParserKeys.bank_branch.toString(), contentlistRequestBean.bank_branch);
                    // Sent as the text from String.valueOf, so true becomes "true".
                    builder.addFormDataPart(ParserKeys.isEditing.toString(), String.valueOf(contentlistRequestBean.isEditing));
                    body = builder.build();
                }



                // Authorization takes the stored new access token directly, with no fallback
                // default. The user id goes in both the loginId and user_id headers, and no plain
                // version header is sent.
                Request.Builder builder1 = new Request.Builder()
                        .url(url)
                        .post(body)
                        .addHeader(ParserKeys.Authorization.toString(),
                                AppPreference.INSTANCE.getNewAccessToken())
                        .addHeader(ParserKeys.accessToken.toString(),
                                AppPreference.INSTANCE.getAccessToken())
                        .addHeader(ParserKeys.loginId.toString(),
                                AppPreference.INSTANCE.getUserID())
                        .addHeader(ParserKeys.user_id.toString(),
                                AppPreference.INSTANCE.getUserID())
                        .addHeader(ParserKeys.platform.toString(), "android")
                        .addHeader(ParserKeys.osVersion.toString(),
                                String.valueOf(android.os.Build.VERSION.SDK_INT))
                        .addHeader(ParserKeys.versionCode.toString(),
                                String.valueOf(21403001))
                        .addHeader(ParserKeys.versionName.toString(), "3.0.1")
                        .addHeader(ParserKeys.locales.toString(),
                                AppPreference.INSTANCE.getLanguage());

                Request request1 = builder1.build();


                OkHttpClient.Builder builder2 = new
                        OkHttpClient.Builder();
                // Longer timeouts than the JSON calls use: 40 s connect, 60 s write and read.
                builder2.connectTimeout(40L, TimeUnit.SECONDS);
                builder2.writeTimeout(60L, TimeUnit.SECONDS);
                builder2.readTimeout(60L, TimeUnit.SECONDS);
                // As with the JSON client, LocalServer.attach sees the builder before build().
                LocalServer.attach(builder2);
                client = builder2.build();

                Response response = client.newCall(request1).execute();

                AppUtils.logDebug("response in NWU", response.request().toString());

                // isSuccessful is true for any 2xx status. The result code in the body is not
                // inspected here.
                if (response.isSuccessful()) {
                    failed = false;
                    return response.body().string();
                } else {
                    // Any other status closes the response unread and reports the fixed text
                    // "response error".
                    response.close();
                    failed = true;
                    errorMessage = "response error";
                }

            } catch (UnsupportedEncodingException e) {
                // Each catch records the exception's message, which may be null, as the error the
                // listener receives. The last catch also takes runtime failures, such as a
                // ClassCastException from a bean of another type or a NullPointerException from a
                // missing file.
                failed = true;
                errorMessage = e.getMessage();
                e.printStackTrace();
            } catch (IOException e) {
                failed = true;
                errorMessage = e.getMessage();
                e.printStackTrace();
            } catch (ParseException e) {
                failed = true;
                errorMessage = e.getMessage();
                e.printStackTrace();
            } catch (Exception e) {

                AppUtils.logDebug("MYAPP", "exception: " + e.getMessage());
                AppUtils.logDebug("MYAPP", "exception: " + e.toString());

                failed = true;
                errorMessage = e.getMessage();
                e.printStackTrace();
            }

            // Reached only on failure. onPostExecute ignores this string and passes errorMessage
            // instead.
            return "-1 " + errorMessage;

        }


        /**
         * Logs the raw result, then reports failure or success on the main thread. With a null
         * listener the result is dropped.
         */
        @Override
        protected void onPostExecute(String str) {
            AppUtils.logDebug("response in ASYNTASK", str);

            if (listener != null) {
                if (failed) {
                    listener.onNetworkCallError(url, errorMessage);
                } else {

                    listener.onNetworkCallCompleted(url, str);


                }
            }

        }


    }


    /**
     * Execute API request in Async.
     */
    public void execute(JsonRequestBody requestBody) {
        // Each call starts a new task on the shared pool, so uploads from separate calls can run
        // in parallel.
        new UploadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestBody);
    }


    /**
     * Returns the text after the last dot, for example "scan.jpg" gives "jpg". A name without a
     * dot is returned whole, because lastIndexOf gives -1 and substring then starts at 0. A null
     * file throws before the try and the exception reaches the catch in doInBackground.
     */
    private String getExtension(File file) {
        String path = file.getName();
        try {
            String fileName = path.substring(path.lastIndexOf(".") + 1);

            return fileName;
        } catch (Exception e) {
            return "";
        }

    }
}
