/*
 * Holds one text builder as given, without copying; the no-argument constructor leaves it null.
 */
package com.base.xml;

import org.xml.sax.helpers.DefaultHandler;

public class TitleHolder extends DefaultHandler {
	private StringBuilder text;

	public TitleHolder() {
		super();
	}

	public TitleHolder(StringBuilder text) {
		super();
		this.text = text;
	}

	public StringBuilder getText() {
		return text;
	}

}
