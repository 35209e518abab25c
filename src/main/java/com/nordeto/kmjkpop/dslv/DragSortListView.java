/*
 * Extends ListView so favourites rows can be reordered or deleted by touch. On ACTION_DOWN,
 * onInterceptTouchEvent records whose move handle or delete image was hit and claims the gesture.
 * onTouchEvent then waits for ACTION_UP to call the drop or remove listener, and clears both
 * recorded positions on up or cancel. Touches that hit neither view go to ListView unchanged.
 */
package com.nordeto.kmjkpop.dslv;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.nordeto.kmjkpop.R;

/**
 * 행의 이동 손잡이(iv_adapter_favorites_move)를 누른 채 다른 행 위에서 떼면 drop(from, to),
 * 삭제 이미지(iv_adapter_favorites_delete)를 누르면 remove(position). 나머지 터치는 ListView 그대로.
 */
public class DragSortListView extends ListView {

	public interface DropListener {
		public void drop(int from, int to);
	}

	public interface RemoveListener {
		public void remove(int position);
	}

	private DropListener dropListener = null;
	private RemoveListener removeListener = null;
	/**
	 * When false, the move handle is ignored and only deletion is intercepted.
	 */
	private boolean dragEnabled = true;

	private int dragFrom = INVALID_POSITION;
	private int removePosition = INVALID_POSITION;

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDragEnabled(boolean dragEnabled) {
		this.dragEnabled = dragEnabled;
	}

	public void setDropListener(DropListener dropListener) {
		this.dropListener = dropListener;
	}

	public void setRemoveListener(RemoveListener removeListener) {
		this.removeListener = removeListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			// The move handle is checked first, so a touch over both views starts a drag.
			// Returning true sends the rest of the gesture to onTouchEvent.
			if (dragEnabled && isOver(position, R.id.iv_adapter_favorites_move, ev)) {
				dragFrom = position;
				return true;
			}
			if (isOver(position, R.id.iv_adapter_favorites_delete, ev)) {
				removePosition = position;
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Nothing recorded means the gesture was not claimed here, so scrolling and clicks stay
		// with ListView.
		if (dragFrom == INVALID_POSITION && removePosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP) {
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			// A drop needs a real row under the finger that differs from the start row. Releasing
			// on the same row, between rows or outside the list does nothing.
			if (dragFrom != INVALID_POSITION && position != INVALID_POSITION && position != dragFrom && dropListener != null) {
				dropListener.drop(dragFrom, position);
			} else if (removePosition != INVALID_POSITION && isOver(removePosition, R.id.iv_adapter_favorites_delete, ev) && removeListener != null) {
				removeListener.remove(removePosition);
			}
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			dragFrom = INVALID_POSITION;
			removePosition = INVALID_POSITION;
		}
		return true;
	}

	/** 터치 지점이 그 위치 행의 viewId 뷰 안에 있는지 */
	private boolean isOver(int position, int viewId, MotionEvent ev) {
		// Turns the adapter position into a child index. For example, with first visible 10 and
		// position 12, the row is child 2.
		View row = (position == INVALID_POSITION) ? null : getChildAt(position - getFirstVisiblePosition());
		View target = (row == null) ? null : row.findViewById(viewId);
		if (target == null || target.getVisibility() != VISIBLE) {
			return false;
		}
		Rect rect = new Rect();
		target.getDrawingRect(rect);
		// Converts the target's bounds into this list's coordinates, the same space as the event's
		// getX and getY.
		offsetDescendantRectToMyCoords(target, rect);
		return rect.contains((int) ev.getX(), (int) ev.getY());
	}
}
