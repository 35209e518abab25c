/*
 * Builds a row of equal-width text tabs from a ViewPager's adapter and keeps them in step with the
 * pager. Tapping a tab sets the current item, and the page-change listener marks the matching tab
 * selected with its own background colour.
 */
package com.nordeto.kmjkpop.libs;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordeto.kmjkpop.R;

/**
 * ViewPager의 페이지마다 탭 하나(제목은 어댑터의 getPageTitle). 탭을 누르면 그 페이지로 가고,
 * 보이는 페이지의 탭은 선택 상태로 표시된다.
 */
public class PagerSlidingTabStrip extends LinearLayout {

	private ViewPager pager = null;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * The pager must already have its adapter. The tabs are rebuilt from the adapter's count at
	 * this call and do not follow later adapter changes.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextColor(0xFFFFFFFF);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					PagerSlidingTabStrip.this.pager.setCurrentItem(position);
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// Replaces any listener set earlier on this pager with setOnPageChangeListener.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		// Marks the current page at once, since no page-change event fires for it.
		selectTab(pager.getCurrentItem());
	}

	private void selectTab(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			View tab = getChildAt(i);
			tab.setSelected(i == position);
			tab.setBackgroundResource(i == position ? R.color.color_tab_selected : R.color.color_tab);
		}
	}
}
