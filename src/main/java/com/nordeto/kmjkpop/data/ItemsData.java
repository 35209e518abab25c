/*
 * Write-only holder for one feed item. Each field starts null and is set through its setter, with
 * no getters, checks or conversion.
 */
package com.nordeto.kmjkpop.data;

/**
 * 예전 동영상 피드의 항목 하나 (Util.getJSONParsing)
 */
public class ItemsData {
	private String id = null;
	private String uploaded = null;
	private String updated = null;
	private String uploader = null;
	private String category = null;
	private String title = null;
	private String description = null;
	/**
	 * Duration, view count and the upload and update times all stay as the raw text given, never
	 * as numbers or dates.
	 */
	private String duration = null;
	private String viewCount = null;
	private String sqDefault = null;
	private String hqDefault = null;
	private String content = null;

	public void setId(String id) {
		this.id = id;
	}

	public void setUploaded(String uploaded) {
		this.uploaded = uploaded;
	}

	public void setUpdated(String updated) {
		this.updated = updated;
	}

	public void setUploader(String uploader) {
		this.uploader = uploader;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}

	public void setSqDefault(String sqDefault) {
		this.sqDefault = sqDefault;
	}

	public void setHqDefault(String hqDefault) {
		this.hqDefault = hqDefault;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
