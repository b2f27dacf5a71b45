/*
 * A text pane whose updateText sanitizes the new text and skips the update when it equals the
 * current content. Otherwise it chooses an HTML or a styled editor kit, depending on whether the
 * text contains an html tag in any letter case. For HTML it adds body rules for size, family and a
 * white background, all based on the TextField font. The size is shifted by font_size_adj points,
 * so a 13-point font with adjustment -2 gives 11pt. After each update the caret and the view
 * return to the start.
 */
package com.calremex.install4j;

import com.install4j.runtime.installer.helper.InstallerUtil;
import com.install4j.runtime.util.HtmlTextPane;

import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.UIManager;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public class
CustomHtmlTextPane
	extends HtmlTextPane
{
	private static final long serialVersionUID = -1000227942533882418L;

	public CustomHtmlTextPane(){
		super( CaretTarget.START );
	}

	public void updateText( String txt, int font_size_adj ){
		String sanitized_txt = InstallerUtil.sanitizeHTML( txt );
		String old_txt;
		
		// If the current text cannot be read, an empty string is compared instead and the update
		// goes ahead.
		try {
		    old_txt = getText();
		} catch (Exception ignore) {
		    old_txt = "";
		}

		if (!old_txt.equals(sanitized_txt)) {
		    boolean html = sanitized_txt.toLowerCase().indexOf("<html>") > -1;
		    if (html) {
		      setEditorKit(new HTMLEditorKit());
		      Font font = UIManager.getFont("TextField.font");
		      StyleSheet stylesheet = ((HTMLDocument) getDocument()).getStyleSheet();
		      stylesheet.addRule("body {font-size : " + (font.getSize()+font_size_adj) + "pt; }");
		      stylesheet.addRule("body {font-family :" + font.getFontName() + "; }");
		      // Dirty hack to make sure the background of the component is white
		      stylesheet.addRule("body {background-color : #FFFFFF}");
		    } else {
		      // For plain text the styled kit is installed, cleared and installed again before the
		      // TextField font is applied.
		      setEditorKit(new StyledEditorKit());
		      setText("");
		      setEditorKit(new StyledEditorKit());
		      setFont(UIManager.getFont("TextField.font"));
		    }
		    setText(sanitized_txt);
		    setCaretPosition(0);
		    scrollRectToVisible(new Rectangle(0, 0, 0, 0));
		  }		
	}

}
