/*
 * Main screen: a pager with three tabs backed by AfreecaBJFragment, FavoritesFragment and
 * SettingFragment, a tab strip, a container that opens a detail list over the tabs, and two banner
 * ads of which one is shown at a time. Fragments report clicks and network work back through the
 * BaseFragment listener interfaces. A playlist click opens a DetailFragment in the container, and
 * a video click opens YouTube. Back first closes the detail view, then lets the list tab refresh,
 * and only then falls through to the base class. The two ad views swap after enough counted
 * successes or failures.
 */
package com.nordeto.kmjkpop;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jm.co.shallwead.sdk.ShallWeAdBanner;
import com.jm.co.shallwead.sdk.ShallWeAdBannerListener;
import com.nordeto.kmjkpop.fragment.AfreecaBJFragment;
import com.nordeto.kmjkpop.fragment.BaseFragment;
import com.nordeto.kmjkpop.fragment.DetailFragment;
import com.nordeto.kmjkpop.fragment.FavoritesFragment;
import com.nordeto.kmjkpop.fragment.SettingFragment;
import com.nordeto.kmjkpop.libs.PagerSlidingTabStrip;
import com.nordeto.kmjkpop.util.PreferencesManager;
import com.nordeto.kmjkpop.util.Util;

import java.io.File;

