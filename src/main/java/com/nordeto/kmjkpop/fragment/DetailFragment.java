/*
 * Shows the videos of one playlist with page navigation. onCreateView reads the arguments, and
 * onResume either starts a load or refreshes watch marks. loadList chooses between the blog post
 * and the playlistItems request, and the shared Received callback parses the answer for
 * initListView, which rebuilds the adapter and the page indicator. Paging state lives in
 * ApplicationClass statics (page index, page count, the three tokens, saved scroll position), so
 * it outlives this fragment instance.
 */
package com.nordeto.kmjkpop.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nordeto.kmjkpop.ApplicationClass;
import com.nordeto.kmjkpop.DeveloperKey;
import com.nordeto.kmjkpop.R;
import com.nordeto.kmjkpop.adapter.DetailAdapter;
import com.nordeto.kmjkpop.asynctask.AfreecaAsyncTask;
import com.nordeto.kmjkpop.config.UrlInfo;
import com.nordeto.kmjkpop.data.DBData;
import com.nordeto.kmjkpop.data.PlaylistsData;
import com.nordeto.kmjkpop.data.PlaylistsItemsData;
import com.nordeto.kmjkpop.db.FavoritesTable;
import com.nordeto.kmjkpop.engine.Received;
import com.nordeto.kmjkpop.util.Util;

import java.util.ArrayList;

