/*
 * Callback interface that takes a server response as one string.
 */
package com.network;

public interface ResponseListener {
   void onResponse(String response);
}
