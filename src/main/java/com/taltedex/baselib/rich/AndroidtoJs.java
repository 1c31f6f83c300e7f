/*
 * Exposes a hello method to WebView JavaScript; it prints a fixed line and ignores msg.
 */
package com.taltedex.baselib.rich;

import android.webkit.JavascriptInterface;

public class AndroidtoJs {
//定义JS需要调用的方法
//被JS调用的方法必须加入@JavascriptInterface注解
    @JavascriptInterface
    public void hello(String msg) {
        System.out.println("JS调用了Android的hello方法");
    }
}
