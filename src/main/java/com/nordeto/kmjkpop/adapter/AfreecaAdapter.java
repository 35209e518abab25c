/*
 * List adapter that shows each AfreecaData item as a row with its title, video count, publication
 * date and thumbnail. A row is inflated once and reused through a ViewHolder kept as the view's
 * tag. Thumbnails load through one ImageLoader per adapter. The list is held by reference, so
 * items are read from the caller's list at bind time.
 */
package com.nordeto.kmjkpop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordeto.kmjkpop.R;
import com.nordeto.kmjkpop.data.AfreecaData;
import com.nordeto.kmjkpop.image.ImageLoader;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class AfreecaAdapter extends BaseAdapter {
	private Context context = null;
	private LayoutInflater inflater = null;
	private ArrayList<AfreecaData> arrayListItem = null;
	
	private ImageLoader imageLoader = null;
	
	
	public AfreecaAdapter(Context context, ArrayList<AfreecaData> arrayListItem) {	
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.arrayListItem = arrayListItem;
		imageLoader = new ImageLoader(context);
	}
	
	@Override
	public int getCount() {
		return arrayListItem.size();
	}

	@Override
	public AfreecaData getItem(int position) {
		return arrayListItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		AfreecaData item = getItem(position);
		
		// A null convertView means there is no recycled row, so one is inflated and its child
		// views are cached. When a row is recycled, its holder is reused and each field below is
		// overwritten.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_afreeca, parent, false);	
			
			holder.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
			holder.tv_video_count = (TextView)convertView.findViewById(R.id.tv_video_count);
			holder.tv_published_at = (TextView)convertView.findViewById(R.id.tv_published_at);
			holder.iv_image = (ImageView)convertView.findViewById(R.id.iv_image);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		holder.tv_title.setText(item.getTitle());
		// Joins the localized "videos" label, a space and the count.
		holder.tv_video_count.setText(context.getString(R.string.videos) + " " + item.getItemCount());
		// Keeps the first ten characters, the yyyy-MM-dd part of an ISO 8601 timestamp; a string
		// shorter than ten characters throws StringIndexOutOfBoundsException.
		holder.tv_published_at.setText(" | " + item.getPublishedAt().substring(0, 10));//year, month, day
		
		imageLoader.DisplayImage(item.getThumbnails(), holder.iv_image);
		
		return convertView;
	}
	
	/**
	 * Holds the row's child views so that findViewById runs only when the row is first inflated.
	 */
	public class ViewHolder {
		private TextView tv_title = null;
		private TextView tv_video_count = null;
		private TextView tv_published_at = null;
		private ImageView iv_image = null;
	}
}
