/*
 * Condition that is true only when the compiler variable OFFERS_BEFORE_INSTALL is false, so the
 * guarded step runs when offers are not placed before installation; evaluate boxes the boolean.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

public class 
I4jScript_Internal_303
	extends Script
{
	private static final long serialVersionUID = 1L;
	
	private boolean 
	eval(
		InstallerContext context ) 
	
		throws Exception 
	{
		if ( InstallUtil.getBooleanCompilerVariable(context,"OFFERS_BEFORE_INSTALL") ){
			
			return( false );
		}
		
		return( true );
	}
	
	protected Object 
	evaluate(
		Object[] objects) 

		throws Exception 
	{
		return PrimitiveWrapper.wrap(eval((InstallerContext) objects[0]));
	}
}
