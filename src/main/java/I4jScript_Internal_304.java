/*
 * Condition that decides whether offers may be shown. It returns false for unattended or campaign
 * runs, or when DISABLE_OFFERS is set as an installer or compiler variable, and true otherwise.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

public class 
I4jScript_Internal_304
	extends Script
{
	private static final long serialVersionUID = 1L;
	
	private boolean 
	eval(
		InstallerContext context ) 
	
		throws Exception 
	{
		if ( context.isUnattended() || InstallUtil.isCampaign(context) ){
			
			return( false );
		}
		
		// This check comes after the mode test, so an unattended run returns false without reading
		// the variable.
		if ( InstallUtil.getBooleanInstallerOrCompilerVariable(context,"DISABLE_OFFERS") ){
			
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
