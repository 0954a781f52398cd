/*
 * Posts requests to one fixed path under the primary server host and turns the replies into JSON,
 * strings, stored keys, sync state or extracted archives; it also uploads images, videos and
 * signature files as evidence. Every method opens its own DefaultHttpClient, maps the HTTP code
 * through resolveStatus, and shuts the client down in a finally block. Most replies are framed:
 * the code drops AppConfig.retryLimit + 1 bytes from each end, then AES-decrypts the rest with the
 * session response key and IV. The upload methods return nothing and report through the fragment
 * or ResultListener given to the constructor, numbering answers with the shared requestCount that
 * resetCount zeroes. Every call blocks on network I/O, so it has to run off the Android main
 * thread.
 */
package com.ZI.BPN.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.fragments.AttendenceActivity;
import com.ZI.BPN.fragments.DraftReportsFragment;
import com.ZI.BPN.fragments.MobileWorkerListFragment;
import com.ZI.BPN.fragments.ReportFormFragment2;
import com.ZI.BPN.mobileWorker.MobileWorkerSync;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.EvidenceImagePaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * An instance carries a Context for key, session and preference lookups, plus the callback target
 * that the constructor sets. The upload methods read fragment and listener to decide whom to
 * notify, so the constructor chosen decides which callbacks an upload fires.
 */
public class WebServiceClient {

  Context context;
  /**
   * Only the AttendenceActivity and MobileWorkerSync constructors set this, so both of those types
   * must implement ResultListener for the assignments to compile. It stays null after the other
   * two constructors.
   */
  ResultListener listener;
  /**
   * Only the two-argument constructor sets this. The upload methods notify it only when it is a
   * ReportFormFragment2, MobileWorkerListFragment or DraftReportsFragment; for any other Fragment
   * type they do nothing.
   */
  Fragment fragment;
  HttpClient httpClient = null;
  /**
   * Running count of answers delivered by the upload methods. Every callback that passes it is
   * preceded by ++, so the first delivered answer reports 1, the second 2, and so on until
   * resetCount.
   */
  int requestCount;

  /**
   * Leaves fragment and listener null and requestCount at its default 0. Upload methods on such an
   * instance notify nobody, so it fits the methods that return their result directly.
   */
  public WebServiceClient(Context context) {
    this.context = context;
  }

  public WebServiceClient(Context context, Fragment fragment) {
    this.context = context;
    this.fragment = fragment;
    requestCount = 0;
  }

  /**
   * Stores the activity as the listener, so successful uploads reach its onResponseWithCount.
   * uploadMedia also counts a failed upload for it.
   */
  public WebServiceClient(Context context, AttendenceActivity attendenceActivity, boolean isSubmitMultiple) {
    this.context = context;
    this.listener = attendenceActivity;
    requestCount = 0;
  }

  /**
   * Stores the sync object as the listener. Its onResponseWithCount receives each parsed answer,
   * and its onResponse(null) receives each upload failure.
   */
  public WebServiceClient(Context context, MobileWorkerSync mobileWorkerSync, boolean b) {
    this.context = context;
    this.listener = mobileWorkerSync;
    requestCount = 0;
  }

  /**
   * Posts jo as a single multipart part and returns the reply's byte count. It returns 0 on a
   * non-2xx status, an empty body or any exception. With isUpload set, the raw reply goes to
   * extractPackedArchive. Otherwise the reply is decrypted with the bootstrap key and an IV
   * derived from the stored CLIENT, then handed as hex to extractKeys. Unlike the other readers
   * here, this method trims no framing bytes from the reply.
   */
  public int uploadBytes(Context context, String jo, boolean isUpload) {
    int length = 0;
    BasicHttpParams httpParameters = new BasicHttpParams();
    String BASE_URL = AppUtils.getPrimaryServerHost(ZIApplication.appContext);
    AppLog.logError(WebServiceClient.class, "BASE_URL:" + BASE_URL + "l023b74j92hcdmsf21282e0533a390a3adc4ff63");

    HttpClient httpclient = new DefaultHttpClient(httpParameters);
    HttpPost httppost = new HttpPost(BASE_URL + "l023b74j92hcdmsf21282e0533a390a3adc4ff63");

    try {
      MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
      // jo.getBytes() uses the platform default charset. The two empty strings are passed as the
      // part's MIME type and file name.
      entity.addPart("0a53877d062800a31d915e0553339ac03ad494d0", new ByteArrayBody(jo.getBytes(), "", ""));

      httppost.setEntity(entity);
      HttpResponse response = httpclient.execute(httppost);
      AppLog.logError(getClass(), "Status Line " + response.getStatusLine());

      HttpEntity httpEntity = response.getEntity();
      // The status is resolved before the body is read. A non-2xx reply still has its body
      // consumed, but it falls to the final else and returns 0.
      String status = resolveStatus(response);

      byte[] byteArray = EntityUtils.toByteArray(httpEntity);// Get the bytes

      AppLog.logError(getClass(), "byteArray Length" + byteArray.length);
      AppLog.logError(getClass(), "byteArray :" + byteArray.toString());

      if (isUpload && byteArray.length > 0 && status.equalsIgnoreCase("success")) {
        AppUtils.extractPackedArchive(byteArray, this.context);
        // Set after the extraction steps, so an exception thrown while extracting returns 0.
        length = byteArray.length;
      } else if (byteArray.length > 0 && status.equalsIgnoreCase("success")) {

        // The CLIENT is loaded from SerializedObjectStore under its simple class name.
        // getIvFromAccessKey uses it with the context to produce the IV, while the key comes from
        // SessionUtils.getBootstrapKey.
        CLIENT client = (CLIENT) SerializedObjectStore.loadObject(
            CLIENT.class.getSimpleName(), context, null);
        byte[] decryptedDatabytes = AppUtils.aesDecrypt(SessionUtils.getBootstrapKey(context),
            AppUtils.getIvFromAccessKey(context, client), byteArray);

        AppLog.logError(getClass(), "=====decrypted length=======" + decryptedDatabytes.length);
        // extractKeys receives the decrypted bytes as a hex string, not as raw bytes.
        String hexValue = AppUtils.bytesToHex(decryptedDatabytes);
        AppUtils.extractKeys(hexValue, context);
        length = byteArray.length;
      } else {
        length = 0;
      }
    } catch (ClientProtocolException ecp) {
      ecp.printStackTrace();
    } catch (IOException io) {
      io.printStackTrace();
    } catch (IllegalStateException ise) {
      ise.printStackTrace();
    } catch (Exception exp) {
      exp.printStackTrace();
    } finally {
      // This runs on every path, exceptions included, so no connection outlives the call. The next
      // call builds a fresh client.
      httpclient.getConnectionManager().shutdown();
    }
    return length;
  }

