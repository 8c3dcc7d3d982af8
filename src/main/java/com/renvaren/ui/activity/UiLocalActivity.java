/*
 * Shows a local weather forecast from a weather JSON cached in AppPreferences, then starts fresh
 * limit and weather requests. onCreate binds the views and renders today's forecast from the cache
 * before either request is sent, so stored data appears first. showDayForecast parses the cache on
 * each call, writes date labels and icons to the three day tiles, and fills the main panel for the
 * chosen day. Only after that does it make the tiles clickable, and onClick maps a tile's id back
 * to a day and calls it again. The parsed forecast start time is kept in forecastDate.
 */
package com.renvaren.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.renvaren.common.AppPreferences;
import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.StringUtils;
import com.renvaren.utils.WeatherTypes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地天气预报
 */
public class UiLocalActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Day selectors passed to showDayForecast; each value also equals the position of that day's
	 * entry in the cached "f1" array.
	 */
	private static final int DAY_TODAY = 0;// 今天
	private static final int DAY_TOMORROW = 1;// 明天
	private static final int DAY_AFTER_TOMORROW = 2;// 后天

	PullToRefreshScrollView scrollView;
	TextView addressView;// 地址
	TextView temperatureView;
	TextView weatherView;
	TextView weatherZoneView;
	TextView pmView;
	TextView numView;
	ImageView weatherIconView;
	/**
	 * Each day tile must hold an ImageView at child 0 and a TextView at child 1, since
	 * showDayForecast casts its children that way.
	 */
	LinearLayout todayLayout;
	LinearLayout tomorrowLayout;
	LinearLayout dayAfterTomorrowLayout;
	/**
	 * Forecast start time parsed from "f0"; it is null until the first successful parse and is
	 * overwritten on each later call of showDayForecast.
	 */
	Date forecastDate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_local);
		setTitle("本地");
		setBackText(R.string.back);
		setBackVisible(true);
		// Views must be bound before showDayForecast writes to them, and rendering the cache
		// before the requests means stored data is on screen while they run.
		initViews();
		showDayForecast(DAY_TODAY);
		requestLimit();
		requestWeather();
	}

	// 显示所选日期的天气
	void showDayForecast(int day) {
		// The cache is read and parsed again on every call instead of keeping parsed JSON, so a
		// tile click after the cache is replaced shows the new data. A blank cache renders nothing
		// and leaves the tiles without click listeners. A day value other than the three constants
		// still updates the date labels but matches no case, so the main panel and icons stay as
		// they were.
		boolean isDaytime;// 是否是白天的时候
		String cachedWeather = AppPreferences.getInstance().getWeather();
		boolean cacheEmpty = StringUtils.isBlank(cachedWeather);
		try {
			if (!cacheEmpty) {
				int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
				// Daytime covers hours 7 through 16 of the device clock, and hours 6 and 17 use
				// the night fields; & evaluates both comparisons but gives the same result as &&
				// for booleans.
				isDaytime = hour < 17 & hour > 6;
				JSONObject weatherJson = new JSONObject(cachedWeather);
				// The "baowen" value is itself a JSON string, so it is parsed a second time to
				// reach the "c" and "f" objects.
				JSONObject baowenJson = new JSONObject(weatherJson.optString("baowen"));
				JSONObject c = baowenJson.optJSONObject("c");// 当前天气
				JSONObject f = baowenJson.optJSONObject("f");// 将来天气
				JSONArray fs = f.optJSONArray("f1");
				JSONObject today = fs.optJSONObject(0);// 今天
				JSONObject tomorrow = fs.optJSONObject(1);// 明天
				JSONObject dayAfterTomorrow = fs.optJSONObject(2);// 后天
				String forecastTime = f.optString("f0");
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
				// The "f0" text must match yyyyMMddHHmm, or a ParseException is thrown and caught
				// below and nothing further is drawn. Tile dates and the main date line count from
				// this time, not from the device clock.
				forecastDate = sdf.parse(forecastTime);

				if (isDaytime) {
					// Calendar months are zero-based, hence MONTH + 1 in every label. Because add
					// rolls over month and year ends, a start on the last day of a month labels
					// the next tile with day 1 of the following month.
					Calendar todayCalendar = Calendar.getInstance();
					todayCalendar.setTime(forecastDate);
					((TextView) todayLayout.getChildAt(1)).setText(String.format(
							"%d月%d日", todayCalendar.get(Calendar.MONTH) + 1,
							todayCalendar.get(Calendar.DATE)));
					// This is the same Calendar object, not a copy, so each add also moves
					// todayCalendar; the today label must be set before the first add.
					Calendar nextDayCalendar = todayCalendar;
					nextDayCalendar.add(Calendar.DATE, +1);// 把当前日期前进几天

					((TextView) tomorrowLayout.getChildAt(1)).setText(String
							.format("%d月%d日",
									nextDayCalendar.get(Calendar.MONTH) + 1,
									nextDayCalendar.get(Calendar.DATE)));

					nextDayCalendar.add(Calendar.DATE, +1);// 把当前日期前进几天
					((TextView) dayAfterTomorrowLayout.getChildAt(1))
							.setText(String.format(
									"%d月%d日",
									nextDayCalendar.get(Calendar.MONTH) + 1,
									nextDayCalendar.get(Calendar.DATE)));

					// A fresh Calendar is needed because todayCalendar has already been moved two
					// days ahead by the label code; this one starts again at the forecast time and
					// is advanced only by the chosen day's offset.
					Calendar displayCalendar = Calendar.getInstance();// 时间主要是为了回显用的
					displayCalendar.setTime(forecastDate);

					// In daytime the weather code comes from "fa" and the main temperature from
					// "fc", and the range is written as the "fd" value, ℃-, then the "fc" value,
					// ℃. The chosen day's tile icon uses the drawable named "sw" plus the code and
					// the other tiles use "w" plus the code, so only the chosen tile gets the "sw"
					// image.
					switch (day) {
					case DAY_TODAY:
						temperatureView.setText(today.optString("fc"));
						// The code text is mapped through WeatherTypes.fromCode, and its value is
						// what the weather label shows.
						weatherView.setText(WeatherTypes.fromCode(
								today.optString("fa")).getValue());
						// The icon is looked up by name at run time: "sw" followed by the code,
						// among this package's drawables.
						weatherIconView.setImageResource(getResources()
								.getIdentifier(
										"sw" + today.optString("fa"),
										"drawable", getPackageName()));
						// The date line shows year, month and day of the forecast date followed by
						// the "c5" text of the current-weather object.
						addressView
								.setText(String.format("%d年%d月%d日",
										displayCalendar.get(Calendar.YEAR), displayCalendar
												.get(Calendar.MONTH) + 1, displayCalendar
												.get(Calendar.DATE))
										+ " " + c.optString("c5"));
						
						weatherZoneView.setText(String.format("%s℃-%s℃",
								today.optString("fd"), today.optString("fc")));

						((ImageView) todayLayout.getChildAt(0))
								.setImageResource(getResources().getIdentifier(
										"sw" + today.optString("fa"),
										"drawable", getPackageName()));
						((ImageView) tomorrowLayout.getChildAt(0))
								.setImageResource(getResources().getIdentifier(
										"w" + tomorrow.optString("fa"),
										"drawable", getPackageName()));
						((ImageView) dayAfterTomorrowLayout.getChildAt(0))
								.setImageResource(getResources().getIdentifier(
										"w" + dayAfterTomorrow.optString("fa"),
										"drawable", getPackageName()));
						break;
					case DAY_TOMORROW:
						temperatureView.setText(tomorrow.optString("fc"));
						weatherView.setText(WeatherTypes.fromCode(
								tomorrow.optString("fa")).getValue());
						weatherIconView.setImageResource(getResources()
								.getIdentifier(
										"sw" + tomorrow.optString("fa"),
										"drawable", getPackageName()));
						// One day forward makes the date line show tomorrow, while "c5" still
						// comes from the current-weather object.
						displayCalendar.add(Calendar.DATE, +1);// 把当前日期前进几天
						addressView.setText(
								String.format("%d年%d月%d日",
										displayCalendar.get(Calendar.YEAR),
										displayCalendar.get(Calendar.MONTH) + 1,
										displayCalendar.get(Calendar.DATE)) + " "
										+ c.optString("c5"));
						weatherZoneView.setText(String.format("%s℃-%s℃", tomorrow
								.optString("fd"), tomorrow.optString("fc")));

						((ImageView) todayLayout.getChildAt(0))
								.setImageResource(getResources().getIdentifier(
										"w" + today.optString("fa"), "drawable",
										getPackageName()));
						((ImageView) tomorrowLayout.getChildAt(0))
								.setImageResource(getResources().getIdentifier(
										"sw" + tomorrow.optString("fa"),
										"drawable", getPackageName()));
						((ImageView) dayAfterTomorrowLayout.getChildAt(0))
								.setImageResource(getResources().getIdentifier(
										"w" + dayAfterTomorrow.optString("fa"),
										"drawable", getPackageName()));
						break;
					case DAY_AFTER_TOMORROW:

						temperatureView.setText(dayAfterTomorrow.optString("fc"));
						weatherView.setText(WeatherTypes.fromCode(
								dayAfterTomorrow.optString("fa")).getValue());
						weatherIconView.setImageResource(getResources()
								.getIdentifier(
										"sw" + dayAfterTomorrow.optString("fa"),
										"drawable", getPackageName()));
						// Moved two days so the date line matches the day after tomorrow.
						displayCalendar.add(Calendar.DATE, +2);// 把当前日期前进几天
						addressView.setText(
								String.format("%d年%d月%d日",
										displayCalendar.get(Calendar.YEAR),
										displayCalendar.get(Calendar.MONTH) + 1,
										displayCalendar.get(Calendar.DATE)) + " "
										+ c.optString("c5"));
						weatherZoneView.setText(String.format("%s℃-%s℃",
								dayAfterTomorrow.optString("fd"), dayAfterTomorrow
										.optString("fc")));

						((ImageView) todayLayout.getChildAt(0))
								.setImageResource(getResources().getIdentifier(
										"w" + today.optString("fa"), "drawable",
										getPackageName()));
						((ImageView) tomorrowLayout.getChildAt(0))
								.setImageResource(getResources().getIdentifier(
										"w" + tomorrow.optString("fa"),
										"drawable", getPackageName()));
						((ImageView) dayAfterTomorrowLayout.getChildAt(0))
								.setImageResource(getResources().getIdentifier(
										"sw" + dayAfterTomorrow.optString("fa"),
										"drawable", getPackageName()));
						break;
					}
				} else {
					// 晚上显示
					Calendar todayCalendar = Calendar.getInstance();
					todayCalendar.setTime(forecastDate);
					((TextView) todayLayout.getChildAt(1)).setText(String
							.format("%d月%d日",
									todayCalendar.get(Calendar.MONTH) + 1,
									todayCalendar.get(Calendar.DATE)));

					// Aliases todayCalendar as in the daytime branch, so label order matters
					// here too.
					Calendar nextDayCalendar = todayCalendar;
					nextDayCalendar.add(Calendar.DATE, +1);// 把当前日期前进几天
					((TextView) tomorrowLayout.getChildAt(1)).setText(String
							.format("%d月%d日",
									nextDayCalendar.get(Calendar.MONTH) + 1,
									nextDayCalendar.get(Calendar.DATE)));

					nextDayCalendar.add(Calendar.DATE, +1);// 把当前日期前进几天
					((TextView) dayAfterTomorrowLayout.getChildAt(1))
							.setText(String.format(
									"%d月%d日",
									nextDayCalendar.get(Calendar.MONTH) + 1,
									nextDayCalendar.get(Calendar.DATE)));
					
					Calendar displayCalendar = Calendar.getInstance();// 时间主要是为了回显用的
					displayCalendar.setTime(forecastDate);
					// At night the code comes from "fb" and the main temperature from "fd". For
					// today the range holds only the "fd" value, while tomorrow and the day after
					// still show the "fd" and "fc" values joined as a range.
					switch (day) {
					case DAY_TODAY:
						temperatureView.setText(today.optString("fd"));
						weatherView.setText(WeatherTypes.fromCode(
								today.optString("fb")).getValue());
						weatherIconView.setImageResource(getResources()
								.getIdentifier(
										"sw" + today.optString("fb"),
										"drawable", getPackageName()));
						addressView
								.setText(String.format("%d年%d月%d日",
										displayCalendar.get(Calendar.YEAR), displayCalendar
												.get(Calendar.MONTH) + 1, displayCalendar
												.get(Calendar.DATE))
										+ " " + c.optString("c5"));
						weatherZoneView.setText(String.format("%s℃",
								today.optString("fd")));
						((ImageView) todayLayout.getChildAt(0))
								.setImageResource(getResources().getIdentifier(
										"sw" + today.optString("fb"),
										"drawable", getPackageName()));
						((ImageView) tomorrowLayout.getChildAt(0))
								.setImageResource(getResources().getIdentifier(
										"w" + tomorrow.optString("fb"),
										"drawable", getPackageName()));
						((ImageView) dayAfterTomorrowLayout.getChildAt(0))
								.setImageResource(getResources().getIdentifier(
										"w" + dayAfterTomorrow.optString("fb"),
										"drawable", getPackageName()));
						break;
					case DAY_TOMORROW:
						temperatureView.setText(tomorrow.optString("fd"));
						weatherView.setText(WeatherTypes.fromCode(
								tomorrow.optString("fb")).getValue());
						weatherIconView.setImageResource(getResources()
								.getIdentifier(
										"sw" + tomorrow.optString("fb"),
										"drawable", getPackageName()));

						displayCalendar.add(Calendar.DATE, +1);// 把当前日期前进几天
						addressView.setText(
								String.format("%d年%d月%d日",
										displayCalendar.get(Calendar.YEAR),
										displayCalendar.get(Calendar.MONTH) + 1,
										displayCalendar.get(Calendar.DATE)) + " "
										+ c.optString("c5"));
						weatherZoneView.setText(String.format("%s℃-%s℃", tomorrow
								.optString("fd"), tomorrow.optString("fc")));

						((ImageView) todayLayout.getChildAt(0))
								.setImageResource(getResources().getIdentifier(
										"w" + today.optString("fb"), "drawable",
										getPackageName()));
						((ImageView) tomorrowLayout.getChildAt(0))
								.setImageResource(getResources().getIdentifier(
										"sw" + tomorrow.optString("fb"),
										"drawable", getPackageName()));
						((ImageView) dayAfterTomorrowLayout.getChildAt(0))
								.setImageResource(getResources().getIdentifier(
										"w" + dayAfterTomorrow.optString("fb"),
										"drawable", getPackageName()));
						break;
					case DAY_AFTER_TOMORROW:
						temperatureView.setText(dayAfterTomorrow.optString("fd"));
						weatherView.setText(WeatherTypes.fromCode(
								dayAfterTomorrow.optString("fb")).getValue());
						weatherIconView.setImageResource(getResources()
								.getIdentifier(
										"sw" + dayAfterTomorrow.optString("fb"),
										"drawable", getPackageName()));
						displayCalendar.add(Calendar.DATE, +2);// 把当前日期前进几天
						addressView.setText(
								String.format("%d年%d月%d日",
										displayCalendar.get(Calendar.YEAR),
										displayCalendar.get(Calendar.MONTH) + 1,
										displayCalendar.get(Calendar.DATE)) + " "
										+ c.optString("c5"));
						weatherZoneView.setText(String.format("%s℃-%s℃",
								dayAfterTomorrow.optString("fd"), dayAfterTomorrow
										.optString("fc")));

						((ImageView) todayLayout.getChildAt(0))
								.setImageResource(getResources().getIdentifier(
										"w" + today.optString("fb"), "drawable",
										getPackageName()));
						((ImageView) tomorrowLayout.getChildAt(0))
								.setImageResource(getResources().getIdentifier(
										"w" + tomorrow.optString("fb"),
										"drawable", getPackageName()));
						((ImageView) dayAfterTomorrowLayout.getChildAt(0))
								.setImageResource(getResources().getIdentifier(
										"sw" + dayAfterTomorrow.optString("fb"),
										"drawable", getPackageName()));
						break;
					}
				}

				// Listeners are attached only after a successful render, so the tiles stay inert
				// until cached data exists; later calls set the same listener again.
				todayLayout.setOnClickListener(this);
				tomorrowLayout.setOnClickListener(this);
				dayAfterTomorrowLayout.setOnClickListener(this);

			}

		} catch (JSONException e) {
			// Only JSON and date-parse errors are caught here; they are printed, and the views
			// keep whatever they showed before.
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
		// Pull-to-refresh is handled by LocalRefreshListener, which receives this activity.
		scrollView.setOnRefreshListener(new LocalRefreshListener(this));
		addressView = (TextView) findViewById(R.id.address);
		temperatureView = (TextView) findViewById(R.id.wendu);
		weatherView = (TextView) findViewById(R.id.weather);
		weatherZoneView = (TextView) findViewById(R.id.weatherZone);
		pmView = (TextView) findViewById(R.id.pm);
		numView = (TextView) findViewById(R.id.num);
		weatherIconView = (ImageView) findViewById(R.id.weatherIcon);
		todayLayout = (LinearLayout) findViewById(R.id.today);
		tomorrowLayout = (LinearLayout) findViewById(R.id.tomorrow);
		// The third tile's id is todayAfterTomorrow, and onClick must use the same id to map it to
		// DAY_AFTER_TOMORROW.
		dayAfterTomorrowLayout = (LinearLayout) findViewById(R.id.todayAfterTomorrow);
	}

	/**
	 * Result is handled by LimitInfoCallback.
	 */
	final void requestLimit() {
		RenvaRenApi.findLimit(this, new LimitInfoCallback(this));
	}

	/**
	 * Result is handled by WeatherInfoCallback.
	 */
	final void requestWeather() {
		RenvaRenApi.findWeatherInfo(this, new WeatherInfoCallback(this));
	}

	@Override
	public void onClick(View v) {
		// Maps a tile's view id to its day and redraws; any other id falls through the switch with
		// no effect.
		switch (v.getId()) {
		case R.id.today:
			showDayForecast(DAY_TODAY);
			break;
		case R.id.tomorrow:
			showDayForecast(DAY_TOMORROW);
			break;
		case R.id.todayAfterTomorrow:
			showDayForecast(DAY_AFTER_TOMORROW);
			break;
		}

	}

}
