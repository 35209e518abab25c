/*
 * One favourites row as a value object that can travel through a Parcel. Rows are built with the
 * empty constructor and setters. The Parcel constructor and writeToParcel rebuild and flatten the
 * same five strings, and CREATOR is what the platform calls to recreate rows or arrays.
 */
package com.nordeto.kmjkpop.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * FAVORITES 테이블의 한 행. see는 SEE 테이블에서 읽어 붙이며 저장되지 않는다.
 * FavoritesFragment가 목록을 Bundle에 넣었다 꺼내므로 Parcelable이다.
 */
public class DBData implements Parcelable {
	private String id = null;
	private String name = null;
	private String title = null;
	private String url = null;
	private String see = null;

	public DBData() {
	}

	/**
	 * Must read in exactly the order writeToParcel writes: id, name, title, url, see. Changing
	 * either side alone shifts every later field into the wrong slot.
	 */
	private DBData(Parcel in) {
		id = in.readString();
		name = in.readString();
		title = in.readString();
		url = in.readString();
		see = in.readString();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSee() {
		return see;
	}

	public void setSee(String see) {
		this.see = see;
	}

	@Override
	public int describeContents() {
		// Zero because only strings are written and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(title);
		dest.writeString(url);
		dest.writeString(see);
	}

	public static final Parcelable.Creator<DBData> CREATOR = new Parcelable.Creator<DBData>() {
		@Override
		public DBData createFromParcel(Parcel in) {
			return new DBData(in);
		}

		@Override
		public DBData[] newArray(int size) {
			return new DBData[size];
		}
	};
}