  /**
   * Returns the decrypted reply parsed as a JSONObject. It returns {P_MESSAGE: status, P_RESULT:
   * 0} when the status is not 2xx or the body is empty. It returns null when any exception is
   * thrown or the decrypted text is empty.
   */
  public JSONObject postJson(String jo) {
    JSONObject jObj = null;

    String BASE_URL = AppUtils.getPrimaryServerHost(ZIApplication.appContext);
    AppLog.logError(WebServiceClient.class,
        " MainActivity.BASE_URL+webService :::::::::" + BASE_URL + "l023b74j92hcdmsf21282e0533a390a3adc4ff63");

    BasicHttpParams httpParameters = new BasicHttpParams();

    HttpClient httpclient = new DefaultHttpClient(httpParameters);
    HttpPost httppost = new HttpPost(BASE_URL + "l023b74j92hcdmsf21282e0533a390a3adc4ff63");
    try {
      MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
      entity.addPart("0a53877d062800a31d915e0553339ac03ad494d0",
          new ByteArrayBody(jo.getBytes(), "", ""));
      httppost.setEntity(entity);
      HttpResponse response = httpclient.execute(httppost);
      AppLog.logError(getClass(), "Status Line " + response.getStatusLine());
      AppLog.logError(getClass(), "Status Code: " + response.getStatusLine().getStatusCode());

      String status = resolveStatus(response);

      byte[] byteArray = EntityUtils.toByteArray(response.getEntity());// Get the bytes

      AppLog.logError(getClass(), "======original length========" + byteArray.length);
      if (status.equalsIgnoreCase("success") && byteArray != null && byteArray.length > 0) {

        ByteArrayOutputStream decryptedJson = new ByteArrayOutputStream();
        // Removes retryLimit + 1 bytes from each end before decryption. Example with retryLimit 2
        // and a 40-byte reply: offset 3 and length 40 - 6 = 34 keep bytes 3 to 36. A reply shorter
        // than 2 * (retryLimit + 1) gives a negative length, so write throws
        // IndexOutOfBoundsException and the method returns null.
        decryptedJson.write(byteArray, AppConfig.retryLimit + 1,
            byteArray.length - ((AppConfig.retryLimit + 1) * 2));
        decryptedJson.close();

        AppLog.logError(getClass(), "====decrypted====" + decryptedJson.toByteArray().length);
        AppLog.logError(getClass(), "====decrypted====" + new String(decryptedJson.toByteArray()));
        AppLog.logError(getClass(),
            "====decrypted====" + AppUtils.bytesToHex(decryptedJson.toByteArray()));

        // The key and IV are read from SessionUtils on each call. The same pair decrypts every
        // framed reply in this class.
        byte[] decryptedDatabytes = AppUtils.aesDecrypt(SessionUtils.getResponseKey(context),
            SessionUtils.getResponseIv(context), decryptedJson.toByteArray());

        String decryptedJsonStr = new String(decryptedDatabytes);
        String jsonresult = new String(decryptedDatabytes, "UTF-8");

        AppLog.logError(getClass(), "JSON RESPONSE:::::::>>>>>>>>>>>>" + jsonresult.length());

        // An empty decrypted string leaves jObj null, and null is returned. Malformed text makes
        // JSONObject throw JSONException, which is caught below and also yields null.
        if (!decryptedJsonStr.isEmpty()) {
          JSONTokener tokener = new JSONTokener(decryptedJsonStr);

          jObj = new JSONObject(tokener);
          AppLog.logError(getClass(), "#######WEB SERVICE NAME#######" + jObj);
        }

      } else {
        // This branch runs for a non-2xx status, carrying the resolveStatus message. It also runs
        // for a 2xx with an empty body, because the check above needs length > 0; P_MESSAGE is
        // then "success". P_RESULT is 0 in both cases.
        jObj = new JSONObject();
        jObj.put("P_MESSAGE", status);
        jObj.put("P_RESULT", 0);
      }

    } catch (ClientProtocolException ecp) {
      ecp.printStackTrace();
    } catch (IOException io) {
      io.printStackTrace();
    } catch (IllegalStateException ise) {
      ise.printStackTrace();
    } catch (Exception exp) {
      exp.printStackTrace();
    } finally {
      httpclient.getConnectionManager().shutdown();
    }
    return jObj;
  }

  /**
   * Zeroes the counter, so the next answer delivered by an upload on this instance reports 1.
   */
  public void resetCount() {
    requestCount = 0;
  }

  /**
   * Uploads one file with encrypted metadata and reports the decrypted answer through the
   * constructor's callback instead of returning it. Videos (.mp4, .3gp) and TASK_SIGN files are
   * sent byte for byte; any other file is recompressed by compressImage. A parsed answer appends
   * P_RET_ID to ids and is passed to onPluginUploadProgress or onResponseWithCount. Any exception,
   * including a missing or empty file, calls onResponse(null) instead. An AttendenceActivity
   * listener receives nothing on that path.
   */
  public void uploadEvidence(String imagePath, String description, StringBuffer ids, int report_id,
      String evidentType, EvidenceImagePaths evidenceData, String pluginTag,
      String pluginID, String pluginValue) {
    String BASE_URL = AppUtils.getPrimaryServerHost(ZIApplication.appContext);
    AppLog.logError(WebServiceClient.class, "BASE_URL:" + BASE_URL);
    DefaultHttpClient client = null;
    try {
      BasicHttpParams httpParameters = new BasicHttpParams();
      client = new DefaultHttpClient(httpParameters);
      HttpPost httppost = new HttpPost(BASE_URL + "l023b74j92hcdmsf21282e0533a390a3adc4ff63");

      JSONObject jo = new JSONObject();

      // The extension picks the MIME type and a file name built from the current time, for example
      // "Video_<millis>.mp4". The file's own name is not sent. The check is case-sensitive, so
      // ".MP4" takes the image path.
      if (imagePath.endsWith(".mp4")) {
        jo.put("P_FILE_NAME",
            "Video_" + (System.currentTimeMillis()) + ".mp4");
        jo.put("P_MIME_TYPE", "video/mp4");
      } else if (imagePath.endsWith(".3gp")) {
        jo.put("P_FILE_NAME",
            "Video_" + (System.currentTimeMillis()) + ".3gp");
        jo.put("P_MIME_TYPE", "video/3gp");
      } else {
        jo.put("P_FILE_NAME",
            "IMG_" + (System.currentTimeMillis()) + ".png");
        jo.put("P_MIME_TYPE", "image/*");
      }

      // File type "306" never takes iUploadFl, even when isUseNewWSCall is set. It goes to
      // iUploadFile and still carries P_TYPE_PK. The iUploadFl branch parses both the type key and
      // evidentType as integers, so a non-numeric value throws NumberFormatException and ends in
      // onResponse(null).
      if (evidenceData != null && evidenceData.isUseNewWSCall() && !evidenceData.getFile_type().equalsIgnoreCase("306")) {
        jo.put("P_WS_NAME", "iUploadFl");
        jo.put("P_TYPE_PK", Integer.parseInt(evidenceData.getFile_type_pk()));
        jo.put("P_USER", SessionUtils.getUserId(context));
        jo.put("P_TYPE", Integer.parseInt(evidentType));
      } else {
        jo.put("P_WS_NAME", "iUploadFile");
        jo.put("P_ID", report_id);
        jo.put("P_TYPE", evidentType);
        if (evidenceData != null && evidenceData.getFile_type().equalsIgnoreCase("306")) {
          jo.put("P_TYPE_PK",
              Integer.parseInt(evidenceData.getFile_type_pk()));
        }
      }
      if(description != null && !description.isEmpty())
      {
        jo.put("P_DESCRIPTION", description);
      }
      // These common fields follow the call-specific ones. On the iUploadFl branch, P_USER is put
      // again with the same session user id. P_USER_TYPE and P_APP_VERSION are parsed as integers,
      // so a non-numeric stored value routes to the catch block.
      jo.put("P_ACCESS_KEY", AppUtils.getAccessKey(context));
      jo.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(context));
      jo.put("P_USER_TYPE", Integer.parseInt(AppUtils.getUserTypeCode(context)));
      jo.put("P_CLIENT_ID", AppUtils.getClientId(context));
      jo.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(context));
      jo.put("P_USER", SessionUtils.getUserId(context));
      jo.put("P_APP_VERSION",
          Integer.parseInt(ZIApplication.client.getAPP_VERSION()));

      if (AppConfig.buildVariant != 0) {
        jo.put("P_APP_ID", AppConfig.buildVariant);
      }

      // This runs before encryptRequest, so when no keys are stored, fetchClientZip is called
      // before the metadata is encrypted.
      if (!AppUtils.hasStoredKeys(context)) {
        AppUtils.fetchClientZip(context);
      }

      String encyptrequest = AppUtils.encryptRequest(context, jo.toString());
      // The whole metadata object travels encrypted in this request header. The multipart body
      // carries only the part named "file".
      httppost.addHeader("l0pg23b7492ce0d12y82e0536533v9", encyptrequest);

      MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
      byte[] byteArrayVideo;
      byte[] byteArray;
      HttpResponse response;
      ByteArrayBody fileBody;
      // Video and TASK_SIGN files go through readFileBytes, which returns an empty array for a
      // missing file. An empty array sends nothing and leaves response null.
      if (jo.getString("P_MIME_TYPE").equalsIgnoreCase("video/mp4") || jo.getString("P_MIME_TYPE").equalsIgnoreCase("video/3gp")) {
        byteArrayVideo = readFileBytes(new File(imagePath));

        if (byteArrayVideo.length > 0) {
          AppLog.logError(getClass(), "===VIdeo file length---" + byteArrayVideo.length);
          fileBody = new ByteArrayBody(byteArrayVideo, jo.getString("P_MIME_TYPE"), jo.getString("P_FILE_NAME"));
          reqEntity.addPart("file", fileBody);
          httppost.setEntity(reqEntity);
          response = client.execute(httppost);

        } else {
          response = null;
        }
      } else {

        if (evidentType.equalsIgnoreCase("TASK_SIGN")) {
          byteArray = readFileBytes(new File(imagePath));
          if (byteArray.length > 0) {
            ByteArrayBody fileBody2 = new ByteArrayBody(byteArray, jo.getString("P_MIME_TYPE"),                      jo.getString("P_FILE_NAME"));

            reqEntity.addPart("file", fileBody2);
            httppost.setEntity(reqEntity);
            response = client.execute(httppost);

          } else {
            response = null;
          }

        } else {
          // In this method, images other than signatures are recompressed whatever their size.
          // uploadMedia recompresses only files above 5000 KB.
          byteArray = compressImage(imagePath);
          if (byteArray.length > 0) {
            ByteArrayBody fileBody2 = new ByteArrayBody(byteArray, jo.getString("P_MIME_TYPE"),                      jo.getString("P_FILE_NAME"));

            reqEntity.addPart("file", fileBody2);
            httppost.setEntity(reqEntity);
            response = client.execute(httppost);

          } else {
            response = null;
          }
        }
      }

      // When no request was sent because the file bytes were empty, response is null and this line
      // throws. The catch block then delivers onResponse(null).
      AppLog.logError(getClass(), "Status Line " + response.getStatusLine());

      HttpEntity httpEntity = response.getEntity();
      String status = resolveStatus(response);

      JSONObject jObj = null;

      // A non-2xx status first produces {P_MESSAGE: status}, but the body is still read. A
      // non-empty decrypted body replaces that object, so the status message survives only when
      // decryption yields an empty string.
      if (!status.equalsIgnoreCase("success")) {
        jObj = new JSONObject();
        jObj.put("P_MESSAGE", status);
      }

      byte[] byteArray1 = EntityUtils.toByteArray(httpEntity);// Get the bytes
      AppLog.logError(getClass(), "====response from server==========" + byteArray1);
      AppLog.logError(getClass(), "====response from server==========" + byteArray1.length);
      ByteArrayOutputStream decryptedJson = new ByteArrayOutputStream();
      // This is the same framing trim as in postJson: retryLimit + 1 bytes come off each end
      // before AES decryption. A body shorter than twice that throws into the catch block.
      decryptedJson.write(byteArray1, AppConfig.retryLimit + 1, byteArray1.length - ((AppConfig.retryLimit + 1) * 2));
      decryptedJson.close();

      AppLog.logError(getClass(), "====decrypted====" + decryptedJson.toByteArray().length);
      AppLog.logError(getClass(), "====decrypted====" + new String(decryptedJson.toByteArray()));
      AppLog.logError(getClass(), "====decrypted====" + AppUtils.bytesToHex(byteArray1));

      byte[] decryptedDatabytes = AppUtils.aesDecrypt(SessionUtils.getResponseKey(context),
          SessionUtils.getResponseIv(context), decryptedJson.toByteArray());

      String decryptedJsonStr = new String(decryptedDatabytes);

      AppLog.logError(getClass(), "====decrypted====" + decryptedJsonStr);

      // With a 2xx status and an empty decrypted string, jObj stays null. The has call below then
      // throws, which ends in onResponse(null).
      if (!decryptedJsonStr.equals("")) {
        JSONTokener tokenerr = new JSONTokener(decryptedJsonStr);

        jObj = new JSONObject(tokenerr);
      }

      AppLog.logInfo(getClass(), "===reposneJsonString==" + jObj);
      if (jObj.has("P_RET_ID")) {
        // One append: parallel uploads share the buffer, and each id must keep its ':'.
        ids.append(jObj.getString("P_RET_ID") + ":");
      }

      // The signature file is deleted only after a parsed answer. On any earlier exception it
      // stays on disk.
      if (evidentType != null && evidentType.equalsIgnoreCase("TASK_SIGN")) {
        AppUtils.deleteFile(imagePath);
      }

      // Each callback increments requestCount just before the call, so a caller that queued
      // several uploads on one instance sees 1, 2, and so on, in order of completion. The
      // existence check of the file only feeds the log.
      if (this.fragment != null && this.fragment instanceof ReportFormFragment2) {
        AppLog.logError(getClass(), "Image path :" + imagePath);
        File signFile = new File(imagePath);

        AppLog.logError(getClass(), "Is fiel exisis: " + (signFile).exists());

        ((ReportFormFragment2) this.fragment).onPluginUploadProgress(jObj, ++requestCount,
            pluginTag, pluginID, pluginValue);
      }

      if (this.fragment != null && this.fragment instanceof MobileWorkerListFragment) {
        ((MobileWorkerListFragment) this.fragment).onResponseWithCount(jObj, ++requestCount);
      }

      if (this.fragment != null && this.fragment instanceof DraftReportsFragment) {
        ((DraftReportsFragment) this.fragment).onResponseWithCount(jObj, ++requestCount);
      }

