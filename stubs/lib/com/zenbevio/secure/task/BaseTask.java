// Stand-in for the payment SDK's request task base (com.zenbevio.secure.task.BaseTask; not served by any registry): sends one request to the pay server's stand-in (PayServer, in-process, no network) and hands its answer back on the main thread, with a progress dialog meanwhile. A cancelled task gets no answer.
package com.zenbevio.secure.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.UserInfo;
import com.zenbevio.secure.request.PayServer;

import org.json.JSONObject;

public abstract class BaseTask {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	protected final Context context;
	public PayOrder order;
	protected UserInfo userInfo;
	protected BankCard card;
	protected BankItem bankItem;
	/** Request kind, one of PayServer's paths. */
	protected final String path;
	/** The first parameter of the last start, e.g. the card bin of a bin query. */
	public String requestKey = "";
	protected String[] params = new String[0];
	private final String progressText;
	private ProgressDialog progressDialog;
	private boolean running;
	private boolean aborted;

	protected BaseTask(Context context, PayOrder order, String path, String progressText) {
		this.context = context;
		this.order = order;
		this.userInfo = order == null ? null : order.getUserInfo();
		this.path = path;
		this.progressText = progressText;
	}

	public void start(String[] params) {
		this.params = params == null ? new String[0] : params;
		requestKey = this.params.length > 0 ? this.params[0] : "";
		running = true;
		aborted = false;
		showProgress();
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				if (aborted) {
					return;
				}
				JSONObject answer = PayServer.answer(pathFor(BaseTask.this.params), BaseTask.this.params, order,
						userInfo, card, bankItem);
				running = false;
				hideProgress();
				onAnswer(answer, answer.optString("ret_code", ""), answer.optString("ret_msg", ""));
			}
		});
	}

	public void start() {
		start(new String[0]);
	}

	public void send(String[] params) {
		start(params);
	}

	/** The request kind for these parameters; the constructor's path unless a subclass decides. */
	protected String pathFor(String[] params) {
		return path;
	}

	/** Called on the main thread with the server's answer, its ret_code and ret_msg. */
	protected abstract void onAnswer(JSONObject answer, String retCode, String retMsg);

	public boolean isRunning() {
		return running;
	}

	public boolean isActive() {
		return running;
	}

	public boolean isAborted() {
		return aborted;
	}

	public void cancel(boolean mayInterrupt) {
		aborted = true;
		running = false;
		hideProgress();
	}

	public void cancel() {
		cancel(true);
	}

	public void abort(boolean mayInterrupt) {
		cancel(mayInterrupt);
	}

	public void stop() {
		cancel(true);
	}

	private void showProgress() {
		if (progressText != null && progressText.length() > 0 && context instanceof Activity
				&& !((Activity) context).isFinishing()) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(progressText);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}

	private void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}
}
