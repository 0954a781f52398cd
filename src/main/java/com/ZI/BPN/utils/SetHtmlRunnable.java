/*
 * Holds an editor and an HTML string, so that editor.setHtml runs whenever this runnable is
 * executed.
 */
package com.ZI.BPN.utils;

class SetHtmlRunnable implements Runnable {
	  final RichEditor editor;
	  final String html;

	  SetHtmlRunnable(RichEditor editor, String html) {
	    this.editor = editor;
	    this.html = html;
	  }

	  @Override
	  public void run() {
	    editor.setHtml(html);
	  }
	}