      if (this.listener != null && this.listener instanceof MobileWorkerSync) {
        this.listener.onResponseWithCount(jObj, ++requestCount);
      }
      if (this.listener != null && this.listener instanceof AttendenceActivity) {
        this.listener.onResponseWithCount(jObj, ++requestCount);
      }

    } catch (Exception exp) {
      exp.printStackTrace();
      AppLog.logError(getClass(), "Exception occured: null");
      // Failure callbacks pass no count and do not advance requestCount, so counts delivered later
      // include only answered uploads.
      if (this.fragment != null && this.fragment instanceof ReportFormFragment2) {
        AppLog.logError(getClass(), "Exception occured:1 null");
        ((ReportFormFragment2) this.fragment).onResponse(null);
      }

      if (this.fragment != null && this.fragment instanceof MobileWorkerListFragment) {
        AppLog.logError(getClass(), "Exception occured:2null");
        ((MobileWorkerListFragment) this.fragment).onResponse(null);
      }

      if (this.fragment != null && this.fragment instanceof DraftReportsFragment) {
        AppLog.logError(getClass(), "Exception occured:3 null");
        ((DraftReportsFragment) this.fragment).onResponse(null);
      }

      if (this.listener != null && this.listener instanceof MobileWorkerSync) {
        AppLog.logError(getClass(), "Exception occured:4 null");
        this.listener.onResponse(null);
      }
    } finally {
      try {
        // client is null only if building DefaultHttpClient threw. The inner catch absorbs any
        // exception from shutdown, so the finally block cannot replace the outcome.
        client.getConnectionManager().shutdown();
      } catch (Exception ignore) {
        ignore.printStackTrace();
      }
    }
  }

  /**
   * Follows the same upload flow as uploadEvidence, with three differences. Every file type, "306"
   * included, takes iUploadFl when isUseNewWSCall is set. The metadata omits P_LANGUAGE_CODE and
   * P_APP_VERSION, and sends P_USER only on the iUploadFl branch. ReportFormFragment2 is told
   * through onPluginFileUploaded, which also receives sb.
   */
  public void uploadEvidenceWithTag(String imagePath, String description, StringBuffer ids, int report_id,
      String evidentType, EvidenceImagePaths evidenceData, String pluginTag,
      String pluginID, String pluginValue, String sb) {
    String BASE_URL = AppUtils.getPrimaryServerHost(ZIApplication.appContext);
    AppLog.logError(WebServiceClient.class, "BASE_URL:" + BASE_URL);
    DefaultHttpClient client = null;
    try {
      BasicHttpParams httpParameters = new BasicHttpParams();
      client = new DefaultHttpClient(httpParameters);
      HttpPost httppost = new HttpPost(BASE_URL + "l023b74j92hcdmsf21282e0533a390a3adc4ff63");

      JSONObject jo = new JSONObject();

      if (imagePath.endsWith(".mp4")) {
        jo.put("P_FILE_NAME",
            "Video_" + (System.currentTimeMillis()) + ".mp4");
        jo.put("P_MIME_TYPE", "video/mp4");
      } else if (imagePath.endsWith(".3gp")) {
        jo.put("P_FILE_NAME",
            "Video_" + (System.currentTimeMillis()) + ".3gp");
        jo.put("P_MIME_TYPE", "video/3gp");
      } else {
        jo.put("P_FILE_NAME",
            "IMG_" + (System.currentTimeMillis()) + ".png");
        jo.put("P_MIME_TYPE", "image/*");
      }
      if(description != null && !description.isEmpty())
      {
        jo.put("P_DESCRIPTION", description);
      }

      // There is no file-type exclusion here, and P_TYPE_PK is sent only on this branch. A
      // non-numeric type key or evidentType throws and ends in the failure callbacks.
      if (evidenceData != null && evidenceData.isUseNewWSCall()) {
        jo.put("P_WS_NAME", "iUploadFl");
        jo.put("P_TYPE_PK", Integer.parseInt(evidenceData.getFile_type_pk()));
        jo.put("P_USER", SessionUtils.getUserId(context));
        jo.put("P_TYPE", Integer.parseInt(evidentType));
      } else {
        jo.put("P_WS_NAME", "iUploadFile");
        jo.put("P_ID", report_id);
        jo.put("P_TYPE", evidentType);
      }

      jo.put("P_ACCESS_KEY", AppUtils.getAccessKey(context));
      jo.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(context));
      jo.put("P_USER_TYPE", Integer.parseInt(AppUtils.getUserTypeCode(context)));
      jo.put("P_CLIENT_ID", AppUtils.getClientId(context));

      if (AppConfig.buildVariant != 0) {
        jo.put("P_APP_ID", AppConfig.buildVariant);
      }

      // As in uploadEvidence, missing keys are fetched before the metadata is encrypted into the
      // header.
      if (!AppUtils.hasStoredKeys(context)) {
        AppUtils.fetchClientZip(context);
      }

      String encyptrequest = AppUtils.encryptRequest(context, jo.toString());
      httppost.addHeader("l0pg23b7492ce0d12y82e0536533v9", encyptrequest);

      MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
      byte[] byteArrayVideo;
      byte[] byteArray;
      HttpResponse response;
      ByteArrayBody fileBody;
      if (jo.getString("P_MIME_TYPE").equalsIgnoreCase("video/mp4") || jo.getString("P_MIME_TYPE").equalsIgnoreCase("video/3gp")) {
        byteArrayVideo = readFileBytes(new File(imagePath));

        if (byteArrayVideo.length > 0) {
          AppLog.logError(getClass(), "===VIdeo file length---" + byteArrayVideo.length);
          fileBody = new ByteArrayBody(byteArrayVideo, jo.getString("P_MIME_TYPE"),                      jo.getString("P_FILE_NAME"));
          reqEntity.addPart("file", fileBody);
          httppost.setEntity(reqEntity);
          response = client.execute(httppost);

        } else {
          response = null;
        }
      } else {

        if (evidentType.equalsIgnoreCase("TASK_SIGN")) {
          byteArray = readFileBytes(new File(imagePath));
          if (byteArray.length > 0) {
            ByteArrayBody fileBody2 = new ByteArrayBody(byteArray, jo.getString("P_MIME_TYPE"),                      jo.getString("P_FILE_NAME"));

            reqEntity.addPart("file", fileBody2);
            httppost.setEntity(reqEntity);
            response = client.execute(httppost);

          } else {
            response = null;
          }

        } else {
          // Non-signature images are recompressed whatever their size, as in uploadEvidence.
          byteArray = compressImage(imagePath);
          if (byteArray.length > 0) {
            ByteArrayBody fileBody2 = new ByteArrayBody(byteArray, jo.getString("P_MIME_TYPE"),
                jo.getString("P_FILE_NAME"));

            reqEntity.addPart("file", fileBody2);
            httppost.setEntity(reqEntity);
            response = client.execute(httppost);

          } else {
            response = null;
          }
        }
      }

      // A null response from an empty or missing file throws here and reaches the catch block.
      AppLog.logError(getClass(), "Status Line " + response.getStatusLine());

      HttpEntity httpEntity = response.getEntity();

      String status = resolveStatus(response);

      JSONObject jObj = null;

      if (!status.equalsIgnoreCase("success")) {
        jObj = new JSONObject();
        jObj.put("P_MESSAGE", status);
      }

      byte[] byteArray1 = EntityUtils.toByteArray(httpEntity);// Get the bytes
      AppLog.logError(getClass(), "====response from server==========" + byteArray1);
      AppLog.logError(getClass(), "====response from server==========" + byteArray1.length);
      ByteArrayOutputStream decryptedJson = new ByteArrayOutputStream();
      // The framing trim, the decryption and the rule that a non-empty body overrides the
      // status-only object all work as in uploadEvidence.
      decryptedJson.write(byteArray1, AppConfig.retryLimit + 1, byteArray1.length - ((AppConfig.retryLimit + 1) * 2));
      decryptedJson.close();

      AppLog.logError(getClass(), "====decrypted====" + decryptedJson.toByteArray().length);
      AppLog.logError(getClass(), "====decrypted====" + new String(decryptedJson.toByteArray()));
      AppLog.logError(getClass(), "====decrypted====" + AppUtils.bytesToHex(byteArray1));

      byte[] decryptedDatabytes = AppUtils.aesDecrypt(SessionUtils.getResponseKey(context),
          SessionUtils.getResponseIv(context), decryptedJson.toByteArray());

      String decryptedJsonStr = new String(decryptedDatabytes);

      AppLog.logError(getClass(), "====decrypted====" + decryptedJsonStr);

      if (!decryptedJsonStr.equals("")) {
        JSONTokener tokenerr = new JSONTokener(decryptedJsonStr);

        jObj = new JSONObject(tokenerr);
      }

      AppLog.logInfo(getClass(), "===reposneJsonString==" + jObj);
      if (jObj.has("P_RET_ID")) {
        // One append: parallel uploads share the buffer, and each id must keep its ':'.
        ids.append(jObj.getString("P_RET_ID") + ":");
      }

      if (evidentType != null && evidentType.equalsIgnoreCase("TASK_SIGN")) {
        AppUtils.deleteFile(imagePath);
      }

      // requestCount advances once per delivered callback. sb is passed through unchanged as the
      // last argument.
      if (this.fragment != null && this.fragment instanceof ReportFormFragment2) {
        AppLog.logError(getClass(), "Image path :" + imagePath);
        File signFile = new File(imagePath);

        AppLog.logError(getClass(), "Is fiel exisis: " + (signFile).exists());

        ((ReportFormFragment2) this.fragment).onPluginFileUploaded(jObj, ++requestCount,
            pluginTag, pluginID, pluginValue, sb);
      }

      if (this.fragment != null && this.fragment instanceof MobileWorkerListFragment) {
        ((MobileWorkerListFragment) this.fragment).onResponseWithCount(jObj, ++requestCount);
      }

      if (this.fragment != null && this.fragment instanceof DraftReportsFragment) {
        ((DraftReportsFragment) this.fragment).onResponseWithCount(jObj, ++requestCount);
      }

      if (this.listener != null && this.listener instanceof MobileWorkerSync) {
        this.listener.onResponseWithCount(jObj, ++requestCount);
      }
      if (this.listener != null && this.listener instanceof AttendenceActivity) {
        this.listener.onResponseWithCount(jObj, ++requestCount);
      }

    } catch (Exception exp) {
      // Failures reach the three fragment types and MobileWorkerSync through onResponse(null). An
      // AttendenceActivity listener gets no call from this path.
      exp.printStackTrace();
      if (this.fragment != null && this.fragment instanceof ReportFormFragment2) {
        ((ReportFormFragment2) this.fragment).onResponse(null);
      }

      if (this.fragment != null && this.fragment instanceof MobileWorkerListFragment) {
        ((MobileWorkerListFragment) this.fragment).onResponse(null);
      }

      if (this.fragment != null && this.fragment instanceof DraftReportsFragment) {
        ((DraftReportsFragment) this.fragment).onResponse(null);
      }

      if (this.listener != null && this.listener instanceof MobileWorkerSync) {
        this.listener.onResponse(null);
      }
    } finally {
      try {
        client.getConnectionManager().shutdown();
      } catch (Exception ignore) {
      }
    }
  }

  /**
   * The buffer is sized from File.length, which is 0 for a missing file; that gives the empty
   * array the upload methods treat as nothing to send. A read failure is only logged, and the
   * buffer is returned as allocated.
   */
  private static byte[] readFileBytes(File f) {
    byte[] content = new byte[(int) f.length()];
    try {
      FileInputStream fis = new FileInputStream(f);
      fis.read(content);
      fis.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return content;
  }

  /**
   * Posts jo like postJson but returns the decrypted reply as text. A non-2xx status returns the
   * resolveStatus message. A 2xx with an empty body, or any exception, returns an empty string;
   * otherwise the decrypted bytes are read as UTF-8. The value alone cannot tell an exception from
   * an empty answer.
   */
  public String postForString(String jo) {
    String response2 = "";
    String BASE_URL = AppUtils.getPrimaryServerHost(ZIApplication.appContext);
    AppLog.logError(WebServiceClient.class,
        " MainActivity.BASE_URL+webService :::::::::" + BASE_URL + "l023b74j92hcdmsf21282e0533a390a3adc4ff63");

    BasicHttpParams httpParameters = new BasicHttpParams();

    HttpClient httpclient = new DefaultHttpClient(httpParameters);
    HttpPost httppost = new HttpPost(BASE_URL + "l023b74j92hcdmsf21282e0533a390a3adc4ff63");
    try {
      MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
      entity.addPart("0a53877d062800a31d915e0553339ac03ad494d0", new ByteArrayBody(jo.getBytes(), "", ""));
      httppost.setEntity(entity);
      HttpResponse response = httpclient.execute(httppost);
      AppLog.logError(getClass(), "Status Line " + response.getStatusLine());

      String status = resolveStatus(response);

      byte[] byteArray = EntityUtils.toByteArray(response.getEntity());// Get the bytes

      AppLog.logError(getClass(), "======original length========" + byteArray.length);
      if (!status.equalsIgnoreCase("success")) {
        response2 = status;
      } else if (byteArray.length > 0) {

        ByteArrayOutputStream decryptedJson = new ByteArrayOutputStream();
        // Trims retryLimit + 1 bytes from each end. For example, with retryLimit 1 a 10-byte body
        // has offset 2 and length 10 - 4 = 6, which keeps bytes 2 to 7.
        decryptedJson.write(byteArray, AppConfig.retryLimit + 1, byteArray.length - ((AppConfig.retryLimit + 1) * 2));

        decryptedJson.close();

        AppLog.logError(getClass(), "====decrypted====" + decryptedJson.toByteArray().length);
        AppLog.logError(getClass(), "====decrypted====" + new String(decryptedJson.toByteArray()));
        AppLog.logError(getClass(),
            "====decrypted====" + AppUtils.bytesToHex(decryptedJson.toByteArray()));

        byte[] decryptedDatabytes = AppUtils.aesDecrypt(SessionUtils.getResponseKey(context),
            SessionUtils.getResponseIv(context), decryptedJson.toByteArray());

        String decryptedJsonStr = new String(decryptedDatabytes);
        String jsonresult = new String(decryptedDatabytes, "UTF-8");

        AppLog.logError(getClass(), "JSON RESPONSE:::::::>>>>>>>>>>>>" + jsonresult.length());
        AppLog.logError(getClass(), "JSON RESPONSE:::::::>>>>>>>>>>>>" + jsonresult);
        // Callers receive the UTF-8 decoding of the decrypted bytes.
        response2 = jsonresult;
      }

    } catch (ClientProtocolException ecp) {
      ecp.printStackTrace();
    } catch (IOException io) {
      io.printStackTrace();
    } catch (IllegalStateException ise) {
      ise.printStackTrace();
    } catch (Exception exp) {
      exp.printStackTrace();
    } finally {
      httpclient.getConnectionManager().shutdown();
    }
    return response2;
  }

  /**
   * Follows the same upload flow as uploadEvidenceWithTag, passing fileName to
   * onPluginFileUploaded, with two differences. Images other than signatures are sent as read
   * unless they exceed 5000 KB. An exception also notifies an AttendenceActivity listener through
   * onResponseWithCount(null, count).
   */
  public void uploadMedia(String imagePath, String description, StringBuffer ids, int report_id,
      String evidentType, EvidenceImagePaths evidenceData, String pluginTag,
      String pluginID, String pluginValue, String fileName) {

    String BASE_URL = AppUtils.getPrimaryServerHost(ZIApplication.appContext);
    AppLog.logError(WebServiceClient.class, "BASE_URL:" + BASE_URL);
    DefaultHttpClient client = null;
    try {
      BasicHttpParams httpParameters = new BasicHttpParams();
      client = new DefaultHttpClient(httpParameters);
      HttpPost httppost = new HttpPost(BASE_URL + "l023b74j92hcdmsf21282e0533a390a3adc4ff63");

      JSONObject jo = new JSONObject();

      if (imagePath.endsWith(".mp4")) {
        jo.put("P_FILE_NAME",
            "Video_" + (System.currentTimeMillis()) + ".mp4");
        jo.put("P_MIME_TYPE", "video/mp4");
      } else if (imagePath.endsWith(".3gp")) {
        jo.put("P_FILE_NAME",
            "Video_" + (System.currentTimeMillis()) + ".3gp");
        jo.put("P_MIME_TYPE", "video/3gp");
      } else {
        jo.put("P_FILE_NAME",
            "IMG_" + (System.currentTimeMillis()) + ".png");
        jo.put("P_MIME_TYPE", "image/*");
      }
      if(description != null && !description.isEmpty())
      {
        jo.put("P_DESCRIPTION", description);
      }

      if (evidenceData != null && evidenceData.isUseNewWSCall()) {
        jo.put("P_WS_NAME", "iUploadFl");
        jo.put("P_TYPE_PK", Integer.parseInt(evidenceData.getFile_type_pk()));
        jo.put("P_USER", SessionUtils.getUserId(context));
        jo.put("P_TYPE", Integer.parseInt(evidentType));
      } else {
        jo.put("P_WS_NAME", "iUploadFile");
        jo.put("P_ID", report_id);
        jo.put("P_TYPE", evidentType);
      }

      jo.put("P_ACCESS_KEY", AppUtils.getAccessKey(context));
      jo.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(context));
      jo.put("P_USER_TYPE", Integer.parseInt(AppUtils.getUserTypeCode(context)));
      jo.put("P_CLIENT_ID", AppUtils.getClientId(context));

      if (AppConfig.buildVariant != 0) {
        jo.put("P_APP_ID", AppConfig.buildVariant);
      }

      if (!AppUtils.hasStoredKeys(context)) {
        AppUtils.fetchClientZip(context);
      }

      String encyptrequest = AppUtils.encryptRequest(context, jo.toString());
      httppost.addHeader("l0pg23b7492ce0d12y82e0536533v9", encyptrequest);

      MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
      byte[] byteArrayVideo;
      byte[] byteArray;
      HttpResponse response;
      ByteArrayBody fileBody;

      if (jo.getString("P_MIME_TYPE").equalsIgnoreCase("video/mp4") || jo.getString("P_MIME_TYPE").equalsIgnoreCase("video/3gp")) {
        byteArrayVideo = readFileBytes(new File(imagePath));

        if (byteArrayVideo.length > 0) {
          AppLog.logError(getClass(), "===VIdeo file length---" + byteArrayVideo.length);
          fileBody = new ByteArrayBody(byteArrayVideo, jo.getString("P_MIME_TYPE"),                      jo.getString("P_FILE_NAME"));
          reqEntity.addPart("file", fileBody);
          httppost.setEntity(reqEntity);
          response = client.execute(httppost);

        } else {
          response = null;
        }
      } else {

        if (evidentType.equalsIgnoreCase("TASK_SIGN")) {
          byteArray = readFileBytes(new File(imagePath));
          if (byteArray.length > 0) {
            ByteArrayBody fileBody2 = new ByteArrayBody(byteArray, jo.getString("P_MIME_TYPE"),                      jo.getString("P_FILE_NAME"));

            reqEntity.addPart("file", fileBody2);
            httppost.setEntity(reqEntity);
            response = client.execute(httppost);

          } else {
            response = null;
          }

        } else {

          // The size is in whole kilobytes by integer division. For example, a 5,124,000-byte file
          // is 5003 KB and gets compressed, while 5,120,000 bytes is exactly 5000 and is sent as
          // read.
          long length = new File(imagePath).length() / (1024);

          AppLog.logError(getClass(), "" + (length) + " before compression");
          // files larger than 5000 KB are compressed before upload
          if ((length) > 5000L) {
            byteArray = compressImage(imagePath);
          } else {
            byteArray = readFileBytes(new File(imagePath));
          }
          AppLog.logError(getClass(), "" + (byteArray.length / (1024)) + "  This is after compression");
          if (byteArray.length > 0) {
            ByteArrayBody fileBody2 = new ByteArrayBody(byteArray, jo.getString("P_MIME_TYPE"),                      jo.getString("P_FILE_NAME"));

            reqEntity.addPart("file", fileBody2);
            httppost.setEntity(reqEntity);
            response = client.execute(httppost);

          } else {
            response = null;
          }
        }
      }

      // A null response from an empty or missing file throws here and reaches the catch block
      // below.
      AppLog.logError(getClass(), "Status Line " + response.getStatusLine());

      HttpEntity httpEntity = response.getEntity();

      String status = resolveStatus(response);

      JSONObject jObj = null;

      if (!status.equalsIgnoreCase("success")) {
        jObj = new JSONObject();
        jObj.put("P_MESSAGE", status);
      }

      byte[] byteArray1 = EntityUtils.toByteArray(httpEntity);// Get the bytes
      AppLog.logError(getClass(), "====response from server==========" + byteArray1);
      AppLog.logError(getClass(), "====response from server==========" + byteArray1.length);
      ByteArrayOutputStream decryptedJson = new ByteArrayOutputStream();
      decryptedJson.write(byteArray1, AppConfig.retryLimit + 1, byteArray1.length - ((AppConfig.retryLimit + 1) * 2));
      decryptedJson.close();

      AppLog.logError(getClass(), "====decrypted====" + decryptedJson.toByteArray().length);
      AppLog.logError(getClass(), "====decrypted====" + new String(decryptedJson.toByteArray()));
      AppLog.logError(getClass(), "====decrypted====" + AppUtils.bytesToHex(byteArray1));

      byte[] decryptedDatabytes = AppUtils.aesDecrypt(SessionUtils.getResponseKey(context),
          SessionUtils.getResponseIv(context), decryptedJson.toByteArray());

      String decryptedJsonStr = new String(decryptedDatabytes);

      AppLog.logError(getClass(), "====decrypted====" + decryptedJsonStr);

      if (!decryptedJsonStr.equals("")) {
        JSONTokener tokenerr = new JSONTokener(decryptedJsonStr);

        jObj = new JSONObject(tokenerr);
      }

      AppLog.logInfo(getClass(), "===reposneJsonString==" + jObj);
      if (jObj.has("P_RET_ID")) {
        // One append: parallel uploads share the buffer, and each id must keep its ':'.
        ids.append(jObj.getString("P_RET_ID") + ":");
      }

      if (evidentType != null && evidentType.equalsIgnoreCase("TASK_SIGN")) {
        AppUtils.deleteFile(imagePath);
      }

      // fileName is passed through as the last argument, in the place where uploadEvidenceWithTag
      // passes sb.
      if (this.fragment != null && this.fragment instanceof ReportFormFragment2) {
        AppLog.logError(getClass(), "Image path :" + imagePath);
        File signFile = new File(imagePath);

        AppLog.logError(getClass(), "Is fiel exisis: " + (signFile).exists());

        ((ReportFormFragment2) this.fragment).onPluginFileUploaded(jObj, ++requestCount, pluginTag, pluginID, pluginValue, fileName);
      }

      if (this.fragment != null && this.fragment instanceof MobileWorkerListFragment) {
        ((MobileWorkerListFragment) this.fragment).onResponseWithCount(jObj, ++requestCount);
      }

      if (this.fragment != null && this.fragment instanceof DraftReportsFragment) {
        ((DraftReportsFragment) this.fragment).onResponseWithCount(jObj, ++requestCount);
      }

      if (this.listener != null && this.listener instanceof MobileWorkerSync) {
        this.listener.onResponseWithCount(jObj, ++requestCount);
      }
      if (this.listener != null && this.listener instanceof AttendenceActivity) {
        this.listener.onResponseWithCount(jObj, ++requestCount);
      }

    } catch (Exception exp) {
      exp.printStackTrace();
      if (this.fragment != null && this.fragment instanceof ReportFormFragment2) {
        ((ReportFormFragment2) this.fragment).onResponse(null);
      }

      if (this.fragment != null && this.fragment instanceof MobileWorkerListFragment) {
        ((MobileWorkerListFragment) this.fragment).onResponse(null);
      }

      if (this.fragment != null && this.fragment instanceof DraftReportsFragment) {
        ((DraftReportsFragment) this.fragment).onResponse(null);
      }

      if (this.listener != null && this.listener instanceof MobileWorkerSync) {
        this.listener.onResponse(null);
      }
      if (this.listener != null && this.listener instanceof AttendenceActivity) {
        // Counted as an answer: AttendenceActivity.onResponse does nothing, and the screen waits
        // until every upload has answered.
        this.listener.onResponseWithCount(null, ++requestCount);
      }
    } finally {
      try {
        client.getConnectionManager().shutdown();
      } catch (Exception ignore) {
      }
    }
  }

  /*
   * Compress bitmap
   *
   * */

  public byte[] compressImage(String filePath) {
    // Returns a JPEG of the image at about 70 percent of its width and height, with EXIF rotation
    // applied. The image is decoded at one quarter size and scaled back up. Example: a 4000x3000
    // photo gives targets of 2800x2100; the sample decode is 1000x750 and is drawn at scale 2.8
    // onto a 2800x2100 canvas.
    Log.e("Compress", filePath + "");
    Bitmap scaledBitmap = null;
    Bitmap bitmap = null;
    BitmapFactory.Options options = new BitmapFactory.Options();

    //      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
    //      you try the use the bitmap here, you will get null.
    options.inJustDecodeBounds = true;
    bitmap = BitmapFactory.decodeFile(filePath, options);

    CLIENT_PARAMS params = AppUtils.getClientParams(context);

    // These are the dimensions from the bounds pass. The second decode overwrites them with the
    // sampled size, and ratioX and ratioY below rely on that.
    int actualHeight = options.outHeight;
    int actualWidth = options.outWidth;

    // the configured limits are only parsed; the limits used below come from the image size
    if (params.getMAX_HEIGHT() != null
        && params.getMAX_HEIGHT().getVALUE() != null
        && params.getMAX_WIDTH() != null
        && params.getMAX_WIDTH().getVALUE() != null
        && !params.getMAX_HEIGHT().getVALUE().isEmpty()
        && !params.getMAX_WIDTH().getVALUE().isEmpty()) {
      Float.parseFloat(params.getMAX_HEIGHT().getVALUE());
      Float.parseFloat(params.getMAX_WIDTH().getVALUE());
    }

    AppLog.logError(WebServiceClient.class, " Compression : " + actualHeight + "   " + actualWidth);
    // Each target is 70 percent of its side; for example, a height of 3000 gives 2100.0.
    float maxHeight = (float) (actualHeight - actualHeight * 0.30);
    float maxWidth = (float) (actualWidth - 0.30 * actualWidth);
    AppLog.logError(WebServiceClient.class, " Compression : " + maxHeight + "   " + maxWidth);

    float imgRatio = actualWidth / actualHeight;
    float maxRatio = maxWidth / maxHeight;

    //      width and height values are set maintaining the aspect ratio of the image

    if (actualHeight > maxHeight || actualWidth > maxWidth) {
      // Whichever branch runs, both sides end near 70 percent, since both limits use the same
      // factor. Trace for 4000x3000: imgRatio is 4000 / 3000 in int arithmetic, 1.0, and maxRatio
      // is 2800 / 2100, about 1.33. The first branch then sets width to 0.7 * 4000 = 2800 and
      // height to 2100.
      if (imgRatio < maxRatio) {
        imgRatio = maxHeight / actualHeight;
        actualWidth = (int) (imgRatio * actualWidth);
        actualHeight = (int) maxHeight;
      } else if (imgRatio > maxRatio) {
        imgRatio = maxWidth / actualWidth;
        actualHeight = (int) (imgRatio * actualHeight);
        actualWidth = (int) maxWidth;
      } else {
        actualHeight = (int) maxHeight;
        actualWidth = (int) maxWidth;

      }
    }

    //      setting inSampleSize value allows to load a scaled down version of the original image

    options.inSampleSize = 4;

    //      inJustDecodeBounds set to false to load the actual bitmap
    options.inJustDecodeBounds = false;

    //      this options allow android to claim the bitmap memory if it runs low on memory
    options.inDither = false;
    options.inPurgeable = true;
    options.inInputShareable = true;
    options.inScaled = false;
    options.inTempStorage = new byte[16 * 1024];

    // With inSampleSize 4 the decoder keeps one pixel in four along each side, so a 4000x3000 file
    // decodes to 1000x750. outWidth and outHeight now hold those sampled values.
    try {
      //          load the bitmap from its path
      bitmap = BitmapFactory.decodeFile(filePath, options);
    } catch (OutOfMemoryError exception) {
      exception.printStackTrace();
    }
    try {
      scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
    } catch (OutOfMemoryError exception) {
      exception.printStackTrace();
    }

    // These are the scale factors from the sampled bitmap to the target. In the running example
    // both are 2800 / 1000 = 2100 / 750 = 2.8.
    float ratioX = actualWidth / (float) options.outWidth;
    float ratioY = actualHeight / (float) options.outHeight;
    float middleX = actualWidth / 2.0f;
    float middleY = actualHeight / 2.0f;

    Matrix scaleMatrix = new Matrix();
    // Scaling about the canvas centre goes with drawing the bitmap centred on that point, so the
    // image grows outward and fills the canvas. Drawn at (900, 675), a 1000x750 bitmap scaled by
    // 2.8 about (1400, 1050) spans 0 to 2800 by 0 to 2100.
    scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

    Canvas canvas = new Canvas(scaledBitmap);
    canvas.setMatrix(scaleMatrix);
    canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2, middleY - bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

    //      check the rotation of the image and display it properly
    ExifInterface exif;
    try {
      exif = new ExifInterface(filePath);

      // Rotation is applied after scaling, so for ROTATE_90 or ROTATE_270 the result has width and
      // height swapped, for example 2100x2800. Any other orientation leaves the matrix as
      // identity, and the pixels are unchanged.
      int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
      Log.d("EXIF", "Exif: " + orientation);
      Matrix matrix = new Matrix();
      if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
        matrix.postRotate(90);
        Log.d("EXIF", "Exif: " + orientation);
      } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
        matrix.postRotate(180);
        Log.d("EXIF", "Exif: " + orientation);
      } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
        matrix.postRotate(270);
        Log.d("EXIF", "Exif: " + orientation);
      }
      scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
    } catch (IOException e) {
      e.printStackTrace();
    }

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // The size reduction comes from the smaller pixel dimensions, not from the JPEG quality, which
    // is set to the maximum of 100.
    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    return baos.toByteArray();// Get the bytes
  }

  /**
   * Returns {P_RESPONSE: status} plus P_MESSAGE when the reply carries one. On a 2xx it stores the
   * returned sync id and extracts the attached archive. Any exception returns an empty object.
   */
  public JSONObject syncData(String reqJson) {
    JSONObject jo = new JSONObject();
    BasicHttpParams httpParameters = new BasicHttpParams();
    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    HttpClient httpClient = new DefaultHttpClient(httpParameters);

    String BASE_URL = AppUtils
        .getPrimaryServerHost(ZIApplication.appContext);
    AppLog.logError(WebServiceClient.class, "URL + WEBSERVICE:" + BASE_URL
        + "l023b74j92hcdmsf21282e0533a390a3adc4ff63");
    HttpPost post = new HttpPost(BASE_URL + "l023b74j92hcdmsf21282e0533a390a3adc4ff63");
    nameValuePairs.add(new BasicNameValuePair("l0pg23b7492ce0d12y82e0536533v9", reqJson));
    HttpResponse response;
    try {
      MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
      // The request string is posted as given, in the same single-part form as postJson.
      entity.addPart("0a53877d062800a31d915e0553339ac03ad494d0", new ByteArrayBody(reqJson.getBytes(), "", ""));
      post.setEntity(entity);
      response = httpClient.execute(post);
      AppLog.logError(getClass(), "Status Line " + response.getStatusLine());
      HttpEntity responseEntity = response.getEntity();
      String status = resolveStatus(response);
      // P_RESPONSE is set before the body is read, so a non-2xx reply returns {P_RESPONSE:
      // message} without touching the body.
      jo.put("P_RESPONSE", status);
      AppLog.logError(getClass(), "response check:" + jo);
      if (jo.has("P_RESPONSE") && jo.getString("P_RESPONSE").equalsIgnoreCase("success")) {
        byte[] byteArray = EntityUtils.toByteArray(responseEntity);// Get the bytes
        AppLog.logError(getClass(), "byteArray Length" + byteArray.length);
        if (byteArray.length > 0) {

          ByteArrayOutputStream decryptedJson = new ByteArrayOutputStream();
          // Drops retryLimit + 1 framing bytes from each end of the body. A body shorter than
          // twice that throws, and the method returns an empty object.
          decryptedJson.write(byteArray, AppConfig.retryLimit + 1, byteArray.length - ((AppConfig.retryLimit + 1) * 2));
          decryptedJson.close();

          AppLog.logError(getClass(), "====after removing====" + decryptedJson.toByteArray().length);
          // From here on the reply is parsed as hex text, so every byte count doubles. The sync-id
          // length from the header is multiplied by 2, and the gap of retryLimit + 1 bytes becomes
          // (retryLimit + 1) * 2 characters.
          String response1 = AppUtils.bytesToHex(decryptedJson.toByteArray());
          AppLog.logError(getClass(), "###RESPONSE###" + response1);

          // the hex response carries the sync id length between the markers, then the sync id, then the zip content
          Pattern p = Pattern.compile("F3C1(.*?)D9DE");
          Matcher m = p.matcher(response1);
          // If no marker pair is found, find returns false and group throws IllegalStateException.
          // The handler below then returns an empty object.
          m.find();
          // startIndex takes the matched text's length, so the marker pair has to sit at the very
          // start of the hex string. Example: a string starting F3C1, then "16", then D9DE gives
          // startIndex 10, lengthValue 32 and endIndex 42, so characters 10 to 41 are the
          // encrypted sync id. The digits between the markers must parse as a decimal int.
          int startIndex = ("F3C1" + m.group(1) + "D9DE").length();
          int lengthValue = Integer.parseInt(m.group(1)) * 2;
          int endIndex = startIndex + lengthValue;
          String syncId = response1.substring(startIndex, endIndex);
          // The zip content starts retryLimit + 1 bytes after the sync id. With retryLimit 2 and
          // endIndex 42 it begins at character 48 and runs to the end.
          String fileContent = response1.substring(endIndex + (AppConfig.retryLimit + 1) * 2, response1.length());
          // Only the sync-id segment is decrypted here. The zip content is turned back into bytes
          // and handed to decryptAndExtract.
          byte[] decryptedSyncBytes = AppUtils.aesDecrypt(SessionUtils.getResponseKey(context), SessionUtils.getResponseIv(context), AppUtils.hexToBytes(syncId));
          String syncIdjson = new String(decryptedSyncBytes);
          AppLog.logError(getClass(), "##### Return Sync ID  #####" + syncIdjson);

          JSONTokener tokenerr = new JSONTokener(syncIdjson);

          JSONObject syncIdJSONObj = new JSONObject(tokenerr);
          AppLog.logError(getClass(), "REs=======>" + syncIdJSONObj.getString("P_RET_SYNC_ID"));
          // A reply without P_RET_SYNC_ID throws JSONException, and the method returns an empty
          // object before anything is stored or extracted.
          storeSyncId(syncIdJSONObj.getString("P_RET_SYNC_ID"));

          if (syncIdJSONObj.has("P_MESSAGE")) {
            jo.put("P_MESSAGE", syncIdJSONObj.getString("P_MESSAGE"));
          }

          AppLog.logError(getClass(), "===Actual Zip Content Length===" + fileContent.length());

          byte[] decryptedDatabytes1 = AppUtils.hexToBytes(fileContent);

          // The last-updated time is committed before decryptAndExtract runs, so it is recorded
          // even if extraction then throws.
          if (decryptedDatabytes1.length > 0) {
            SharedPreferences getPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
            Date cd = Calendar.getInstance().getTime();

            SharedPreferences.Editor edit = getPrefs.edit();
            edit.putString("pref_mw_sync_last_upated_date", AppUtils.formatDateTimeSeconds(cd));
            AppLog.logError(getClass(),
                "====mw data updated date====" + getPrefs.getString("pref_mw_sync_last_upated_date", "===date not found"));
            edit.commit();
            AppUtils.decryptAndExtract(decryptedDatabytes1, context);
          }
        } else {
          // A 2xx with an empty body clears PREF_MW_SYNC_RES and returns {P_RESPONSE: success}.
          SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
          edit.putString("PREF_MW_SYNC_RES", "");
          edit.commit();
        }

      }

    } catch (ClientProtocolException ecp) {
      // Unlike the other handlers, this one keeps jo. Of the calls here, only execute declares
      // this type, and it throws before P_RESPONSE is put, so the result is still empty.
      ecp.printStackTrace();
    } catch (IOException io) {
      io.printStackTrace();
      jo = new JSONObject();
    } catch (IllegalStateException ise) {
      ise.printStackTrace();
      jo = new JSONObject();
    } catch (Exception exp) {
      exp.printStackTrace();
      jo = new JSONObject();
    } finally {
      httpClient.getConnectionManager().shutdown();
    }
    return jo;
  }

  /**
   * Maps the HTTP code to the strings every caller tests. Any 2xx becomes "success", 504 becomes
   * the configured not-reachable text, and every other code the server-issue text. Callers compare
   * with equalsIgnoreCase, so those configured messages must differ from "success".
   */
  public static String resolveStatus(HttpResponse response) {
    int statusCode = response.getStatusLine().getStatusCode();
    if (statusCode >= 200 && statusCode <= 299)
      return "success";
    else if (statusCode == 504)//Gateway timeout
      return ZIApplication.textMessages.getSERVER_NOT_REACHABLE();
    return ZIApplication.textMessages.getSERVER_ISSUE();
  }

  /**
   * Sends the same request and parses the reply the same way as syncData. It returns the
   * resolveStatus string, and stores P_RET_SYNC_ID through setStoredSyncVersion instead of
   * setMwSyncId. Any exception, including a missing marker or a short body, returns the
   * not-reachable text. A 2xx with an empty body returns "success" without changing preferences.
   */
  public String syncStatus(String reqJson) {
    BasicHttpParams httpParameters = new BasicHttpParams();
    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    HttpClient httpClient = new DefaultHttpClient(httpParameters);

    String BASE_URL = AppUtils.getPrimaryServerHost(ZIApplication.appContext);
    AppLog.logError(WebServiceClient.class, "URL + WEBSERVICE:" + BASE_URL + "l023b74j92hcdmsf21282e0533a390a3adc4ff63");
    HttpPost post = new HttpPost(BASE_URL + "l023b74j92hcdmsf21282e0533a390a3adc4ff63");
    nameValuePairs.add(new BasicNameValuePair("l0pg23b7492ce0d12y82e0536533v9", reqJson));
    HttpResponse response;
    try {
      MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
      entity.addPart("0a53877d062800a31d915e0553339ac03ad494d0", new ByteArrayBody(reqJson.getBytes(), "", ""));
      post.setEntity(entity);

      response = httpClient.execute(post);
      AppLog.logError(getClass(), "Status Line " + response.getStatusLine());
      HttpEntity responseEntity = response.getEntity();

      String syncIdReturning = resolveStatus(response);
      AppLog.logError(getClass(), "res: " + syncIdReturning);
      if (syncIdReturning.equalsIgnoreCase("success")) {
        byte[] byteArray = EntityUtils.toByteArray(responseEntity);// Get the bytes
        AppLog.logError(getClass(), "byteArray Length" + byteArray.length);
        if (byteArray.length > 0) {

          ByteArrayOutputStream decryptedJson = new ByteArrayOutputStream();
          decryptedJson.write(byteArray, AppConfig.retryLimit + 1, byteArray.length - ((AppConfig.retryLimit + 1) * 2));
          decryptedJson.close();

          AppLog.logError(getClass(), "====after removing====" + decryptedJson.toByteArray().length);
          String response1 = AppUtils.bytesToHex(decryptedJson.toByteArray());
          AppLog.logError(getClass(), "###RESPONSE###" + response1);

          // the hex response carries the sync id length between the markers, then the sync id, then the zip content
          Pattern p = Pattern.compile("F3C1(.*?)D9DE");
          Matcher m = p.matcher(response1);
          m.find();
          int startIndex = ("F3C1" + m.group(1) + "D9DE").length();
          int lengthValue = Integer.parseInt(m.group(1)) * 2;
          int endIndex = startIndex + lengthValue;
          String syncId = response1.substring(startIndex, endIndex);
          String fileContent = response1.substring(endIndex + (AppConfig.retryLimit + 1) * 2, response1.length());
          byte[] decryptedSyncBytes = AppUtils.aesDecrypt(SessionUtils.getResponseKey(context), SessionUtils.getResponseIv(context), AppUtils.hexToBytes(syncId));
          String syncIdjson = new String(decryptedSyncBytes);
          AppLog.logError(getClass(), "##### Return Sync ID  #####" + syncIdjson);

          JSONTokener tokenerr = new JSONTokener(syncIdjson);

          JSONObject syncIdJSONObj = new JSONObject(tokenerr);
          AppLog.logError(getClass(), "REs=======>" + syncIdReturning);
          String returnSyncId = syncIdJSONObj.getString("P_RET_SYNC_ID");

          // The version is stored before the zip content is extracted. If extraction then throws,
          // the new version stays stored while the method returns the not-reachable text.
          AppUtils.setStoredSyncVersion(returnSyncId);

          AppLog.logError(getClass(), "===Actual Zip Content Length===" + fileContent.length());

          byte[] decryptedDatabytes1 = AppUtils.hexToBytes(fileContent);

          if (decryptedDatabytes1.length > 0) {
            SharedPreferences getPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
            Date cd = Calendar.getInstance().getTime();

            SharedPreferences.Editor edit = getPrefs.edit();
            edit.putString("pref_mw_sync_last_upated_date", AppUtils.formatDateTimeSeconds(cd));
            AppLog.logError(getClass(),
                "====mw data updated date====" + getPrefs.getString("pref_mw_sync_last_upated_date", "===date not found"));
            edit.commit();
            AppUtils.decryptAndExtract(decryptedDatabytes1, context);
          }
        }
      }

      // The finally block still shuts the client down before this value is returned.
      return syncIdReturning;

    } catch (ClientProtocolException ecp) {
      ecp.printStackTrace();
    } catch (IOException io) {
      io.printStackTrace();
    } catch (IllegalStateException ise) {
      ise.printStackTrace();
    } catch (Exception exp) {
      exp.printStackTrace();
    } finally {
      httpClient.getConnectionManager().shutdown();
    }
    return ZIApplication.textMessages.getSERVER_NOT_REACHABLE();
  }

  /**
   * syncData stores its id through this method into AppUtils.setMwSyncId, while syncStatus writes
   * through a different AppUtils setter.
   */
  private void storeSyncId(String syncId) {
    AppUtils.setMwSyncId(syncId);
  }

  /**
   * onResponseWithCount receives a parsed answer with the running requestCount; uploadMedia's
   * failure path for AttendenceActivity passes a null answer instead. onResponse is called only
   * with null, after a failed upload, and carries no count.
   */
  public interface ResultListener {
    public void onResponse(JSONObject jObj);

    public void onResponseWithCount(JSONObject jObj, int requestCount);
  }
}
