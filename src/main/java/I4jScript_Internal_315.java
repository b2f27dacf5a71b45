/*
 * Condition that returns the compiler variable OFFERS_BEFORE_INSTALL unchanged, the opposite of
 * I4jScript_Internal_303. The start screen passed as objects[1] is cast but never used.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

public class 
I4jScript_Internal_315
	extends Script
{
	private static final long serialVersionUID = 1L;
	
	private boolean 
	eval(
		InstallerContext context,
		InstallerScreen startScreen) 
	
		throws Exception 
	{
		return( InstallUtil.getBooleanCompilerVariable(context,"OFFERS_BEFORE_INSTALL") );
	}
	
	protected Object 
	evaluate(
		Object[] objects) 
	
		throws Exception 
	{
		return PrimitiveWrapper.wrap(eval((InstallerContext) objects[0], (InstallerScreen) objects[1]));
	}
}
