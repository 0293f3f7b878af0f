/*
 * Implements the game's platform interface on Android around a single Activity. It covers opening
 * links, store pages and email, toasts and one shared progress dialog, locale, network, package
 * and device queries, safe-area insets, and a one-time policy acceptance popup. Host lifecycle
 * calls are forwarded to an optional platform manager, which has no effect until
 * setPlatformManager has been called. The link, email, toast and dialog methods post their work to
 * the activity's UI thread, so the game can call them from its own thread. The popup's acceptance
 * goes back to the libGDX thread through Gdx.app.postRunnable, and the accepted flag lives in the
 * activity's private preferences, which isAcceptedPolicy reads.
 */
package com.jalnoza.planes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.jalnoza.planes.interfaces.IEndEvent;
import com.jalnoza.planes.interfaces.IPlatformManager;
import com.jalnoza.planes.interfaces.IPlatformResolver;

import java.util.Locale;

public class PlatformResolver implements IPlatformResolver {
    /**
     * Null until setPlatformManager is called; each lifecycle forwarder checks for null, so host
     * callbacks that arrive earlier are dropped instead of failing.
     */
    private IPlatformManager pIPlatformManager;
    /**
     * Built once in the constructor from the activity and reused by every show and remove call, so
     * a resolver has only this one progress dialog.
     */
    private ProgressDialog mProgressDialog;
    private Activity mActivity;

    public PlatformResolver(Activity activity) {
        mActivity = activity;
        mProgressDialog = new ProgressDialog(mActivity);
    }

    public void setPlatformManager(IPlatformManager pIPlatformManager) {
        this.pIPlatformManager  = pIPlatformManager;
    }

