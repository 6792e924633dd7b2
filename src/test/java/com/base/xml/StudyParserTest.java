/*
 * Tests StudyParser against the bundled asset files and NameListHandler against inline XML. The
 * expected counts and names follow those files.
 */
package com.base.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;

@RunWith(RobolectricTestRunner.class)
public class StudyParserTest {

	/**
	 * An activity that is only built, never created, is all these parsers are given.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).get();

	@Test
	public void readsTitlesAndNamedTopics() throws Exception {
		GroupList groups = StudyParser.parseModules("groups.xml", activity);
		assertEquals(2, groups.getTitles().size());
		assertEquals("Networks", groups.getTitles().get(1).getText().toString());
		NameListHandler topics = StudyParser.parseNameList("group2/subgroups.xml", activity);
		assertEquals(2, topics.getNames().size());
		assertEquals("The Internet", topics.getNames().get(1).getName().toString());
		assertEquals("internet.html", topics.getNames().get(1).getFileName().toString());
	}

	@Test
	public void topicWithoutFileNameGetsAnEmptyOneAndAMissingFileGivesNull() throws Exception {
		NameListHandler handler = new NameListHandler(activity);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness makes SAX fill localName, which handlers such as GroupList compare
		// element names against.
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new InputSource(new StringReader(
				"<Names><Name>Plain</Name><Name fileName=\"a.html\">A</Name></Names>")), handler);
		// A Name without a fileName attribute gets an empty file name, not null.
		assertEquals("", handler.getNames().get(0).getFileName().toString());
		assertEquals("a.html", handler.getNames().get(1).getFileName().toString());
		// A file that isn't there gives null from both parse methods rather than an exception.
		assertNull(StudyParser.parseNameList("missing.xml", activity));
		assertNull(StudyParser.parseModules("missing.xml", activity));
	}
}
