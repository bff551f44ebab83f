// Stand-in for com.github.barteksc:android-pdf-viewer (not served by any registry): the default scroll handle (draws nothing here).
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle implements ScrollHandle {
    private final Context context;

    public DefaultScrollHandle(Context context) {
        this.context = context;
    }
}
