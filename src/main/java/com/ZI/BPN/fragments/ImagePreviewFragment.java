/*
 * Shows one image full screen in a zoomable view. The image is either downloaded from a web URL on
 * a background task or decoded from a local file path. The string travels in the fragment
 * arguments so that a recreated fragment reads it again in onCreate, and onCreateView picks the
 * source by checking whether it is a valid URL.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZoomableImageView;
import com.ZI.BPN.utils.AppLog;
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

public class ImagePreviewFragment extends Fragment {
	String					imageUrl;
	private FragmentActivity	hostActivity;
	ZoomableImageView		imageView;

	/**
	 * Needed so the framework can recreate the fragment, which then takes its URL from the
	 * arguments.
	 */
	public ImagePreviewFragment() {
	}

	/**
	 * Stores the URL both in the field and in the arguments bundle that onCreate reads back.
	 */
	public ImagePreviewFragment(String imageUrl) {
		this.imageUrl = imageUrl;
		Bundle args = new Bundle();
		args.putString("imageUrl", imageUrl);
		setArguments(args);
	}

	/**
	 * Runs on the ImageLoadTask worker thread: it performs an HTTP GET, buffers the whole entity
	 * and decodes it. A null URL or any exception gives null, and the finally block shuts the
	 * connection manager down either way.
	 */
	private Bitmap loadBitmap() {
		HttpClient httpclient = null;
		try {
			AppLog.logInfo(getClass(), "ImageURL" + imageUrl);
			if (imageUrl == null) {
				return null;
			}
			URL imageUrl = new URL(this.imageUrl);
			HttpGet httpRequest = new HttpGet(imageUrl.toURI());
			httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(httpRequest);
			HttpEntity entity = response.getEntity();
			BufferedHttpEntity buffer = new BufferedHttpEntity(entity);
			InputStream inputStream = buffer.getContent();
			BitmapFactory.Options options = new BitmapFactory.Options();
			// BitmapFactory treats a sample size of 1 or less as 1, so the image is decoded at
			// full size.
			options.inSampleSize = 0;
			return BitmapFactory.decodeStream(inputStream, null, options);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		finally {
			if (httpclient != null) {
				httpclient.getConnectionManager().shutdown();
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = (FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment the system builds again after a restart gets its image from the arguments.
		if (getArguments() != null) {
			imageUrl = getArguments().getString("imageUrl");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parentView = inflater.inflate(R.layout.layout_full_size_image, container, false);
		imageView = (ZoomableImageView) parentView.findViewById(R.id.reportFullImage);
		String imageUrl = this.imageUrl;
		AppLog.logInfo(ImagePreviewFragment.class, "mImageURL" + imageUrl);
		try {
			if (this.imageUrl != null && URLUtil.isValidUrl(this.imageUrl)) {
				new ImageLoadTask().execute();
			}
			else if (this.imageUrl != null) {
				// Anything that is not a valid URL is treated as a local file path and decoded on
				// the UI thread; a missing file leaves the view empty.
				AppLog.logError(getClass(), "Local File:" + this.imageUrl);
				File imgFile = new File(this.imageUrl);
				if (imgFile.exists()) {
					Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
					imageView.setImageBitmap(myBitmap);
				}
			}
		}
		catch (Exception e) {
		}
		return parentView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Shows a progress dialog before the download and dismisses it afterwards; a null bitmap
	 * leaves the view unchanged.
	 */
	class ImageLoadTask extends AsyncTask<Void, Bitmap, Bitmap> {
		ProgressDialog	progressDialog;

		@Override
		protected Bitmap doInBackground(Void... params) {
			return loadBitmap();
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(hostActivity, "", "Downloading image");
		}
	}
}
