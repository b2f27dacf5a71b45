/*
 * Computes a value from SpigotManager.FCSImageURL for the context and passes it through
 * PrimitiveWrapper.wrap in evaluate. The action argument is cast but never used.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.SpigotManager;

public class 
I4jScript_Internal_320
	extends Script
{
	private static final long serialVersionUID = 1L;
	
	private Object 
	eval(
		InstallerContext context,
		InstallAction action) 
	
		throws Exception 
	{
		return( SpigotManager.FCSImageURL(context));
	}
	
	protected Object 
	evaluate(
		Object[] objects) 
	
		throws Exception 
	{
		return PrimitiveWrapper.wrap(eval((InstallerContext) objects[0], (InstallAction) objects[1]));
	}
}
