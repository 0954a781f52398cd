package com.ZI.BPN.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ZI.BPN.ZoomableImageView;
import com.ZI.BPN.utils.AppLog;
import com.squareup.picasso.Picasso;
import com.zi.KanhaMedicalCentre.R;

/**
 * Shows one evidence image full size in a pinch-zoom view. The URL is either a web address or a
 * local file given as "file://" + path; both are loaded by Picasso.
 */
public class ZoomImageFragment extends Fragment {
    String imageUrl;
    String colorCode;
    String headerColor;
    String reportType;
    ZoomableImageView imageView;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Kept for the caller's theme; the full-size layout has no header or text to colour.
     */
    public void setStyle(String pColor, String subHeaderColor, String reportType) {
        this.colorCode = pColor;
        this.headerColor = subHeaderColor;
        this.reportType = reportType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.layout_full_size_image, container, false);
        imageView = (ZoomableImageView) parentView.findViewById(R.id.reportFullImage);
        AppLog.logInfo(ZoomImageFragment.class, "mImageURL" + imageUrl);
        // Without a URL the view stays empty.
        if (imageUrl != null) {
            Picasso.get().load(imageUrl).into(imageView);
        }
        return parentView;
    }
}
