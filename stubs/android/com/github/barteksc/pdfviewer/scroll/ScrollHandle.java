// Stand-in for com.github.barteksc:android-pdf-viewer (not served by any registry): scroll handle type.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
