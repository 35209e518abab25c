/*
 * One playlist video as plain text fields filled through setters. Five fields hold thumbnail
 * addresses of different sizes, and getThumbnailUrl reduces them to the single address the row
 * shows. The see field carries the watch state so the row can mark it.
 */
package com.nordeto.kmjkpop.data;

/**
 * 재생목록의 동영상 하나. see는 SEE 테이블의 상태("view", "done" 또는 null)
 */
public class PlaylistsItemsData {
	private String id = null;
	private String itemCount = null;
	private String publishedAt = null;
	private String channelId = null;
	private String title = null;
	private String description = null;
	private String channelTitle = null;
	private String videoId = null;
	/**
	 * Each of the five sizes may be left null. getThumbnailUrl falls through them in its own
	 * order, not in the order declared here.
	 */
	private String defaultUrl = null;
	private String mediumUrl = null;
	private String highUrl = null;
	private String standardUrl = null;
	private String maxresUrl = null;
	private String mvId = null;
	private String see = null;

	public void setId(String id) {
		this.id = id;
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

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getChannelTitle() {
		return channelTitle;
	}

	public void setChannelTitle(String channelTitle) {
		this.channelTitle = channelTitle;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getDefaultUrl() {
		return defaultUrl;
	}

	public void setDefaultUrl(String defaultUrl) {
		this.defaultUrl = defaultUrl;
	}

	public String getMediumUrl() {
		return mediumUrl;
	}

	public void setMediumUrl(String mediumUrl) {
		this.mediumUrl = mediumUrl;
	}

	public String getHighUrl() {
		return highUrl;
	}

	public void setHighUrl(String highUrl) {
		this.highUrl = highUrl;
	}

	public String getStandardUrl() {
		return standardUrl;
	}

	public void setStandardUrl(String standardUrl) {
		this.standardUrl = standardUrl;
	}

	public void setMaxresUrl(String maxresUrl) {
		this.maxresUrl = maxresUrl;
	}

	/**
	 * Thumbnail preference is standard, then maxres, high, medium, default; with none set, null.
	 * The video row shows it and a favourite added from that row stores it.
	 */
	public String getThumbnailUrl() {
		String imageUrl = null;
		// The checks run in a fixed order and the first non-null address wins. For example, with
		// standard and maxres null but high and default set, high is returned and default is
		// ignored.
		if (standardUrl != null) {
			imageUrl = standardUrl;
		} else if (maxresUrl != null) {
			imageUrl = maxresUrl;
		} else if (highUrl != null) {
			imageUrl = highUrl;
		} else if (mediumUrl != null) {
			imageUrl = mediumUrl;
		} else if (defaultUrl != null) {
			imageUrl = defaultUrl;
		}
		// Null only when all five are null, so callers that show or store the result must allow
		// for null.
		return imageUrl;
	}

	public String getMvId() {
		return mvId;
	}

	public void setMvId(String mvId) {
		this.mvId = mvId;
	}

	public String getSee() {
		return see;
	}

	public void setSee(String see) {
		this.see = see;
	}
}
