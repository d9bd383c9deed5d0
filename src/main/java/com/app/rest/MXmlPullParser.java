package com.app.rest;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Reads a web service reply such as {@code <string xmlns="http://tempuri.org/">{...}</string>} and
 * gives the text of its root element, the JSON.
 */
public class MXmlPullParser {

    private final String xml;

    public MXmlPullParser(String xml) {
        this.xml = xml;
    }

    public String get() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        parser.nextTag();
        return parser.nextText();
    }
}