    public void onPause() {
        if (pIPlatformManager != null) pIPlatformManager.onPause();
    }
    public void onResume() {
        if (pIPlatformManager != null) pIPlatformManager.onResume();
    }
    public void onDestroy() {
        if (pIPlatformManager != null) pIPlatformManager.onDestroy();
    }
    public void onWindowFocusChanged(boolean hasFocus) {
        if (pIPlatformManager != null) pIPlatformManager.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void openUrl(final String mUrl) {
        // Runs on the UI thread. If startActivity throws, for example when nothing can handle the
        // URI, the exception is caught and the call just has no visible effect.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
                try{
                    mActivity.startActivity(intent);
                }catch (Exception e){
                }
            }
        });
    }

    @Override
    public void openAppUrl(final String id) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String str = "market://details?id=" + id;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                try{
                    mActivity.startActivity(intent);
                }catch (Exception e){
                }
            }
        });
    }

    @Override
    public void sendEmail(final String email, final String subject, final String text) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/html");
                // EXTRA_EMAIL expects an array of recipients, so the single address is wrapped in
                // a one-element array.
                intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                try{
                    mActivity.startActivity(intent);
                }catch (Exception e){
                }
            }
        });
    }

    @Override
    public void systemRating() {
    }

    @Override
    public Vector2 getSafeArea()
    {
        Vector2 vec = new Vector2();

        // Below Android P nothing is measured and the zero vector is returned, meaning no cutout
        // margins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Display display = mActivity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            int widthPixels = outMetrics.widthPixels;
            int heightPixels = outMetrics.heightPixels;

            Utils.printLog("====================================");
            Utils.printLog("widthPixels: " + widthPixels + " heightPixels: " + heightPixels);
            Utils.printLog("density: " + outMetrics.density
                    + " scaledDensity: " + outMetrics.scaledDensity
                    + "");
            // Scale between the usable window height and the display metrics height; it stays 1
            // below Android R, so the cutout insets are then returned unscaled.
            float ratioSize = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                WindowMetrics windowMetrics = mActivity.getWindowManager().getCurrentWindowMetrics();

                Insets insets = windowMetrics.getWindowInsets()
                        .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()
                                | WindowInsets.Type.displayCutout());

                // Navigation bar and cutout insets are read ignoring visibility, so they are
                // subtracted even while those bars are hidden.
                int insetsWidth = insets.right + insets.left;
                int insetsHeight = insets.top + insets.bottom;

                Rect bounds = windowMetrics.getBounds();
                Size size = new Size(
                        bounds.width() - insetsWidth,
                        bounds.height() - insetsHeight
                );

                // E.g. metrics height 1000 and usable height 800 give a ratio of 0.8, so a
                // 80-pixel cutout inset below becomes 100.
                ratioSize = (float) size.getHeight() / heightPixels;
                Utils.printLog("getWidth: " + size.getWidth() + " getHeight: " + size.getHeight());
                Utils.printLog("ratioSize: " + ratioSize);
            }

            WindowInsets windowInsets = mActivity.getWindow().getDecorView().getRootWindowInsets();
            // The root insets are null while the decor view is not attached, and the zero vector
            // is returned in that case.
            if (windowInsets == null) return vec;

            DisplayCutout cutout = windowInsets.getDisplayCutout();

            if (cutout != null) {
                // The result packs the left safe inset into x and the right one into y, each
                // divided by ratioSize; without a cutout both stay zero.
                vec.set(cutout.getSafeInsetLeft() / ratioSize, cutout.getSafeInsetRight() / ratioSize);
            }
        }
        return vec;
    }

    @Override
    public String getLanguage() {
        Locale locale = mActivity.getResources().getConfiguration().locale;
        // Returns the locale's toString form, such as "en_US", or just the language when no
        // country is set.
        return locale.toString();
    }

    @Override
    public void setLanguage(String lang, String country) {
        Locale locale = new Locale(lang, country);
        // Sets both the JVM default locale and the base context's resource configuration, so later
        // Locale-dependent formatting and resource lookups follow the new language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        mActivity.getBaseContext().getResources().updateConfiguration(config, null);
    }

    @Override
    public void showToast(final String str) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, str, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean getNetworkState(boolean netState) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself both available and connected;
        // no active network gives false.
        return networkInfo != null && networkInfo.isAvailable()
                && networkInfo.isConnected();
    }

    @Override
    public void showProgressDialog(final String str) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.setMessage(str);
                mProgressDialog.show();
            }});
    }

    @Override
    public void removeProgressDialog() {
        // Posted like the show, so it runs after a show that is still queued.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The isShowing check makes a remove with no dialog on screen a no-op.
                if(mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }});
    }

    @Override
    public void restart() {
        // Relaunches the app through its own launcher intent. FLAG_ACTIVITY_CLEAR_TOP closes
        // activities above an existing instance of the target in the task.
        Intent i = mActivity.getBaseContext().getPackageManager().getLaunchIntentForPackage(mActivity.getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivity(i);
    }

    @Override
    public String getIdDevice() {
        // Concatenates a "d" prefix with the serial, manufacturer and model strings; the same
        // device hardware yields the same string.
        return "d"+Build.SERIAL+Build.MANUFACTURER+Build.MODEL;
    }

    @Override
    public String getCountry() {
        // Country code of the current mobile network as reported by the telephony service, not the
        // locale's country.
        return ((TelephonyManager)mActivity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
    }

    @Override
    public boolean checkInstallApp(String str) {
        PackageManager pm = mActivity.getPackageManager();
        PackageInfo pi = null;
        try {
            // An uninstalled package makes getPackageInfo throw NameNotFoundException, which
            // leaves pi null and yields false.
            pi = pm.getPackageInfo(str, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi != null;
    }

    @Override
    public String getVersionName() {
        String versionName = null;
        try {
            PackageInfo pi = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
            if(pi != null) {
                int versionCode = pi.versionCode;
                versionName = pi.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An empty string stands for both a failed lookup and a missing version name, so callers
        // never receive null.
        if(versionName != null) return versionName;
        else return "";
    }

    @Override
    public boolean isAcceptedPolicy() {
        // Defaults to false, so it turns true only after showAcceptPopup's positive click has
        // stored the flag.
        return mActivity.getPreferences(Context.MODE_PRIVATE).getBoolean(AcceptPopup.keyAccept, false);
    }

    @Override
    public void showAcceptPopup(final IEndEvent listener) {
        AcceptPopup dialogFragment = new AcceptPopup();
        dialogFragment.setListener(new AcceptPopup.IAcceptPopupListener() {
            @Override
            public void onPositiveClick() {
                SharedPreferences preferences = mActivity.getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = preferences.edit();
                ed.putBoolean(AcceptPopup.keyAccept, true);
                // commit writes synchronously before the listener is posted, so isAcceptedPolicy
                // already reports true when the listener runs.
                ed.commit();
                if (listener != null)
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            listener.onEndEvent();
                        }
                    });
            }
        });
        // Not cancelable, so back presses and outside taps cannot dismiss the popup, and the
        // listener fires only through the positive click.
        dialogFragment.setCancelable(false);
        dialogFragment.show(mActivity.getFragmentManager(), "acceptPopup");
    }
}
