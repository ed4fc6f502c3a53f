/*
 * Runs when the server's status response arrives, and decides what the login screen does next. The
 * raw response text is cut into flag strings that are stored in static fields of LoginActivity.
 * The maintenance and shutdown states are checked first. A per-app open counter fetched from
 * baseUrl then picks a display order, and that order plus the flags select at most one notice
 * dialog. Last, the activity is given either its login view or a fixed layout, whether or not a
 * dialog is showing.
 */
package com.wl.jskks.jsis;

import android.app.AlertDialog;

import com.network.ResponseListener;

/**
 * Holds the activity only so the final step can swap its content; all other state it reads and
 * writes is static on LoginActivity.
 */
final class ServerStatusHandler implements ResponseListener {
   private final LoginActivity activity;

   ServerStatusHandler(LoginActivity loginActivity) {
      this.activity = loginActivity;
   }

   /**
    * Every value comes from the response text by marker matching, not by a JSON parser, so a key
    * that is missing or reordered affects only what extractValue returns for that key.
    */
   @Override
   public final void onResponse(String response) {
      // Each quoted field is located by the key name plus its opening quote and ends at the next
      // "\",\"" sequence; the values are compared against the literals "是" and "否" further down.
      LoginActivity.isFx = LoginActivity.extractValue(response, "isfx\":\"", "\",\"");
      LoginActivity.isTc = LoginActivity.extractValue(response, "istc\":\"", "\",\"");
      LoginActivity.isJq = LoginActivity.extractValue(response, "isjq\":\"", "\",\"");
      LoginActivity.isKf = LoginActivity.extractValue(response, "iskf\":\"", "\",\"");
      LoginActivity.tcMessage = LoginActivity.extractValue(response, "tcnr\":\"", "\",\"");
      LoginActivity.group = LoginActivity.extractValue(response, "group\":\"", "\",\"");
      LoginActivity.kfQq = LoginActivity.extractValue(response, "kfqq\":\"", "\",\"");
      LoginActivity.tckqx = LoginActivity.extractValue(response, "tckqx\":\"", "\",\"");
      LoginActivity.fxhxs = LoginActivity.extractValue(response, "fxhxs\":\"", "\",\"");
      // appstatus and user_appstatus are read without an opening quote and end at ",\"", so these
      // two markers expect unquoted values.
      LoginActivity.appStatus = LoginActivity.extractValue(response, "appstatus\":", ",\"");
      // The same extracted value goes into both userAppStatus and savedUserAppStatus.
      LoginActivity.userAppStatus = LoginActivity.savedUserAppStatus = LoginActivity.extractValue(response, "user_appstatus\":", ",\"");
      // show() does not block, so with appStatus "1" the maintenance dialog appears and the rest
      // of this method still runs behind it.
      if (LoginActivity.appStatus.equals("1")) {
         AlertDialog.Builder builder = new AlertDialog.Builder(AppContextHolder.context);
         builder.setTitle("提示");
         builder.setMessage("软件处于维护状态中");
         builder.setCancelable(false);
         builder.setPositiveButton("确定", new MaintenanceOkListener());
         builder.create().show();
      }

      // appStatus "0" ends the process; killProcess is reached only if System.exit returns.
      if (LoginActivity.appStatus.equals("0")) {
         System.exit(0);
         android.os.Process.killProcess(android.os.Process.myPid());
      }

      // The three switches are joined in a fixed order, e.g. isFx "是", isJq "是", isKf "否" gives
      // "是是否", which is then matched exactly below.
      String switchFlags = LoginActivity.isFx + LoginActivity.isJq + LoginActivity.isKf;
      String closeFlag = LoginActivity.tckqx;
      // e.g. isTc "是" and userAppStatus "2" give "是2", the only value that allows a dialog.
      String tipFlags = LoginActivity.isTc + LoginActivity.userAppStatus;

      // counter stored under baseUrl/appKey, initialised to "0" when missing
      String counterUrl = AppContextHolder.baseUrl + "/" + R.getAppKey(AppContextHolder.context);
      // An empty or null result leads to one write of "0" and one re-read; there is no further
      // retry.
      LoginActivity.openCount = LoginActivity.fetchUrl(counterUrl, "UTF-8");
      if (LoginActivity.openCount == null || LoginActivity.openCount.equals("")) {
         LoginActivity.postValue(counterUrl, "0", "UTF-8");
         LoginActivity.openCount = LoginActivity.fetchUrl(counterUrl, "UTF-8");
      }

      // The retry above does not guarantee a numeric value: a counter that is missing or not a
      // plain integer counts as 0, so the dialogs and the layout below still follow.
      int opens;
      try {
         opens = Integer.parseInt(LoginActivity.openCount);
      } catch (NumberFormatException e) {
         opens = 0;
      }
      // With more than two opens, fxhxs "否" gives "是否" and any other fxhxs gives "否是"; with 0, 1
      // or 2 opens the order is always "否是". Example: opens 3 and fxhxs "否" give "是否", so no
      // dialog is shown.
      if (opens > 2) {
         if (!LoginActivity.fxhxs.equals("否")) {
            LoginActivity.showOrder = "否是";
         } else {
            LoginActivity.showOrder = "是否";
         }
      } else {
         LoginActivity.showOrder = "否是";
      }

      // showOrder can only be "否是" or "是否" here, so this requires "否是" together with tipFlags
      // "是2".
      if (tipFlags.equals("是2") && !LoginActivity.showOrder.endsWith("是否")) {
         AlertDialog.Builder builder;
         // The switch strings are mutually exclusive, so at most one branch below builds a dialog;
         // "否否否" or any other value shows none. This case is the only one that ignores closeFlag.
         if (switchFlags.equals("是是是")) {
            builder = new AlertDialog.Builder(AppContextHolder.context);
            builder.setTitle("温馨提示");
            builder.setMessage(LoginActivity.tcMessage);
            builder.setCancelable(false);
            builder.setPositiveButton("进入软件", new DialogCloseListener());
            builder.setNegativeButton("加入Q群", new JoinGroupListener());
            builder.setNeutralButton("联系客服", new ContactServiceListener());
            builder.create().show();
         }

         if (switchFlags.equals("是是否")) {
            // In each case that follows, closeFlag "是" gives the same dialog plus a "取消" button
            // wired to DialogCloseListener; any other closeFlag leaves that button out.
            if (!closeFlag.equals("是")) {
               builder = new AlertDialog.Builder(AppContextHolder.context);
               builder.setTitle("温馨提示");
               builder.setMessage(LoginActivity.tcMessage);
               builder.setCancelable(false);
               builder.setPositiveButton("进入软件", new DialogCloseListener());
               builder.setNegativeButton("加入q群", new JoinGroupListener());
               builder.create().show();
            } else {
               builder = new AlertDialog.Builder(AppContextHolder.context);
               builder.setTitle("温馨提示");
               builder.setMessage(LoginActivity.tcMessage);
               builder.setCancelable(false);
               builder.setPositiveButton("进入软件", new DialogCloseListener());
               builder.setNegativeButton("加入q群", new JoinGroupListener());
               builder.setNeutralButton("取消", new DialogCloseListener());
               builder.create().show();
            }
         }

         // isJq "否" drops the group button and keeps the service button.
         if (switchFlags.equals("是否是")) {
            if (!closeFlag.equals("是")) {
               builder = new AlertDialog.Builder(AppContextHolder.context);
               builder.setTitle("温馨提示");
               builder.setMessage(LoginActivity.tcMessage);
               builder.setCancelable(false);
               builder.setPositiveButton("进入软件", new DialogCloseListener());
               builder.setNegativeButton("联系客服", new ContactServiceListener());
               builder.create().show();
            } else {
               builder = new AlertDialog.Builder(AppContextHolder.context);
               builder.setTitle("温馨提示");
               builder.setMessage(LoginActivity.tcMessage);
               builder.setCancelable(false);
               builder.setPositiveButton("进入软件", new DialogCloseListener());
               builder.setNegativeButton("联系客服", new ContactServiceListener());
               builder.setNeutralButton("取消", new DialogCloseListener());
               builder.create().show();
            }
         }

         // Only isFx is "是", so the dialog offers the "进入软件" button alone, plus "取消" when
         // closeFlag is "是".
         if (switchFlags.equals("是否否")) {
            if (!closeFlag.equals("是")) {
               builder = new AlertDialog.Builder(AppContextHolder.context);
               builder.setTitle("温馨提示");
               builder.setMessage(LoginActivity.tcMessage);
               builder.setCancelable(false);
               builder.setPositiveButton("进入软件", new DialogCloseListener());
               builder.create().show();
            } else {
               builder = new AlertDialog.Builder(AppContextHolder.context);
               builder.setTitle("温馨提示");
               builder.setMessage(LoginActivity.tcMessage);
               builder.setCancelable(false);
               builder.setPositiveButton("进入软件", new DialogCloseListener());
               builder.setNegativeButton("取消", new DialogCloseListener());
               builder.create().show();
            }
         }

         // With isFx "否" no dialog has an "进入软件" button; the group and service actions fill the
         // positive and negative slots instead.
         if (switchFlags.equals("否是是")) {
            if (!closeFlag.equals("是")) {
               builder = new AlertDialog.Builder(AppContextHolder.context);
               builder.setTitle("温馨提示");
               builder.setMessage(LoginActivity.tcMessage);
               builder.setCancelable(false);
               builder.setPositiveButton("加入q群", new JoinGroupListener());
               builder.setNegativeButton("联系客服", new ContactServiceListener());
               builder.create().show();
            } else {
               builder = new AlertDialog.Builder(AppContextHolder.context);
               builder.setTitle("温馨提示");
               builder.setMessage(LoginActivity.tcMessage);
               builder.setCancelable(false);
               builder.setPositiveButton("加入q群", new JoinGroupListener());
               // The label here is "联系作者", but it uses the same ContactServiceListener as the
               // "联系客服" buttons.
               builder.setNegativeButton("联系作者", new ContactServiceListener());
               builder.setNeutralButton("取消", new DialogCloseListener());
               builder.create().show();
            }
         }

         if (switchFlags.equals("否是否")) {
            if (!closeFlag.equals("是")) {
               builder = new AlertDialog.Builder(AppContextHolder.context);
               builder.setTitle("温馨提示");
               builder.setMessage(LoginActivity.tcMessage);
               builder.setCancelable(false);
               builder.setPositiveButton("加入q群", new JoinGroupListener());
               builder.create().show();
            } else {
               builder = new AlertDialog.Builder(AppContextHolder.context);
               builder.setTitle("温馨提示");
               builder.setMessage(LoginActivity.tcMessage);
               builder.setCancelable(false);
               builder.setPositiveButton("加入q群", new JoinGroupListener());
               builder.setNegativeButton("取消", new DialogCloseListener());
               builder.create().show();
            }
         }

         // With only isKf "是", the dialog's single action is "联系客服", with "取消" added when
         // closeFlag is "是".
         if (switchFlags.equals("否否是")) {
            if (!closeFlag.equals("是")) {
               builder = new AlertDialog.Builder(AppContextHolder.context);
               builder.setTitle("温馨提示");
               builder.setMessage(LoginActivity.tcMessage);
               builder.setCancelable(false);
               builder.setPositiveButton("联系客服", new ContactServiceListener());
               builder.create().show();
            } else {
               builder = new AlertDialog.Builder(AppContextHolder.context);
               builder.setTitle("温馨提示");
               builder.setMessage(LoginActivity.tcMessage);
               builder.setCancelable(false);
               builder.setPositiveButton("联系客服", new ContactServiceListener());
               builder.setNegativeButton("取消", new DialogCloseListener());
               builder.create().show();
            }
         }
      }

      // This step runs in every case that reaches it, even while a dialog is open. A status flag
      // ending in "2" sets LoginActivity.layoutId as the content view; any other value shows the
      // login view.
      if (!LoginActivity.getStatusFlag().endsWith("2")) {
         this.activity.showLoginView();
      } else {
         this.activity.setContentView(LoginActivity.layoutId);
      }
   }
}
