/*
 * Shows one image full screen in a zoomable view, taking its source from the "URL" intent extra. A
 * value that passes URL validation is fetched on a background thread by DownloadImageTask, which
 * calls downloadBitmap and sets the bitmap on the UI thread. Any other non-null value is treated
 * as a local file path and decoded directly in onCreate.
 */
package com.ZI.BPN.utils;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.URLUtil;

import androidx.appcompat.app.AppCompatActivity;

import com.ZI.BPN.ZoomableImageView;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageViewActivity extends AppCompatActivity {

    String imageUrl;
    ZoomableImageView imageView;

    /**
     * Runs a blocking HTTP GET for imageUrl and decodes the body into a bitmap. It returns null
     * for a null URL or on any exception, so callers must treat null as nothing to show. It runs
     * off the UI thread because DownloadImageTask calls it from doInBackground.
     */
    private Bitmap downloadBitmap() {
        HttpClient httpclient = null;
        try {
            AppLog.logInfo(getClass(), "ImageURL" + imageUrl);

            if(imageUrl == null)
                return null;

            URL url = new URL(imageUrl);
            HttpGet httpRequest = null;
            httpRequest = new HttpGet(url.toURI());
            httpclient = new DefaultHttpClient();
            HttpResponse response = httpclient
                    .execute(httpRequest);
            HttpEntity entity = response.getEntity();
            // Buffering reads the whole response body into memory before decoding starts.
            BufferedHttpEntity b_entity = new BufferedHttpEntity(entity);
            InputStream input = b_entity.getContent();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // BitmapFactory treats any sample size of 1 or less as 1, so the image is decoded at
            // full resolution.
            options.inSampleSize = 0;
            Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
            input.close();
            return bitmap;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) { Bitmap bitmap;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_full_size_image);

        imageView = (ZoomableImageView) findViewById(R.id.reportFullImage);
        AppLog.logInfo(ImageViewActivity.class, "mImageURL"+imageUrl);
        imageUrl = getIntent().getStringExtra("URL");
        try {
            if(imageUrl != null && URLUtil.isValidUrl(imageUrl)){
                new DownloadImageTask().execute();
            }
            else if(imageUrl != null){
                AppLog.logError(this.getClass(), "Local File:" + imageUrl);
                File imgFile = new  File(imageUrl);
                if(imgFile.exists()){
                    bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    imageView.setImageBitmap(bitmap);
                }
            }
        }catch (Exception e){
        }
    }

    class DownloadImageTask extends AsyncTask<Void, Bitmap, Bitmap> {

        ProgressDialog progressDialog;

        @Override
        protected Bitmap doInBackground(Void... voids) {
            return downloadBitmap();
        }

        @Override
        protected void onPostExecute(Bitmap image) {

            // A null result leaves the view unchanged, but the dialog below is still closed.
            if(image != null){
                imageView.setImageBitmap(image);
            }

            if(progressDialog!= null && progressDialog.isShowing()){
                progressDialog.dismiss();
                progressDialog= null;
            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog opens on the UI thread before doInBackground starts, and onPostExecute is
            // where it is dismissed.
            progressDialog = ProgressDialog.show(ImageViewActivity.this, "","Downloading image");
        }
    }
}
