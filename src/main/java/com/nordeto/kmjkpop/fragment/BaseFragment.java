/*
 * Base class for list fragments. It holds the page-indicator views and the host-activity
 * callbacks, which subclasses assign in their own lifecycle methods. It caches the application
 * object, starts GetAsynctask fetches whose identifier comes back to the Received callback, copies
 * each item's "see" state from SeeTable, and shows an interstitial ad based on a stored click
 * counter.
 */
package com.nordeto.kmjkpop.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordeto.kmjkpop.ApplicationClass;
import com.nordeto.kmjkpop.asynctask.GetAsynctask;
import com.nordeto.kmjkpop.data.DBData;
import com.nordeto.kmjkpop.data.PlaylistsItemsData;
import com.nordeto.kmjkpop.db.SeeTable;
import com.nordeto.kmjkpop.engine.Received;
import com.nordeto.kmjkpop.util.PreferencesManager;
import com.nordeto.kmjkpop.util.Util;
import com.tnkfactory.ad.TnkSession;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class BaseFragment extends Fragment {

	/**
	 * Cast from the activity's application context in onCreate, so it is null until then.
	 */
	protected ApplicationClass applicationClass = null;

	protected TextView tv_current_page = null;
	protected TextView tv_total_page = null;
	protected LinearLayout layout_previous_skip = null;
	protected LinearLayout layout_previous = null;
	protected LinearLayout layout_next_skip = null;
	protected LinearLayout layout_next = null;
	protected View ic_indicator = null;

	/**
	 * Only declared here; each subclass casts its host activity to the interfaces it needs,
	 * usually in onAttach.
	 */
	protected TransactionStartListener transactionStartListener = null;
	protected TransactionEndListener transactionEndListener = null;
	protected ListViewItemClickListener listViewItemClickListener = null;
	protected BackButtonClickListener backButtonClickListener = null;
	protected FragmentFinishListener fragmentFinishListener = null;
	protected ListViewLongClickListener listViewLongClickListener = null;
	public FavoritesTableValueChangedListener favoritesTableValueChangedListener = null;
	public AdapterValueChangedListener adapterValueChangedListener = null;

	public interface TransactionStartListener {
		public void onActivityTransactionStart();
	}

	public interface TransactionEndListener {
		public void onActivityTransactionEnd();
	}

	public interface ListViewItemClickListener {
		public void onListViewItemClick(String id);
		public void onListViewItemClick(String id, String title, String parsingUrl);
	}

	public interface BackButtonClickListener {
		public void onBackButtonClick();
	}
	
	public interface FragmentFinishListener {
		public void onFragmentFinish();
	}

	public interface ListViewLongClickListener {
		public void listViewLongClick();
	}

	public interface FavoritesTableValueChangedListener {
		public void favoritesTableValueChanged();
	}

	public interface AdapterValueChangedListener {
		public void adapterValueChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applicationClass = (ApplicationClass) getActivity().getApplicationContext();
	}

	/**
	 * The task is created with getActivity(), not the context argument; an exception while
	 * starting it is printed and not rethrown.
	 */
	protected void goGetAsynctask(Context context, Received received, String identifier, String httpUrl){
		try {
			// The choice between execute and executeOnExecutor depends only on Util.bAPIVersion.
			if (Util.bAPIVersion(Build.VERSION_CODES.HONEYCOMB)) {
				new GetAsynctask(getActivity(), received, identifier).execute(httpUrl);
			} else {
				new GetAsynctask(getActivity(), received, identifier).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, httpUrl);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Changes the items in place, looking up each video id in SeeTable once per item; an empty
	 * list makes no lookups.
	 */
	protected void setSeeStatus(ArrayList<PlaylistsItemsData> listItem){
		int size = listItem.size();
		for(int i = 0; i < size; i++){
			String see = SeeTable.select(getActivity(), listItem.get(i).getVideoId());
			listItem.get(i).setSee(see);
		}
	}

	/**
	 * Same as setSeeStatus, but keyed by the DBData id instead of a video id.
	 */
	protected void setSeeStatusFavorites(ArrayList<DBData> listItem){
		int size = listItem.size();
		for(int i = 0; i < size; i++){
			String see = SeeTable.select(getActivity(), listItem.get(i).getId());
			listItem.get(i).setSee(see);
		}
	}

	// Shows an interstitial ad once every second click and resets the counter
	protected void showInterstitialAd(){
		// The counter is zeroed before the ad is posted to the UI thread, so a call at a count of
		// 2 or more shows one ad and the next call finds the count at zero.
		if(PreferencesManager.getClickCount(getActivity()) >= 2){
			PreferencesManager.setClickCount(getActivity(), 0);
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					TnkSession.prepareInterstitialAd(getActivity(), "__tnk_cpc__");
					TnkSession.showInterstitialAd(getActivity());
				}
			});
		}
	}
}
