package com.nordeto.kmjkpop.engine;

public interface Received {

	/**
	 * identifierOne echoes the identifier the task was created with.
	 */
	public void onReceived(Object object, String identifierOne);

	public void onError(String identifierTwo);
}
