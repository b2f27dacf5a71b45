/*
 * Visibility condition for the screen passed as objects[1], which delegates to
 * SpigotManager.isSpigotFCSAllowed for the context. The screen itself is cast but unused, and
 * evaluate boxes the boolean.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.SpigotManager;

public class 
I4jScript_Internal_318
	extends Script
{
	private static final long serialVersionUID = 1L;
	
	private boolean 
	eval(
		InstallerContext context,
		InstallerScreen spigotFCS) 
	
		throws Exception 
	{
		return( SpigotManager.isSpigotFCSAllowed(context));
	}
	
	protected Object 
	evaluate(
		Object[] objects) 

		throws Exception 
	{
		return PrimitiveWrapper.wrap(eval((InstallerContext) objects[0], (InstallerScreen) objects[1]));
	}
}
