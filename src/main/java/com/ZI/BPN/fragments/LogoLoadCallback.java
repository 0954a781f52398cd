/*
 * Picasso listener for the home screen logo: when an image fails to load, it falls back to loading
 * the client's header logo value into the same ImageView.
 */
package com.ZI.BPN.fragments;

import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

class LogoLoadCallback implements com.squareup.picasso.Picasso.Listener {

	final HomeFragment owner;
	final ImageView imageView;

	LogoLoadCallback(final HomeFragment owner_, final ImageView imageView_)
	{
		super();
		owner = owner_;
		imageView = imageView_;
	}

	@Override
	public void onImageLoadFailed(final com.squareup.picasso.Picasso picasso, final Uri uri,
			final Exception exception)
	{

		// Logs the exception, then loads the APP_HEADER_LOGO value into the same ImageView through
		// ImageLoadTask.
		Log.i(HomeFragment.class.getSimpleName(), exception.getMessage());
		exception.printStackTrace();
		// ImageLoadTask is an inner class of HomeFragment, so it is created through owner.new and
		// bound to that fragment.
		owner.new ImageLoadTask(imageView)
				.execute(owner.clientParams.getAPP_HEADER_LOGO().getVALUE());
	}

}
