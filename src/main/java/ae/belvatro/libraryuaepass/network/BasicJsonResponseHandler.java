/*
 * Bridges the HTTP library's callbacks to the owning AbstractHttpClient. Every field must be set
 * before a request starts, since both callbacks use client. Failures carry the status, headers and
 * body text (the body only when headers are present). Successes go through
 * dispatchResponseWithoutArgs, so the handler gets null args.
 */
package ae.belvatro.libraryuaepass.network;

import ae.belvatro.libraryuaepass.network.handlers.DSGJsonResponseHandler;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class BasicJsonResponseHandler extends AsyncHttpResponseHandler {
	Context context;
	DSGJsonResponseHandler handler;
	String url;
	Class responseClass;
	AbstractHttpClient client;

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		String responseString = responseBody != null ? new String(
				responseBody) : null;
		client.notifyFailure(context, url, responseClass, error,
				handler, client.getDSGHttpResponseArgs(statusCode, headers,
						responseString));
	}

	@Override
	public void onProgress(long bytesWritten, long totalSize) {
		super.onProgress(bytesWritten, totalSize);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		
		client.dispatchResponseWithoutArgs(context, response, handler,
				url, responseClass);
	}
}
