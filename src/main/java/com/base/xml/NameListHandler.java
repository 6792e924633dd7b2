package com.base.xml;

import android.app.Activity;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class NameListHandler extends DefaultHandler {
	private ArrayList<StudyItem> names = new ArrayList<StudyItem>();
	private String currentTag = null;
	public StringBuilder textBuffer = null;
	public StringBuilder fileNameBuffer = null;

	public ArrayList<StudyItem> getNames() {
		return names;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// Text can arrive in several chunks, so it is trimmed only once whole, in endElement.
		textBuffer.append(ch, start, length);
	}

	private Activity activity;

	public NameListHandler(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("Name")) {
			// Each item keeps its own builders: a trimmed copy of the text, and the file name
			// created in startElement, because the next element gets new ones.
			this.names.add(new StudyItem(new StringBuilder(this.textBuffer.toString().trim()), this.fileNameBuffer));
		}
	}

	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// Runs on every start tag, so a Name's text is only what follows its own start tag. A Name
		// with no fileName attribute gets an empty file name.
		this.textBuffer = new StringBuilder();
		this.fileNameBuffer = new StringBuilder();

		if (localName.equals("Name"))
			if (atts != null && atts.getLength() > 0)
				for (int i = 0; i < atts.getLength(); i++) {
					if (atts.getLocalName(i).equals("fileName")) {
						this.fileNameBuffer = new StringBuilder(atts
								.getValue(i));
					}
				}
	}
}
