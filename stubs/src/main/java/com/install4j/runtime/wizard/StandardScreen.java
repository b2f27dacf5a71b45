/*
 * Stand-in for install4j's wizard envelope StandardScreen, which the served runtime no longer has.
 * It shows a screen's component in the centre and, at the bottom, a Box holding a panel with the
 * Back, Next (btnForward) and Cancel (btnCancel) buttons, the fields the scripts read by reflection.
 * What the buttons do is the host's part: the stand-in installer runner adds their listeners.
 */
package com.install4j.runtime.wizard;

import com.install4j.api.context.ControlButtonType;
import com.install4j.api.screens.Screen;
import com.install4j.runtime.installer.frontend.ScreenEnvelope;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class StandardScreen extends ScreenEnvelope
{
	private final JButton btnBack = new JButton( "< Back" );
	private final JButton btnForward = new JButton( "Next >" );
	private final JButton btnCancel = new JButton( "Cancel" );

	public StandardScreen( Screen screen, JComponent content )
	{
		super( screen, null );

		setLayout( new BorderLayout());

		if ( content != null ){

			add( content, BorderLayout.CENTER );
		}

		JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT ));
		buttons.add( btnBack );
		buttons.add( btnForward );
		buttons.add( btnCancel );

		Box bottom = Box.createHorizontalBox();
		bottom.add( Box.createHorizontalGlue());
		bottom.add( buttons );

		add( bottom, BorderLayout.SOUTH );
	}

	public JButton getControlButton( ControlButtonType type )
	{
		return type == ControlButtonType.PREVIOUS ? btnBack : type == ControlButtonType.NEXT ? btnForward : btnCancel;
	}

	public void setControlButtonEnabled( ControlButtonType type, boolean enabled )
	{
		getControlButton( type ).setEnabled( enabled );
	}

	public void setControlButtonVisible( ControlButtonType type, boolean visible )
	{
		getControlButton( type ).setVisible( visible );
	}

	public void setControlButtonText( ControlButtonType type, String text )
	{
		getControlButton( type ).setText( text );
	}

	public void pressControlButton( ControlButtonType type )
	{
		getControlButton( type ).doClick();
	}

	public void focusControlButton( ControlButtonType type )
	{
		getControlButton( type ).requestFocusInWindow();
	}
}
