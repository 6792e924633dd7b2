/*
 * Pairs a display name with an asset file name, keeping the given builders without copying; the
 * no-argument constructor leaves both null.
 */
package com.base.xml;

import org.xml.sax.helpers.DefaultHandler;

public class StudyItem extends DefaultHandler {
	private StringBuilder name;
	private StringBuilder fileName;

	public StudyItem() {
		super();
	}

	public StudyItem(StringBuilder name, StringBuilder fileName) {
		super();
		this.name = name;
		this.fileName = fileName;
	}

	public StringBuilder getName() {
		return name;
	}

	public StringBuilder getFileName() {
		return fileName;
	}
}
