package com.nordeto.kmjkpop.asynctask;

import android.content.Context;

import java.util.Iterator;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GooglePlayParser {
	private Document doc = null;

	public GooglePlayParser(Document doc) {
		this.doc = doc;
	}

	/**
	 * Returns the text of the first div.content whose first itemprop is softwareVersion, e.g.
	 * "1.2.3". Returns null if nothing matches or parsing throws.
	 */
	public String parser(Context context) {
		String version = null;
		
		try {
			Element element;
			Iterator<Element> iter;

			Elements contents = doc.select("div.content");

			iter = contents.iterator();

			while(iter.hasNext()) {
				element = iter.next();

				if(element.getAllElements().attr("itemprop").equals("softwareVersion")) {
					version = element.text();
					break;
				}
			}
		} catch(Exception e){
			e.printStackTrace();
		}

		return version;
	}
}
