// Stand-in for the anymote library's receiver of what the TV sends
package com.google.anymote.device;

public interface MessageReceiver {
    void onData(String type, String data);
}
