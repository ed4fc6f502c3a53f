/*
 * Runs LoginActivity against a local StatusServer stub. Each test posts a status document to the
 * stub, builds the activity, then runs the main looper between short real sleeps until content
 * appears, so the background fetch can answer. Before each test the "status_base_url" manifest
 * metadata is pointed at the stub, and the stub is stopped after. The tests cover the maintenance
 * dialog, the dialog buttons the flags choose, the open counter at base + "/com.cydalor.activity",
 * and an unreachable server.
 */
package com.wl.jskks.jsis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import com.network.stub.StatusServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
   private StatusServer server;
   private String base;

   @Before
   public void startServer() throws Exception {
      server = new StatusServer(0, "");
      // The base URL is built from whatever port the stub reports.
      base = "http://127.0.0.1:" + server.port();
      // the activity reads its base URL from the manifest meta-data: point it at the stub
      shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.cydalor.activity").applicationInfo.metaData.putString("status_base_url", base);
   }

   @After
   public void stopServer() {
      server.stop();
   }

   // status document with appstatus 1 or 2 only: "0" would call System.exit
   private LoginActivity launch(String flags, String tckqx, String fxhxs, int app, int user) throws Exception {
      // The three characters of flags fill isfx, isjq and iskf in that order; tckqx and fxhxs go
      // in as given strings and the two statuses as numbers.
      LoginActivity.postValue(base, "{\"isfx\":\"" + flags.charAt(0) + "\",\"istc\":\"是\",\"isjq\":\"" + flags.charAt(1) + "\",\"iskf\":\"" + flags.charAt(2) + "\",\"tcnr\":\"hi\",\"group\":\"http://127.0.0.1/group\",\"kfqq\":\"10000\",\"tckqx\":\"" + tckqx + "\",\"fxhxs\":\"" + fxhxs + "\",\"appstatus\":" + app + ",\"user_appstatus\":" + user + ",\"end\":\"\"}", "UTF-8");
      LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
      ViewGroup content = activity.findViewById(android.R.id.content);
      // Up to 500 rounds of 10 ms, about 5 s, until the content view gets a child.
      for (int i = 0; i < 500 && content.getChildCount() == 0; i++) {
         Thread.sleep(10);
         shadowOf(Looper.getMainLooper()).idle();
      }
      return activity;
   }

   private static String buttons(AlertDialog dialog) {
      return dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "," + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "," + dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText();
   }

   /**
    * Presses a button on the latest dialog, runs the work it posts and returns the data string of
    * the next started intent; this throws a NullPointerException if no activity was started.
    */
   private static String click(LoginActivity activity, int button) {
      ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      return shadowOf(activity).getNextStartedActivity().getDataString();
   }

   @Test
   public void maintenanceSeedsCounterAndShowsLogin() throws Exception {
      String counter = base + "/com.cydalor.activity";
      // The counter is unset before the first launch, and afterwards the activity has seeded it
      // with "0".
      assertNull(LoginActivity.fetchUrl(counter, "UTF-8"));
      LoginActivity activity = launch("是是是", "否", "是", 1, 1);
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals("软件处于维护状态中", shadowOf(dialog).getMessage().toString());
      assertEquals("0", LoginActivity.fetchUrl(counter, "UTF-8"));
      assertNotNull(activity.findViewById(com.cydalor.activity.R.id.login));
      // Confirming the maintenance dialog finishes the activity.
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(activity.isFinishing());
   }

   @Test
   public void flagsPickDialogAndStatusTwoShowsLayout() throws Exception {
      LoginActivity activity = launch("是是是", "否", "是", 2, 2);
      // With all three flags "是" the dialog offers three buttons, and neutral opens a chat URI
      // carrying the kfqq value 10000.
      assertEquals("进入软件,加入Q群,联系客服", buttons(ShadowAlertDialog.getLatestAlertDialog()));
      assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10000", click(activity, DialogInterface.BUTTON_NEUTRAL));
      assertNotNull(activity.findViewById(com.cydalor.activity.R.id.status_main));
      activity = launch("否是否", "是", "是", 2, 2);
      // Flags "否是否" with tckqx "是" give two buttons and an empty neutral, and positive opens the
      // group link.
      assertEquals("加入q群,取消,", buttons(ShadowAlertDialog.getLatestAlertDialog()));
      assertEquals("http://127.0.0.1/group", click(activity, DialogInterface.BUTTON_POSITIVE));
   }

   @Test
   public void openedMoreThanTwiceWithFxhxsNoShowsNoNotice() throws Exception {
      // A counter of 3 together with fxhxs "否" skips the notice but still shows the layout.
      LoginActivity.postValue(base + "/com.cydalor.activity", "3", "UTF-8");
      LoginActivity activity = launch("是是是", "否", "否", 2, 2);
      assertNull(ShadowAlertDialog.getLatestAlertDialog());
      assertNotNull(activity.findViewById(com.cydalor.activity.R.id.status_main));
      // a counter that is no number counts as 0: the notice and the layout still show
      LoginActivity.postValue(base + "/com.cydalor.activity", "x", "UTF-8");
      activity = launch("是是是", "否", "否", 2, 2);
      assertEquals("进入软件,加入Q群,联系客服", buttons(ShadowAlertDialog.getLatestAlertDialog()));
      assertNotNull(activity.findViewById(com.cydalor.activity.R.id.status_main));
   }

   @Test
   public void unreachableServerLeavesScreenOpenAndEmpty() throws Exception {
      // The stub stops before launch; 50 rounds of 10 ms give the failed fetch time to return.
      server.stop();
      LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
      for (int i = 0; i < 50; i++) {
         Thread.sleep(10);
         shadowOf(Looper.getMainLooper()).idle();
      }
      assertNull(ShadowAlertDialog.getLatestAlertDialog());
      // The content view stays empty and the activity stays open.
      assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
      assertFalse(activity.isFinishing());
   }
}
