/*
 * ArrayAdapter over the caller's list of DBData favorites, showing a name, title, thumbnail and
 * watch status in each row. Rows are inflated from adapter_favorites and reused through a
 * ViewHolder kept as the tag. getCount, getItem and getItemId read the list given to the
 * constructor directly. Watch status follows the same rule as the playlist rows: null hides the
 * label, "view" shows see, and anything else shows done.
 */
package com.nordeto.kmjkpop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordeto.kmjkpop.R;
import com.nordeto.kmjkpop.data.DBData;
import com.nordeto.kmjkpop.image.ImageLoader;

import java.util.ArrayList;

public class FavoritesAdapter extends ArrayAdapter<DBData> {
	public static boolean moveEnabled = false;
	
	private Context context = null;
	private ArrayList<DBData> arrayListFavorites = null;
	private LayoutInflater inflater = null;
	private ImageLoader imageLoader = null;
	/**
	 * Layout id given to the constructor and also passed to the superclass; getView inflates
	 * adapter_favorites itself.
	 */
	private int resource;

	public FavoritesAdapter(Context context, int resource, ArrayList<DBData> arrayListFavorites) {
		super(context, resource, arrayListFavorites);
		
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.resource = resource;
		this.arrayListFavorites = arrayListFavorites;
		imageLoader = new ImageLoader(context);
	}
	
	@Override
	public int getCount() {
		// Counts the constructor's list directly, so changes the caller makes to that list are
		// reflected in the count.
		return arrayListFavorites.size();
	}

	@Override
	public DBData getItem(int position) {
		return arrayListFavorites.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids follow the current order of the list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {	
		ViewHolder holder = null;
		DBData item = getItem(position);
		
		// Only a newly inflated row looks up its views. A recycled row reuses its holder, and
		// every field shown below is reset.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_favorites, parent, false);
			
			holder.layout_lv_parent = (LinearLayout)convertView.findViewById(R.id.layout_lv_parent);
			holder.tv_see = (TextView)convertView.findViewById(R.id.tv_see);
			holder.iv_favorites_delete = (ImageView)convertView.findViewById(R.id.iv_adapter_favorites_delete);
			holder.iv_favorites_image = (ImageView)convertView.findViewById(R.id.iv_adapter_favorites_image);
			holder.tv_favorites_name = (TextView)convertView.findViewById(R.id.tv_adapter_favorites_name);
			holder.tv_favorites_title = (TextView)convertView.findViewById(R.id.tv_adapter_favorites_title);
			holder.iv_favorites_move = (ImageView)convertView.findViewById(R.id.iv_adapter_favorites_move);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		// A null see hides the label and restores the default background; otherwise both the label
		// and the highlight color have to be set again, because the row may have been recycled.
		if (item.getSee() == null) {
			holder.tv_see.setVisibility(View.GONE);
			holder.layout_lv_parent.setBackgroundResource(R.drawable.white_layout_background_pre);
		} else {
			holder.tv_see.setVisibility(View.VISIBLE);
			
			if (item.getSee().equals("view")) {
				holder.tv_see.setText(context.getString(R.string.see));
			} else {
				holder.tv_see.setText(context.getString(R.string.done));
			}
			
			holder.layout_lv_parent.setBackgroundColor(context.getResources().getColor(R.color.color_layout_background));
		}
		
		holder.tv_favorites_name.setText(item.getName());
		holder.tv_favorites_title.setText(item.getTitle());
		// Reading from arrayListFavorites gives the same entry as item, since getItem returns
		// arrayListFavorites.get(position).
		imageLoader.DisplayImage(arrayListFavorites.get(position).getUrl(), holder.iv_favorites_image);
		
		return convertView;
	}
	
	/**
	 * Caches each row's views, including the delete and move icons, so findViewById runs once per
	 * inflated row.
	 */
	public class ViewHolder {
		private LinearLayout layout_lv_parent = null;
		private TextView tv_see = null;
		private ImageView iv_favorites_delete = null;
		private TextView tv_favorites_name = null;
		private TextView tv_favorites_title = null;
		private ImageView iv_favorites_image = null;
		private ImageView iv_favorites_move = null;
	}
}
