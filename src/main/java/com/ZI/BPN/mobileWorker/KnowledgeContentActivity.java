/*
 * Shows one knowledge item passed in by intent: its HTML content, a row of document thumbnails,
 * and a toolbar in the tab's colours. onCreate reads the TAB and KNOWLEDGE extras and fills the
 * header labels from the text messages. It then calls loadEvidence, which needs docsLayout and
 * messages set first. Each evidence entry becomes an ImageView with a click listener, and its
 * thumbnail comes either from the network through Picasso or from a local file.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.Html;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ZI.BPN.mobileWorker.pojos.Evidence;
import com.ZI.BPN.mobileWorker.pojos.MWKnowledge;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.util.ArrayList;

public class KnowledgeContentActivity extends Activity{
	
	private Toolbar toolbar;
	private LinearLayout docsLayout;
	Tab tab;
	private MWKnowledge knowledge;
	private ArrayList<Evidence> evidence;
	private TEXT_MESSAGES messages;
	
	/**
	 * Adds one ImageView per evidence entry to docsLayout, or a single no-data text view when the
	 * list is null or empty.
	 */
	private void loadEvidence()
	{
		if(this.evidence != null && this.evidence.size() > 0)
		{
			final ArrayList<String> images = new ArrayList<String>();
			for(int i=0; i<this.evidence.size(); i++)
			{
				final String thumbnailFile = this.evidence.get(i).getFile_thumb_url();
				final String file = this.evidence.get(i).getFile_url();
				final String mimeType = this.evidence.get(i).getMime_type();
					
				final ImageView imageView = new ImageView(this);
				// The tag holds the full file reference, not the thumbnail.
				imageView.setTag(file);
				
				if(mimeType != null && mimeType.contains("image"))
				{
					// Only entries whose mime type contains "image" go into the images list.
					images.add(file);
				}
				
				// The same images list object is handed to every listener while the loop is still
				// filling it.
				imageView.setOnClickListener(new AttachmentClickListener2(KnowledgeContentActivity.this,mimeType, images));
				
				// A valid URL thumbnail is loaded through Picasso. Any other non-null value is treated
				// as a local file path.
				if(thumbnailFile != null && URLUtil.isValidUrl(thumbnailFile))
				{
					// Picasso loads asynchronously: the loading drawable shows until the image
					// arrives, the launcher icon shows on failure, and the result is resized to
					// the gallery size and center-cropped.
					RequestCreator picassoImg = Picasso.get().load(thumbnailFile);
					picassoImg.placeholder(getResources().getDrawable(R.drawable.loading));
					picassoImg.error(getResources().getDrawable(R.drawable.ic_launcher));
					picassoImg.resize((int)getResources().getDimension(R.dimen.gallery_image_width),(int)getResources().getDimension(R.dimen.gallery_image_height));
					picassoImg.centerCrop();
					picassoImg.into(imageView);
				}else if(thumbnailFile != null)
				{
					final File localThumbnail = new File(thumbnailFile);
					// A missing local file leaves the ImageView empty, but it is still padded and
					// added to the layout.
					if(localThumbnail.exists())
					{
						final Bitmap bmp = BitmapFactory.decodeFile(localThumbnail.getAbsolutePath());
						// extractThumbnail scales and center-crops the decoded bitmap to the
						// gallery width and height; only this branch also sets layout params of
						// that size.
						final Bitmap bm	= ThumbnailUtils.extractThumbnail(bmp, (int)getResources().getDimension(R.dimen.gallery_image_width), (int)getResources().getDimension(R.dimen.gallery_image_height));
						imageView.setImageBitmap(bm);
						imageView.setLayoutParams(new LinearLayout.LayoutParams((int)this.getResources().getDimension(R.dimen.gallery_image_width),(int)this.getResources().getDimension(R.dimen.gallery_image_height)));
					}
				}
				imageView.setPadding(5, 5, 5, 5);
				this.docsLayout.addView(imageView);
				
			}
		}else
		{
			// Inflated with a null parent, so the inflater applies no layout params from the root
			// of textview_layout.
			final TextView headerTxt = (TextView)this.getLayoutInflater().inflate(R.layout.textview_layout, null);
			headerTxt.setText(this.messages.getMW_NO_DATA());
			this.docsLayout.addView(headerTxt);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_knowledge_content);
		
		// Code to fetch text messages
		this.messages = AppUtils.getTextMessages(this);

		
		// Both extras are cast without checks; a missing TAB or KNOWLEDGE extra leaves its field
		// null, and the later calls on it throw.
		Intent intent = this.getIntent();
		this.tab = (Tab) intent.getSerializableExtra("TAB");
		this.knowledge = (MWKnowledge) intent.getSerializableExtra("KNOWLEDGE");
		
		final TextView htmlText = (TextView) this.findViewById(R.id.htmlcontent);
		this.docsLayout = (LinearLayout)this.findViewById(R.id.docs_layout);
		
		final TextView headerTxt = (TextView)this.findViewById(R.id.header_two);
		final TextView descTxt = (TextView)this.findViewById(R.id.header_content);
		descTxt.setText(this.messages.getMW_INFORMATION_LABEL());
		headerTxt.setText(this.messages.getDOCUMENTS());
		
		// Evidence is loaded only after docsLayout and messages are set, since loadEvidence uses
		// both.
		this.evidence = this.knowledge.getEvidence();
		this.loadEvidence();
		
		if(this.knowledge.getCONTENT() != null)
		{
			// Content is rendered as HTML; when it is null the text view keeps its layout default.
			htmlText.setText(Html.fromHtml(this.knowledge.getCONTENT()));
		}
		
		
	    // Code for content styling
	    this.toolbar = (Toolbar) findViewById(R.id.app_bar);
	    // Each colour is applied only for a non-empty string; Color.parseColor throws
	    // IllegalArgumentException on text it cannot parse.
	    if(this.tab.getTAB_BG_COLOR() != null && !this.tab.getTAB_BG_COLOR().isEmpty())
	    {
	    	this.toolbar.setBackgroundColor(Color.parseColor(this.tab.getTAB_BG_COLOR()));
	    }
	    
	    if(this.tab.getTAB_TEXT_COLOR() != null && !this.tab.getTAB_TEXT_COLOR().isEmpty())
	    {
	    	this.toolbar.setTitleTextColor(Color.parseColor(this.tab.getTAB_TEXT_COLOR()));
	    }
	    
	    // The toolbar title comes from the knowledge item, not from the tab.
	    this.toolbar.setTitle(this.knowledge.getTITLE());
		
	}
}
