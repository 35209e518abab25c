package com.jm.co.shallwead.sdk;

import java.util.TimerTask;

final class ExSDKWatchdogTask extends TimerTask {
	
	private ExSDKManager manager;
	
	public ExSDKWatchdogTask(ExSDKManager manager) {
		this.manager = manager;
	}
	
    @Override
    public final void run() {
    	// Nothing to stop while ExSDKManager.running is unset.
    	if (ExSDKManager.running == null)
    		return;
    		
        // Acts only if this task's manager is still ExSDKManager.running; any other manager is
        // left running.
        if (ExSDKManager.running == manager) {
        	ExSDKManager.timeOut(manager);
        	manager.interrupt();
        	
        	try {
        		// Blocks this timer thread until the manager thread ends; a failure while waiting
        		// is only logged.
        		manager.join();
        	} catch (Throwable t) {
        		ErrorLog.write(t);
        	}
        	
        	ExSDKManager.clearRunning();
        }
    }
}