/**
 * N Slide Tap의 구성요소 
 * 
 * TapStrip : 이동하는 영역
 * Pager : 이동 영역과 연결되어 해당 Page로 교체하는 영역
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MainActivity extends BaseActivity implements BaseFragment.ListViewItemClickListener, 
																																													BaseFragment.TransactionStartListener, 
																																													BaseFragment.TransactionEndListener, 
																																													BaseFragment.BackButtonClickListener, 
																																													BaseFragment.FragmentFinishListener,
																																													BaseFragment.ListViewLongClickListener,
																																													SettingFragment.SeeDataInitClickListener {
	/**
	 * A visible banner is swapped for the other after 10 counted successes or 5 counted failures;
	 * neither counter is reset by the other outcome.
	 */
	private final int AD_SUCCESS_COUNT = 10;
	private final int AD_FAIL_COUNT = 5;
	
	private PagerSlidingTabStrip tabs = null;
	private ViewPager pager = null;
	private YoutebeAdapter youtebeAdapter = null;

	private ShallWeAdBanner adShallWeAdView = null;
	
	private AdView adView = null;
	private AdRequest adRequest = null;
    
    /**
     * Both ad listeners share these counters, and a swap resets only the counter that caused it:
     * after 3 failures and then 10 successes the views swap, adFailsCount stays 3, and so two more
     * failures swap them back.
     */
    private int adSuccessCount = 0;
    private int adFailsCount = 0;
    
    private AfreecaBJFragment afreecaBJFragment = null;
    private FavoritesFragment favoritesFragment = null;
    
	public interface SearchDialogListener {
		public void searchDialogBtnClick(String keyword);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		setMasterActivity(true);
		// Not final, so destroying this screen leaves the process running; master, so the base
		// back handling shows the recommended-apps dialog.
		setFinalActivity(false);
		
		init();
		initAds();
	}

	@Override
	public void onActivityTransactionStart() {
		onTransactionStart(null);
	}

	@Override
	public void onActivityTransactionEnd() {
		onTransactionEnd();
	}
	
	@Override
	public void onBackButtonClick() {
		onBackPressed();
	}
	
	@Override
	public void onFragmentFinish() {
		// Removes whatever fragment sits in layout_fragment and hides that container; it does not
		// show layout_main again, which onBackPressed does itself.
		FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
    	tr.remove(this.getFragment());
    	tr.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
    	tr.commit();
    	
    	findViewById(R.id.layout_fragment).setVisibility(View.GONE);
	}
	
	@Override
	public void listViewLongClick() {
		// favoritesFragment is set by instantiateItem; with an offscreen limit of 3, every tab is
		// created or restored when the pager is laid out.
		favoritesFragment.favoritesTableValueChangedListener.favoritesTableValueChanged();
	}
	
	@Override
	public void seeDataInitClick() {
		favoritesFragment.adapterValueChangedListener.adapterValueChanged();
	}

	public class YoutebeAdapter extends FragmentPagerAdapter {
		
		/**
		 * Filled when the adapter is created; getCount and getPageTitle both follow this array.
		 */
		private final String[] TITLES = {MainActivity.this.getString(R.string.top_title_ani),
																		MainActivity.this.getString(R.string.top_title_favorite),
																		MainActivity.this.getString(R.string.top_title_setting)};
		public YoutebeAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
	    public CharSequence getPageTitle(int position) {
	        return TITLES[position];
	    }
		
		@Override
	    public int getCount() {
	        return TITLES.length;
	    }
		
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes each notifyDataSetChanged, as in onBackPressed, remove and
			// re-instantiate every page, so the tabs rebuild their views; instantiateItem then
			// finds the existing fragments again by tag.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A recreated activity gets its restored tabs here without getItem, so both are kept.
			Object fragment = super.instantiateItem(container, position);
			if (position == 0) afreecaBJFragment = (AfreecaBJFragment) fragment;
			if (position == 1) favoritesFragment = (FavoritesFragment) fragment;
			return fragment;
		}

		@Override
		public Fragment getItem(int position) {
			BaseFragment fragment = null;
			switch(position) {
				case 0: 
					// Tabs 0 and 1 keep one cached fragment each (instantiateItem also keeps a
					// restored one) so the listener methods and onBackPressed can reach them; the
					// settings tab gets a new fragment on every call.
					if (afreecaBJFragment == null) {
						afreecaBJFragment = new AfreecaBJFragment();
					}
					fragment = afreecaBJFragment; 
					break;
				case 1: 
					if (favoritesFragment == null) {
						favoritesFragment = new FavoritesFragment();
					}
					fragment = favoritesFragment; 
					break;
				case 2: 
					fragment = new SettingFragment();
					break;
			}
	        return fragment;
		}
	}
	
	@Override
	public void onBackPressed() {
		if(this.findViewById(R.id.layout_fragment).getVisibility() == View.VISIBLE) {
			onFragmentFinish();
			findViewById(R.id.layout_main).setVisibility(View.VISIBLE);
			
			// Page 1 and no token make the next detail list start from its first page, and
			// notifyDataSetChanged then rebuilds the tab pages.
			ApplicationClass.detailListPageIndex = 1;
			ApplicationClass.detailCurrentPageToken = null;
			youtebeAdapter.notifyDataSetChanged();
		} else if(AfreecaBJFragment.itemsDataDetail != null && AfreecaBJFragment.itemsDataDetail.size() > 0) {
			// itemsDataDetail is a static list in AfreecaBJFragment; while it has items, back
			// stays in the app and only asks that fragment to refresh.
			afreecaBJFragment.refreashAdapterListener.refreashAdapter();
		} else {
			// Reaches BaseActivity, which shows the recommended-apps dialog because this activity
			// is marked master.
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Destroys the ShallWeAd banner before the activity itself is torn down.
		if(adShallWeAdView != null) adShallWeAdView.destroy();
		super.onDestroy();
	}
	
	/**
	 * 화면 init
	 */
	private void init() {
		ApplicationClass.tv_ad = (TextView) findViewById(R.id.tv_ad);
		// A TextView with marquee ellipsizing scrolls only while it is selected.
		ApplicationClass.tv_ad.setSelected(true);
		
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.pager);
		
		youtebeAdapter = new YoutebeAdapter(getSupportFragmentManager());
		
		pager.setAdapter(youtebeAdapter);
		pager.setOffscreenPageLimit(3);
		
		// 4 dp converted to pixels for the current screen, for example 8 px at a density of 2.0.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
	
		tabs.setViewPager(pager);
		
		ApplicationClass.tv_app_title = (TextView) findViewById(R.id.tv_app_title);
	}
	
	private void initAds() {
		initAdShallWeAd();
		initAdView();
	}
	
	private void initAdShallWeAd() {
		// The null check makes this set-up run only once per activity, even if it is called again.
		if(adShallWeAdView == null) {
			adShallWeAdView = (ShallWeAdBanner) findViewById(R.id.ad_shallwe);
			adShallWeAdView.setBannerListener(new ShallWeAdBannerListener() {
	            /**
	             * If banner is showed. Call functions.
	             * This function call when fail show banner too.
	             * 
	             * @param success: if success show banner then success = true. else success = false. 
	             * 
	             * You can use this function for switch to other banner functions.
	             */
	            @Override
	            public void onShowBannerResult(boolean success) {
            		// Counting happens only while the ShallWeAd view is shown; a result for a
            		// hidden banner changes nothing.
            		if(adShallWeAdView.getVisibility() == View.VISIBLE) {
            			if(success ) {
    						adSuccessCount++;
    	            		if(adSuccessCount >= AD_SUCCESS_COUNT) {
    	            			adSuccessCount = 0;
    	            			adShallWeAdView.setVisibility(View.GONE);
    	            			adView.setVisibility(View.VISIBLE);
    	            		}
            			}else if(!success) {
            				adFailsCount++;
    	            		if(adFailsCount >= AD_FAIL_COUNT) {
    	            			adFailsCount = 0;
    	            			adShallWeAdView.setVisibility(View.GONE);
    	            			adView.setVisibility(View.VISIBLE);
    	            		}
            			}
            		}
	            }
	        });
			
	        File cacheDir = getApplicationContext().getCacheDir();
	        // The parent of the cache directory is the app's own data directory, so every child of
	        // it, not only the cache, is passed to Util.deleteDir.
	        File bam = new File(cacheDir.getParent());
	        if (bam.exists())
	        {
	        	String[] children = bam.list();
	            for (String s : children)
	            {
	                Util.deleteDir(new File(bam, s), "ShallWeAd"); //ShallWeAd 키워드로 앱 디렉터리의 캐시 파일을 정리한다
	            }
	        }

		}
	}

	private void initAdView() {
		if(adView == null) adView = (AdView) this.findViewById(R.id.adView);
        // adRequest doubles as a done flag, so the listener is set and the first ad requested only
        // once.
        if(adRequest == null) {
        
	        adRequest = new AdRequest.Builder().build();
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// Unlike the ShallWeAd listener, this one counts without checking which banner
					// is visible.
					adSuccessCount++;
            		if(adSuccessCount >= AD_SUCCESS_COUNT) {
            			adSuccessCount = 0;
            			adView.setVisibility(View.GONE);
            			adShallWeAdView.setVisibility(View.VISIBLE);
            		}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					adFailsCount++;
            		if(adFailsCount >= AD_FAIL_COUNT) {
            			adFailsCount = 0;
            			adView.setVisibility(View.GONE);
            			adShallWeAdView.setVisibility(View.VISIBLE);
            		}
				}
				
			});
			adView.loadAd(adRequest);
        
        }
	}
	
	private Fragment getFragment() {
    	return getSupportFragmentManager().findFragmentById(R.id.layout_fragment);
    }
	
	@Override
	public void onListViewItemClick(String playlistId, String title, String parsingUrl) {
		FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
		// The new DetailFragment carries the playlist id, title and parse URL; it is added the
		// first time and replaces the previous one after that, always under the tag "detail".
		DetailFragment fragment = new DetailFragment().newInstance(playlistId, title, parsingUrl); 
		if (getFragment() == null) {
			tr.add(R.id.layout_fragment, fragment, "detail");
		} else {
			tr.replace(R.id.layout_fragment, fragment, "detail");
		}
		
		tr.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
    	tr.commit();
    	
    	// onBackPressed later tests this visibility to know that the detail view is open.
    	findViewById(R.id.layout_main).setVisibility(View.GONE);
    	findViewById(R.id.layout_fragment).setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onListViewItemClick(String videoId) {
		// Each video click raises the stored click count by one before the video opens.
		int clickCount = PreferencesManager.getClickCount(this);
		clickCount++;
		PreferencesManager.setClickCount(this, clickCount);
    	
    	// When the check is true, the video opens through an ACTION_VIEW intent on its YouTube
    	// watch URL, handled by whichever app claims it; otherwise the in-app YoutubeActivity
    	// plays it.
    	if (Util.getAPIVersion(Build.VERSION_CODES.HONEYCOMB)) {
    		final Intent intent = new Intent(Intent.ACTION_VIEW,
	          Uri.parse("http://www.youtube.com/watch?" + "v=" + videoId));
	          startActivity(intent);
	    }else {
	    	final Intent intent = new Intent(this, YoutubeActivity.class);
	      // CLEAR_TOP with SINGLE_TOP reuses a YoutubeActivity already in the task, clearing
	      // anything above it and delivering the new VIDEO_ID through onNewIntent instead of
	      // stacking a second player.
	      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	      intent.putExtra("VIDEO_ID", videoId);
	      startActivity(intent);
	    }
	}
}
