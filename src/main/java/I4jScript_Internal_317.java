/*
 * Condition deciding whether content may be offered. It returns false when DISABLE_CONTENT is set
 * as an installer or compiler variable, or when the run is unattended or a campaign, and true
 * otherwise.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

public class 
I4jScript_Internal_317
	extends Script
{
	private static final long serialVersionUID = 1L;
	
	private boolean 
	eval(
		InstallerContext context) 
	
		throws Exception 
	{

		// This check comes before the mode tests, the reverse of the order in
		// I4jScript_Internal_304; the boolean result is the same either way.
		if ( InstallUtil.getBooleanInstallerOrCompilerVariable(context, "DISABLE_CONTENT")){
			
			return( false );
		}
		
		if ( context.isUnattended() || InstallUtil.isCampaign(context)){
			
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
