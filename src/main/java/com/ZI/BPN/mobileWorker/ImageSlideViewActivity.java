/*
 * Full-screen image gallery. onCreate reads the image list, optional captions, the clicked image
 * and a tab from the intent, then opens a ViewPager on the clicked image. The nested pager adapter
 * builds one page per entry. It loads web addresses through Picasso and local file paths through
 * BitmapFactory, and shows a caption when one is present. The header takes a tenth of the screen
 * height and gets its colours from the tab. Page changes are reported to an
 * ImagePageChangeListener.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.tabs.Tab;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.util.ArrayList;

public class ImageSlideViewActivity extends FragmentActivity {
	private String type;
	private String typePk;
	TextView pageNumberView;
	private ViewPager pager;
	private ImageSlidePagerAdapter adapter;
	private TextView titleView;
	private Tab tab;
	/**
	 * Paths or web addresses of the images. onCreate replaces it with the IMAGE_ARRAY extra, which
	 * must be present because its size is read straight away.
	 */
	ArrayList<String> imageUrls = new ArrayList<String>();
	private ArrayList<String> captions = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager_layout);
		titleView = (TextView) findViewById(R.id.txt_title);
		pageNumberView = (TextView)findViewById(R.id.page_number_view);
		RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
		int displayHeight = getResources().getDisplayMetrics().heightPixels;
		// The header is 10% of the screen height, so a 1920 pixel tall screen gives a 192 pixel
		// header.
		int headerHeight = (int) (displayHeight * 0.1);
		ViewGroup.LayoutParams headerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
		headerLayout.setLayoutParams(new LinearLayout.LayoutParams(headerParams));
		Intent intent = getIntent();
		type = intent.getStringExtra("TYPE");
		typePk = intent.getStringExtra("TYPE_PK");
		String imageUrl = intent.getStringExtra("CLICKED_IMAGE_URL");
		imageUrls = (ArrayList<String>) intent.getSerializableExtra("IMAGE_ARRAY");
		captions = (ArrayList<String>) intent.getSerializableExtra("IMAGE_CAPTION_ARRAY");
		tab = (Tab) intent.getSerializableExtra("TAB");
		// Index of the clicked image. It stays 0 when the clicked URL is null or matches no entry;
		// the match ignores case.
		int pos = 0;
		for (int i = 0; i < imageUrls.size(); i++) {
			if (imageUrl != null && imageUrl.equalsIgnoreCase(imageUrls.get(i))) {
				pos = i;
				break;
			}
		}

		// Missing or empty parts become empty strings, so with both missing the title is a single
		// space.
		String typePkText = (this.typePk != null && !this.typePk.isEmpty()) ? typePk : "";
		String typeText = (this.type != null && !this.type.isEmpty()) ? type : "";
		titleView.setText(typePkText + " " + typeText);

		if (tab.getTAB_BG_COLOR() != null) {
			headerLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
		}
		if (tab.getHEADER_FONT_IMAGE_COLOR() != null) {
			titleView.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
		}
		adapter = new ImageSlidePagerAdapter(this);

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		pager.setCurrentItem(pos);
		// The total is the list size, so four images give a counter ending in /4.
		pageNumberView.setText("1" + "/" + imageUrls.size());
		pager.setOnPageChangeListener(new ImagePageChangeListener(this));
	}

	class ImageSlidePagerAdapter extends PagerAdapter {
		LayoutInflater inflater;
		Context context;

		public ImageSlidePagerAdapter(Context context) {
			this.context = context;
			inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {

			// One page per image. Captions are read at the same positions, so a non-null caption
			// list needs an entry for every image.
			return imageUrls.size();
		}
		
		@Override
		public CharSequence getPageTitle(int position)
		{
			
			// Rewrites the counter as a side effect whenever the pager asks for a title, using the
			// position as given, so position 2 of 4 shows 2/4. It then returns the default title.
			pageNumberView.setText(position + "/" + imageUrls.size());
			return super.getPageTitle(position);
		}
 
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = inflater.inflate(R.layout.pager_layout, container, false);
			ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
			final EditText captionText = (EditText) view.findViewById(R.id.caption_text);
			final Button doneButton = (Button) view.findViewById(R.id.done_button);
			// The caption box is made visible only for a non-empty caption; otherwise it keeps the
			// visibility set in the layout.
			if (captions != null && captions.get(position) != null && !captions.get(position).isEmpty()) {
				captionText.setVisibility(View.VISIBLE);
				captionText.setText(captions.get(position));
			}
			// URLUtil picks the source. A valid URL goes to Picasso with a loading placeholder and
			// the launcher icon on error; anything else is treated as a file path.
			if (URLUtil.isValidUrl(imageUrls.get(position))) {
				RequestCreator picassoRequest = Picasso.get().load(imageUrls.get(position));
				picassoRequest.placeholder(getResources().getDrawable(R.drawable.loading));
				
				picassoRequest.error(getResources().getDrawable(R.drawable.ic_launcher));
				picassoRequest.into(imageView);
			} else {
				File localFile = new File(imageUrls.get(position));
				// A missing file leaves the image view empty. An existing file is decoded at full
				// size on the calling thread.
				if (localFile.exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(localFile.getAbsolutePath());
					imageView.setImageBitmap(bitmap);
				}
			}
			// The page view itself is returned as the page key, which isViewFromObject compares by
			// identity.
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The cast expects the root of pager_layout to be a RelativeLayout.
			container.removeView((RelativeLayout) object);

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((RelativeLayout) object);
		}
	}
}
