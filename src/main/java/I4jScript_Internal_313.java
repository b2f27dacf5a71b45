/*
 * Jumps the wizard to a screen chosen by the compiler variable OFFERS_BEFORE_INSTALL:
 * InstallationScreen when it is true and BeforeExit when it is false. Both screens are looked up
 * by id, so both ids must exist in the project; eval returns true.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

public class 
I4jScript_Internal_313
	extends Script
{
	private static final long serialVersionUID = 1L;
	
	private boolean 
	eval(
		InstallerContext context,
		InstallAction action) 
	
		throws Exception 
	{
		if ( InstallUtil.getBooleanCompilerVariable(context,"OFFERS_BEFORE_INSTALL") ){
			
			// When offers come before installation, leaving this step continues into the
			// installation screen.
			context.gotoScreen( context.getScreenById("InstallationScreen"));
			
		}else{
			
			context.gotoScreen( context.getScreenById("BeforeExit"));
		}
		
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
