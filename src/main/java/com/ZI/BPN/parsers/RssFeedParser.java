/*
 * SAX handler that turns RSS item elements into News objects collected in items. startElement
 * opens a News for each item, and characters buffers text. endElement copies the buffered text
 * into the matching field of the open item, or adds the item when it closes.
 */
package com.ZI.BPN.parsers;

import com.ZI.BPN.pojos.News;
import com.ZI.BPN.utils.AppLog;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RssFeedParser extends DefaultHandler {


	public ArrayList<News> items = new ArrayList<News>();
	private News currentItem;
	private StringBuffer text = new StringBuffer();

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Text can arrive in several chunks. Each chunk is appended as is, and the whole text
		// is trimmed when the element ends.
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		AppLog.logError(RssFeedParser.class, "element------->"+localName);
		// Element names are matched ignoring case. Title, link, description and pubDate before the
		// first item, such as the channel's own title, are skipped because currentItem is still
		// null.
		if (localName.equalsIgnoreCase("item")) {
			items.add(currentItem);
		} else if (currentItem != null
				&& localName.equalsIgnoreCase("title")) {
			currentItem.setTitle(text.toString().trim().replace("\n", ""));
		} else if (currentItem != null && localName.equalsIgnoreCase("link")) {
			currentItem.setLink(text.toString().trim().replace("\n", ""));
		} else if (currentItem != null
				&& localName.equalsIgnoreCase("description")) {
			currentItem.setDescription(text.toString().trim().replace("\n", ""));
		} else if (currentItem != null && localName.equalsIgnoreCase("pubDate")) {
			currentItem.setDate(text.toString().trim().replace("\n", ""));
		}

		// Clearing the buffer after every end tag stops text from one element leaking into the
		// next field.
		text.delete(0, text.length());
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		if (localName.equalsIgnoreCase("item")) {
			this.currentItem = new News();
		}
	}

}
