package com.jalrolix.android.gsm.listener;

/**
 * A request identified by a key, with its response callback and a time-out.
 */
public interface IViettelRequestTime<T> {

	void setViettelOnResponse(ViettelOnResponse<T> response);

	ViettelOnResponse<T> getResponse();

	void setRequestTimeOut(long timeout);

	boolean checkTimeOut();

	void setKey(int key);

	int getKey();
}
