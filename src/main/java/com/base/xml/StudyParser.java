/*
 * Parses an XML file from the app's assets with a namespace-aware SAX reader into either a
 * GroupList or a NameListHandler, and the caller reads the collected data from the returned
 * handler.
 */
package com.base.xml;

import android.app.Activity;
import android.util.Log;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class StudyParser {

		
		public static GroupList parseModules(String fileName, Activity activity) {
			GroupList xmlReloadHandler = null;
			try (InputStream is = activity.getApplicationContext().getAssets()
						.open(fileName)) {

				SAXParserFactory spf = SAXParserFactory.newInstance();
				// Namespace awareness makes the reader fill localName, which NameListHandler
				// compares against "Name" and "fileName".
				spf.setNamespaceAware(true);
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				xmlReloadHandler = new GroupList(activity);
				xr.setContentHandler(xmlReloadHandler);
				xr.parse(new InputSource(is));

			} catch (Exception e) {
				Log.d("XML", "StudyParser: parse() failed");
			}
			// Null if the asset could not be opened or the parser not built; if parsing failed
			// midway, the handler comes back holding whatever it gathered before the error.
			return xmlReloadHandler;
		}
		
		
		
		
		
		
	public static NameListHandler parseNameList(String fileName, Activity activity) {
		NameListHandler xmlReloadHandler = null;
		try (InputStream is = activity.getApplicationContext().getAssets()
					.open(fileName)) {

			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			xmlReloadHandler = new NameListHandler(activity);
			xr.setContentHandler(xmlReloadHandler);
			xr.parse(new InputSource(is));

		} catch (Exception e) {
			Log.d("XML", "StudyParser: parse() failed");
		}
		return xmlReloadHandler;
	}	
		
	}