/**
 * 재생목록 하나의 동영상 목록. parsingUrl이 있으면 그 블로그 글에서 한 번에, 없으면 유튜브
 * playlistItems API에서 페이지 토큰으로 25개씩 가져온다.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DetailFragment extends BaseFragment {

	private ListView lv_detail = null;
	/**
	 * An empty list is what onResume reads as not yet loaded. initListView replaces this list with
	 * the parsed page's own list, which the adapter and click handlers then index by position.
	 */
	private ArrayList<PlaylistsItemsData> itemsData = new ArrayList<PlaylistsItemsData>();
	private DetailAdapter detailAdapter = null;

	private String playlistId = null;
	private String parsingUrl = null;

	/**
	 * Builds a new fragment carrying the playlist id, title and optional post path as arguments.
	 * The instance it is called on is left unchanged.
	 */
	public DetailFragment newInstance(String playlistId, String title, String parsingUrl) {
		DetailFragment fragment = new DetailFragment();
		Bundle args = new Bundle();
		args.putString("PLAYLIST_ID", playlistId);
		args.putString("TITLE", title);
		args.putString("PARSING_URL", parsingUrl);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The activity must implement all five callback interfaces. The first one missing throws a
		// ClassCastException naming the activity.
		try {
			transactionStartListener = (TransactionStartListener) activity;
			transactionEndListener = (TransactionEndListener) activity;
			listViewItemClickListener = (ListViewItemClickListener) activity;
			backButtonClickListener = (BackButtonClickListener) activity;
			listViewLongClickListener = (ListViewLongClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(getActivity().toString() + " must implement interface");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_detail, container, false);
		playlistId = getArguments().getString("PLAYLIST_ID");
		parsingUrl = getArguments().getString("PARSING_URL");
		init(view);
		((TextView) view.findViewById(R.id.tv_detail_title)).setText(getArguments().getString("TITLE"));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (itemsData.size() == 0) {
			loadList();
		} else {
			// 플레이어에서 돌아오면 시청 표시를 다시 읽는다.
			setSeeStatus(itemsData);
			detailAdapter.notifyDataSetChanged();
		}
	}

	private void init(View view) {
		lv_detail = (ListView) view.findViewById(R.id.lv_detail);
		lv_detail.setOnItemClickListener(playListViewItemClickListener);
		lv_detail.setOnItemLongClickListener(favoritesLongClickListener);
		view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backButtonClickListener.onBackButtonClick();
			}
		});
		ic_indicator = view.findViewById(R.id.ic_indicator);
		layout_previous_skip = (LinearLayout) ic_indicator.findViewById(R.id.layout_previous_skip);layout_previous_skip.setVisibility(View.GONE);
		layout_previous = (LinearLayout) ic_indicator.findViewById(R.id.layout_previous);layout_previous.setOnClickListener(layoutClickListener);
		layout_next = (LinearLayout) ic_indicator.findViewById(R.id.layout_next);layout_next.setOnClickListener(layoutClickListener);
		layout_next_skip = (LinearLayout) ic_indicator.findViewById(R.id.layout_next_skip);layout_next_skip.setVisibility(View.GONE);
		tv_current_page = (TextView) ic_indicator.findViewById(R.id.tv_current_page);
		tv_total_page = (TextView) ic_indicator.findViewById(R.id.tv_total_page);
	}

	private void loadList() {
		// Pairs with onActivityTransactionEnd, which the Received callback calls on both success
		// and error.
		transactionStartListener.onActivityTransactionStart();
		// A non-empty post path takes precedence over the playlist id. The identifier "blog" is
		// what the Received callback uses to pick the parser, while the playlist request passes no
		// identifier.
		if (parsingUrl != null && parsingUrl.length() > 0) {
			// 목록 탭의 하위 목록과 같은 방식(MS949)으로 읽는다.
			String url = UrlInfo.BLOG_POST_URL[0] + parsingUrl + UrlInfo.BLOG_POST_URL[1];
			if (Util.bAPIVersion(Build.VERSION_CODES.HONEYCOMB)) {
				new AfreecaAsyncTask(getActivity(), received, "blog").execute(url);
			} else {
				new AfreecaAsyncTask(getActivity(), received, "blog").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
			}
		} else {
			// With no stored token, the request sends an empty pageToken. Later pages use the
			// token that layoutClickListener copies in.
			String pageToken = ApplicationClass.detailCurrentPageToken == null ? "" : ApplicationClass.detailCurrentPageToken;
			goGetAsynctask(getActivity(), received, null, UrlInfo.PLAY_LIST_ITEMS_URL + playlistId
					+ "&pageToken=" + pageToken + "&key=" + DeveloperKey.DEVELOPER_KEY);
		}
	}

	private void initListView(PlaylistsData playlistsData, boolean isBlog) {
		// The parsed list is taken as is rather than copied, and a new adapter is built on every
		// load.
		itemsData = playlistsData.getPlaylistsItemsData();
		setSeeStatus(itemsData);
		detailAdapter = new DetailAdapter(getActivity(), itemsData, listViewItemClickListener);
		lv_detail.setAdapter(detailAdapter);

		if (isBlog) {
			// A post is shown whole, so its page count is fixed at 1, which hides the indicator.
			ApplicationClass.detailListMaxPageIndex = 1;
		} else {
			ApplicationClass.detailNextPageToken = playlistsData.getNextPageToken();
			ApplicationClass.detailPrevPageToken = playlistsData.getPrevPageToken();
			int perPage = playlistsData.getResultsPerPage();
			// Rounds up. For example, 60 results at 25 per page gives (60 + 24) / 25 = 3 pages,
			// and 50 results give exactly 2.
			ApplicationClass.detailListMaxPageIndex = (playlistsData.getTotalResults() + perPage - 1) / perPage;
		}
		setIndicator();

		// Restores the scroll position saved when a video was opened. If the new list is shorter
		// than that position, the list starts at the top instead.
		if (itemsData.size() < ApplicationClass.detailListViewFirstVisiblePosition) {
			lv_detail.setSelection(0);
		} else {
			lv_detail.setSelection(ApplicationClass.detailListViewFirstVisiblePosition);
		}
	}

	// 한 페이지에 다 들어가면 인디케이터를 숨긴다. 첫 페이지는 왼쪽, 마지막 페이지는 오른쪽 화살표를 숨긴다.
	private void setIndicator() {
		if (ApplicationClass.detailListMaxPageIndex > 1) {
			// INVISIBLE rather than GONE keeps the arrow's space, so the page numbers stay in
			// place. For example, page 1 of 3 hides the left side and shows "1" and " / 3".
			ic_indicator.findViewById(R.id.layout_left).setVisibility(ApplicationClass.detailListPageIndex == 1 ? View.INVISIBLE : View.VISIBLE);
			ic_indicator.findViewById(R.id.layout_right).setVisibility(
					ApplicationClass.detailListPageIndex >= ApplicationClass.detailListMaxPageIndex ? View.INVISIBLE : View.VISIBLE);
			tv_current_page.setText(String.valueOf(ApplicationClass.detailListPageIndex));
			tv_total_page.setText(" / " + String.valueOf(ApplicationClass.detailListMaxPageIndex));
			ic_indicator.setVisibility(View.VISIBLE);
		} else {
			tv_current_page.setText("-");
			tv_total_page.setText(" / -");
			ic_indicator.setVisibility(View.GONE);
		}
	}

	private View.OnClickListener layoutClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// A page change always opens the new page at its top.
			ApplicationClass.detailListViewFirstVisiblePosition = 0;
			if (view == layout_previous) {
				ApplicationClass.detailListPageIndex--;
				// The index and the token move together so the number shown matches the page
				// fetched. The tokens come from the last successful response.
				ApplicationClass.detailCurrentPageToken = ApplicationClass.detailPrevPageToken;
			} else if (view == layout_next) {
				ApplicationClass.detailListPageIndex++;
				ApplicationClass.detailCurrentPageToken = ApplicationClass.detailNextPageToken;
			}
			loadList();
		}
	};

	private AdapterView.OnItemClickListener playListViewItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			ApplicationClass.detailListViewFirstVisiblePosition = lv_detail.getFirstVisiblePosition();
			// Saves the scroll position before handing the video id to the activity, so
			// initListView can put the list back where it was.
			listViewItemClickListener.onListViewItemClick(itemsData.get(position).getVideoId());
		}
	};

	private AdapterView.OnItemLongClickListener favoritesLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			PlaylistsItemsData item = itemsData.get(position);
			// Duplicates are checked by video id. An existing favourite is left as it is, and the
			// activity is not notified.
			if (!FavoritesTable.isExistData(getActivity(), item.getVideoId())) {
				DBData dbData = new DBData();
				dbData.setId(item.getVideoId());
				dbData.setName(item.getChannelTitle());
				dbData.setTitle(item.getTitle());
				// 행에 보이는 썸네일을 저장한다.
				dbData.setUrl(item.getThumbnailUrl());
				FavoritesTable.insert(getActivity(), dbData);
				listViewLongClickListener.listViewLongClick();
			}
			// Returning true consumes the long press, so the item click does not also fire.
			return true;
		}
	};

	private Received received = new Received() {
		@Override
		public void onReceived(Object object, String identifier) {
			// Ends the loading state before parsing, so it ends even if parsing throws.
			transactionEndListener.onActivityTransactionEnd();
			try {
				boolean isBlog = "blog".equals(identifier);
				// A post's text goes through getBlogParsing with the post path before its JSON is
				// parsed. A playlist response is parsed as it arrived.
				PlaylistsData playlistsData = isBlog
						? Util.getPlaylistsDataBlogJSONParsing(Util.getBlogParsing((String) object, parsingUrl))
						: Util.getPlaylistsDataJSONParsing((String) object);
				// A null result or any parsing exception leaves the current list and indicator
				// unchanged.
				if (playlistsData != null) {
					initListView(playlistsData, isBlog);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(String identifier) {
			// On failure only the loading state ends, and the list keeps whatever it showed.
			transactionEndListener.onActivityTransactionEnd();
		}
	};
}
