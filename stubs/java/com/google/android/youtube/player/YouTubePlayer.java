// Stand-in for the YouTube Android Player API's YouTubePlayer: the members that the app calls.
package com.google.android.youtube.player;

public interface YouTubePlayer {

	int FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE = 4;

	interface Provider {
		void initialize(String developerKey, OnInitializedListener listener);
	}

	interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
	}

	void cueVideo(String videoId);

	void setFullscreen(boolean fullscreen);

	void addFullscreenControlFlag(int controlFlag);

	int getCurrentTimeMillis();

	int getDurationMillis();
}
