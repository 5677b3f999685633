/*
 * Shows the launcher screen with its buttons and loads ads when created. onClick sends each button
 * to its action: setting the live wallpaper, opening HeartsSetting, or the more apps, rate and
 * share helpers in Utils. setWallpaper picks the wallpaper chooser intent by Android version.
 */
package com.draverel.glow.heart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.two.bit.admanager.AdApplication;
import com.two.bit.admanager.Admanager;
import com.two.bit.admanager.Utils;

public class Launcher extends Activity implements View.OnClickListener {
	View gameView;
	Button setWallpaper, settings, moreFree, rateApp, featured, share;
	Admanager admanager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_launcher);
		setWallpaper = initButton(R.id.setwallpaper);
		moreFree = initButton(R.id.morefree);
		rateApp = initButton(R.id.rate);
		settings = initButton(R.id.settings);
		share = initButton(R.id.share);
		AdApplication app = (AdApplication) getApplication();
		admanager = app.getAdmanager();
		String banner_id = getResources().getString(R.string.banner_id);
		String fullpage_id = getResources().getString(R.string.fullpage_id);
		// The banner and full page ids come from string resources, so the ad units can change
		// without code changes.
		admanager.loadAds(this, null, banner_id, fullpage_id);
	}

	private Button initButton(int buttonId) {
		Button initButton = (Button) findViewById(buttonId);
		// Every button shares this activity as its listener, and onClick tells them apart by view
		// id.
		initButton.setOnClickListener(this);
		return initButton;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.setwallpaper:
			this.setWallpaper(Launcher.this);
			break;
		case R.id.settings:
			Intent i = new Intent(this, HeartsSetting.class);
			startActivity(i);
			break;
		case R.id.morefree: {
			Utils.moreapps(this, "TwoBit");
			break;
		}
		case R.id.rate: {
			Utils.rateThisApp(this);
			break;
		}
		case R.id.share: {
			Utils.share(this, getResources().getString(R.string.app_name));

			break;
		}

		}
	}

	@SuppressLint("InlinedApi")
	public void setWallpaper(Activity context) {
		final Intent intent = new Intent();
		// ACTION_CHANGE_LIVE_WALLPAPER and its component extra exist only from Jelly Bean on, so
		// older systems get the general chooser and a toast telling the user which wallpaper to
		// pick.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			String app_name = context.getResources().getString(
					R.string.app_name);
			String hint = "Set " + app_name + " Wallpaper";
			Toast toast = Toast.makeText(context, hint, Toast.LENGTH_LONG);
			toast.show();
		} else {
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			// The component names HeartsService directly, so the system preview opens on this
			// wallpaper without a list.
			String pkg = HeartsService.class.getPackage().getName();
			String cls = HeartsService.class.getCanonicalName();
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName(pkg, cls));
		}
		context.startActivityForResult(intent, 0);
	}

	@Override
	public void onBackPressed() {
		// super is not called here, so whether the activity closes on back is left to the ad
		// manager.
		admanager.onBackPressedAds(this);
	}
}
