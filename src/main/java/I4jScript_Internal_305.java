/*
 * Visibility condition for the screen passed as objects[1]. eval ignores that screen, returns
 * TuneUpOfferScreen.isTuneupOfferAllowed for the context, and evaluate boxes the result.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.TuneUpOfferScreen;

public class 
I4jScript_Internal_305
	extends Script
{
	private static final long serialVersionUID = 1L;
	
	private boolean 
	eval(
		InstallerContext context,
		InstallerScreen tuneupOfferScreen) 
	
		throws Exception 
	{
		return( TuneUpOfferScreen.isTuneupOfferAllowed(context));
	}
	
	protected Object 
	evaluate(
		Object[] objects) 

		throws Exception 
	{
		// The second element is cast to InstallerScreen although eval never uses it, so a wrong
		// type there still throws.
		return PrimitiveWrapper.wrap(eval((InstallerContext) objects[0], (InstallerScreen) objects[1]));
	}
}
