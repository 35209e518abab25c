/*
 * Builds the settings screen, whose rows open the store page, clear the seen-data table, start a
 * support mail, share a recommendation or open a store search. onCreateView binds every row to one
 * click listener that branches on which view was tapped, and onResume refreshes the version label.
 * Clearing seen data first shows a confirmation through DialogManager; its callback empties
 * SeeTable and then tells the host activity through SeeDataInitClickListener, so the activity must
 * implement that interface.
 */
package com.nordeto.kmjkpop.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordeto.kmjkpop.R;
import com.nordeto.kmjkpop.db.SeeTable;
import com.nordeto.kmjkpop.util.Util;
import com.nordeto.kmjkpop.widget.DialogManager;

public class SettingFragment extends BaseFragment {

	private LinearLayout layout_version = null;//버전 업데이트
	private LinearLayout layout_see_data = null;//본 데이터 초기화
	private LinearLayout layout_support = null;//고객지원
	private LinearLayout layout_recommend = null;//추천
	private LinearLayout layout_more_app = null;//더보기
	
	private TextView tv_app_version = null;
	private TextView tv_youtube_channel = null;
	
	private SeeDataInitClickListener seeDataInitClickListener = null;

	/**
	 * The host activity implements this to react after the seen data has been cleared.
	 */
	public interface SeeDataInitClickListener {
		public void seeDataInitClick();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast is not caught, so attaching to an activity without this interface throws
		// ClassCastException here.
		seeDataInitClickListener = (SeeDataInitClickListener) activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_setting, container, false);
		init(view);
		
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Set on each resume rather than once in init.
		tv_app_version.setText(Util.getAppVersion(getActivity()));
	}

	private void init(View view) {
		
		layout_version = (LinearLayout) view.findViewById(R.id.layout_version);
		layout_version.setOnClickListener(layoutClickListener);
		
		layout_see_data = (LinearLayout) view.findViewById(R.id.layout_see_data);
		layout_see_data.setOnClickListener(layoutClickListener);
		
		// Only displays the version; it gets no click listener.
		tv_app_version = (TextView) view.findViewById(R.id.tv_app_version);
		
		layout_support = (LinearLayout) view.findViewById(R.id.layout_support);
		layout_support.setOnClickListener(layoutClickListener);
		
		layout_recommend = (LinearLayout) view.findViewById(R.id.layout_recommend);
		layout_recommend.setOnClickListener(layoutClickListener);
		
		layout_more_app = (LinearLayout) view.findViewById(R.id.layout_more_app);
		layout_more_app.setOnClickListener(layoutClickListener);
	}
	
	private View.OnClickListener layoutClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// Compares by identity against the views stored in init, so each branch needs its
			// field set before any click.
			if (v == layout_version) {
				//버전업데이트
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The market scheme with this app's package name targets its own store listing.
				intent.setData(Uri.parse("market://details?id=" + getActivity().getPackageName()));
				startActivity(intent);
			}
			else if (v == layout_see_data) {
				//본 체인지 데이터 초기화
				DialogManager.openDialog(getActivity(), getActivity().getString(R.string.dialog_see_data_title), getActivity().getString(R.string.dialog_see_data_msg), dataDeleteListener, null, false);
			}
			else if (v == layout_support) {
				//고객센터
				Intent supportIntent = new Intent(Intent.ACTION_SEND);
				supportIntent.setType("plain/text");
				// EXTRA_EMAIL takes an array of addresses, here just the one from resources.
				supportIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.setting_developer_mail) });
				// For an app name App and a version string 1.0, the subject reads "[App v1.0]".
				supportIntent.putExtra(Intent.EXTRA_SUBJECT, "[" + getString(R.string.app_name) + " v" + Util.getAppVersion(getActivity()) + "]");
				
				// The chooser lets the user pick which app sends the mail.
				startActivity(Intent.createChooser(supportIntent, "send mail"));
			}
			else if (v == layout_recommend) {
				//추천앱
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
		        shareIntent.setType("text/plain");
		        shareIntent.putExtra( android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + getString(R.string.setting_recommend) );
		        // The body places the label and the app name on separate lines, followed by a
		        // blank line and the description.
		        shareIntent.putExtra(
		        		android.content.Intent.EXTRA_TEXT, 
		        		"\n\n" + 
		        		getString(R.string.setting_recommend_text_app_name) + 
		        		"\n" + 
		        		getString(R.string.app_name) + 
		        		"\n\n" + 
		        		getString(R.string.setting_recommend_text_app_explanation)
		        		);
		        
		        startActivity(Intent.createChooser(shareIntent, getString(R.string.app_name) + " " + getString(R.string.setting_recommend)));
			}
			else if (v == layout_more_app) {
				//앱 더보기
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=sample_publisher"));
				// Opens the store search in whatever app handles the web link.
				startActivity(intent);
			}
		}
	};
	
	private DialogInterface.OnClickListener dataDeleteListener = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
			// The which argument is ignored; every seen row is deleted before the activity is told
			// to refresh.
			SeeTable.deleteAll(getActivity());
			seeDataInitClickListener.seeDataInitClick();
		}
	};
}
