/*
 * Plays one YouTube video, named by the "VIDEO_ID" intent extra, and records its watch state in
 * SeeTable. onCreate starts the player's initialization and reads the id. onInitializationSuccess
 * keeps the player, cues the video full screen and inserts a "view" row if none exists. onPause
 * then rewrites that row as "done" when the playback position equals the duration, or as "view"
 * otherwise.
 */
package com.nordeto.kmjkpop;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.nordeto.kmjkpop.db.SeeTable;

public class YoutubeActivity extends YouTubeFailureRecoveryActivity {
    private String videoId = null;
    /**
     * Stays null until onInitializationSuccess runs, so onPause records nothing if the player
     * never initialized.
     */
    private YouTubePlayer player = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_youtube);
        
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView)findViewById(R.id.youtube_player);
        youTubePlayerView.initialize(DeveloperKey.DEVELOPER_KEY, this);
        
        Intent intent = getIntent();
        videoId = intent.getStringExtra("VIDEO_ID");        
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        
        if (player != null) {
            // Both values must be positive so that a player with nothing loaded (0 equal to 0) is
            // not taken as finished; for example, 215000 of 215000 ms records "done".
            if (player.getCurrentTimeMillis() > 0 && player.getDurationMillis() > 0 &&
                    player.getCurrentTimeMillis() == player.getDurationMillis()) {// Done
                
                // The new status is inserted only when remove reports that a row was deleted, so a
                // video with no row yet stays unrecorded here.
                boolean isRemove = SeeTable.remove(getApplicationContext(), videoId);
                
                if (isRemove) {
                    SeeTable.insert(getApplicationContext(), videoId, "done");
                }
            } else {// View
                boolean isRemove = SeeTable.remove(getApplicationContext(), videoId);
                
                if (isRemove) {
                    SeeTable.insert(getApplicationContext(), videoId, "view");
                }
            }
        }
    }
    
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.player = player;
        
        // In landscape the player always switches to full screen.
        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
        
        // A restored player already has its video and state, so the cue, the full-screen call and
        // the insert run only on a fresh start.
        if (!wasRestored) {
            player.cueVideo(videoId);
            player.setFullscreen(true);
            
            boolean isExistData = SeeTable.isExistData(getApplicationContext(), videoId);
            
            // Only a missing row gets "view", so a "done" status saved earlier is not downgraded
            // when the video is reopened.
            if (!isExistData) {
                SeeTable.insert(getApplicationContext(), videoId, "view");
            }
        }
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView)findViewById(R.id.youtube_player);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
