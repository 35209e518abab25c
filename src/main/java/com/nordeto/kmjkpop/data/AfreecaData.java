/*
 * Plain holder for one entry of a list post. Every field is text, starts null and changes only
 * through its setter, with no checks or conversion.
 */
package com.nordeto.kmjkpop.data;

/**
 * 목록 블로그 글의 항목 하나 (Util.getAfreecaJSONParsing)
 */
public class AfreecaData {
	private String title = null;
	private String thumbnails = null;
	private String channelId = null;
	private String id = null;
	/**
	 * The count and the publish time stay as raw text, so any ordering or arithmetic on them needs
	 * conversion by the caller.
	 */
	private String itemCount = null;
	private String publishedAt = null;
	private String parsingUrl = null;
	private String type = null;
	private String end = null;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumbnails() {
		return thumbnails;
	}

	public void setThumbnails(String thumbnails) {
		this.thumbnails = thumbnails;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getItemCount() {
		return itemCount;
	}

	public void setItemCount(String itemCount) {
		this.itemCount = itemCount;
	}

	public String getPublishedAt() {
		return publishedAt;
	}

	public void setPublishedAt(String publishedAt) {
		this.publishedAt = publishedAt;
	}

	public String getParsingUrl() {
		return parsingUrl;
	}

	public void setParsingUrl(String parsingUrl) {
		this.parsingUrl = parsingUrl;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}
}
