package com.nordeto.kmjkpop.engine;

public interface Received {

	/**
	 * identifier echoes the identifier the task was created with.
	 */
	public void onReceived(Object object, String identifier);

	public void onError(String identifier);
}
