/*
 * Action that always jumps the wizard to the screen with id InstallationScreen and returns true.
 * Unlike I4jScript_Internal_313, it does not look at OFFERS_BEFORE_INSTALL.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class 
I4jScript_Internal_316
	extends Script
{
	private static final long serialVersionUID = 1L;
	
	private boolean 
	eval(
		InstallerContext context,
		InstallAction action ) 
	
		throws Exception 
	{
		context.gotoScreen( context.getScreenById("InstallationScreen"));
		
		return( true );
	}
	
	protected Object 
	evaluate(
		Object[] objects) 
	
		throws Exception 
	{
		
		return PrimitiveWrapper.wrap(eval((InstallerContext) objects[0], (InstallAction) objects[1]));
	}
}
