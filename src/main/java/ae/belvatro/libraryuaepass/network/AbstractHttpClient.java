/*
 * Sends HTTP requests through the async library and turns JSON replies into DSGJsonResponse
 * objects or arrays for handler callbacks. Request methods clear the cancel flag, prefix the base
 * URL and start the request. Library callbacks then go through dispatchResponse or notifyFailure,
 * which parse the body with a Gson built fresh by createGson; its adapters read numbers, booleans
 * and dates leniently. Subclasses customise behaviour through protected hooks: getHeaders,
 * getDateFormat(s), filterResponse, configureGson and handleProgressResponse. A single client-wide
 * cancelled flag, raised by cancelRequests, stops handler callbacks until the next request starts.
 */
package ae.belvatro.libraryuaepass.network;

import ae.belvatro.libraryuaepass.network.handlers.DSGClientArgs;
import ae.belvatro.libraryuaepass.network.handlers.DSGHttpClientArgs;
import ae.belvatro.libraryuaepass.network.handlers.DSGHttpHeader;
import ae.belvatro.libraryuaepass.network.handlers.DSGJsonResponse;
import ae.belvatro.libraryuaepass.network.handlers.DSGJsonResponseHandler;
import ae.belvatro.libraryuaepass.network.handlers.DSGJsonResponseHandler2;
import ae.belvatro.libraryuaepass.network.handlers.DSGXmlResponseHandler;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@Deprecated
public abstract class AbstractHttpClient extends AsyncHttpClient implements
		AbstractHttpClientInterface {

	private static final String TAG = AbstractHttpClient.class.getName();
	private String baseUrl = null;
	/**
	 * Client-wide cancel flag. cancelRequests sets it and every request-starting method clears it.
	 * dispatchResponse, notifyFailure and getXMLResponse check it before calling any handler.
	 */
	boolean cancelled = false;
	/**
	 * Only enables logging of failed bodies and URLs in getJsonResponse.
	 */
	private boolean isDebug = false;
	/**
	 * When true, dispatchResponse passes each body through filterResponse before parsing.
	 */
	private boolean filter = false;
	private Context mContext;

	/**
	 * Sets a 60000 ms (60 second) timeout and a 50-connection limit on the underlying client, and
	 * keeps the context for getContext.
	 */
	public AbstractHttpClient(Context context) {

		// The library's default SSL socket factory verifies certificates and host names.
		setTimeout(60000);
		setMaxConnections(50);

		this.mContext = context;
	}

	/**
	 * Reads an Integer from either a JSON number or a numeric string, since JsonReader.nextString
	 * returns a number token in its string form. 42 and "42" both give 42, "" and null give null,
	 * and "4.5" or "abc" fail with JsonSyntaxException.
	 */
	private static TypeAdapter<Integer> IntegerTypeAdapter = new TypeAdapter<Integer>() {

		@Override
		public Integer read(JsonReader reader) throws IOException {
			if (reader.peek() == JsonToken.NULL) {
				reader.nextNull();
				return null;
			}

			try {
				String stringValue = reader.nextString();
				if ("".equals(stringValue)) {
					return null;
				}
				return Integer.parseInt(stringValue);
			} catch (NumberFormatException e) {
				throw new JsonSyntaxException(e);
			}
		}

		@Override
		public void write(JsonWriter writer, Integer value) throws IOException {
			if (value == null) {
				writer.nullValue();
				return;
			}
			writer.value(value);
		}
	};

	/**
	 * Same scheme as IntegerTypeAdapter for doubles: 2.5 and "2.5" both give 2.5, while an empty
	 * string or JSON null gives null.
	 */
	private static TypeAdapter<Double> DoubleTypeAdapter = new TypeAdapter<Double>() {

		@Override
		public Double read(JsonReader reader) throws IOException {
			if (reader.peek() == JsonToken.NULL) {
				reader.nextNull();
				return null;
			}

			try {
				String stringValue = reader.nextString();
				if ("".equals(stringValue)) {
					return null;
				}
				return Double.parseDouble(stringValue);
			} catch (NumberFormatException e) {
				throw new JsonSyntaxException(e);
			}
		}

		@Override
		public void write(JsonWriter writer, Double value) throws IOException {
			if (value == null) {
				writer.nullValue();
				return;
			}
			writer.value(value);
		}
	};

	/**
	 * {@link TypeAdapter} that reads a boolean from a JSON boolean, a number
	 * (non-zero is true) or the string "1".
	 */
	private static final TypeAdapter<Boolean> booleanAsIntAdapter = new TypeAdapter<Boolean>() {
		@Override
		public void write(JsonWriter out, Boolean value) throws IOException {
			if (value == null) {
				out.nullValue();
			} else {
				out.value(value);
			}
		}

		@Override
		public Boolean read(JsonReader in) throws IOException {
			switch (in.peek()) {
			case BOOLEAN:
				return in.nextBoolean();
			case NULL:
				in.nextNull();
				return null;
			case NUMBER:
				// Any non-zero integer is true, so 2 gives true and 0 gives false.
				return in.nextInt() == 0 ? false : true;
			case STRING:
				// Only the exact string "1" is true; "true", "0" or "yes" all read as false.
				return ("1".equals(in.nextString()));
			default:
				// Any other token, such as an array or object, is rejected.
				throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + in.peek());
			}
		}
	};

	/**
	 * Writes a Date with the single pattern from getDateFormat in Locale.US, or returns null when
	 * the subclass gives no pattern. A new SimpleDateFormat is built per call, so no formatter
	 * instance is shared between calls.
	 */
	private class DateSerializer implements JsonSerializer<Date> {
		@Override
		public JsonElement serialize(Date src, Type typeOfSrc,
				JsonSerializationContext context) {
			if (getDateFormat() != null) {

				return new JsonPrimitive(new SimpleDateFormat(getDateFormat(),
						Locale.US).format(src));
			} else {
				return null;
			}
		}
	}

	/**
	 * Tries each pattern from getDateFormats in order and returns the first successful parse; a
	 * ParseException just moves on to the next pattern. With no patterns every Date reads as null.
	 * If all patterns fail, the error lists the input and the patterns tried.
	 */
	private class DateDeserializer implements JsonDeserializer<Date> {
		@Override
		public Date deserialize(JsonElement json, Type typeOfT,
				JsonDeserializationContext context) {

			if (getDateFormats() == null) {
				return null;
			}

			for (String formats : getDateFormats()) {
				try {
					SimpleDateFormat format = new SimpleDateFormat(formats,
							Locale.US);
					return format.parse(json.getAsString());
				} catch (ParseException e) {
				}
			}

			throw new JsonParseException("Unparseable date: \""
					+ json.getAsString() + "\". Supported formats: "
					+ Arrays.toString(getDateFormats()));
		}
	}

	/**
	 * Central success path. It skips everything when the client is cancelled or there is no
	 * handler, and decodes the body with the platform default charset. It then optionally filters
	 * the body and delivers either a single object or an array to the handler. Parsing errors are
	 * reported through handleFailedResponse instead of being thrown.
	 */
	protected void dispatchResponse(@NonNull final Context mContext,
			byte[] responseBody,
			final DSGJsonResponseHandler dsgJsonResponseHandler,
			DSGClientArgs handlerData, String url,
			Class<? extends DSGJsonResponse> responseType) {
		if (!isCancelled() && dsgJsonResponseHandler != null) {
			String jsonString = responseBody != null ? new String(responseBody) : "";
			if (filter) {
				// Any exception from filterResponse reaches the handler as a new
				// ClassCastException, not as the original exception, and parsing is skipped.
				try {
					jsonString = filterResponse(jsonString, url);
				} catch (Exception e) {
					dsgJsonResponseHandler.handleFailedResponse(mContext, handlerData,
							new ClassCastException());
					return;
				}
			}

			// Without a response type the body is ignored and the handler gets a null object.
			if (responseType == null) {
				dsgJsonResponseHandler.handleSuccessResponse((DSGJsonResponse) null,
						handlerData);
				return;
			}

			// An empty body yields a freshly constructed instance of the response type, which
			// needs an accessible no-argument constructor. If construction fails, the error is
			// only logged and the empty string goes on to the parse step below.
			if (Utils.isEmpty(jsonString)) {
				try {
					dsgJsonResponseHandler.handleSuccessResponse(responseType.newInstance(),
							handlerData);
					return;
				} catch (InstantiationException e1) {
					Log.d(TAG, e1.getMessage());
				} catch (IllegalAccessException e1) {
					Log.d(TAG, e1.getMessage());
				}
			}
			// The first character alone picks the shape: "[{...}]" goes to the array parser, and
			// everything else, including a body starting with a space, goes to the object parser.
			boolean responseIsJsonArray = jsonString.startsWith("[");
			DSGJsonResponse[] parsedArray = null;
			DSGJsonResponse parsedObject = null;
			try {
				if (responseIsJsonArray) {
					parsedArray = convertJSONArrayResponse(responseType, jsonString);
				} else {
					parsedObject = parseJsonResponse(responseType, jsonString);
				}
			} catch (Exception e) {
				Log.d(TAG, String.valueOf(e.getMessage()));
				dsgJsonResponseHandler.handleFailedResponse(mContext, handlerData, e);
				return;
			}
			// The handler overload chosen here tells array results apart from single objects.
			if (responseIsJsonArray) {
				dsgJsonResponseHandler.handleSuccessResponse(parsedArray, handlerData);
			} else {
				dsgJsonResponseHandler.handleSuccessResponse(parsedObject, handlerData);
			}
		}
	}

	/**
	 * Array.newInstance builds a one-element array only to obtain the array class. For example,
	 * Foo.class becomes Foo[].class, so Gson parses the whole JSON array into a Foo[].
	 */
	private DSGJsonResponse[] convertJSONArrayResponse(
			Class<? extends DSGJsonResponse> responseType, String jsonString) {
		return createGson().fromJson(jsonString,
				((DSGJsonResponse[]) Array.newInstance(responseType, 1)).getClass());
	}

	protected DSGJsonResponse parseJsonResponse(
			Class<? extends DSGJsonResponse> responseType, String jsonString) {
		return createGson().fromJson(jsonString, responseType);
	}

	/**
	 * Forwards the failure to the handler only when the client is not cancelled and a handler
	 * exists.
	 */
	protected void notifyFailure(@NonNull Context mContext, String url,
								 Class<? extends DSGJsonResponse> responseType, Throwable throwable,
								 DSGJsonResponseHandler dsgJsonResponseHandler, DSGClientArgs handlerData) {
		if (!isCancelled() && dsgJsonResponseHandler != null) {
			dsgJsonResponseHandler.handleFailedResponse(mContext, handlerData, throwable);
		}
	}

	/**
	 * Identity hook. dispatchResponse calls it only after setFilter(true), and a subclass may
	 * rewrite the body per URL before parsing.
	 */
	protected String filterResponse(String jsonString, String url) {
		return jsonString;
	}

	/**
	 * Same as dispatchResponse, but the handler receives null args, so no status code or headers
	 * reach it.
	 */
	protected void dispatchResponseWithoutArgs(@NonNull Context mContext,
			byte[] responseBody,
			final DSGJsonResponseHandler dsgJsonResponseHandler, String url,
			Class<? extends DSGJsonResponse> responseType) {
		dispatchResponse(mContext, responseBody, dsgJsonResponseHandler,
				null/*handlerData*/, url, responseType);
	}

	/**
	 * Returning a pattern here enables Date serialization and, through getDateFormats,
	 * deserialization. Null disables both: dates are written as null and every date reads as null.
	 */
	protected String getDateFormat() {
		return null;
	}

	/**
	 * Subclasses can override this to accept several input patterns, tried in order; the default
	 * wraps the single getDateFormat pattern in a one-element array.
	 */
	protected String[] getDateFormats() {
		if (getDateFormat() != null) {
			return new String[] { getDateFormat() };
		} else {
			return null;
		}
	}

	/**
	 * Builds a new Gson on every call, so each parse picks up the current date patterns and
	 * configureGson changes. configureGson runs after the defaults, so a subclass registering an
	 * adapter for the same type overrides the one set here.
	 */
	protected Gson createGson() {

		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(double.class, DoubleTypeAdapter);
		gsonBuilder.registerTypeAdapter(Double.class, DoubleTypeAdapter);
		gsonBuilder.registerTypeAdapter(int.class, IntegerTypeAdapter);
		gsonBuilder.registerTypeAdapter(Integer.class, IntegerTypeAdapter);
		gsonBuilder.registerTypeAdapter(Boolean.class, booleanAsIntAdapter);
		gsonBuilder.registerTypeAdapter(boolean.class, booleanAsIntAdapter);
		// Date gets two registrations, a deserializer for reading and a serializer for writing.
		gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
		gsonBuilder.registerTypeAdapter(Date.class, new DateSerializer());
		// Null fields are written as JSON null instead of being omitted.
		gsonBuilder.serializeNulls();
		configureGson(gsonBuilder);
		return gsonBuilder.create();
	}

	protected void configureGson(@NonNull GsonBuilder gsonBuilder) {
		// Hook for subclasses to customise the Gson builder
	}

	/**
	 * Hook for client-wide headers applied by addAllHeaders; null or an empty list leaves the
	 * current headers unchanged.
	 */
	protected List<Header> getHeaders() {
		return null;
	}

	/**
	 * Only a non-empty list clears the client's current headers before adding the new ones. A null
	 * or empty list leaves earlier headers in place, such as a Content-Type set by
	 * getJsonResponse.
	 */
	private void addAllHeaders() {
		List<Header> headers = getHeaders();
		if (headers != null && !headers.isEmpty()) {
			removeAllHeaders();
			for (Header header : headers) {
				addHeader(header.getName(), header.getValue());
			}
		}
	}

	public Context getContext() {
		return mContext;
	}

	@Override
	public void setBasicAuth(String username, String password) {
		super.setBasicAuth(username, password);
	}

	@Override
	public void cancelRequests(@NonNull Context mContext, boolean mayInterruptIfRunning) {
		super.cancelRequests(mContext, mayInterruptIfRunning);
		cancelled = true;
	}

	/**
	 * Each of these request helpers clears the cancel flag, applies getHeaders and prefixes the
	 * base URL. This one also ties the request to the context, so cancelRequests for that context
	 * can find it.
	 */
	void postWithContextAndHeaders(@NonNull Context mContext, String url, RequestParams params,
								   AsyncHttpResponseHandler responseHandler) {
		cancelled = false;
		addAllHeaders();
		super.post(mContext, getAbsoluteUrl(url), params, responseHandler);
	}

	void postWithHeaders(String url, RequestParams params,
						 AsyncHttpResponseHandler responseHandler) {
		cancelled = false;
		addAllHeaders();
		super.post(getAbsoluteUrl(url), params, responseHandler);
	}

	void getWithHeaders(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		cancelled = false;
		addAllHeaders();
		super.get(getAbsoluteUrl(url), params, responseHandler);
	}

	/**
	 * Skips addAllHeaders and instead passes per-request headers built from clientArgs. Because of
	 * the cast, clientArgs must be null or a DSGHttpClientArgs.
	 */
	void getWithClientArgs(@NonNull Context mContext, String url,
			RequestParams params, AsyncHttpResponseHandler responseHandler, DSGClientArgs clientArgs) {
		cancelled = false;
		super.get(mContext, getAbsoluteUrl(url),
				(Header[]) getClientHttpHeaders((DSGHttpClientArgs) clientArgs), params,
				responseHandler);
	}
	
	/**
	 * Plain concatenation with no separator handling: base "B/" with "items" gives "B/items",
	 * while base "B" gives "Bitems".
	 */
	private String getAbsoluteUrl(String relativeUrl) {
		return baseUrl + relativeUrl;
	}
	
	private String getQueryUrl(String relativeUrl, RequestParams params) {
		return getAbsoluteUrl(relativeUrl) + "?" + params.toString();
	}

	@Override
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	@Override
	public String getBaseUrl() {
		return baseUrl;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	@Override
	public boolean isDebug() {
		return isDebug;
	}

	@Override
	public void setDebug(boolean isDebug) {
		this.isDebug = isDebug;
	}

	@Override
	public void setFilter(boolean isFilter) {
		this.filter = isFilter;
	}
	
	//---------------------AbstractHttpClient Interface Implementation--------------
	@Override
	public void get(@NonNull Context context, String url,
					RequestParams params, AsyncHttpResponseHandler responseHandler) {
		get(context, url, params, responseHandler, null/*clientArgs*/);
	}

	@Override
	public void get(@NonNull Context context, String url,
			RequestParams params, AsyncHttpResponseHandler responseHandler,
			DSGClientArgs clientArgs) {
		getWithClientArgs(context, url, params, responseHandler, clientArgs);
	}

	@Override
	public void get(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		getWithHeaders(url, params, responseHandler);
	}

	/**
	 * Copies each DSGHttpHeader's name and value into a library BasicHeader, so two client headers
	 * give a Header[2]. Returns null when there are no args or no headers. The result is typed
	 * Object and callers cast it to Header[].
	 */
	@Override
	@Nullable
	public Object getClientHttpHeaders(@Nullable DSGHttpClientArgs clientArgs) {
		if (clientArgs != null && clientArgs.getHeaders() != null) {
			Header[] httpHeaders = new Header[clientArgs.getHeaders().length];
			
			for (int i = 0; i < httpHeaders.length; i++) {
				httpHeaders[i] = new BasicHeader(clientArgs.getHeaders()[i].getName(), clientArgs.getHeaders()[i].getValue());
			}
			
			return httpHeaders;
		} else {
			return null;
		}
	}

	/**
	 * rawHeaders must be null or a Header[], and its headers are converted into DSGHttpHeader
	 * values. responseString is passed on only when headers are present, since the null-headers
	 * branch uses the two-argument constructor.
	 */
	@Override
	@Nullable
	public DSGHttpClientArgs getDSGHttpResponseArgs(int statusCode,
			@Nullable Object rawHeaders, String responseString) {
		Header[] httpHeaders = (Header[]) rawHeaders;
		
		if (rawHeaders == null) {
			return new DSGHttpClientArgs(statusCode, null);
		} else {
			DSGHttpHeader[] headers = new DSGHttpHeader[httpHeaders.length];
	
			for (int i = 0; i < headers.length; i++) {
				headers[i] = DSGHttpHeader.createBasicHeader(httpHeaders[i].getName(), httpHeaders[i].getValue());
			}
			
			return new DSGHttpClientArgs(statusCode, headers, responseString);
		}
	}

	@Override
	public void getJsonResponse(@NonNull final Context context, final String url,
			final DSGJsonResponseHandler2 jsonResponseHandler2,
			@Nullable RequestParams params, Class<? extends DSGJsonResponse> type) {
		getJsonResponse(context, url, jsonResponseHandler2, null/*clientArgs*/, params, type);
	}

	@Override
	public void getJsonResponse(@NonNull final Context context, final String url,
			final DSGJsonResponseHandler jsonResponseHandler,
			@Nullable RequestParams params, Class<? extends DSGJsonResponse> type) {
		getJsonResponse(context, url, jsonResponseHandler, null/*clientArgs*/, params, type);
	}

	/**
	 * Adapts a DSGJsonResponseHandler, possibly null, into a DSGJsonResponseHandler2 so both
	 * overloads share the request code below. Callbacks are dropped when the wrapped handler is
	 * null.
	 */
	@Override
	public void getJsonResponse(@NonNull final Context context, final String url,
			@Nullable final DSGJsonResponseHandler jsonResponseHandler,
			DSGClientArgs clientArgs, @Nullable RequestParams params,
			Class<? extends DSGJsonResponse> responseType) {
		getJsonResponse(context, url, new DSGJsonResponseHandler2() {
			
			@Override
			public void handleFailedResponse(Context context, DSGClientArgs args,
					Throwable throwable) {
				if (jsonResponseHandler != null) {
					jsonResponseHandler.handleFailedResponse(context, args, throwable);
				}
			}
			
			@Override
			public void handleSuccessResponse(DSGJsonResponse responseObject,
					DSGClientArgs args) {
				if (jsonResponseHandler != null) {
					jsonResponseHandler.handleSuccessResponse(responseObject, args);
				}
			}
			
			@Override
			public void handleSuccessResponse(DSGJsonResponse[] responseObjects,
					DSGClientArgs args) {
				if (jsonResponseHandler != null) {
					jsonResponseHandler.handleSuccessResponse(responseObjects, args);
				}
			}
			
			@Override
			public void handleProgressResponse(DSGJsonResponseHandler2.ProgressState progressState) {
				// Progress goes to this client's handleProgressResponse hook, and the state is
				// recycled right after, so an override must not keep a reference to it.
				AbstractHttpClient.this.handleProgressResponse(context, progressState);
				progressState.recycle();
			}
			
		}, clientArgs, params, responseType);
	}

	@Override
	public void getJsonResponse(@NonNull final Context context, final String url,
			final DSGJsonResponseHandler2 jsonResponseHandler, DSGClientArgs clientArgs,
			@Nullable RequestParams params, final Class<? extends DSGJsonResponse> responseType) {
		// Order matters: addAllHeaders may clear all headers, so Content-Type is added afterwards
		// to survive it.
		addAllHeaders();
		addHeader("Content-Type", "application/json; charset=UTF-8");
		get(context, url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				// Debug mode logs the failed body and the full URL before reporting.
				if (AbstractHttpClient.this.isDebug()) {
					if (responseBody != null) {
						String body = new String(responseBody);
						Log.i(AbstractHttpClient.this.getClass().getName(), body);
					}
					Log.i(AbstractHttpClient.this.getClass().getName(), getAbsoluteUrl(url));
				}
				
                String responseString = responseBody != null ? new String(
						responseBody) : null;

				// Failure args carry the status code, the headers and, when headers came back, the
				// body as text.
				notifyFailure(context, url, responseType, error,
                        jsonResponseHandler, getDSGHttpResponseArgs(statusCode, headers,
                                responseString));
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				super.onProgress(bytesWritten, totalSize);
				// A pooled ProgressState is obtained for each progress callback.
				jsonResponseHandler.handleProgressResponse(DSGJsonResponseHandler2.ProgressState.obtain(bytesWritten, totalSize));
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				// Success args carry the status and headers but no response string, because
				// dispatchResponse parses the body itself.
				dispatchResponse(context, response, jsonResponseHandler,
                        getDSGHttpResponseArgs(statusCode, headers, null), url,
                        responseType);
			}
		}, clientArgs);
	}

	/**
	 * The body is not parsed, despite the handler's name: the raw text, or an empty string for a
	 * null body, is handed over. addAllHeaders is not called here, so only headers already set on
	 * the client are sent.
	 */
	@Override
	public void getXMLResponse(@NonNull final Context context, final String url,
							   final DSGXmlResponseHandler jsonResponseHandler, RequestParams params) {
		get(context, url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				if (!AbstractHttpClient.this.isCancelled() && jsonResponseHandler != null) {
					jsonResponseHandler.handleFailedResponse(error);
				}
			}
			
			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				super.onProgress(bytesWritten, totalSize);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				if (!AbstractHttpClient.this.isCancelled() && jsonResponseHandler != null) {
					String jsonString = response != null ? new String(response) : "";
					jsonResponseHandler.handleSuccessResponse(jsonString);
				}
			}
		}, null/*clientArgs*/);
	}

	@Override
	public void handleProgressResponse(Context context,
			DSGJsonResponseHandler2.ProgressState progressState) {
		// Default implementation: NO-OP
		// sub-classes should override this method for better use of this function
	}

	/**
	 * Both post overloads go through the header-applying helpers, which reset the cancel flag and
	 * prefix the base URL.
	 */
	@Override
	public void post(@NonNull Context context, String url,
			RequestParams params, AsyncHttpResponseHandler responseHandler) {
		postWithContextAndHeaders(context, url, params, responseHandler);
	}

	@Override
	public void post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		postWithHeaders(url, params, responseHandler);
	}
}
