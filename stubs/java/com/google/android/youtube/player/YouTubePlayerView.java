// Stand-in for the YouTube Android Player API's YouTubePlayerView. No video plays here:
// initialize() hands a stand-in player to onInitializationSuccess, posted to the main looper; that
// player shows the id of the video it was cued with and reports position and duration 0.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, new StandInPlayer(), false));
	}

	private final class StandInPlayer implements YouTubePlayer {
		@Override
		public void cueVideo(String videoId) {
			setText(videoId);
		}

		@Override
		public void setFullscreen(boolean fullscreen) {
		}

		@Override
		public void addFullscreenControlFlag(int controlFlag) {
		}

		@Override
		public int getCurrentTimeMillis() {
			return 0;
		}

		@Override
		public int getDurationMillis() {
			return 0;
		}
	}
}
