// Stand-in for Tnk's ad listener (Tnk's SDK is not served here).
package com.tnkfactory.ad;

public interface TnkAdListener {
	void onClose(int type);

	void onShow();

	void onLoad();

	void onFailure(int errCode);
}
