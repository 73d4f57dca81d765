/*
 * Downloads one file from a URL given in the launching intent into the app's external Downloads
 * directory, shows its progress, and then either posts an open-file notification or hands the file
 * to the package installer. onCreate reads the extras and starts a DownloadTask at once. The
 * task's onPreExecute picks a progress UI from the FROM_ACTIVITY extra, doInBackground streams the
 * bytes and publishes percentages, and onPostExecute compares the file length with the server's
 * content length to decide success. The activity, its dialogs and the task share state through
 * fields such as downloadedFile, backgroundDownload and the progress views. Local broadcasts
 * connect it to other components: STOP_DOWNLOAD cancels the task, and DOWNLOADING,
 * DISABLE_DOWNLOAD, DISMISS and DOWNLOAD_DISPATCHED report state outward.
 */
package com.brareno.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brareno.BBArced.BBArcadHomeFragment;
import com.brareno.R;
import com.brareno.download.service.BackgroundCheckAppInstall;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.dialog.DialogHelper;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public class DownloadFileActivity extends Activity {

    /**
     * Static, so one handle is shared by all instances; startDownload assigns it, and the stop
     * receiver and cross button cancel through it, so it holds nothing until a download has
     * started.
     */
    public static AsyncTask<String, String, String> downloadTask;
    /**
     * Compared with the BBArcadHomeFragment class name to choose the bottom dialog, and with
     * "JOINED_LEAGUE_TEAM_ACTIVITY" to choose the notification path over the installer; the task
     * calls equals on it, so it must be non-null by then.
     */
    public String fromActivity;
    public String url;
    /**
     * Assigned in doInBackground just before writing, then read on the main thread by
     * onPostExecute and buildDownloadCompleteNotification.
     */
    public File downloadedFile;
    public ProgressDialog progressDialog;
    /**
     * Read only by onRequestPermissionsResult, for the rationale check and the repeated request
     * with code 1000.
     */
    public String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public NotificationManager notificationManager;

    /**
     * Becomes true when the user sends the download to the background; progress is then also
     * broadcast, and completion sends broadcasts instead of dismissing dialog 2.
     */
    public boolean backgroundDownload = false;
    /**
     * This view and progressIndicator come from dialog 2, so they are set only after showDialog(2)
     * has built it.
     */
    public TextView progressTitle;
    public LinearProgressIndicator progressIndicator;
    public LocalBroadcastManager localBroadcastManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_download_file);
        // Must follow setContentView: the task is started from here, and executeOnExecutor runs
        // onPreExecute synchronously on this thread, which shows a dialog through this activity.
        readIntentExtras();
        localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        // Unregistered in onDestroy.
        localBroadcastManager.registerReceiver(stopReceiver, new IntentFilter("STOP_DOWNLOAD"));

    }

    /**
     * Cancels with thread interruption, stops the BackgroundCheckAppInstall service and closes the
     * activity; unlike the cross button, it sends no DISABLE_DOWNLOAD broadcast.
     */
    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("STOP_DOWNLOAD")) {
                downloadTask.cancel(true);
                stopService(new Intent(getApplicationContext(), BackgroundCheckAppInstall.class));
                finish();
            }
        }
    };

    @Override
    public Dialog onCreateDialog(int id) {
        // Id 1 is a horizontal progress dialog whose max of 100 matches the published percentages;
        // id 2 is the custom bottom download layout. Activity caches each managed dialog by id
        // after its first creation.
        switch (id) {
            case 1:
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getResources().getString(R.string.downloading_file));
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Not cancelable, so the back key cannot close it while bytes are still arriving;
                // only dismissDialog(1) in onPostExecute closes it.
                progressDialog.setCancelable(false);
                progressDialog.show();
                return progressDialog;
            case 2:
                final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_bottom_download);
                // Likewise not cancelable; the cross icon is the only way to stop from this
                // dialog.
                dialog.setCancelable(false);
                dialog.findViewById(R.id.iv_icon_cross).setOnClickListener(view -> onCancelDownloadClicked(dialog, view));
                dialog.findViewById(R.id.btn_download_background).setOnClickListener(view -> onBackgroundDownloadClicked(dialog, view));
                // Both views are later updated from onProgressUpdate.
                progressTitle = dialog.findViewById(R.id.tv_progress_title);
                progressTitle.setText("Wait...");

                progressIndicator = dialog.findViewById(R.id.progress_loading);


                return dialog;
        }
        // Any other id yields no dialog.
        return null;
    }

    /**
     * Interrupts the task, stops the service and broadcasts DISABLE_DOWNLOAD so listeners can
     * reset their state before the activity closes.
     */
    private void onCancelDownloadClicked(Dialog dialog, View view) {
        downloadTask.cancel(true);
        stopService(new Intent(getApplicationContext(), BackgroundCheckAppInstall.class));
        localBroadcastManager.sendBroadcast(new Intent("DISABLE_DOWNLOAD"));
        dialog.dismiss();
        finish();
    }

    /**
     * The task is not cancelled, so it keeps running after finish(); with backgroundDownload set,
     * its progress and completion reach other components as broadcasts.
     */
    private void onBackgroundDownloadClicked(Dialog dialog, View view) {
        localBroadcastManager.sendBroadcast(new Intent("DOWNLOAD_DISPATCHED"));
        backgroundDownload = true;
        dialog.dismiss();
        finish();
    }

    /**
     * A missing URL extra becomes an empty string and is trimmed, so " a.pdf " turns into "a.pdf".
     * If the intent itself is null, url stays null, and TextUtils.isEmpty then keeps startDownload
     * from starting a task.
     */
    public void readIntentExtras() {
        Intent it = getIntent();
        if (it != null) {
            fromActivity = it.getStringExtra("FROM_ACTIVITY");
            String pdfUrl = it.getStringExtra("URL");
            if (pdfUrl == null) {
                pdfUrl = "";
            }
            url = pdfUrl.trim();
        }
        startDownload();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Starts a task only when a network connection exists and url is non-empty; connected with an
     * empty url, nothing happens and the activity stays open. The thread pool executor lets it run
     * alongside other AsyncTasks instead of waiting on the default serial executor.
     */
    public final void startDownload() {
        if (NetworkUtils.isConnected(DownloadFileActivity.this)) {
            // FILE DOWNLOAD CODE
            if (!TextUtils.isEmpty(url)) {
                // Async task to download file
                downloadTask = new DownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
            }
        } else {
            // Shown only when there is no network connection.
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1000: // FOR ACCESSING STORAGE
                // Ends true only if every result was granted; for example, [GRANTED, DENIED] sets
                // true at index 0 and then false at index 1, and an empty array leaves it false.
                boolean granted = false;
                // Granted only if every requested permission was granted
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    } else {
                        granted = true;
                    }
                }
                if (granted) {
                    startDownload();
                } else {
                    // True when the user denied without choosing not to be asked again, so an
                    // explanation dialog can offer the request once more; otherwise a toast is
                    // shown.
                    boolean userDenied = ActivityCompat.shouldShowRequestPermissionRationale(this, this.permissions[0])
                            || ActivityCompat.shouldShowRequestPermissionRationale(this, this.permissions[1]);
                    if (userDenied) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(getResources().getString(R.string.need_multi_permission));
                        builder.setMessage(getResources().getString(R.string.need_read_and_write_permission));
                        builder.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                                ActivityCompat.requestPermissions(DownloadFileActivity.this, DownloadFileActivity.this.permissions, 1000);
                            }
                        });
                        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        });
                        builder.show();
                    } else {
                        Toast.makeText(getBaseContext(), getResources().getString(R.string.unable_to_get_permission), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        localBroadcastManager.unregisterReceiver(stopReceiver);

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Takes the extension after the last dot of the file name, so "report.pdf" gives "pdf" and
     * "application/pdf"; a name with no dot gives index -1 + 1 = 0, and the whole name is used as
     * the extension.
     */
    public final void buildDownloadCompleteNotification() {
        String url = downloadedFile.getName();
        String extension = url.substring(url.lastIndexOf(".") + 1);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Uri attachmentUri = null;
        Intent notificationIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            attachmentUri = FileProvider.getUriForFile(this, "com.brareno.provider", downloadedFile);
            /*Intent for pdfs*/
            notificationIntent = new Intent(Intent.ACTION_VIEW);
            notificationIntent.setDataAndType(attachmentUri, mime);
            notificationIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);


        } else {
            attachmentUri = Uri.fromFile(downloadedFile);
            /*Intent for pdfs*/
            notificationIntent = new Intent(Intent.ACTION_VIEW);
            notificationIntent.setDataAndType(attachmentUri, mime);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Get a notification manager to handle the various notifications
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Masking keeps the low 28 bits, so the id is never negative and differs between calls; it
        // repeats only every 2^28 ms, about 74.6 hours.
        int notificationId = (int) (System.currentTimeMillis() & 0xfffffff);
        // FLAG_IMMUTABLE is passed from M on; before M no flag is given.
        PendingIntent pendingIntent = PendingIntent.getActivity(DownloadFileActivity.this, 0,
                notificationIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

        // The empty channel id is replaced by configureNotificationChannel on O and later; earlier
        // versions ignore channels.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(DownloadFileActivity.this, "");
        notificationBuilder.setColor(DownloadFileActivity.this.getResources().getColor(R.color.app_header));
        notificationBuilder.setSmallIcon(R.mipmap.icon_notification_push);
        notificationBuilder.setContentTitle(getResources().getString(R.string.pdf_downloaded));
        notificationBuilder.setContentText(getResources().getString(R.string.download_complete));
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(getResources().getString(R.string.download_complete));

        notificationBuilder.setStyle(bigText);

        notificationBuilder.setContentIntent(pendingIntent);
        // -1 is DEFAULT_ALL, turning on the default sound, vibration and lights.
        notificationBuilder.setDefaults(-1);
        notificationBuilder.setAutoCancel(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must come after notificationManager is assigned above, because
            // configureNotificationChannel uses that field.
            configureNotificationChannel(notificationBuilder);
        }

        notificationManager.notify(notificationId, notificationBuilder.build());

    }

    /**
     * Creates or reuses channel "100" and points the builder at it. Creating an existing channel
     * again does not change its importance, lights or vibration.
     */
    public final void configureNotificationChannel(NotificationCompat.Builder notificationBuilder) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String id = "100";
            String NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, NOTIFICATION_CHANNEL_NAME, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // Alternating off and on durations in milliseconds, starting with a delay.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500,
                    400, 300, 200, 400});


            notificationBuilder.setChannelId(id);
            notificationManager.createNotificationChannel(mChannel);
        }

    }

    /**
     * An inner class, so it reads and writes the activity's fields directly.
     */
    public class DownloadTask extends AsyncTask<String, String, String> {
        /**
         * One intent is reused for every update; each broadcast overwrites its PROGRESS extra.
         */
        public Intent progressIntent = new Intent("DOWNLOADING");
        /**
         * Content length reported by the server; -1 when unknown or too large for an int, and
         * onPostExecute treats -1 as failure.
         */
        public int totalSize;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Returning here keeps dialog 1 from also being shown.
            if (fromActivity.equals(BBArcadHomeFragment.class.getName())) {
                showDialog(2);
                return;
            }
            showDialog(1);
        }

        @Override
        public String doInBackground(String... f_url) {
            int count;
            try {
                String rawUrl = f_url[0];
                // The raw URL goes through LocalServer.url before the connection is opened; the
                // raw form is still used for the file name.
                java.net.URL url = new java.net.URL(app.network.LocalServer.url(rawUrl));
                URLConnection conection = url.openConnection();
                conection.connect();
                totalSize = conection.getContentLength(); // this is the total size
                AppUtils.logDebug("down_file_size", "1: " + totalSize);
                int lenghtOfFile = conection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                OutputStream output = null;
                try {
                    String PATH = Environment.getExternalStorageState();
                    downloadedFile = null;
                    // if PDF DOWNLOAD
                    if (fromActivity.equals("JOINED_LEAGUE_TEAM_ACTIVITY")) {
                        // Both branches store the file under the text after the last slash, so
                        // ".../files/report.pdf" becomes "report.pdf"; FileOutputStream overwrites
                        // any earlier file of that name.
                        downloadedFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),
                                rawUrl.substring(rawUrl.lastIndexOf('/') + 1));

                    } else {
                        // if APK DOWNLOAD
                        downloadedFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),
                                rawUrl.substring(rawUrl.lastIndexOf('/') + 1));
                    }

                    output = new FileOutputStream(downloadedFile);
                    byte data[] = new byte[1024];
                    long total = 0;

                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        // After this onProgressUpdate will be called
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                        // writing data to file
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();
                } finally {
                    // closing streams
                    if (output != null) {
                        // The finally block closes both streams whether the copy ends normally or
                        // by exception.
                        output.close();
                    }
                    input.close();
                }
            } catch (Exception e) {
                // Errors are only logged; onPostExecute then detects failure through the size
                // comparison.
                AppUtils.logDebug("Error: ", e.getMessage());
            }
            // The result is never used. After cancel(true), AsyncTask calls onCancelled instead of
            // onPostExecute.
            return null;
        }

        @Override
        public void onProgressUpdate(String... progress) {
            Log.d("DownloadFileActivity", "onProgressUpdate: ");
            // setting progress percentage
            if (fromActivity.equals(BBArcadHomeFragment.class.getName())) {
                if (backgroundDownload) {
                    progressIntent.putExtra("PROGRESS", Integer.parseInt(progress[0]));
                    localBroadcastManager.sendBroadcast(progressIntent);
                }
                progressTitle.setText("Downloading... " + Integer.parseInt(progress[0]) + "%");
                progressIndicator.setProgress(Integer.parseInt(progress[0]));

            } else {
                // Dialog 1 is the only UI for callers other than the home fragment.
                progressDialog.setProgress(Integer.parseInt(progress[0]));
            }
        }

        @Override
        public void onPostExecute(String unused) {
            // dismiss the dialog after the file was downloaded
            int fileSize = -1;
            int downloadedSize = -1;

            if (downloadedFile != null && !downloadedFile.equals("")) {
                Long fileSizeInBytes = downloadedFile.length();
                // Converts the long length to int through its decimal string.
                fileSize = Integer.parseInt(String.valueOf(fileSizeInBytes));
                downloadedSize = fileSize;
            }

            if (totalSize != -1) {
                if (totalSize == downloadedSize) {
                    try {
                        // A backgrounded download has no dialog left, so listeners are told by
                        // broadcast. The try block exists because dismissDialog throws
                        // IllegalArgumentException for an id never shown with showDialog.
                        if (fromActivity.equals(BBArcadHomeFragment.class.getName())) {
                            if (backgroundDownload) {
                                localBroadcastManager.sendBroadcast(new Intent("DISABLE_DOWNLOAD"));
                                localBroadcastManager.sendBroadcast(new Intent("DISMISS"));
                            } else {
                                dismissDialog(2);
                            }
                        } else {
                            dismissDialog(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only this caller gets a toast and a notification; every other caller's file
                    // is treated as a package and sent to the installer.
                    if (fromActivity.equals("JOINED_LEAGUE_TEAM_ACTIVITY")) {
                        Toast.makeText(DownloadFileActivity.this, getResources().getString(R.string.pdf_download_success), Toast.LENGTH_SHORT).show();
                        buildDownloadCompleteNotification();
                        finish();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri apk = null;
                            // Android N and later need a content URI with a read grant for
                            // ACTION_INSTALL_PACKAGE; below N, ACTION_VIEW with the package MIME
                            // type and a file URI is used.
                            apk = FileProvider.getUriForFile(DownloadFileActivity.this, "com.brareno.provider", downloadedFile);
                            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                            intent.setData(apk);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            Uri apkUri = Uri.fromFile(downloadedFile);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    // Same UI teardown as on success, followed by the error toast.
                    try {
                        if (fromActivity.equals(BBArcadHomeFragment.class.getName())) {
                            if (backgroundDownload) {
                                localBroadcastManager.sendBroadcast(new Intent("DISABLE_DOWNLOAD"));
                                localBroadcastManager.sendBroadcast(new Intent("DISMISS"));
                            } else {
                                dismissDialog(2);
                            }
                        } else {
                            dismissDialog(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(DownloadFileActivity.this, getResources().getString(R.string.error_pdf_download), Toast.LENGTH_SHORT).show();
                    finish();
                }

            } else {
                // Reached when the server gave no usable content length.
                try {
                    if (fromActivity.equals(BBArcadHomeFragment.class.getName())) {
                        if (backgroundDownload) {
                            localBroadcastManager.sendBroadcast(new Intent("DISABLE_DOWNLOAD"));
                            localBroadcastManager.sendBroadcast(new Intent("DISMISS"));
                        } else {
                            dismissDialog(2);
                        }
                    } else {
                        dismissDialog(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(DownloadFileActivity.this, getResources().getString(R.string.error_pdf_download), Toast.LENGTH_SHORT).show();
                finish();
            }

        }

    }

}
