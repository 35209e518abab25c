/*
 * Callbacks for received data and for the start and end of a transaction.
 */
package com.nordeto.kmjkpop.engine;

public interface Client {
	public void onReceived();
	
	public void onTransactionStart();

	public void onTransactionStart(Object object);

	public void onTransactionEnd();
	
}
