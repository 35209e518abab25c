/*
 * Shows the saved favorites from FavoritesTable in a DragSortListView, where rows can be dragged
 * to a new order or removed, and each such change rewrites the whole table from the in-memory
 * list. onCreateView wires the list view and its listeners, and onResume reloads the rows from the
 * database, builds a fresh adapter over them and scrolls back to the position that onPause stored
 * in ApplicationClass. The table rewrite inserts listItem, the same list handed to the adapter.
 * Two public listener fields let other code force a full reload or just a refresh of the seen
 * status, and tapping a row passes the item's id to the attached activity.
 */
package com.nordeto.kmjkpop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.nordeto.kmjkpop.ApplicationClass;
import com.nordeto.kmjkpop.R;
import com.nordeto.kmjkpop.adapter.FavoritesAdapter;
import com.nordeto.kmjkpop.data.DBData;
import com.nordeto.kmjkpop.db.FavoritesTable;
import com.nordeto.kmjkpop.dslv.DragSortListView;

import java.util.ArrayList;

public class FavoritesFragment extends BaseFragment {

	private DragSortListView lv_favorites = null;
    private ArrayList<DBData> listItem = new ArrayList<DBData>();
	private FavoritesAdapter favoritesAdapter = null;
	
	/**
	 * Never changed in this class; it is copied into the adapter's static flag and the list's drag
	 * setting on every rebuild.
	 */
	private boolean moveEnabled = true;
	
	/**
	 * An instance method, so a caller needs an existing fragment to get a new one.
	 */
	public FavoritesFragment newInstance() {
		return new FavoritesFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// This makes sure that the container activity has implemented
	    // the callback interface. If not, it throws an exception
	    try {
	    	listViewItemClickListener = (ListViewItemClickListener) activity;
	    } catch (ClassCastException e) {
	        throw new ClassCastException(getActivity().toString() + " must implement interface");
	    }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_favorites, container, false);
		init(view);
		
		return view;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if (savedInstanceState != null) {
			// Uses the same "ITEM" key that onSaveInstanceState writes; onResume later replaces
			// listItem with a fresh database read.
			listItem = savedInstanceState.getParcelableArrayList("ITEM");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		//인터스셜 광고 출력
		showInterstitialAd();
		
		//디비에서 게시글 리스트를 가져온다.
		listItem = FavoritesTable.selectAll(getActivity());
		// A null result becomes an empty list so the adapter and the size checks below always get
		// a list.
		if (listItem == null) {
			listItem = new ArrayList<DBData>();
		}
		
		//봤던 글과 아닌 글을 설정한다.
		setSeeStatusFavorites(listItem);
		
		favoritesAdapter = new FavoritesAdapter(getActivity(), R.layout.adapter_favorites, listItem);
		lv_favorites.setAdapter(favoritesAdapter);
		
		// This is a static field, so the value applies to every FavoritesAdapter, not just this
		// one.
		FavoritesAdapter.moveEnabled = moveEnabled;
		lv_favorites.setDragEnabled(moveEnabled);
		
		favoritesAdapter.notifyDataSetChanged();
		
		// A stored position past the end of a shorter list falls back to the top, e.g. a saved
		// position of 5 with only 3 rows selects row 0.
		if (listItem.size() < ApplicationClass.favoriteListViewFirstVisiblePosition) {
			lv_favorites.setSelection(0);
		}
		else {
			lv_favorites.setSelection(ApplicationClass.favoriteListViewFirstVisiblePosition);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Kept in a static field so the next onResume, even in a new fragment instance, can scroll
		// back here.
		ApplicationClass.favoriteListViewFirstVisiblePosition = lv_favorites.getFirstVisiblePosition();
	}
	
    private AdapterView.OnItemClickListener dslvItemClickListener = new AdapterView.OnItemClickListener() {  
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {  
        	if (parent == lv_favorites) {
        		// The position indexes listItem directly, so it must stay in step with the
        		// adapter's rows.
        		listViewItemClickListener.onListViewItemClick(listItem.get(position).getId());
        	}
        }  
    };  
    
    private void init(View view) {
    	
    	// Runs from onCreateView, so lv_favorites is set before onResume touches it.
    	lv_favorites = (DragSortListView) view.findViewById(R.id.drag_sort_list_view);
    	lv_favorites.setOnItemClickListener(dslvItemClickListener);
    	lv_favorites.setDropListener(dropListener);
    	lv_favorites.setRemoveListener(removeListener);
    	lv_favorites.setDragEnabled(moveEnabled);
    }
    
    private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
		
		@Override
		public void drop(int from, int to) {
			// A move is a remove then an insert at the target, e.g. from 0 to 2 in [A, B, C] gives
			// [B, C] and then [B, C, A].
			DBData favoritesDTO = favoritesAdapter.getItem(from);
			
			favoritesAdapter.remove(favoritesDTO);
			favoritesAdapter.insert(favoritesDTO, to);
			
			favoritesTableUpdate();
		}
	};
	
	private DragSortListView.RemoveListener removeListener = new DragSortListView.RemoveListener() {
		
		@Override
		public void remove(int position) {
			// Fires when the list view removes a row; the table is then rewritten without it.
			favoritesAdapter.remove(favoritesAdapter.getItem(position));
			
			favoritesTableUpdate();
		}
	};
	
	/**
	 * 즐겨찾기 테이블의 데이터를 수정한다.
	 */
	private void favoritesTableUpdate() {
		//테이블의 값을 새로 설정한다.
		int value = FavoritesTable.deleteAll(getActivity());
		
		// The current list is written back and the view redrawn only when deleteAll returns 0; any
		// other value skips both.
		if (value == 0) {
			FavoritesTable.insertAll(getActivity(), listItem);
			favoritesAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// An empty list is not saved, so the key is absent and onActivityCreated leaves listItem
		// unchanged.
		if (listItem != null && listItem.size() > 0) {
			outState.putParcelableArrayList("ITEM", listItem);
		}
	}
	
	public FavoritesTableValueChangedListener favoritesTableValueChangedListener = new FavoritesTableValueChangedListener() {
		
		@Override
		public void favoritesTableValueChanged() {
			// Reloads like onResume, but without the seen-status pass, the ad or the scroll
			// restore.
			listItem = FavoritesTable.selectAll(getActivity());
			if (listItem == null) {
				listItem = new ArrayList<DBData>();
			}
			
			favoritesAdapter = new FavoritesAdapter(getActivity(), R.layout.adapter_favorites, listItem);
			lv_favorites.setAdapter(favoritesAdapter);
			
			FavoritesAdapter.moveEnabled = moveEnabled;
			lv_favorites.setDragEnabled(moveEnabled);
			
			favoritesAdapter.notifyDataSetChanged();
		}
	};
	
	public AdapterValueChangedListener adapterValueChangedListener = new AdapterValueChangedListener() {
		
		@Override
		public void adapterValueChanged() {
			
			// Recomputes the seen flags on the rows already loaded and redraws; nothing happens
			// while the list is empty.
			if (listItem != null && listItem.size() > 0) {
				setSeeStatusFavorites(listItem);
				favoritesAdapter.notifyDataSetChanged();
			}
		}
	};
}
