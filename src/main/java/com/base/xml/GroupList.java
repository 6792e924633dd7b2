/*
 * SAX handler that collects, in document order, the trimmed text of each Title element as a
 * TitleHolder. getTitles returns the live list, which the tests read after
 * StudyParser.parseModules has run.
 */
package com.base.xml;

import android.app.Activity;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads groups.xml: one TitleHolder per Title element, holding its text.
 */
public class GroupList extends DefaultHandler {
	private ArrayList<TitleHolder> titles = new ArrayList<TitleHolder>();
	public StringBuilder textBuffer = null;
	private Activity activity;

	public GroupList(Activity activity) {
		super();
		this.activity = activity;
	}

	public ArrayList<TitleHolder> getTitles() {
		return titles;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		textBuffer.append(ch, start, length);
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// Every start tag, not only Title, begins a fresh buffer, so a Title's text is whatever
		// follows the last start tag inside it.
		this.textBuffer = new StringBuilder();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// localName is filled only by a namespace-aware parser. Otherwise it may be empty, and no
		// Title would be matched.
		if (localName.equals("Title")) {
			this.titles.add(new TitleHolder(new StringBuilder(this.textBuffer.toString().trim())));
		}
	}
}
