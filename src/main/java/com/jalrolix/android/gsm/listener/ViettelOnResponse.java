package com.jalrolix.android.gsm.listener;

/**
 * Callback that receives the response of a request.
 */
public interface ViettelOnResponse<T> {
}
