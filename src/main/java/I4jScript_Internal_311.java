/*
 * Condition that is true only on macOS when INSTALL_TUNEUP and VUZE_INSTALLED are both true; it
 * mirrors the Windows test in I4jScript_Internal_309.
 */
import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

public class 
I4jScript_Internal_311
	extends Script
{
	private static final long serialVersionUID = 1L;
	
	private boolean 
	eval(
		InstallerContext context)
	
		throws Exception 
	{
		// The platform check comes first and short-circuits, so on other systems no variable is
		// read.
		if ( 	Util.isMacOS() && 
				InstallUtil.getBooleanVariable(context, "INSTALL_TUNEUP") &&
				InstallUtil.getBooleanVariable(context, "VUZE_INSTALLED" )){
			
			return( true );
		}
			
		return false;
	}
	
	protected Object 
	evaluate(
		Object[] objects) 
	
		throws Exception 
	{
		return PrimitiveWrapper.wrap(eval((InstallerContext) objects[0]));
	}
}
