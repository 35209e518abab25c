package com.nordeto.kmjkpop;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.nordeto.kmjkpop.config.ActivityInfo;

public class MoveActivity extends FragmentActivity {
	
    /**
     * Records the target code in ActivityInfo.ACT_CURRENT_CODE before starting it; 1000 opens the
     * intro screen and 1001 the main screen.
     */
    protected void processGoActivity(int wishMoveActivity) {
        Intent intentGoActivity = null;
        
        switch (wishMoveActivity) {
        case 1000:// intro
            ActivityInfo.ACT_CURRENT_CODE = 1000;
            intentGoActivity = new Intent(this, IntroActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an instance already in the back stack and drops the
            // activities above it.
            intentGoActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);            
            break;
            
        case 1001:// main
            ActivityInfo.ACT_CURRENT_CODE = 1001;
            intentGoActivity = new Intent(this, MainActivity.class);
            intentGoActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            break;
        }
        
        startActivity(intentGoActivity);
        overridePendingTransition(0, 0);
    }
}
