/*
 * Runs as an install4j action script that puts the wizard into a busy state. It disables the
 * forward button, which it reaches by reflection, and relabels it with a progress message. It also
 * hides the label stored in PaddingLabel and disables the check box stored in cb. Every failure is
 * swallowed, and the action still reports success.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.frontend.ScreenEnvelope;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.install4j.runtime.wizard.StandardScreen;
import com.calremex.install4j.InstallUtil;

import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class I4jScript_Internal_237
  extends Script
{
  private static final long serialVersionUID = 1L;
  
  private boolean eval( final InstallerContext context, 
		  		        final InstallAction action )
			  throws Exception
  {
	  try
    {
	    ScreenEnvelope se = InstallUtil.getScreenEnvelope( context );

	    // getDeclaredField only finds fields declared in StandardScreen itself, and f.get throws
	    // unless se is a StandardScreen instance; the catch below discards either failure.
	    Field f = StandardScreen.class.getDeclaredField( "btnForward" );
	    f.setAccessible( true );
	    JButton btnForward = (JButton)f.get( se );

	    // The button stays visible but disabled, so the progress text can be seen while the user
	    // cannot move on.
	    btnForward.setEnabled( false );
	    btnForward.setVisible( true );

	    Object l_o = context.getVariable( "PaddingLabel" );
	    if( l_o instanceof JLabel ){
	    	((JLabel)l_o).setVisible( false );
	    }
	    
	    btnForward.setText( "Checking for Existing Installation.." );

	    // A missing cb variable or a value that is not a JCheckBox throws here and lands in the
	    // catch, leaving the check box enabled.
	    JCheckBox cb = (JCheckBox) context.getVariable( "cb" );
	    cb.setEnabled( false );

    }
    catch( Throwable t )
    {
      // ignore
    }

    return true;
  }

  protected Object evaluate( Object[] args )
    throws Exception
  {
return PrimitiveWrapper.wrap( eval( (InstallerContext)args[0] , (InstallAction)args[1] ) );
  }
}

/*!Eclipse template=com.install4j.installer.compiler.script.SCRIPT_TEMPLATE!*/
