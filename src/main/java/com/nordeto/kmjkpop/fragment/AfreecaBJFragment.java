/*
 * Shows a title-sorted list of entries fetched from UrlInfo.AFREECA_URL, split into pages of 25,
 * and lets the user page through it or open an entry. onResume either starts an AfreecaAsyncTask
 * or rebuilds the list from cached data. The received callback parses and sorts the response, then
 * calls initListView, which slices the current page through setIndicator and attaches a new
 * adapter. Clicking an entry either hands it to the host activity or fetches a blog post, whose
 * entries fill itemsDataDetail and then replace the full list. Page state and scroll position live
 * in static ApplicationClass fields.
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
import com.nordeto.kmjkpop.R;
import com.nordeto.kmjkpop.adapter.AfreecaAdapter;
import com.nordeto.kmjkpop.asynctask.AfreecaAsyncTask;
import com.nordeto.kmjkpop.config.UrlInfo;
import com.nordeto.kmjkpop.data.AfreecaData;
import com.nordeto.kmjkpop.engine.Received;
import com.nordeto.kmjkpop.util.Util;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AfreecaBJFragment extends BaseFragment {

	/**
	 * Assigned in init, so every method that uses it depends on onCreateView having run first.
	 */
	private ListView lv_afreeca = null;

	/**
	 * Full parsed and sorted response; while it is empty, onResume fetches it again instead of
	 * reusing it.
	 */
	private ArrayList<AfreecaData> itemsDataTotal = new ArrayList<AfreecaData>();
	/**
	 * Only the entries of the current page, rebuilt by setIndicator; the adapter and the click
	 * handler both index into this list.
	 */
	private ArrayList<AfreecaData> itemsData = new ArrayList<AfreecaData>();
	/**
	 * Static, so it outlives this fragment instance; whenever it is non-empty, paging reads from
	 * it instead of itemsDataTotal.
	 */
	public static ArrayList<AfreecaData> itemsDataDetail = new ArrayList<AfreecaData>();

	private AfreecaAdapter afreecaAdapter = null;

	/**
	 * Set by the item click just before a detail fetch, and read back when that response is
	 * parsed.
	 */
	private String blogNumber = null;

    public interface BJSearchListener{
        public void bjSearch(String name);
    }

	public interface RefreashAdapterListener {
		public void refreashAdapter();
	}

	/**
	 * The host activity must implement all three listener interfaces; otherwise attaching fails
	 * with a ClassCastException that carries a custom message.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			transactionStartListener = (TransactionStartListener) activity;
			transactionEndListener = (TransactionEndListener) activity;
			listViewItemClickListener = (ListViewItemClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(getActivity().toString() + " must implement interface");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_afreeca, container, false);
		init(view);
		return view;
	}

    /**
     * The ad check runs on every resume, before any data is loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        showInterstitialAd();
        // A null identifier routes the response to the full-list branch of received.
        if(itemsDataTotal == null || itemsDataTotal.size() == 0){
            transactionStartListener.onActivityTransactionStart();
            // Util.bAPIVersion decides between execute and executeOnExecutor on the thread pool;
            // both paths pass the same URL.
            if(Util.bAPIVersion(Build.VERSION_CODES.HONEYCOMB)){
                new AfreecaAsyncTask(getActivity(), received, null).execute(UrlInfo.AFREECA_URL);
            }else{
                new AfreecaAsyncTask(getActivity(), received, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, UrlInfo.AFREECA_URL);
            }
        }else{
            setIndicator();
            afreecaAdapter = new AfreecaAdapter(getActivity(), itemsData);
            lv_afreeca.setAdapter(afreecaAdapter);

            // If the saved position is past the end of the current page, for example 40 when the
            // page holds 25, the list scrolls to the top instead.
            if(itemsData.size() < ApplicationClass.afreecaListViewFirstVisiblePosition){
                lv_afreeca.setSelection(0);
            }else{
                lv_afreeca.setSelection(ApplicationClass.afreecaListViewFirstVisiblePosition);
            }
        }
    }

    private void init(View view){
		lv_afreeca = (ListView)view.findViewById(R.id.lv_afreeca);
		lv_afreeca.setOnItemClickListener(moveListViewItemClickListener);
		ic_indicator = view.findViewById(R.id.ic_indicator);
		// Both skip buttons are hidden, so only previous and next are usable and get the click
		// listener.
		layout_previous_skip = (LinearLayout)ic_indicator.findViewById(R.id.layout_previous_skip);layout_previous_skip.setVisibility(View.GONE);
        layout_previous = (LinearLayout)ic_indicator.findViewById(R.id.layout_previous);layout_previous.setOnClickListener(layoutClickListener);
        layout_next = (LinearLayout)ic_indicator.findViewById(R.id.layout_next);layout_next.setOnClickListener(layoutClickListener);
        layout_next_skip = (LinearLayout)ic_indicator.findViewById(R.id.layout_next_skip);layout_next_skip.setVisibility(View.GONE);
        tv_current_page = (TextView)ic_indicator.findViewById(R.id.tv_current_page);
        tv_total_page = (TextView)ic_indicator.findViewById(R.id.tv_total_page);
    }

    /**
     * Closes the transaction opened by the caller before the list is rebuilt.
     */
    private void initListView(){
        transactionEndListener.onActivityTransactionEnd();

        setIndicator();
        afreecaAdapter = new AfreecaAdapter(getActivity(), itemsData);
        lv_afreeca.setAdapter(afreecaAdapter);

        if(itemsData.size() < ApplicationClass.afreecaListViewFirstVisiblePosition){
            lv_afreeca.setSelection(0);
        }else{
            lv_afreeca.setSelection(ApplicationClass.afreecaListViewFirstVisiblePosition);
        }
    }

    // Pages hold 25 items each
    private void setIndicator(){
        // The detail list wins when it is non-empty, so paging counts its entries and not the full
        // list.
        int listSize = 0;
        if(itemsDataDetail.size() != 0){
            listSize = itemsDataDetail.size();
        }else{
            listSize = itemsDataTotal.size();
        }

        if(listSize > 0){
            // Ceiling division: 60 items give 60/25 = 2, and 60 % 50 = 10 is non-zero, so 3 pages;
            // 50 items stay at 2; 20 items give 0, forced to 1.
            ApplicationClass.mainMaxPageIndex = (listSize / 25);
            if(ApplicationClass.mainMaxPageIndex == 0){
                ApplicationClass.mainMaxPageIndex = 1;
            }else if(listSize % (ApplicationClass.mainMaxPageIndex * 25) != 0){
                ApplicationClass.mainMaxPageIndex += 1;
            }
        }

        // A new list is created on each call, so an adapter built earlier keeps the old list until
        // initListView or onResume attaches a new adapter.
        itemsData = new ArrayList<AfreecaData>();
        // With one page or no items, the else branch shows everything and hides the indicator.
        if(listSize > 0 && ApplicationClass.mainMaxPageIndex > 1){
            // On page 1 the left arrow is hidden; the first 25 entries, or fewer if the list is
            // shorter, are copied.
            if(ApplicationClass.mainPageIndex == 1){
                int count = 0;
                if(listSize < 25){
                    count = listSize;
                }else{
                    count = 25;
                }
                if(itemsDataDetail.size() != 0){
                    for(int i = 0; i < count; i++){
                        itemsData.add(itemsDataDetail.get(i));
                    }
                }else{
                    for(int i = 0; i < count; i++){
                        itemsData.add(itemsDataTotal.get(i));
                    }
                }
                ic_indicator.findViewById(R.id.layout_left).setVisibility(View.INVISIBLE);
                ic_indicator.findViewById(R.id.layout_right).setVisibility(View.VISIBLE);
            }else{
                // Later pages hide the right arrow only when the current page equals the computed
                // maximum.
                setArrayList();
                ic_indicator.findViewById(R.id.layout_left).setVisibility(View.VISIBLE);

                if(ApplicationClass.mainPageIndex == ApplicationClass.mainMaxPageIndex){
                    ic_indicator.findViewById(R.id.layout_right).setVisibility(View.INVISIBLE);
                }else{
                    ic_indicator.findViewById(R.id.layout_right).setVisibility(View.VISIBLE);
                }
            }
            tv_current_page.setText(String.valueOf(ApplicationClass.mainPageIndex));
            tv_total_page.setText(" / "+String.valueOf(ApplicationClass.mainMaxPageIndex));
            ic_indicator.setVisibility(View.VISIBLE);
        }else{
            if(itemsDataDetail.size() != 0){
                itemsData.addAll(itemsDataDetail);
            }else{
                itemsData.addAll(itemsDataTotal);
            }
            tv_current_page.setText("-");
            tv_total_page.setText(" / -");
            ic_indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one page of entries to itemsData, which setIndicator has just reset.
     */
    private void setArrayList(){
        int startIndex = 0;
        int endIndex = 0;

        // Page 3 gives the range [50, 75); with 60 entries, endIndex is clamped to 60, so entries
        // 50 to 59 are copied.
        startIndex = (ApplicationClass.mainPageIndex * 25) - 25;
        endIndex = (ApplicationClass.mainPageIndex * 25);

        if(itemsDataDetail.size() != 0){
            if(itemsDataDetail.size() < endIndex){
                endIndex = itemsDataDetail.size();
            }
            for(int i = startIndex; i < endIndex; i++){
                itemsData.add(itemsDataDetail.get(i));
            }
        }else{
            if(itemsDataTotal.size() < endIndex){
                endIndex = itemsDataTotal.size();
            }
            for(int i = startIndex; i < endIndex; i++){
                itemsData.add(itemsDataTotal.get(i));
            }
        }
    }

    /**
     * Orders entries by title with a Collator for the default locale, so the order follows locale
     * rules rather than raw character codes.
     */
    private final Comparator<AfreecaData> afreecaComparator = new Comparator<AfreecaData>() {
        private final Collator collator = Collator.getInstance();
        @Override
        public int compare(AfreecaData object1, AfreecaData object2) {
            return collator.compare(object1.getTitle(), object2.getTitle());
        }
    };

	/**
	 * Opens a transaction, resets the saved scroll position to 0, moves the page index and
	 * ApplicationClass.startIndex by itemsPerPage, then rebuilds the list. initListView ends the
	 * transaction again straight away.
	 */
	private View.OnClickListener layoutClickListener = new View.OnClickListener() {
		@Override
        public void onClick(View view) {
			transactionStartListener.onActivityTransactionStart();

			ApplicationClass.afreecaListViewFirstVisiblePosition = 0;

            if(view == layout_previous_skip){
                ApplicationClass.mainPageIndex = 1;
                ApplicationClass.startIndex = 1;
            }else if(view == layout_previous){
                ApplicationClass.mainPageIndex--;
                ApplicationClass.startIndex = ApplicationClass.startIndex - ApplicationClass.itemsPerPage;
            }else if(view == layout_next){
                ApplicationClass.mainPageIndex++;
                ApplicationClass.startIndex = ApplicationClass.startIndex + ApplicationClass.itemsPerPage;
            }else if(view == layout_next_skip){
                ApplicationClass.mainPageIndex = ApplicationClass.mainMaxPageIndex;
                ApplicationClass.startIndex = (ApplicationClass.totalItems - ApplicationClass.itemsPerPage) + 1;
            }
			initListView();
		}
	};

	/**
	 * Stores the channel id and the first visible row so the list can be restored on return, then
	 * calls ApplicationClass.setInitApplication.
	 */
	private AdapterView.OnItemClickListener moveListViewItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
		public void onItemClick(AdapterView<?> viewGroup, View view, int position, long id) {
			transactionStartListener.onActivityTransactionStart();

            applicationClass.setBjChannelId(itemsData.get(position).getId());
            ApplicationClass.afreecaListViewFirstVisiblePosition = lv_afreeca.getFirstVisiblePosition();
            ApplicationClass.setInitApplication();

            // An entry whose end value is null or "true" goes to the host activity; any other
            // value triggers a fetch of that entry's blog post.
            if(itemsData.get(position).getEnd() == null || itemsData.get(position).getEnd().equals("true")){
				listViewItemClickListener.onListViewItemClick(itemsData.get(position).getId(), itemsData.get(position).getTitle(), itemsData.get(position).getParsingUrl());
			}else{
				blogNumber = itemsData.get(position).getParsingUrl();
				// The post URL wraps the entry's parsingUrl between the two parts of
				// BLOG_POST_URL, and the "detail" identifier routes the response to the detail
				// branch.
				String url = UrlInfo.BLOG_POST_URL[0] + itemsData.get(position).getParsingUrl() + UrlInfo.BLOG_POST_URL[1];
				if(Util.bAPIVersion(Build.VERSION_CODES.HONEYCOMB)){
					new AfreecaAsyncTask(getActivity(), received, "detail").execute(url);
				}else{
					new AfreecaAsyncTask(getActivity(), received, "detail").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
				}
			}
		}
	};

	/**
	 * Returns from detail view to the full list: back to page 1, the detail list and the current
	 * page emptied, then rebuilt from itemsDataTotal.
	 */
	public RefreashAdapterListener refreashAdapterListener = new RefreashAdapterListener() {

		@Override
		public void refreashAdapter() {
			ApplicationClass.mainPageIndex = 1;
			itemsDataDetail.clear();
			itemsData.clear();
			afreecaAdapter.notifyDataSetChanged();
			initListView();
		}
	};
	
	/**
	 * Every path ends the host's transaction, including parse failures and onError.
	 */
	private Received received = new Received() {

		@Override
		public void onReceived(Object object, String identifier) {
			try {
				transactionEndListener.onActivityTransactionEnd();

				// A null identifier means the full-list fetch from onResume; the list is sorted
				// and shown only if parsing produced entries.
				if(identifier == null){
					itemsDataTotal = Util.getAfreecaJSONParsing(Util.getAfreecaParsing((String) object));
					if (itemsDataTotal != null && itemsDataTotal.size() != 0) {
                        Collections.sort(itemsDataTotal, afreecaComparator);
						initListView();
					}
				}else{
					// A post that gives no entries leaves the detail list empty, never null.
					itemsDataDetail = new ArrayList<AfreecaData>();
					ArrayList<AfreecaData> detail = Util.getAfreecaJSONParsing(Util.getBlogParsing((String) object, blogNumber));
					if (detail != null) itemsDataDetail = detail;
					if (itemsDataDetail.size() != 0) {
                        // The page count is zeroed here and recomputed from the detail list size
                        // by setIndicator inside initListView.
                        ApplicationClass.mainPageIndex = 1;
                        ApplicationClass.mainMaxPageIndex = 0;
						initListView();
					}
				}

				// An empty popup string falls back to the default ad message resource.
				if(ApplicationClass.popup.length() == 0){
					ApplicationClass.tv_ad.setText(getString(R.string.ad_msg));
				}else{
					ApplicationClass.tv_ad.setText(ApplicationClass.popup);
				}
			} catch (Exception e) {
				// Any exception from parsing or UI updates is printed and swallowed, after the
				// transaction is ended.
				transactionEndListener.onActivityTransactionEnd();
				e.printStackTrace();
			}
		}

		@Override
		public void onError(String identifier) {
			transactionEndListener.onActivityTransactionEnd();
		}
	};
}
