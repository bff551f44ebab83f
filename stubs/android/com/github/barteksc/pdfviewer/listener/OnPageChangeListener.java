// Stand-in for com.github.barteksc:android-pdf-viewer (not served by any registry): page-change callback.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
