/*
 * Base activity for switching screens: processGoActivity maps an ActivityInfo code to a target
 * activity, stores that code in the shared static ActivityInfo.ACT_CURRENT_CODE, and starts the
 * target with no transition animation.
 */
package com.nordeto.kmjkpop;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.nordeto.kmjkpop.config.ActivityInfo;

public class MoveActivity extends FragmentActivity {
	
    /**
     * Records the target code in ActivityInfo.ACT_CURRENT_CODE before starting it; ACT_INTRO opens
     * the intro screen and ACT_MAIN the main screen.
     */
    protected void processGoActivity(int wishMoveActivity) {
        Intent intentGoActivity = null;
        
        switch (wishMoveActivity) {
        case ActivityInfo.ACT_INTRO:
            ActivityInfo.ACT_CURRENT_CODE = ActivityInfo.ACT_INTRO;
            intentGoActivity = new Intent(this, IntroActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings back an instance already in the task and finishes
            // the activities above it, rather than stacking a second copy.
            intentGoActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);            
            break;
            
        case ActivityInfo.ACT_MAIN:
            ActivityInfo.ACT_CURRENT_CODE = ActivityInfo.ACT_MAIN;
            intentGoActivity = new Intent(this, MainActivity.class);
            intentGoActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            break;
        }
        
        startActivity(intentGoActivity);
        // Passing 0 for both the enter and exit animation makes the switch instant; the call has
        // to come right after startActivity.
        overridePendingTransition(0, 0);
    }
}
