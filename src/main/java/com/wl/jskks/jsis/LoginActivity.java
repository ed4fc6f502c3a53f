/*
 * Startup activity that stores itself as the shared context, reads the status server address from
 * manifest meta-data, and fetches the status document on a background thread. A non-null response
 * goes to ServerStatusHandler on the UI thread. A failed fetch does nothing more. The static
 * fields are filled by that handler, and the static helpers cut text between markers and make
 * plain GET and POST requests.
 */
package com.wl.jskks.jsis;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StrictMode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoginActivity extends Activity {
   // values of the status document and the open counter, set by ServerStatusHandler
   static String isFx, isTc, isJq, isKf, tcMessage, group, kfQq, tckqx, fxhxs, appStatus, userAppStatus, savedUserAppStatus, openCount, showOrder;
   static int layoutId = com.cydalor.activity.R.layout.status_main;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // This is set first because the dialog listeners start activities and finish through this
      // context.
      AppContextHolder.context = this;
      // ServerStatusHandler reads and seeds the counter on the main thread
      StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitNetwork().build());
      try {
         // A missing key leaves baseUrl null, so new URL fails inside fetchUrl and it returns
         // null.
         AppContextHolder.baseUrl = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("status_base_url");
      } catch (PackageManager.NameNotFoundException e) {
         throw new IllegalStateException(e);
      }
      new Thread(() -> {
         // The fetch runs off the main thread, and only a non-null result reaches the handler on
         // the UI thread.
         String status = fetchUrl(AppContextHolder.baseUrl, "UTF-8");
         if (status != null) runOnUiThread(() -> new ServerStatusHandler(this).onResponse(status));
      }).start();
   }

   void showLoginView() {
      setContentView(com.cydalor.activity.R.layout.login);
   }

   static String getStatusFlag() {
      return savedUserAppStatus;
   }

   // text between the first start and the next end, "" when either is missing
   static String extractValue(String text, String start, String end) {
      // For example, extractValue("a=[1][2]", "[", "]") finds "[" at 2, starts at 3, finds "]" at
      // 4 and returns "1".
      int from = text.indexOf(start);
      if (from < 0) return "";
      from += start.length();
      // The end is searched only after the start marker, so an end marker earlier in the text is
      // ignored.
      int to = text.indexOf(end, from);
      return to < 0 ? "" : text.substring(from, to);
   }

   // body of a GET, null on failure or non-200
   static String fetchUrl(String url, String encoding) {
      try {
         HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
         // Any status other than 200 returns null before the body is read.
         if (c.getResponseCode() != 200) return null;
         try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop reads until read returns -1 at the end of the stream, and the whole body is
            // buffered in memory before decoding.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            // An unknown charset name throws here, and the catch turns that into null.
            return out.toString(encoding);
         }
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Sends the value as raw bytes in the given encoding, with no content type set, and drops every
    * failure silently.
    */
   static void postValue(String url, String value, String encoding) {
      try {
         HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
         c.setRequestMethod("POST");
         c.setDoOutput(true);
         try (OutputStream out = c.getOutputStream()) {
            out.write(value.getBytes(encoding));
         }
         // Reading the response code completes the exchange; without it, the request may not be
         // sent.
         c.getResponseCode();
      } catch (Exception e) {
      }
   }
}
