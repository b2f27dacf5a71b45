/*
 * Stand-in for install4j's form environment (FormEnvironmentImpl and FormPanel, which are built from
 * the compiled project's configuration): the form components the runner is given, laid out as
 * install4j lays out a form, the left and centre component of each on one row.
 */
package standin;

import com.install4j.api.beans.ReplacementMode;
import com.install4j.api.beans.VariableErrorHandlingDescriptor;
import com.install4j.api.formcomponents.ComponentTuple;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.formcomponents.LayoutGroup;
import com.install4j.api.screens.Console;
import com.install4j.api.screens.Screen;
import com.install4j.runtime.installer.InstallerVariables;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

/**
 * Holds form components in insertion order and builds a Swing panel for them on first request.
 * Each component gets a grid row, with its left component in column 0 and its centre component in
 * column 1, and a filler panel takes the leftover height. Components are initialized only after
 * all rows are laid out. Until the panel exists, getComponentTuple gives null and isInitialized
 * gives false. checkCompleted ignores invisible components.
 */
public class RunnerForm implements FormEnvironment
{
	private final RunnerContext context;
	private final Map<String, FormComponent> components = new LinkedHashMap<String, FormComponent>();
	private final Map<FormComponent, ComponentTuple> tuples = new HashMap<FormComponent, ComponentTuple>();
	private final Map<String, Object> formVariables = new HashMap<String, Object>();
	private JPanel panel;

	RunnerForm( RunnerContext context )
	{
		this.context = context;
	}

	void add( String id, FormComponent component )
	{
		components.put( id, component );
		component.setContext( context );
		component.setFormEnvironment( this );
	}

	/** Creates the components (once), one row each, then initializes them. */
	public JPanel getPanel()
	{
		if (panel == null) {
			panel = new JPanel( new GridBagLayout() );
			GridBagConstraints c = new GridBagConstraints();
			c.gridy = 0;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.insets = new Insets( 2, 0, 2, 5 );
			for (FormComponent component : components.values()) {
				final JComponent left = component.createLeftComponent();
				final JComponent center = component.createCenterComponent();
				tuples.put( component, new ComponentTuple() {
					public JComponent getLeftComponent() { return left; }
					public JComponent getCenterComponent() { return center; }
					public JComponent getRightComponent() { return null; }
				} );
				c.gridx = 0;
				c.weightx = 0;
				c.fill = GridBagConstraints.NONE;
				if (left != null) {
					panel.add( left, c );
				}
				c.gridx = 1;
				c.weightx = 1;
				c.fill = component.isFillCenterHorizontal() ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
				if (center != null) {
					panel.add( center, c );
				}
				c.gridy++;
			}
			c.gridx = 0;
			c.weighty = 1;
			panel.add( new JPanel(), c );
			for (FormComponent component : components.values()) {
				component.initialize();
			}
		}
		return panel;
	}

	public void willActivate()
	{
		if (!components.isEmpty()) {
			getPanel();
		}
		for (FormComponent component : components.values()) {
			component.formWillActivate();
		}
	}

	public void activated()
	{
		for (FormComponent component : components.values()) {
			component.formActivated();
		}
	}

	/** As the Next button: every visible component must be completed. */
	public boolean checkCompleted()
	{
		for (FormComponent component : components.values()) {
			if (component.isVisible() && !component.checkCompleted()) {
				return false;
			}
		}
		return true;
	}

	public FormComponent[] getFormComponents() { return components.values().toArray( new FormComponent[0] ); }
	public List<?> getFormComponentTree() { return new ArrayList<FormComponent>( components.values() ); }

	public String getId( FormComponent component ) { return RunnerContext.idOf( components, component ); }

	@SuppressWarnings( "unchecked" )
	public <T> T[] getFormComponents( Class<T> type )
	{
		List<T> found = new ArrayList<T>();
		for (FormComponent component : components.values()) {
			if (type.isInstance( component )) {
				found.add( type.cast( component ) );
			}
		}
		return found.toArray( (T[])Array.newInstance( type, 0 ) );
	}

	public <T> T getFirstFormComponent( Class<T> type )
	{
		T[] found = getFormComponents( type );
		return found.length == 0 ? null : found[0];
	}

	public FormComponent getFormComponentById( String id ) { return components.get( id ); }
	public LayoutGroup getLayoutGroupById( String id ) { return null; }
	public ComponentTuple getComponentTuple( FormComponent component ) { return tuples.get( component ); }

	public void scrollComponentToVisible( FormComponent component ) { }

	/**
	 * This stub always throws, whereas install4j lets a form run in console mode.
	 */
	public boolean handleConsole( Console console ) { throw new UnsupportedOperationException( "handleConsole" ); }
	public boolean isDesignTime() { return false; }

	public void addDesignTimeChangeListener( ChangeListener listener ) { }

	public void removeDesignTimeChangeListener( ChangeListener listener ) { }

	public String getDesignTimeName( FormComponent component ) { return null; }
	public String getDesignTimeName( LayoutGroup group ) { return null; }
	public Screen getScreen() { return context.getCurrentScreen(); }
	/**
	 * This stub throws instead of resetting the components as install4j does.
	 */
	public void resetFormComponents() { throw new UnsupportedOperationException( "resetFormComponents" ); }

	public void reinitializeFormComponents()
	{
		for (FormComponent component : components.values()) {
			component.initialize();
		}
	}

	public boolean saveFormComponents() { return checkCompleted(); }

	public void makeParentGroupVisible( FormComponent component ) { }

	/** Sets the text with the variables replaced; install4j also updates it when they change. */
	public void bindTextWithVariables( String text, JComponent component )
	{
		String replaced = InstallerVariables.replaceVariables( text );
		if (component instanceof JLabel) {
			((JLabel)component).setText( replaced );
		} else if (component instanceof AbstractButton) {
			((AbstractButton)component).setText( replaced );
		} else if (component instanceof JTextComponent) {
			((JTextComponent)component).setText( replaced );
		} else {
			throw new UnsupportedOperationException( "bindTextWithVariables for " + component.getClass() );
		}
	}

	public Object getFormVariable( String name ) { return formVariables.get( name ); }
	public void setFormVariable( String name, Object value ) { formVariables.put( name, value ); }
	public Set<String> getFormVariableNames() { return formVariables.keySet(); }
	public String replaceFormVariables( String text, ReplacementMode mode, VariableErrorHandlingDescriptor handling ) { return InstallerVariables.replaceVariables( text, mode, handling ); }
	public boolean isInitialized() { return panel != null; }
}
