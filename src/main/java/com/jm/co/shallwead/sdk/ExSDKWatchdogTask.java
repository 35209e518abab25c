package com.jm.co.shallwead.sdk;

import com.jm.co.shallwead.sdk.g.c;

import java.util.TimerTask;

final class ExSDKWatchdogTask extends TimerTask {
	
	private ExSDKManager manager;
	
	public ExSDKWatchdogTask(ExSDKManager manager) {
		this.manager = manager;
	}
	
    @Override
    public final void run() {
    	// Nothing to stop while ExSDKManager.a_4 is unset.
    	if (ExSDKManager.a_4 == null)
    		return;
    		
        // Acts only if this task's manager is still ExSDKManager.a_4; any other manager is left
        // running.
        if (ExSDKManager.a_4 == manager) {
        	ExSDKManager.access$2400(manager);
        	manager.interrupt();
        	
        	try {
        		// Blocks this timer thread until the manager thread ends; a failure while waiting
        		// is only logged.
        		manager.join();
        	} catch (Throwable t) {
        		c.a(t);
        	}
        	
        	ExSDKManager.access$2300();
        }
    }
}
