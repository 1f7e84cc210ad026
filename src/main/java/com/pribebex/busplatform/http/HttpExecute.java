/*
 * Sends GET and POST requests through one shared AsyncHttpClient, binds each JSON reply to a bean
 * of the caller's class, and reports the outcome as a Message posted to an HttpHandler built
 * around the caller's ResponseListener. A reply succeeds only when its Return field parses to 0
 * and the bound bean, read as a BaseBean, also reports Return 0. Transport failures become
 * ERR_CODE_NET or ERR_CODE_TIMEOUT, and malformed replies become ERR_CODE_BEAN or
 * ERR_CODE_JSON_UNKNOW. A server error passes on its own Return value and Detail text. Bean
 * binding runs on a cached thread pool, so results leave the worker thread only as Messages.
 */
package com.pribebex.busplatform.http;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pribebex.baishu.bean.BaseBean;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cz.msebera.android.httpclient.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求数据操作对象
 * 返回请求数据的bean类
 */
public class HttpExecute {

	/**
	 * Message.what values; every result posted to a handler carries one of these two.
	 */
	public static final int REQ_FAILURE = -1;
	public static final int REQ_SUCCESS = 1;


	/**
	 * These codes travel in Message.arg1 in the same slot as server Return values, and
	 * sendFailureMsg(Handler,int) gives most of them a message text.
	 */
	public static final int ERR_CODE_TOKEN = -2;			// token验证，请重新登录  >>  退出登录，转到登陆界面
	public static final int ERR_CODE_NET = -10000;			// 网络出错
	public static final int ERR_CODE_UNKNOWN = -10001;		// 未知错误
	public static final int ERR_CODE_TIMEOUT = -10002;		// 超时
	public static final int ERR_CODE_JSON_PARSE = -10004;	// json解析异常
	public static final int ERR_CODE_BEAN = -10005;			// json格式不符
	public static final int ERR_CODE_JSON_UNKNOW = -10006;	// 未知的json格式



	private static final String TAG = HttpExecute.class.getSimpleName();
	private static HttpExecute httpExecute;
	/**
	 * Static, and set by the constructor; because getInstance runs the constructor only while no
	 * instance exists, all requests share this client.
	 */
	private static AsyncHttpClient mClient;
	/**
	 * Worker threads for binding the reply to a bean, so that conversion stays off the client's
	 * callback thread; threads are created on demand and reused.
	 */
	private ExecutorService executorService = Executors.newCachedThreadPool();



	private HttpExecute(){
		mClient = new AsyncHttpClient();
		// 20000 ms, i.e. 20 seconds. A request exceeding this reaches onFailure, where an
		// exception with "timeout" in its name becomes ERR_CODE_TIMEOUT.
		mClient.setTimeout(20000);
	}

	public AsyncHttpClient getAsyncHttpClient(){
		return mClient;
	}

	/**
	 * 获取HttpExecute实例
	 */
	public static HttpExecute getInstance(){
		// Lazily creates the single instance on first use.
		if(httpExecute==null)
		{
			httpExecute = new HttpExecute();
		}
		return httpExecute;
	}

	/**
	 * Wraps the listener in an HttpHandler and hands off to the private overload. params must be
	 * non-null, because its toString is called first.
	 */
	public <T> void get(final Class<T> clazz,String url,RequestParams params,ResponseListener responseListener){

		System.out.println("params: " +params.toString());
		HttpHandler handler = new HttpHandler(responseListener);
		get(clazz,url, params, handler);

	}

	/**
	 * POST counterpart of the public get; it logs the URL instead of the params.
	 */
	public <T> void post(final Class<T> clazz, String url, RequestParams params, ResponseListener responseListener){

		System.out.println("[http] " + url);
		HttpHandler handler = new HttpHandler(responseListener);
		post(clazz,url, params, handler);

	}

