/*
 * Routes a failed YouTube player start to recovery. Errors the user can fix open the library's
 * error dialog, and any other error shows a long toast with the reason. When the dialog's activity
 * result comes back, the player is initialised again. Subclasses supply the provider that is
 * re-initialised and handle success themselves.
 */
package com.nordeto.kmjkpop;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * 플레이어 초기화 실패 처리: 사용자가 고칠 수 있는 오류는 오류 다이얼로그, 그 밖에는 토스트.
 * 다이얼로그에서 돌아오면 플레이어를 다시 초기화한다.
 */
public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

	/**
	 * Request code that ties the error dialog's result back to onActivityResult.
	 */
	private static final int RECOVERY_DIALOG_REQUEST = 1;

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
		if (errorReason.isUserRecoverableError()) {
			errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
		} else {
			Toast.makeText(this, errorReason.toString(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code, cancel included, retries. This activity stays the listener, so a second
		// failure lands in onInitializationFailure again.
		if (requestCode == RECOVERY_DIALOG_REQUEST) {
			getYouTubePlayerProvider().initialize(DeveloperKey.DEVELOPER_KEY, this);
		}
	}

	protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();
}
