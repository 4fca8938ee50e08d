// Stand-in for AgentWeb (not served by any registry): the chrome client type tjtour subclasses.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
