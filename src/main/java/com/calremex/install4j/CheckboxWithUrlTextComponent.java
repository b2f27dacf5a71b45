/*
 * A form component that shows a checkbox next to an HTML text pane and writes the checkbox state
 * to a context variable. createCenterComponent builds a fixed-size horizontal panel holding the
 * checkbox (left out when hidden), a 5-pixel gap and the pane built by initPaneText. Clicking the
 * text or activating a link in it toggles the checkbox. formWillActivate may preselect the box
 * from the variable's initial value; checkCompleted writes the selection back and registers the
 * variable for response files. In console mode a yes/no question sets the selection instead.
 */
package com.calremex.install4j;

import com.install4j.api.Util;
import com.install4j.api.context.UserCanceledException;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.screens.Console;
import com.install4j.runtime.beans.formcomponents.LeadingLabelComponent;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class CheckboxWithUrlTextComponent extends LeadingLabelComponent implements FormComponent {
  private String variableName = "";

  private String checkboxText = "";

  private boolean initiallySelected;

  private JCheckBox checkbox;

  private JPanel 	panel;
  
  private boolean hide_checkbox = false;
  
  /**
   * Panel height in pixels; it is read only when createCenterComponent builds the panel, so
   * changing it afterwards does not resize an existing panel.
   */
  private int height = 25;
  
  /**
   * Text pane created by initPaneText; it stays null while the checkbox text is blank.
   */
  private CustomHtmlTextPane p;
  
  /**
   * Tells the height of the component
   */
  public int getHeight() {
    return height;
  }
  
  public void setHeight( int h ){
	  height = h;
  }
  /**
   * Returns the variable name for this checkbox.<br>
   * The result of the checkbox selection will be stored
   * in this variable
   */
  public String getVariableName() {
    return variableName;
  }

  /**
   * Sets the variable name for this checkbox
   */
  public void setVariableName(String name) {
    variableName = name;
  }

  /**
   * Tells the text for the checkbox
   */
  public String getCheckboxText() {
    return replaceVariables(checkboxText);
  }

  /**
   * Sets the text for the checkbox
   */
  public void setCheckboxText(String text) {
    checkboxText = text;
    // Builds a new pane at once; it is added to the panel only if the panel already exists,
    // otherwise createCenterComponent builds and adds one later.
    initPaneText();
  }

  public JCheckBox getCheckBox() {
	    return checkbox;
  }
  
  /**
   * Tells whether the checkbox is initially selected
   */
  public boolean isInitiallySelected() {
    return initiallySelected;
  }

  /**
   * Sets whether the checkbox is initially selected
   */
  public void setInitiallySelected(boolean flag) {
    initiallySelected = flag;
  }


  /**
   * Tells whether the checkbox is to not be displayed
   */
  public boolean isHideCheckbox()
  {
	  return hide_checkbox;
  }
  
  public void setHideCheckbox( boolean flag )
  {
	  hide_checkbox = flag;
  }
  
  
  // Behavior

  public void formWillActivate() {
    super.formWillActivate();
    // getInitValue is given initiallySelected as its default; only a true result changes the box,
    // while false leaves the current selection as it is.
    if ((Boolean) getInitValue((isInitiallySelected() ? Boolean.TRUE : Boolean.FALSE), getVariableName(), Boolean.class)) {
      checkbox.setSelected(true);
    }
  }

  /**
   * Both font methods work on checkbox, which exists only after createCenterComponent has run.
   */
  public Font getFont() {
    return checkbox.getFont();
  }

  public void setFont(Font font) {
    checkbox.setFont(font);
  }

  public JComponent createCenterComponent() {
	  panel = new JPanel();
	  
	  // Width is fixed at 500, and the preferred, minimum and maximum sizes are equal, so
	  // BoxLayout parents can neither stretch nor shrink the panel.
	  Dimension d = new Dimension(500,height );
	  
	  panel.setPreferredSize(d);
	  panel.setMinimumSize(d);
	  panel.setMaximumSize(d);
	  
	  panel.setOpaque( false );
	  
	  BoxLayout bl = new BoxLayout(panel, BoxLayout.LINE_AXIS);
	  
	  panel.setLayout(bl);
	  
	  checkbox = new JCheckBox();
	  
	  checkbox.setBorder(BorderFactory.createEmptyBorder());
	  
	  checkbox.setAlignmentY( JComponent.TOP_ALIGNMENT );
	  checkbox.setBackground( panel.getBackground());
	  // A hidden checkbox is still created, so checkCompleted, the text listeners and the font
	  // methods keep working on it.
	  if ( !hide_checkbox ){
		  panel.add( checkbox );
	  }
	  
	  panel.add( Box.createRigidArea( new Dimension( 5, 0 )));

	  // Must come after panel is assigned, because initPaneText adds the pane only when panel is
	  // non-null.
	  initPaneText();
	  
	  // the text pane only exists when there is checkbox text
	  if ( p != null ){
		  p.setAlignmentY( JComponent.TOP_ALIGNMENT );
	  }
	  panel.setAlignmentX( JComponent.LEFT_ALIGNMENT );
	  
	    return panel;
  }

  public boolean isFillCenterHorizontal() {
    return false;
  }

  // Implementation of an InstallerGUIComponent

  public Object getConfigurationObject() {
    return this;
  }

  public Class getConfigurationObjectClass() {
    return getClass();
  }

  public boolean checkCompleted() {
	    // A disabled or invisible checkbox leaves the variable untouched; both branches return
	    // true, so this component never blocks leaving the form.
	    if (checkbox.isEnabled() && checkbox.isVisible()) {
	      getContext().setVariable(getVariableName(), (checkbox.isSelected() ? Boolean.TRUE : Boolean.FALSE));
	      getContext().registerResponseFileVariable(getVariableName());
	      return true;
	    } else {
	      return true;
	    }
  }

  public boolean handleConsole(Console console) throws UserCanceledException {
    // The question is the console label followed by the checkbox text with "?" appended
    // conditionally; the current selection is the default answer.
    checkbox.setSelected(console.askYesNo(getConsoleLabelText(true) + appendConditional(getCheckboxText(), "?", false), checkbox.isSelected()));
    return true;
  }
  
  	private void initPaneText(){
		String txt = getCheckboxText();
		  
		// Blank or whitespace-only text creates no pane, so p keeps its previous value.
		if (txt != null && txt.trim().length() > 0) 
		{			
			p = new CustomHtmlTextPane();
			p.setBorder(BorderFactory.createEmptyBorder());
			
			// The pane does not take focus, so keyboard focus stays on the checkbox; a mouse click
			// on the pane toggles the checkbox through the listener below.
			p.setFocusable( false );
			p.addMouseListener(
					new MouseListener()
					{
						public void 
						mouseClicked(
							MouseEvent e ) 
						{	
		          			checkbox.setSelected( !checkbox.isSelected());
						}

						public void 
						mouseEntered(
							MouseEvent e) 
						{	
							
						}

						public void 
						mouseExited(
							MouseEvent e) 
						{	
							
						}

						public void 
						mousePressed(
							MouseEvent e) 
						{	
							
						}

						public void 
						mouseReleased(
							MouseEvent e) 
						{	
							
						}
					});
			
			 p.addHyperlinkListener(
					new HyperlinkListener() {
						@Override
						public void
						hyperlinkUpdate(
							HyperlinkEvent hyperlinkevent) 
						{
	          				// Only ACTIVATED events toggle; link hover enter and exit events are
	          				// ignored, so clicking a link acts like clicking the label.
	          				if ( hyperlinkevent.getEventType() == HyperlinkEvent.EventType.ACTIVATED){
			          			checkbox.setSelected( !checkbox.isSelected());
	          				}	          					          				

						}
					});
			 
		   	// The text is wrapped in html tags so the pane uses HTML rendering; on macOS the font
		   	// size is reduced by two points.
		   	p.updateText( "<html>" + txt + "</html>", (Util.isMacOS() ? -2 : 0 ));
		   			   
		   	if ( panel != null ){
		   		panel.add( p );
		   	}
		}
	}
  	
  	/**
  	 * The null checks cover calls made before createCenterComponent has built the checkbox, or
  	 * when no pane exists.
  	 */
  	public void setEnabled( boolean enabled ){
  		super.setEnabled( enabled );
  		if ( checkbox != null ){
  			checkbox.setEnabled( enabled );
  		}
  		if ( p != null ){
  			p.setEnabled( enabled );
  		}
  	}
}
