/*
 * Lists playlist items, each row with its title, channel and date, thumbnail, a watch-status label
 * taken from its see value, and a button shown only when the item has a non-empty mvId. Pressing
 * the button passes that mvId to the BaseFragment.ListViewItemClickListener given at construction.
 * Selecting the row itself stays with the ListView. Rows are recycled through a ViewHolder tag, so
 * each branch below sets visibility and background explicitly.
 */
package com.nordeto.kmjkpop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordeto.kmjkpop.R;
import com.nordeto.kmjkpop.data.PlaylistsItemsData;
import com.nordeto.kmjkpop.fragment.BaseFragment;
import com.nordeto.kmjkpop.image.ImageLoader;

import java.util.ArrayList;

public class DetailAdapter extends BaseAdapter {
	private Context context = null;
	private LayoutInflater inflater = null;
	private ArrayList<PlaylistsItemsData> itemsData = null;
	
	private ImageLoader imageLoader = null;
	
	/**
	 * Receives the mvId of a pressed button; it is called without a null check, so it must be
	 * non-null whenever a button can be pressed.
	 */
	private BaseFragment.ListViewItemClickListener listViewItemClickListener = null;
	
	public DetailAdapter(Context context, ArrayList<PlaylistsItemsData> itemsData, BaseFragment.ListViewItemClickListener listViewItemClickListener) {	
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.itemsData = itemsData;
		this.listViewItemClickListener = listViewItemClickListener;
		
		imageLoader = new ImageLoader(context);
	}
	
	@Override
	public int getCount() {
		return itemsData.size();
	}

	@Override
	public PlaylistsItemsData getItem(int position) {
		return itemsData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		PlaylistsItemsData item = getItem(position);
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_detail, parent, false);
			
			holder.layout_lv_parent = (LinearLayout)convertView.findViewById(R.id.layout_lv_parent);
			holder.tv_see = (TextView)convertView.findViewById(R.id.tv_see);
			holder.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
			holder.tv_duration = (TextView)convertView.findViewById(R.id.tv_duration);
			holder.tv_channel_title = (TextView)convertView.findViewById(R.id.tv_channel_title);
			holder.iv_image = (ImageView)convertView.findViewById(R.id.iv_image);
			holder.btn_mv = (Button)convertView.findViewById(R.id.btn_mv);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		// A null see means the video has no record: the label is hidden and the default drawable
		// background is used. Any recorded status shows the label on a solid highlight color.
		if (item.getSee() == null) {
			holder.tv_see.setVisibility(View.GONE);
			holder.layout_lv_parent.setBackgroundResource(R.drawable.white_layout_background_pre);
		} else {
			holder.tv_see.setVisibility(View.VISIBLE);
			
			// "view" shows the see label; any other value, such as "done", shows the done label.
			if (item.getSee().equals("view")) {
				holder.tv_see.setText(context.getString(R.string.see));
			} else {// done
				holder.tv_see.setText(context.getString(R.string.done));
			}
			
			holder.layout_lv_parent.setBackgroundColor(context.getResources().getColor(R.color.color_layout_background));
		}
		
		holder.tv_title.setText(item.getTitle());
		// Channel title, a separator and the yyyy-MM-dd date (the first ten characters); a
		// publishedAt shorter than ten characters throws.
		holder.tv_channel_title.setText(item.getChannelTitle() + " | " + item.getPublishedAt().substring(0, 10));
		// A focusable button inside a ListView row keeps the row from getting item clicks; making
		// the button non-focusable lets both the row and the button respond.
		holder.btn_mv.setFocusable(false);
		holder.btn_mv.setFocusableInTouchMode(false);
		
		// Captured as final for the anonymous listener. Each getView call installs a new listener,
		// so a recycled row's button reports the current item's id, not the previous one's.
		final String mvId = item.getMvId();
		// Both null and empty ids hide the button, since there is nothing to pass to the listener.
		if (item.getMvId() == null || item.getMvId().length() == 0) {
			holder.btn_mv.setVisibility(View.GONE);
		} else {
			holder.btn_mv.setVisibility(View.VISIBLE);
		}
		
		holder.btn_mv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listViewItemClickListener.onListViewItemClick(mvId);
			}
		});
		
		imageLoader.DisplayImage(item.getThumbnailUrl(), holder.iv_image);
		
		return convertView;
	}
	
	public class ViewHolder {
		private LinearLayout layout_lv_parent = null;
		private TextView tv_see = null;
		private TextView tv_title = null;
		private TextView tv_duration = null;
		private TextView tv_channel_title = null;
		private ImageView iv_image = null;
		private Button btn_mv = null;
	}
}
