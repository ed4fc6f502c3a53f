package com.wl.jskks.jsis;

import android.content.Context;

final class R {
   // the app's key on the status server
   static String getAppKey(Context context) {
      return context.getPackageName();
   }
}
