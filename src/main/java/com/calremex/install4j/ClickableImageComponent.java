/*
 * A label form component that runs a configurable script whenever the label is clicked.
 * createCenterComponent registers this object as a mouse listener on the label. formActivated
 * registers it again only if it is missing, so repeated activations do not stack listeners and one
 * click runs the script once. A click runs clickScript with the form environment as its argument;
 * failures are printed and logged rather than passed to the event thread.
 */
package com.calremex.install4j;

import com.install4j.api.Util;
import com.install4j.api.beans.ScriptProperty;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.runtime.beans.formcomponents.LabelComponent;
import com.install4j.runtime.installer.helper.Logger;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Arrays;

import javax.swing.JComponent;

public class ClickableImageComponent extends LabelComponent implements MouseListener, FormComponent {

  private ScriptProperty clickScript;
  
  public void formActivated() {
    super.formActivated();
    JComponent label = (JComponent) getConfigurationObject();
    // createCenterComponent has registered it already, and the form can be activated again
    if (!Arrays.asList(label.getMouseListeners()).contains(this)) {
      label.addMouseListener(this);
    }
  }

  public JComponent createCenterComponent() {
    JComponent label = super.createCenterComponent();
    label.addMouseListener(this);
    return label;
  }

  public void mouseClicked(MouseEvent e) {
	    try {
	    	// The form environment is passed as the script's only argument; a null clickScript
	    	// goes to runScript unchanged.
	    	getContext().runScript(clickScript, this, new Object[] { getFormEnvironment() } );
	    } catch (Exception ex) {
	      Util.printAnnotatedStackTrace(ex);
	      Logger.getInstance().log(ex);
	    }
  }

  public void mouseEntered(MouseEvent e) {}

  public void mouseExited(MouseEvent e) {}

  public void mousePressed(MouseEvent e) {}

  public void mouseReleased(MouseEvent e) {}

  // Configuration
  
  public ScriptProperty getClickScript() {
    return clickScript;
  }

  public void setClickScript(ScriptProperty clickScript) {
    this.clickScript = clickScript;
  }
}
