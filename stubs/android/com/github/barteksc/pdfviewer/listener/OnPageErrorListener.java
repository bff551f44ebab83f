// Stand-in for com.github.barteksc:android-pdf-viewer (not served by any registry): page/document error callback.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