	/**
	 * Runs the whole GET path: on the client callback it maps failures to codes, and on a pool
	 * thread it checks Return, binds the bean and checks the bean's Return again.
	 */
	private <T> void get(final Class<T> clazz, String url, RequestParams params, final HttpHandler handler){


		// 发送请求，处理网络返回结果
		mClient.get(url, params, new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
								  Throwable throwable){
				Log.e(TAG, "onFailure(): statusCode=" + statusCode + ", responseString=" + responseString);
				Log.e(TAG, "throwable:");
				Log.e(TAG, throwable + "");

				// Any failure without a timeout-named throwable, including an HTTP error status,
				// is reported as ERR_CODE_NET.
				int errCode = ERR_CODE_NET;
				if (throwable != null){
					String exceptionName = throwable.getClass().getSimpleName();
					Log.e(TAG, "exceptionName=" + exceptionName);

					// Matches on the simple class name. For example, SocketTimeoutException
					// lowercases to "sockettimeoutexception", which contains "timeout" and so
					// gives ERR_CODE_TIMEOUT.
					if (exceptionName.toLowerCase(Locale.ENGLISH).contains("timeout")){
						errCode = ERR_CODE_TIMEOUT;
					}
				}
				sendFailureMsg(handler, errCode);
			}

			@Override
			public void onSuccess(int statusCode,Header[] headers,String responseString) {
				Log.d(TAG, "onSuccess(): statusCode=" + statusCode);
				Log.d(TAG, "responseString:");
				Log.d(TAG, responseString);

				executorService.execute(new Runnable() {

					@Override
					public void run() {
						// A null or empty body skips all parsing and reports ERR_CODE_UNKNOWN with
						// a fixed text.
						if(responseString!= null && !"".equals(responseString)){
							final Object object;
							try {

								JSONObject jsonObject = new JSONObject(responseString);
								// Return is read as a string and then parsed. For example,
								// {"Return":"3","Detail":"x"} reports code 3 with message "x",
								// while a body that is not JSON or lacks Return throws
								// JSONException and becomes ERR_CODE_BEAN.
								int mReturn = Integer.parseInt(jsonObject.getString("Return"));//转化为数字类型
								if(mReturn != 0){
									//服务器的Return非零，返回服务器返回的错误信息
									sendFailureMsg(handler,mReturn, jsonObject.getString("Detail"));
									return;
								}

							} catch (JSONException e) {//JSON解析失败或缺少Return字段
								e.printStackTrace();
								sendFailureMsg(handler,ERR_CODE_BEAN);
								return;
							}

							// The full body is bound to clazz by fastjson only after Return is 0.
							// If binding throws, the Detail field is still reported when the body
							// has one.
							try{
								// 转换为传入的JavaBean对象
								object = JSON.parseObject(responseString, clazz);
							}catch (Exception e) {
								e.printStackTrace();
								try {
									JSONObject err_object = new JSONObject(responseString);
									sendFailureMsg(handler,ERR_CODE_JSON_UNKNOW,err_object.getString("Detail"));
								} catch (JSONException e1) {
									e1.printStackTrace();
									sendFailureMsg(handler,ERR_CODE_JSON_UNKNOW);
								}
								return;
							}

							// 转换为自定义Bean对象方便转换
							BaseBean baseBean = (BaseBean) object;
							// The bean's own Return is checked again: 0 sends the bean as the
							// success object, any other value reports that code with the bean's
							// Detail, and a missing or non-numeric value throws and becomes
							// ERR_CODE_BEAN.
							try{
								Integer return_code = Integer.parseInt(baseBean.getReturn());

								if (return_code == null){
									sendFailureMsg(handler,  ERR_CODE_BEAN);
								}
								else if (return_code == 0) {
									sendSuccessMsg(handler, object);
								} else {
									String errMsg = baseBean.getDetail();
									sendFailureMsg(handler, return_code, errMsg);
								}
							}catch (Exception e) {
								sendFailureMsg(handler, ERR_CODE_BEAN);
							}
						}else{
							sendFailureMsg(handler, ERR_CODE_UNKNOWN, "response is nothing");
						}

					}
				});
			}

		});
	}

	/**
	 * 发送POST请求
	 */
	private <T> void post(final Class<T> clazz, String url, RequestParams params, final HttpHandler handler){
		// 发送请求，处理网络返回结果
		mClient.post(url, params, new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
								  Throwable throwable){
				Log.e(TAG, "onFailure(): statusCode=" + statusCode + ", responseString=" + responseString);
				Log.e(TAG, "throwable:");
				Log.e(TAG, throwable + "");

				int errCode = ERR_CODE_NET;
				if (throwable != null){
					String exceptionName = throwable.getClass().getSimpleName();
					Log.e(TAG, "exceptionName=" + exceptionName);

					if (exceptionName.toLowerCase(Locale.ENGLISH).contains("timeout")){
						errCode = ERR_CODE_TIMEOUT;
					}
				}
				sendFailureMsg(handler, errCode);
			}

			@Override
			public void onSuccess(int statusCode,Header[] headers,String responseString) {
				Log.d(TAG, "onSuccess(): statusCode=" + statusCode);
				Log.d(TAG, "responseString:");
				Log.d(TAG, responseString);



				// Unlike get, the Return check runs here on the client's callback thread; only
				// bean binding is handed to the pool below.
				try {

					JSONObject jsonObject = new JSONObject(responseString);
					int mReturn = Integer.parseInt(jsonObject.getString("Return"));//转化为数字类型
					if(mReturn != 0){
						//服务器的Return非零，返回服务器返回的错误信息
						sendFailureMsg(handler,mReturn, jsonObject.getString("Detail"));
						return;
					}

				} catch (JSONException e) {//JSON解析失败或缺少Return字段
					e.printStackTrace();
					sendFailureMsg(handler,ERR_CODE_BEAN);
					return;
				}

				// Binding a successful reply runs on a worker thread, which reads the captured
				// responseString.
				executorService.execute(new Runnable() {

					@Override
					public void run() {
						if(responseString!= null && !"".equals(responseString)){
							final Object object;
							try{
								// 转换为传入的JavaBean对象
								object = JSON.parseObject(responseString, clazz);
							}catch (Exception e) {
								e.printStackTrace();
								try {
									JSONObject err_object = new JSONObject(responseString);
									sendFailureMsg(handler,ERR_CODE_JSON_UNKNOW,err_object.getString("Detail"));
								} catch (JSONException e1) {
									e1.printStackTrace();
									sendFailureMsg(handler,ERR_CODE_JSON_UNKNOW);
								}
								return;
							}

							// 转换为自定义Bean对象方便转换
							BaseBean baseBean = (BaseBean) object;
							try{
								Integer return_code = Integer.parseInt(baseBean.getReturn());

								if (return_code == null){
									sendFailureMsg(handler,  ERR_CODE_BEAN);
								}
								else if (return_code == 0) {
									sendSuccessMsg(handler, object);
								} else {
									String errMsg = baseBean.getDetail();
									sendFailureMsg(handler, return_code, errMsg);
								}
							}catch (Exception e) {
								sendFailureMsg(handler, ERR_CODE_BEAN);
							}
						}else{
							sendFailureMsg(handler, ERR_CODE_UNKNOWN, "response is nothing");
						}

					}
				});

			}

		});
	}



	/**
	 * 设置统一网络异常
	 */
	private void sendFailureMsg(Handler handler, int errCode){
		// Any code without a case, such as ERR_CODE_JSON_UNKNOW or a server Return value, keeps
		// this default text.
		String errMsg = "未知错误";
		switch (errCode)
		{
			case ERR_CODE_NET:
				errMsg = "网络出错";
				break;
			case ERR_CODE_UNKNOWN:
				errMsg = "未知错误";
				break;
			case ERR_CODE_TIMEOUT:
				errMsg = "网络连接超时";
				break;
			case ERR_CODE_TOKEN:
				errMsg = "请先登录";
				break;
			case ERR_CODE_JSON_PARSE:
				errMsg = "JSON解析异常";
				break;
			case ERR_CODE_BEAN:
				errMsg = "JSON格式不符";
				break;
		}
		sendFailureMsg(handler, errCode, errMsg);
	}

	/**
	 * 发送异常消息
	 */
	private void sendFailureMsg(Handler handler, int errCode, String errMsg) {
		// With a null handler nothing is logged or sent.
		if (handler != null){
			Log.e(TAG, "errCode=" + errCode + ", errMsg=" + errMsg);
			// obtainMessage takes a pooled Message already targeted at this handler: what holds
			// REQ_FAILURE, arg1 holds the code and obj holds the text.
			Message msg = handler.obtainMessage();
			msg.what = REQ_FAILURE;
			msg.arg1 = errCode;
			msg.obj = errMsg;
			handler.sendMessage(msg);
		}
	}


	/**
	 * 发送正常消息
	 */
	private void sendSuccessMsg(Handler handler, Object object) {
		if (handler != null){
			// A success Message carries the bound bean in obj and leaves arg1 unset.
			Message msg = handler.obtainMessage();
			msg.what = REQ_SUCCESS;
			msg.obj = object;
			handler.sendMessage(msg);
		}
	}

}
