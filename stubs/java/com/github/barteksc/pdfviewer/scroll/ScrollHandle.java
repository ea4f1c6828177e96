// Stand-in for the PDF viewer's scroll handle (com.github.barteksc.pdfviewer.scroll); the callers pass none.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
