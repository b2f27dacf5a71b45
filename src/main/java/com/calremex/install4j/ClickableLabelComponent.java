/*
 * Shows plain text in a read-only JTextArea styled as a wrapping label, and runs a configurable
 * script when the text is clicked. createCenterComponent builds the area and applies the
 * variable-substituted text, plus the colour and font if either is set. initialize later sets the
 * text again. Clicks reach mouseClicked through the area's own processMouseEvent override rather
 * than through a listener. In console mode the text is printed, and the component reports no user
 * input.
 */
package com.calremex.install4j;

import com.install4j.api.Util;
import com.install4j.api.beans.ScriptProperty;
import com.install4j.api.formcomponents.AbstractFormComponent;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.screens.Console;
import com.install4j.runtime.beans.formcomponents.AbstractLabelComponent;
import com.install4j.runtime.installer.helper.Logger;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * Label component for a plain (unformatted) text.
 */
public class ClickableLabelComponent extends AbstractFormComponent implements FormComponent {

  private ScriptProperty clickScript;

  private String labelText = "";

  private Color labelColor = null;

  private Font labelFont = null;

  /**
   * Created in createCenterComponent; getConfigurationObject returns null before that.
   */
  private JTextArea label;

  public String getLabelText() {
    return replaceVariables(labelText);
  }

  public void setLabelText(String labelText) {
    this.labelText = labelText;
  }

  public Color getLabelColor() {
    return labelColor;
  }

  public void setLabelColor(Color labelColor) {
    this.labelColor = labelColor;
  }

  public Font getLabelFont() {
    return labelFont;
  }

  public void setLabelFont(Font labelFont) {
    this.labelFont = labelFont;
  }

  public Object getConfigurationObject() {
    return label;
  }

  public Class getConfigurationObjectClass() {
    return JTextArea.class;
  }

  public void initialize() {
    super.initialize();
    // Sets the text again so variables are replaced with their values at initialize time; this
    // assumes createCenterComponent has already created label.
    label.setText(getLabelText());
  }

  public JComponent createCenterComponent() {
    // Anonymous JTextArea styled as a wrapping, read-only, non-focusable label. The setup lives in
    // configure() because an anonymous class cannot declare a constructor.
    label = new JTextArea() {
    	JTextArea configure(){
        // Enabling mouse events lets processMouseEvent receive them even though no MouseListener
        // is registered.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    	    setLineWrap(true);
    	    setWrapStyleWord(true);
    	    setEditable(false);
    	    setRequestFocusEnabled(false);
    	    setMargin(new Insets(0,0,0,0));
    	    // Called here so the JLabel font and transparent background set in updateUI below take
    	    // effect on the new area.
    	    updateUI();
    	    return( this );
    	}
    	
    	// Keeps the area out of Tab traversal.
    	public boolean isFocusTraversable() {
    	    return false;
    	}

    	public void updateUI() {
    	    super.updateUI();
    	    invalidate();
    	    // Borrows a fresh JLabel's font so the text matches ordinary labels; because this runs
    	    // on every look-and-feel change, the font follows the current look and feel.
    	    JLabel label = new JLabel();
    	    Font font = label.getFont();
    	    setFont(font);
    	    setOpaque(false);
    	}
      // Only MOUSE_CLICKED is handled and the superclass is not called, so all other mouse events
      // are dropped.
      protected void processMouseEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_CLICKED) {
          mouseClicked();
        }
      }

    }.configure();
    label.setText(getLabelText());
    label.setAlignmentX(JComponent.LEFT_ALIGNMENT);
    if (labelColor != null) {
      label.setForeground(labelColor);
    }
    if (labelFont != null) {
      // A configured font is translated against the area and overrides the JLabel font set by
      // updateUI.
      label.setFont(AbstractLabelComponent.translateFont(labelFont, label));
    }
    return label;
  }

  public boolean isFillCenterHorizontal() {
    return true;
  }

  public boolean handleConsole(Console console) {
    console.println(getLabelText());
    return true;
  }

  public boolean hasUserInput() {
    return false;
  }

  // Behavior

  public void mouseClicked() {
    // Script errors are printed and logged, not rethrown, so a failing script does not break event
    // dispatch.
    try {
      getContext().runScript(clickScript, this, new Object[] { getFormEnvironment() } );
    } catch (Exception e) {
      Util.printAnnotatedStackTrace(e);
      Logger.getInstance().log(e);
    }
  }

  // Configuration
  
  public ScriptProperty getClickScript() {
    return clickScript;
  }

  public void setClickScript(ScriptProperty clickScript) {
    this.clickScript = clickScript;
  }
}
