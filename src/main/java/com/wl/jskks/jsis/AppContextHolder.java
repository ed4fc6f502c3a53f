package com.wl.jskks.jsis;

import android.content.Context;

final class AppContextHolder {
   /**
    * Set by LoginActivity.onCreate. The dialog listeners start and finish activities through it.
    */
   static Context context;
   // status server, from the manifest meta-data status_base_url
   static String baseUrl;
}
